/*
 * Narrows the response listener with an overload that takes a Match directly.
 */
package com.zalvara.sportbilly.listener;

import com.zalvara.sportbilly.model.Match;

public interface MatchListener extends SportBillyResponseListener {

    public void onSuccessMethod(Match object);

}
