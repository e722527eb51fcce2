package app.login2

import android.util.Log
import androidx.fragment.app.Fragment
import app.binding.CardContainerBinding
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Login goes through the shared loginManager, and results reach the registered callback through
 * callbackManager.
 */
class FacebookLoginHelper(private val callbackManager: CallbackManager, private val loginManager: LoginManager) {

    /**
     * Logs out when a Facebook access token is present.
     */
    fun logOut() {
        if(AccessToken.getCurrentAccessToken() != null) {
            loginManager.logOut()
        }
        Log.d("FacebookLoginManager", AccessToken.getCurrentAccessToken().toString())
    }

    /**
     * Starts the web-only login asking for profile and email, then registers the result callback.
     */
    fun logIn(fragment: Fragment, onSuccess: (LoginResult) -> Any?, onCancel: () -> Any?, onError: (FacebookException) -> Any?) {
        // Set before the login starts so that this login uses the web flow.
        loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY)

        loginManager.logInWithReadPermissions(fragment, callbackManager, listOf("public_profile", "email"))
        // Each logIn call registers the callback again on the same manager.
        loginManager.registerCallback(callbackManager, CardContainerBinding(onCancel, onError, onSuccess, 23))
    }

    /**
     * Logs in and hands the user id, name, email (blank: the login result carries none), the source
     * "facebook" and the access token to onSuccess; a cancel or an error goes to onFailure.
     */
    fun logInWithFacebook(
        fragment: Fragment,
        onSuccess: (String, String, String, String, String) -> Unit,
        onFailure: (String?) -> Unit
    ) = logIn(
        fragment,
        { onSuccess(it.accessToken.userId, "", "", "facebook", it.accessToken.token) },
        { onFailure("cancelled") },
        { onFailure(it.message) }
    )
}
