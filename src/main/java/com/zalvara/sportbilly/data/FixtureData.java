package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Items". A missing list reads
 * as empty.
 */
public class FixtureData {

    @SerializedName("Items")
    private List<SportBillyHead2HeadItem> fixtureList;

    public List<SportBillyHead2HeadItem> getFixtureList() {
        return fixtureList == null ? new ArrayList<>() : fixtureList;
    }
}
