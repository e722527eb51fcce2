package app.login2

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.zalvara.connect.R

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleLoginHelper(private val context: Context) {

    /**
     * Without requestIdToken the signed-in account's idToken is null. The same options are reused
     * for every client built below.
     */
    private val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.default_web_client_id))
        .requestEmail()
        .build()

    /**
     * Builds the intent that starts the Google sign-in flow.
     */
    fun createSignInIntent(): Intent {
        val signInClient = GoogleSignIn.getClient(context, signInOptions)
        return signInClient.signInIntent
    }

    /**
     * Signs out of the Google account and logs the outcome.
     */
    fun signOut() {
        // Builds a fresh client for each call from the shared options.
        val signInClient = GoogleSignIn.getClient(context, signInOptions)
        signInClient.signOut()
            .addOnCompleteListener(DispatchHandler(0))
    }

    /** Launcher the sign-in intent is started with; the screen registers it and hands it over. */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null

    /** True when the device has the sign-in the sign-in intent goes to (Play services' sign-in hub, or its stand-in). */
    fun isAvailable(context: Context): Boolean = context.packageManager.resolveActivity(createSignInIntent(), 0) != null

    fun setIntentLauncher(launcher: ActivityResultLauncher<Intent>) {
        intentLauncher = launcher
    }

    /** Starts the sign-in flow through the launcher set before; the result comes to resultData. */
    fun signIn(onFailure: (Exception) -> Unit) {
        try {
            intentLauncher?.launch(createSignInIntent()) ?: throw IllegalStateException("No intent launcher set")
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    /**
     * Reads the sign-in result intent: on success passes id, name, email, the source "google" and
     * the ID token; a failed task goes to onSignInFailure.
     */
    fun resultData(
        data: Intent?,
        onSignInSuccess: (String, String, String, String, String) -> Unit,
        onSignInFailure: (Exception) -> Unit
    ) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            onSignInSuccess(account?.id.orEmpty(), account?.displayName.orEmpty(), account?.email.orEmpty(), "google", account?.idToken.orEmpty())
        } catch (e: ApiException) {
            onSignInFailure(e)
        }
    }

    companion object {
        /**
         * The function to deal with the result.
         */
        fun handleSignInResult(completedTask: Task<GoogleSignInAccount>, loginToken: (String?) -> Unit) {
            // getResult rethrows a failed task as ApiException. On failure loginToken is
            // called with null.
            try {
                val account = completedTask.getResult(ApiException::class.java)
                Log.d("GoogleLoginManager", "Google SignIn success. ID: ${account?.id}")
                // Only logs whether the token is present, never its value.
                Log.d("GoogleLoginManager", "Google SignIn success. token present: ${account?.idToken != null}")
                // This can pass null when the account has no ID token.
                loginToken(account?.idToken)
            } catch (e: ApiException) {
                Log.d("GoogleLoginManager", "Google SignIn failed. Error code: ${e.statusCode}")
                loginToken(null)
            }
        }
    }
}
