/*
 * Fetches a single match, or its live state, by id through ApiCall and unwraps the list response
 * so the caller's listener receives only the first entry. Both methods build a URL from an
 * EndPoint template and wrap the stored listener in an anonymous adapter. ApiCall then delivers
 * the decoded data object to that adapter, and errors pass through unchanged.
 */
package com.zalvara.sportbilly.helper;

import android.content.Context;

import com.zalvara.sportbilly.data.MatchData;
import com.zalvara.sportbilly.data.MatchStateData;
import com.zalvara.sportbilly.listener.SportBillyResponseListener;
import com.zalvara.sportbilly.network.ApiCall;

public class MatchHelper {

    SportBillyResponseListener mListener;
    Context mContext;

    /**
     * The listener and context are kept for every later request, and each call reports to this
     * same listener.
     */
    public MatchHelper(SportBillyResponseListener listener, Context context) {
        this.mListener = listener;
        this.mContext = context;
    }


    public void getMatch(long matchId) {
        String url = String.format(EndPoint.MATCH,matchId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                MatchData data = (MatchData)obj;
                // An empty list counts as a failure: the listener gets onError with an empty
                // message instead of receiving a null match.
                if (data.getMatchList().size() > 0) {
                    MatchHelper.this.mListener.onSuccessMethod(data.getMatchList().get(0));
                } else {
                    MatchHelper.this.mListener.onError("");
                }
            }

            @Override
            public void onError(String errorMsg) {
                MatchHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);


        apiCall.getData(MatchData.class, url);
    }



    /**
     * Same flow as getMatch, but against the live-state endpoint; it decodes MatchStateData and
     * forwards the first entry.
     */
    public void getMatchState(long matchId) {
        String url = String.format(EndPoint.MATCH_STATE,matchId);
        ApiCall apiCall = new ApiCall(new SportBillyResponseListener() {
            @Override
            public void onSuccessMethod(Object obj) {
                MatchStateData data = (MatchStateData) obj;
                if (data.getMatchList().size() > 0) {
                    MatchHelper.this.mListener.onSuccessMethod(data.getMatchList().get(0));
                } else {
                    MatchHelper.this.mListener.onError("");
                }
            }

            @Override
            public void onError(String errorMsg) {
                MatchHelper.this.mListener.onError(errorMsg);
            }
        }, mContext);
        apiCall.getData(MatchStateData.class, url);
    }
}
