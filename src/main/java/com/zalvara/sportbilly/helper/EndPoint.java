/*
 * Relative API path templates, each filled by String.format with numeric ids before being passed
 * to ApiCall.getData.
 */
package com.zalvara.sportbilly.helper;

public class EndPoint {

    public final static String MATCH = "api/match/%s";
    public final static String MATCH_STATE = "api/live/live-match/%s";
    public final static String MATCH_EVENTS = "api/match/events/%s";
    /**
     * Ids fill the slots in order, so 12 and 34 give
     * api/fixture/head2head/12/between/34?type=completed.
     */
    public final static String FIXTURE_HEAD2HEAD = "api/fixture/head2head/%s/between/%s?type=completed";
    public static final String STANDINGS_HEAD2HEAD = "api/standings/head2head/%s";
    public static final String STAT_HEAD2HEAD = "api/stat/head2head/matchid/%s/hometeam/%s/awayteam/%s";
}
