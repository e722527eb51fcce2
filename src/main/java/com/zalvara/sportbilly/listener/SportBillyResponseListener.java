/*
 * Callback pair for async results: decoded object on success, message on failure.
 */
package com.zalvara.sportbilly.listener;

public interface SportBillyResponseListener {


    public void onSuccessMethod(Object object);

    public void onError(String error);
}
