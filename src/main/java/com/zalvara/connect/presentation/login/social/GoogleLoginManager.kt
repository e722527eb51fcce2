/*
 * Configures Google Sign-In to request an ID token for the app's server client id plus the user's
 * email, and offers the sign-in intent, sign-out and result parsing. The caller launches
 * getSignInIntent and passes the returned task to handleSignInResult, which hands the ID token to
 * a callback.
 */
package com.zalvara.connect.presentation.login.social

import android.content.Context
import android.content.Intent
import android.util.Log

import com.zalvara.connect.apac.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleLoginManager(val context: Context) {
    /**
     * Built once per instance; getSignInIntent and signOut both create clients from these same
     * options.
     */
    val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.server_client_id))
        .requestEmail()
        .build()

    fun getSignInIntent(): Intent {
        val client = GoogleSignIn.getClient(context, googleSignInOptions)
        return client.signInIntent
    }

    fun signOut() {
        val client = GoogleSignIn.getClient(context, googleSignInOptions)
        client.signOut().addOnCompleteListener { }
    }

    companion object {
        @JvmStatic
        fun handleSignInResult(task: Task<GoogleSignInAccount>, loginToken: (String?) -> Unit) {
            try {
                val account = task.getResult(ApiException::class.java)
                Log.d("GoogleLoginManager", "Google SignIn success. ID: ${account?.id}")

                loginToken(account?.idToken)
            } catch (e: ApiException) {
                Log.d("GoogleLoginManager", "Google SignIn failed. Error code: ${e.statusCode}")
            }
        }
    }
}
