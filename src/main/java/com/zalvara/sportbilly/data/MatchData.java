package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.sportbilly.model.Match;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Items". A missing list reads
 * as empty.
 */
public class MatchData {

    @SerializedName("Items")
    private List<Match> matchList;

    public List<Match> getMatchList() {
        return matchList == null ? new ArrayList<>() : matchList;
    }
}
