/*
 * Adds bearer-token and API-version headers to every outgoing request on the shared client. It
 * uses the stored token when one exists and refreshes otherwise.
 */
package com.zalvara.sportbilly.network;

import android.content.Context;

import com.zalvara.sportbilly.helper.TokenHelper;
import com.zalvara.sportbilly.model.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    public Context mContext;
    public Token mToken;

    public TokenInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        mToken = TokenHelper.getToken(mContext);

        if (mToken == null) {
            mToken = TokenHelper.refreshToken(mContext);
        }
        // If both lookup and refresh yield null, the request is sent without auth headers, and a
        // 401 from the server then triggers TokenAuthenticator.
        if (mToken != null) {
            request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + mToken.getAccess_token())
                    .addHeader("api-version", "1.0")
                    .build();
        }
        return chain.proceed(request);
    }
}
