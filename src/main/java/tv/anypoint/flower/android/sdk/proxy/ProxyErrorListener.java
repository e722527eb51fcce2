package tv.anypoint.flower.android.sdk.proxy;

/**
 * Callback that receives an exception: notified of exceptions raised while a proxy response is
 * served.
 */
public interface ProxyErrorListener {
    /**
     * Takes Exception, so an Error or other bare Throwable cannot be passed in.
     */
    void onException(Exception exception);
}
