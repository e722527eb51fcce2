package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Items". A missing list reads
 * as empty.
 */
public class StatHead2HeadData {

    @SerializedName("Items")
    private List<SportsBillyStatsItem> statList;

    public List<SportsBillyStatsItem> getStatList() {
        return statList == null ? new ArrayList<>() : statList;
    }
}
