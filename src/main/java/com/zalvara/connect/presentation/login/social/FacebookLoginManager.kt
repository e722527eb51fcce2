/*
 * Wraps the Facebook SDK login flow for a fragment and turns its outcome into plain Kotlin
 * callbacks. setupLoginButton starts a login that asks for profile and email, then registers a
 * callback on the injected CallbackManager, which delivers success, cancel or error. logout clears
 * the session only when a current access token exists.
 */
package com.zalvara.connect.presentation.login.social

import android.util.Log

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginManager(
    val callbackManager: CallbackManager,
    val loginManager: LoginManager
) {


    fun setupLoginButton(
        fragment: Fragment,
        onSuccess: (String) -> Unit,
        onCancel: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Set permissions to request
        val loginPermissions: Collection<String> = listOf("public_profile", "email")
        // WEB_ONLY makes the SDK use a web login dialog rather than the native app.
        loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY)
        // Log in using login manager
        loginManager.logInWithReadPermissions(fragment, callbackManager, loginPermissions)
        // Register callback
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Only the access token string is passed on, not the granted permissions or
                    // profile.
                    onSuccess.invoke(result.accessToken.token)
                }

                override fun onCancel() {
                    onCancel.invoke()
                }

                override fun onError(error: FacebookException) {
                    // A null exception message becomes an empty string, so onError always receives
                    // a non-null value.
                    onError.invoke(error.message.orEmpty())
                }
            }
        )
    }

    fun logout() {
        if (AccessToken.getCurrentAccessToken() != null) {
            loginManager.logOut()
        }
        // Logs the token that remains afterwards, which is null once logOut has run.
        Log.d("FacebookLoginManager", "${AccessToken.getCurrentAccessToken()}")
    }
}
