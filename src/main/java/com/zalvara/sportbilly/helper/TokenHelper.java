/*
 * Keeps an access token in a static field backed by the preference store and treats it as valid
 * only until its computed expiry time. getToken lazily loads the cached token and rejects an
 * expired one. refreshToken posts a form-encoded password grant and, on HTTP 200, decodes the JSON
 * reply and hands it to saveToken. saveToken stamps an absolute expiry on the token and persists
 * it.
 */
package com.zalvara.sportbilly.helper;

import android.content.Context;
import android.util.Log;

import com.zalvara.sportbilly.model.Token;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class TokenHelper {

    /**
     * Shared by all callers; refreshToken overwrites it, setting it to null on a non-200 reply.
     */
    static Token mToken = null;
    final static String TAG = "TokenHelper";

    public static Token getToken(Context context) {
        if (mToken == null) {
            mToken = PreferencesHelper.getToken(context);
        }
        // An expired token stays in the field but is not returned, so callers get null and must
        // refresh.
        if (mToken != null) {
            if (mToken.getExpireDateInUTC() >= Calendar.getInstance().getTimeInMillis())
                return mToken;
        }

        return null;
    }


    public static void saveToken(Context context, Token token) {
        try {
            // expires_in is in seconds, so 3600 at now = 1,000,000 ms gives an expiry of 4,600,000
            // ms.
            token.setExpireDateInUTC(Calendar.getInstance().getTimeInMillis() + token.getExpires_in() * 1000);
            String jsonToken = new Gson().toJson(token);
            PreferencesHelper.setToken(context, jsonToken);

            String debugLog = "expiresIn: " + String.valueOf(token.getExpires_in() + " -  currentTime: "+String.valueOf(Calendar.getInstance().getTimeInMillis())) +
                    " -  expireTime: " + String.valueOf(token.getExpireDateInUTC());
            Log.d(TAG, debugLog);
        } catch (Exception e) {
            Log.e(TAG, "saveToken: " + e.getMessage());
        }
    }


    public static Token refreshToken(Context context) throws IOException {
        String urlStr = "https://stats-service.example/token";
        URL url = new URL(urlStr);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoInput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setUseCaches(false);
        con.setDoOutput(true);
        try {
            DataOutputStream dos = new DataOutputStream(con.getOutputStream());

            dos.writeBytes("grant_type=password&username=YOUR_USERNAME&password=YOUR_PASSWORD");
            dos.flush();
            dos.close();
            // Only status 200 is accepted; any other status clears the cached token, and the
            // method returns null. IO failures propagate to the caller, while the finally block
            // still disconnects.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                mToken = new Gson().fromJson(response.toString(), Token.class);
                saveToken(context, mToken);
            } else {
                mToken = null;
            }
        } finally {
            con.disconnect();
        }
        return mToken;
    }
}
