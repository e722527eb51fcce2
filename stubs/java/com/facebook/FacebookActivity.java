// Stand-in for Facebook's login screen (FacebookActivity of facebook-common, which shows facebook.com's login
// page or hands over to the Facebook app; neither is on this host). It takes LoginManager's login request and
// answers at once, as that screen does once the user has logged in: an access token of the device's Facebook user
// for the permissions asked, which LoginManager hands to the app's callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.facebook.login.LoginClient;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra("com.facebook.LoginFragment:Request");
        extra.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extra.getParcelable("request");
        String user = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (user == null) user = "device"; // a device without an ANDROID_ID
        AccessToken token = new AccessToken("fb-" + user, request.getApplicationId(), user, request.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        Bundle result = new Bundle();
        result.putParcelable("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }
}
