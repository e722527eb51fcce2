/*
 * Handles authentication challenges from the shared client by refreshing the token and retrying
 * with new headers. OkHttp calls authenticate when a response demands credentials, such as a 401.
 */
package com.zalvara.sportbilly.network;

import android.content.Context;

import com.zalvara.sportbilly.helper.TokenHelper;
import com.zalvara.sportbilly.model.Token;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    private static final String TAG = "TokenAuthenticator";

    public Context mContext;
    public Token mToken;

    public TokenAuthenticator(Context context) {
        mContext = context;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Returning null stops the retry, so the caller receives the original failing response.
        mToken = TokenHelper.refreshToken(mContext);
        if (mToken != null) {
            // header replaces any Authorization and api-version values already set by the
            // interceptor, so the retry carries only the refreshed token.
            return response.request().newBuilder()
                    .header("Authorization", "Bearer " + mToken.getAccess_token())
                    .header("api-version", "1.0")
                    .build();
        } else {
            return null;
        }
    }
}
