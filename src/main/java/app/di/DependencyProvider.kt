/*
 * Builds one dependency chosen by an integer id, reading the application context and other
 * bindings from the AppComponent it is given. Most branches cast applicationContextModule.d to
 * Context, and several also take a fresh DataStoreRepositoryImpl from
 * component.createDataStoreRepository(). Some branches build on other bindings by calling get() on
 * the component's Provider fields: 3 reads appsFlyerLib, 9 reads preferencesDataStore, and 11
 * reads brazeHelper, appsFlyerHelper and purchaseGoogleCloud. Branch 7 reuses the login-helper
 * factories in AppComponent's companion. Those fields must already be assigned on the component
 * before a branch that reads them runs.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.cache.CacheStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import app.cast.ChromecastManager
import app.ui.support.NetworkStateLiveData
import biometric.BiometricHelper
import inject.Provider
import com.appsflyer.AppsFlyerLib
import com.zalvara.connect.domain.mappers.Head2HeadMapper
import com.zalvara.connect.frameworks.network.remote.PurchaseGoogleCloud
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.core.account.locale.LocaleManager
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import disaster.DisasterModeHandler
import storage.DataStoreFileProducer
import util.DeviceUtils

// Creates the binding selected by providerId on each call.
class DependencyProvider(
    val component: AppComponent,
    val providerId: Int
) : Provider<Any> {

    /**
     * Evaluates the when on providerId every time it is called and returns the result as Any, so
     * callers must cast it.
     */
    override fun get(): Any {
        val component = component
        // Each branch constructs its object only when it is reached, so two calls with the same id
        // give two instances unless the branch returns an SDK singleton. An id outside 0 to 20
        // reaches the else branch, which throws AssertionError carrying the id.
        return when (providerId) {
            0 -> {
                //createNetworkStateLiveDataWithContext
                val context = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context)
                NetworkStateLiveData(context)
            }
            1 -> {
                //createBrazeHelperWithContext
                val context2 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context2)
                // createDataStoreRepository also resolves the component's preferencesDataStore
                // provider, so building this helper reaches the DataStore as well.
                val dataStoreRepositoryImpl = component.createDataStoreRepository()
                BrazeHelper(context2, dataStoreRepositoryImpl)
            }
            2 -> {
                //createPreferencesDataStoreWithContext
                val context3 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context3)
                // DataStore permits only one active instance per file in a process, so this branch
                // must not produce a second live store for the same file while the first is still
                // in use.
                val create =
                    PreferenceDataStoreFactory.create(produceFile = DataStoreFileProducer(context3, 1))
                DeviceUtils.checkNotNull(create)
                create
            }
            3 -> {
                //createAppsFlyerHelperWithContext
                val context4 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context4)
                val dataStoreRepositoryImpl2 = component.createDataStoreRepository()
                // Taken from the component's appsFlyerLib provider rather than from a direct
                // AppsFlyerLib.getInstance() call in this branch.
                val appsFlyerLib = component.appsFlyerLib.get() as AppsFlyerLib
                AppsFlyerHelper(context4, dataStoreRepositoryImpl2, appsFlyerLib)
            }
            4 -> {
                //createAppsFlyerLibWithContext
                val context5 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context5)
                // AppsFlyerLib.getInstance() returns the SDK's process-wide instance, so repeated
                // calls to this branch return the same object.
                val instance = AppsFlyerLib.getInstance()
                DeviceUtils.checkNotNull(instance)
                instance
            }
            5 -> {
                //createFirebaseHelperWithContext
                val context6 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context6)
                val dataStoreRepositoryImpl3 =
                    component.createDataStoreRepository()
                FirebaseHelper(context6, dataStoreRepositoryImpl3)
            }
            6 -> {
                //createLocaleManagerWithContext
                val context7 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context7)
                val dataStoreRepositoryImpl4 = component.createDataStoreRepository()
                // LocaleManager is created with no arguments; its context and dataStoreRepository
                // are assigned straight away and must be set before anything uses it.
                LocaleManager().also { localeManager ->
                    localeManager.context = context7
                    localeManager.dataStoreRepository = dataStoreRepositoryImpl4
                }
            }
            7 -> {
                //createDialogHelperWithContext
                val context8 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context8)
                val dataStoreRepositoryImpl5 =
                    component.createDataStoreRepository()
                // Both login helpers come from AppComponent's companion factories, so each
                // DialogHelper gets its own new Google and Facebook helper.
                val googleLoginHelper = AppComponent.provideGoogleLoginManager(component)
                val facebookLoginHelper = AppComponent.provideFacebookLoginManager(component)
                DialogHelper(context8, dataStoreRepositoryImpl5, googleLoginHelper, facebookLoginHelper)
            }
            8 -> {
                //createChromecastManagerWithContext
                val context9 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context9)
                ChromecastManager(context9)
            }
            9 -> {
                // Built the same way as AppComponent.createDataStoreRepository, from the
                // preferencesDataStore binding.
                DataStoreRepositoryImpl(component.preferencesDataStore.get() as DataStore<Preferences>)
            }
            10 -> {
                //createBiometricHelperWithContext
                val context10 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context10)
                BiometricHelper(context10)
            }
            11 -> {
                //createSubscriptionBillingWithContext
                val context11 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context11)
                // These casts assume the component's fields return exactly these types; a mismatch
                // throws ClassCastException before BillingHelper is built.
                val brazeHelper = component.brazeHelper.get() as BrazeHelper
                val appsFlyerHelper = component.appsFlyerHelper.get() as AppsFlyerHelper
                val purchaseGoogleCloud = component.purchaseGoogleCloud.get() as PurchaseGoogleCloud
                BillingHelper(context11, brazeHelper, appsFlyerHelper, purchaseGoogleCloud)
            }
            12 -> {
                PurchaseGoogleCloud()
            }
            13 -> {
                //createStringHelper
                val dataStoreRepositoryImpl6 = component.createDataStoreRepository()
                SupportLinksHelper(dataStoreRepositoryImpl6)
            }
            // This string is the value that createRemoteClient casts to String for BaseUrlStore.
            14 -> {
                "https://mobileservice.apac.example/"
            }
            15 -> {
                val context11 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context11)
                val dataStoreRepositoryImpl6 = component.createDataStoreRepository()
                OkHttpClientProvider(context11, dataStoreRepositoryImpl6)
            }
            16 -> {
                RetrofitProvider()
            }
            17 -> {
                GsonConverterProvider()
            }
            18 -> {
                DisasterModeHandler()
            }
            19 -> {
                val context11 = component.applicationContextModule.d as Context
                DeviceUtils.checkNotNull(context11)
                // context.cacheDir is the app's private cache directory, whose contents the system
                // may delete when storage runs low, so CacheStore data there can disappear.
                CacheStore(context11.cacheDir)
            }
            20 -> {
                Head2HeadMapper()
            }
            else -> throw AssertionError(providerId)
        }
    }
}
