/*
 * Sets the Firebase Analytics user ID from the signed-in user saved in dataStoreRepository. setUp
 * blocks while the stored JSON is read and parsed into loginUser, then passes that user's loginId
 * to Firebase.
 */
package com.zalvara.connect.presentation.sdk.firebase

import android.content.Context
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class FirebaseHelper(
    private val context: Context,
    private val dataStoreRepository: DataStoreRepositoryImpl
) {
    private var loginUser: LoginUserUi? = null

    fun setUp() {
        // runBlocking makes setUp wait for the read, so loginUser is set before the check below.
        runBlocking { setUpFirebaseUser { loginUser = it } }
        // Without a stored user or a loginId, the analytics user ID is left unchanged.
        loginUser?.loginId?.let {
            FirebaseAnalytics.getInstance(context).setUserId(it)
        }
    }

    // Hands over the signed-in user as stored after login (JSON), null when nobody is signed in.
    private suspend fun setUpFirebaseUser(onUser: (LoginUserUi?) -> Unit) {
        // first() takes only the current stored value and then stops collecting.
        onUser(gSon.fromJson(dataStoreRepository.readString(PreferenceKeys.loginUser).first(), LoginUserUi::class.java))
    }
}
