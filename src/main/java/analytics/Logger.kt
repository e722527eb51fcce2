package analytics

import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper

/**
 * Identifies the signed-in user to the messaging, attribution and analytics SDKs after a login.
 */
object Logger {
    fun setUpAnalytics(
        brazeHelper: BrazeHelper,
        appsFlyerHelper: AppsFlyerHelper,
        firebaseHelper: FirebaseHelper,
        user: LoginUserUi?,
        deviceID: String?,
        language: String?
    ) {
        // Without a login id nobody is identified; the SDKs keep their anonymous user.
        val loginId = user?.loginId ?: return
        val context = appsFlyerHelper.context
        Braze.getInstance(context).changeUser(loginId)
        language?.let { Braze.getInstance(context).currentUser?.setLanguage(it) }
        deviceID?.let { Braze.getInstance(context).currentUser?.setCustomUserAttribute("device_id", it) }
        appsFlyerHelper.appsFlyer.setCustomerUserId(loginId)
        appsFlyerHelper.sendLoginSuccess()
        FirebaseAnalytics.getInstance(context).setUserId(loginId)
    }
}
