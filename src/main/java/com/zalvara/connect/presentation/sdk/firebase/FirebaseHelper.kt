package com.zalvara.connect.presentation.sdk.firebase

import android.content.Context
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking

internal class FirebaseHelper(
    private val context: Context,
    private val dataStoreRepository: DataStoreRepositoryImpl
) {
    private var loginUser: LoginUserUi? = null

    /**
     * This blocks until the stored user is read. With no user or no loginId, the analytics user id
     * is not set, and any id set earlier stays.
     */
    fun setUp() {
        runBlocking { setUpFirebaseUser { loginUser = it } }
        loginUser?.loginId?.let {
            FirebaseAnalytics.getInstance(context).setUserId(it)
        }
    }
}
