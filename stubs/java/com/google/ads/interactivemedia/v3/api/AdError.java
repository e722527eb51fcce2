// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

/** An ad loading or playing error with its code. */
public class AdError extends Exception {
    public enum AdErrorCode { VAST_EMPTY_RESPONSE, VAST_LOAD_TIMEOUT, FAILED_TO_REQUEST_ADS, UNKNOWN_ERROR }

    private final AdErrorCode errorCode;

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() { return errorCode; }
}
