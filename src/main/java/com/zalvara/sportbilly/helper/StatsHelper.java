/*
 * Requests head-to-head and match statistics by id through ApiCall and hands the caller's listener
 * the unwrapped list from each decoded response. Every method formats an EndPoint template with
 * its ids, wraps the shared listener in an anonymous adapter and starts the request with the
 * matching data class. Errors are forwarded unchanged. Unlike MatchHelper, this class passes each
 * list on whole, even when it is empty.
 */
package com.zalvara.sportbilly.helper;

import android.content.Context;

import com.zalvara.sportbilly.data.EventData;
import com.zalvara.sportbilly.data.FixtureData;
import com.zalvara.sportbilly.data.StandingsHead2HeadData;
import com.zalvara.sportbilly.data.StatHead2HeadData;
import com.zalvara.sportbilly.listener.SportBillyResponseListener;
import com.zalvara.sportbilly.network.ApiCall;

public class StatsHelper {

    SportBillyResponseListener mListener;
    Context mContext;

    /**
     * One listener and one context serve all requests made through this instance.
     */
    public StatsHelper(SportBillyResponseListener listener, Context context) {
        this.mListener = listener;
        this.mContext = context;
    }


    /**
     * Delivers the whole event list for the match id.
     */
    public void getMatchEvents(long matchId) {
        String url = String.format(EndPoint.MATCH_EVENTS,matchId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                EventData data = (EventData) obj;
                StatsHelper.this.mListener.onSuccessMethod(data.getEventList());
            }

            @Override
            public void onError(String errorMsg) {
                StatsHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);
        apiCall.getData(EventData.class, url);
    }



    /**
     * The first id fills the first slot and the second id fills the between slot, so swapping the
     * teams changes the URL. The query always carries type=completed.
     */
    public void getFixtureHeadToHead(long firstTeamId, long secondTeamId) {
        String url = String.format(EndPoint.FIXTURE_HEAD2HEAD,firstTeamId, secondTeamId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                FixtureData data = (FixtureData) obj;
                StatsHelper.this.mListener.onSuccessMethod(data.getFixtureList());
            }

            @Override
            public void onError(String errorMsg) {
                StatsHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);
        apiCall.getData(FixtureData.class, url);
    }


    /**
     * Queries the standings head-to-head endpoint with a single team id and forwards its stat
     * list.
     */
    public void getSeasonStats(long teamId) {
        String url = String.format(EndPoint.STANDINGS_HEAD2HEAD,teamId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                StandingsHead2HeadData data = (StandingsHead2HeadData) obj;
                StatsHelper.this.mListener.onSuccessMethod(data.getStatList());
            }

            @Override
            public void onError(String errorMsg) {
                StatsHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);
        apiCall.getData(StandingsHead2HeadData.class, url);
    }



    public void getStatsHead2Head(long matchId,long homeTeamId,long awayTeamId) {
        // Arguments fill the template in the order match, home, away; for example, 5, 7, 9 gives
        // api/stat/head2head/matchid/5/hometeam/7/awayteam/9.
        String url = String.format(EndPoint.STAT_HEAD2HEAD,matchId, homeTeamId,awayTeamId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                StatHead2HeadData data = (StatHead2HeadData) obj;
                StatsHelper.this.mListener.onSuccessMethod(data.getStatList());
            }

            @Override
            public void onError(String errorMsg) {
                StatsHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);
        apiCall.getData(StatHead2HeadData.class, url);
    }
}
