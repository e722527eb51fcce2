package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.sportbilly.model.MatchState;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Items". A missing list reads
 * as empty.
 */
public class MatchStateData {

    @SerializedName("Items")
    private List<MatchState> matchList;

    public List<MatchState> getMatchList() {
        return matchList == null ? new ArrayList<>() : matchList;
    }
}
