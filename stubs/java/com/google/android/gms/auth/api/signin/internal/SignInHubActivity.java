// Stand-in for Google sign-in on the device (play-services-auth's SignInHubActivity, which hands the sign-in to
// Google Play services; Play services are not on this host). It answers the app's sign-in intent at once, as the
// account picker does once the user has chosen: the device's Google account with an ID token for it, in the result
// GoogleSignIn.getSignedInAccountFromIntent reads.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import java.util.HashSet;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) id = "device"; // a device without an ANDROID_ID
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, "google-" + id, "user." + id + "@gmail.example", "Device user",
                "Device", "user", null, System.currentTimeMillis() / 1000 + 3600, id, new HashSet<>());
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        finish();
    }
}
