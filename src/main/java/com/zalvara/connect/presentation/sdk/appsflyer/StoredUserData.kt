package com.zalvara.connect.presentation.sdk.appsflyer

import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first

// The signed-in user as stored after login (JSON); null when nobody is signed in.
suspend fun DataStoreRepositoryImpl.getLoginUser(): LoginUserUi? =
    gSon.fromJson(readString(PreferenceKeys.loginUser).first(), LoginUserUi::class.java)

// The cached app configuration (JSON of the last init response); null before the first start.
suspend fun DataStoreRepositoryImpl.getInitData(): InitUi? =
    gSon.fromJson(readString(PreferenceKeys.initUi).first(), InitUi::class.java)
