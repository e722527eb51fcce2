package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Items". A missing list reads
 * as empty.
 */
public class StandingsHead2HeadData {

    @SerializedName("Items")
    private List<SportBillyStandingItem> statList;

    public List<SportBillyStandingItem> getStatList() {
        return statList == null ? new ArrayList<>() : statList;
    }
}
