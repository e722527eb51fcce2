/*
 * Backs OkHttp's cookie storage with the WebView's global CookieManager, so HTTP calls and web
 * views share one cookie store. Cookies sent with a request are read from the manager for that
 * URL. Cookies set by a response are written back into it.
 */
package com.zalvara.sportbilly.network;

import android.util.Log;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebviewCookieHandler implements CookieJar{

    static final String TAG = "WebviewCookieHandler";
    private CookieManager webviewCookieManager = CookieManager.getInstance() ;

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String urlString = url.toString();
        // getCookie returns only the name=value pairs for this URL, for example "a=1; b=2", or
        // null when there are none.
        String cookiesString = webviewCookieManager.getCookie(urlString);
        Log.d(TAG, "loadForRequest: urlString=  "+urlString);
        Log.d(TAG, "loadForRequest: cookiesPresent=  "+(cookiesString != null && !cookiesString.isEmpty()));


        if (cookiesString != null && !cookiesString.isEmpty()) {
            //We can split on the ';' char as the cookie manager only returns cookies
            //that match the url and haven't expired, so the cookie attributes aren't included
            String[] cookieHeaders = cookiesString.split(";");
            List<Cookie> cookies = new ArrayList<>(cookieHeaders.length);

            for (String header : cookieHeaders) {
                // Cookie.parse returns null for a piece it cannot parse, and that piece is skipped
                // instead of failing the whole request. "a=1; b=2" gives two cookies scoped to
                // this url.
                Cookie cookie = Cookie.parse(url, header);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }

            return cookies;
        }

        // An empty list means the request goes out with no Cookie header.
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        String urlString = url.toString();
        Log.d(TAG, "saveFromResponse: urlString = "+urlString);


        for (Cookie cookie : cookies) {
            // Each cookie is stored under the full request URL in its Set-Cookie form, so
            // attributes such as domain, path and expiry keep their effect.
            webviewCookieManager.setCookie(urlString, cookie.toString());
            // Flushing after every cookie writes each one to persistent storage right away.
            webviewCookieManager.flush();
            Log.d(TAG, "saveFromResponse: cookie = "+cookie.name());

        }
    }
}
