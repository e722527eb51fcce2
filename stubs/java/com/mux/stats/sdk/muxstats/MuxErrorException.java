// Stand-in for Mux Data's MuxErrorException (com.mux.stats.sdk, vendor repository only): an
// error code and message the app reports to the monitor.
package com.mux.stats.sdk.muxstats;

public class MuxErrorException extends Exception {
    private final int code;

    public MuxErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
