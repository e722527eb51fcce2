package com.zalvara.sportbilly.model;

import java.io.Serializable;

/**
 * OAuth token of the stats service, read by Gson from the token endpoint's JSON
 * (access_token, token_type, expires_in in seconds). expireDateInUTC is not sent by the
 * server: TokenHelper stamps it (epoch milliseconds) before the token is stored.
 */
public class Token implements Serializable {

    private String access_token;
    private String token_type;
    private long expires_in;
    private long expireDateInUTC;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpireDateInUTC() {
        return expireDateInUTC;
    }

    public void setExpireDateInUTC(long expireDateInUTC) {
        this.expireDateInUTC = expireDateInUTC;
    }
}
