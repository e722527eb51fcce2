package com.zalvara.connect.apac

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.tracing.Trace

import com.android.billingclient.api.zzci
import com.android.billingclient.api.zzcw
import com.android.billingclient.api.zzcx
import com.appsflyer.AppsFlyerLib
import com.zalvara.connect.apac.di.`DataModule$$ExternalSyntheticLambda0`
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.domain.mappers.Head2HeadMapper
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.frameworks.network.offline.CacheDataStore
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.BaseUrlProvider
import com.zalvara.connect.frameworks.network.remote.ConverterFactoryProvider
import com.zalvara.connect.frameworks.network.remote.HttpClient
import com.zalvara.connect.frameworks.network.remote.PurchaseGoogleCloud
import com.zalvara.connect.frameworks.network.remote.RetrofitProvider
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.luigiPlayer.player.chromecast.ChromecastManager
import com.zalvara.connect.presentation.core.account.biometric.BiometricPromptManager
import com.zalvara.connect.presentation.core.account.locale.LocaleManager
import com.zalvara.connect.presentation.core.account.locale.LocalManagerEntryPoint
import com.zalvara.connect.presentation.disaster.DisasterManager
import com.zalvara.connect.presentation.login.social.FacebookLoginManager
import com.zalvara.connect.presentation.login.social.GoogleLoginManager
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.utils.NetworkConnection
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import com.bumptech.glide.load.engine.Jobs
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.mux.android.util.Weak

import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.internal.DoubleCheck
import dagger.hilt.internal.GeneratedComponent

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the application-wide component; SingletonCImpl owns every singleton-scoped provider and
 * builds the unscoped helpers on demand.
 */
class DaggerBeinApplication_HiltComponents_SingletonC {
    // The application's ComponentSupplier builds the singleton component through this builder.
    class Builder {
        var applicationContextModule: ApplicationContextModule? = null

        fun applicationContextModule(module: ApplicationContextModule): Builder = apply { applicationContextModule = module }

        fun build(): `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl` =
            `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`(checkNotNull(applicationContextModule))
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

// The module keeps its context private; generated code reads it through the module's factory.
val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

typealias SingletonCImpl = `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`

    /**
     * Built once from the application context module; every Context handed out below is that
     * module's applicationContext, never an Activity.
     */
    class `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`(
        applicationContextModule: ApplicationContextModule,
    ) : BeinApplication_GeneratedInjector, LocalManagerEntryPoint,
        FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        SingletonComponent, GeneratedComponent {

        val singletonCImpl: SingletonCImpl = this

        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
            `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

        // No module binds @DisableFragmentGetContextFix, so the set is empty and the fix stays on.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        override fun getLocaleManager(): LocaleManager = localeManagerProvider.get() as LocaleManager

        val applicationContextModule: ApplicationContextModule

        val provideConnectivityManagerProvider: Provider<Any>

        val providePreferencesDataStoreProvider: Provider<Any>

        val provideBrazeHelperProvider: Provider<Any>

        val getAppsFlyerProvider: Provider<Any>

        val provideAppsFlyerHelperProvider: Provider<Any>

        val provideFirebaseAnalyticsProvider: Provider<Any>

        val localeManagerProvider: Provider<Any>

        // Typed, so DoubleCheck.lazy over it hands the screens a Lazy<DialogHelper>.
        val provideDialogModuleProvider: Provider<DialogHelper>

        val getChromecastManagerProvider: Provider<Any>

        val providePreferenceStorageProvider: Provider<Any>

        val provideBiometricPromptManagerProvider: Provider<Any>

        val provideBillingHelperProvider: Provider<Any>

        val purchaseGoogleCloudProvider: Provider<Any>

        val provideSupportLinksProvider: Provider<Any>

        val provideBaseUrlProvider: Provider<Any>

        val provideHttpClientProvider: Provider<Any>

        val provideRetrofitProvider: Provider<Any>

        val provideConverterFactoryProvider: Provider<Any>

        val provideDisasterModuleProvider: Provider<Any>

        val provideCacheDataStoreProvider: Provider<Any>

        val provideHead2HeadMapperProvider: Provider<Any>

        /**
         * Each field is paired with an id that also labels a branch of SwitchingProvider.get: 0
         * matches the NetworkConnection branch, 2 the preferences DataStore, 11 BillingHelper. A
         * field and its id must change together.
         */
        init {
            this.applicationContextModule = applicationContextModule
            provideConnectivityManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 0))
            // Assigned before 1 because branch 1 builds a DataStoreRepository, which reads this
            // field.
            providePreferencesDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 2))
            provideBrazeHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
            // Assigned before 3 because branch 3 reads getAppsFlyerProvider.
            getAppsFlyerProvider = DoubleCheck.provider(SwitchingProvider(this, 4))
            provideAppsFlyerHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
            provideFirebaseAnalyticsProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
            localeManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
            provideDialogModuleProvider = DoubleCheck.provider(SwitchingProvider(this, 7)) as Provider<DialogHelper>
            getChromecastManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 8))
            providePreferenceStorageProvider = DoubleCheck.provider(SwitchingProvider(this, 9))
            provideBiometricPromptManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 10))
            // Assigned before 11 because branch 11 reads purchaseGoogleCloudProvider, as it does
            // providers 1 and 3 assigned above.
            purchaseGoogleCloudProvider = DoubleCheck.provider(SwitchingProvider(this, 12))
            provideBillingHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 11))
            provideSupportLinksProvider = DoubleCheck.provider(SwitchingProvider(this, 13))
            provideBaseUrlProvider = DoubleCheck.provider(SwitchingProvider(this, 14))
            provideHttpClientProvider = DoubleCheck.provider(SwitchingProvider(this, 15))
            provideRetrofitProvider = DoubleCheck.provider(SwitchingProvider(this, 16))
            provideConverterFactoryProvider = DoubleCheck.provider(SwitchingProvider(this, 17))
            provideDisasterModuleProvider = DoubleCheck.provider(SwitchingProvider(this, 18))
            provideCacheDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 19))
            provideHead2HeadMapperProvider = DoubleCheck.provider(SwitchingProvider(this, 20))
        }

        fun googleLoginManager(): GoogleLoginManager {
            return GoogleLoginManager(
                applicationContext = applicationContextModule.applicationContext,
            )
        }

        /**
         * A new CallbackManager is created on every call, while LoginManager.getInstance() hands
         * back the SDK's shared instance; two FacebookLoginManager objects therefore share one
         * LoginManager.
         */
        fun facebookLoginManager(): FacebookLoginManager {
            return FacebookLoginManager(
                callbackManager = CallbackManager.Factory.create(),
                loginManager = LoginManager.Companion.getInstance(),
            )
        }

        /**
         * A new data source and a new ApiClient are built on every call; only the provider-backed
         * parts inside ApiClient can be shared.
         */
        fun logoutUseCase(): LogoutUseCase {
            return LogoutUseCase(
                Jobs(HomeRemoteDataSource(apiClient(), 2), 0.toByte()),
            )
        }

        fun updateProfileUseCase(): UpdateProfileUseCase {
            return UpdateProfileUseCase(
                Jobs(HomeRemoteDataSource(apiClient(), 3), '\u0000'),
            )
        }

        fun tvGuideUseCase(): TvGuideUseCase {
            return TvGuideUseCase(
                Jobs(LoginRemoteDataSource(apiClient(), 6), zzci(25)),
            )
        }

        fun getCurrentUserUseCase(): GetCurrentUserUseCase {
            return GetCurrentUserUseCase(
                zzcx(PlayRemoteDataSource(apiClient(), 6), 0.toByte(), false),
            )
        }

        fun loginUseCase(): LoginUseCase {
            return LoginUseCase(
                zzcx(LoginRemoteDataSource(apiClient(), 0)),
            )
        }

        /**
         * The String, HttpClient, RetrofitProvider, ConverterFactoryProvider and DisasterManager
         * casts throw ClassCastException if branches 14 to 18 ever return another type. The
         * DataStoreRepository is a new wrapper per call.
         */
        fun apiClient(): ApiClient {
            return ApiClient(
                BaseUrlProvider(provideBaseUrlProvider.get() as String),
                provideHttpClientProvider.get() as HttpClient,
                provideRetrofitProvider.get() as RetrofitProvider,
                provideConverterFactoryProvider.get() as ConverterFactoryProvider,
                dataStoreRepository(),
                provideDisasterModuleProvider.get() as DisasterManager,
                applicationContextModule.applicationContext,
            )
        }

        fun contentRepository(): zzcw {
            return zzcw(
                LoginRemoteDataSource(apiClient(), 2),
                0.toByte(),
            )
        }

        /**
         * The cast cannot be checked at runtime because of erasure; it holds only while branch 2
         * returns a DataStore<Preferences>.
         */
        @Suppress("UNCHECKED_CAST")
        fun dataStoreRepository(): DataStoreRepository {
            return DataStoreRepository(providePreferencesDataStoreProvider.get() as DataStore<Preferences>)
        }

        fun passwordRepository(): zzcw {
            return zzcw(
                LoginRemoteDataSource(apiClient(), 3),
                '\u0000',
            )
        }

        fun subscriptionRepository(): zzcx {
            return zzcx(PlayRemoteDataSource(apiClient(), 5), 0.toShort())
        }

        fun sportBillyRepository(): Weak {
            return Weak(
                LoginRemoteDataSource(apiClient(), 5),
                0.toByte(),
            )
        }

        // Creates the singleton binding that belongs to the given id.
        class SwitchingProvider(
            val singletonCImpl: SingletonCImpl,
            val id: Int,
        ) : Provider<Any> {

            /**
             * Throws AssertionError for any id outside 0..20. The error appears on the first
             * get(), not when the provider is created.
             */
            override fun get(): Any {
                return when (id) {
                    0 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            NetworkConnection(
                                applicationContext = this,
                            )
                        }
                    }

                    1 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BrazeHelper(
                                applicationContext = this,
                                dataStoreRepository = singletonCImpl.dataStoreRepository(),
                            )
                        }
                    }

                    2 -> {
                        // The scope pairs Dispatchers.IO with a SupervisorJob, so one failing
                        // child coroutine does not cancel the scope or its other children. Both
                        // branch 9 and dataStoreRepository() read this provider.
                        run {
                            singletonCImpl.applicationContextModule.applicationContext.run {
                                val result =
                                    Trace.create(
                                        null,
                                        emptyList(),
                                        CoroutineScope(Dispatchers.IO + SupervisorJob()),
                                        `DataModule$$ExternalSyntheticLambda0`(this, 0),
                                    )
                                result
                            }
                        }
                    }

                    3 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            AppsFlyerHelper(
                                applicationContext = this,
                                dataStoreRepository = singletonCImpl.dataStoreRepository(),
                                appsFlyerLib = singletonCImpl.getAppsFlyerProvider.get() as AppsFlyerLib,
                            )
                        }
                    }

                    4 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            // The receiver context is not passed on; AppsFlyerLib.getInstance()
                            // supplies the library's own shared object.
                            run {
                                val instance = AppsFlyerLib.getInstance()
                                instance
                            }
                        }
                    }

                    5 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            FirebaseHelper(
                                applicationContext = this,
                                dataStoreRepository = singletonCImpl.dataStoreRepository(),
                            )
                        }
                    }

                    6 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            // The fields are set inside apply, so whoever receives this
                            // LocaleManager sees context and dataStoreRepository already assigned.
                            run {
                                val result =
                                    LocaleManager()
                                        .apply {
                                            context = singletonCImpl.applicationContextModule.applicationContext
                                            dataStoreRepository = singletonCImpl.dataStoreRepository()
                                        }
                                result
                            }
                        }
                    }

                    // Each DialogHelper built here gets its own GoogleLoginManager and
                    // FacebookLoginManager, since those two methods construct new objects on every
                    // call.
                    7 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            DialogHelper(
                                context = this,
                                dataStoreRepository = singletonCImpl.dataStoreRepository(),
                                googleLoginManager = singletonCImpl.googleLoginManager(),
                                facebookLoginManager = singletonCImpl.facebookLoginManager(),
                            )
                        }
                    }

                    8 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            ChromecastManager(
                                applicationContext = this,
                            )
                        }
                    }

                    // Equivalent to singletonCImpl.dataStoreRepository(): a new wrapper around the
                    // DataStore from provider 2.
                    9 -> {
                        DataStoreRepository(
                            dataStore = singletonCImpl.providePreferencesDataStoreProvider.get() as DataStore<Preferences>,
                        )
                    }

                    10 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BiometricPromptManager(
                                context = this,
                            )
                        }
                    }

                    // Building BillingHelper calls get() on providers 1, 3 and 12, which in turn
                    // reach providers 2 and 4. A new dependency here must be assigned in init
                    // before provideBillingHelperProvider.
                    11 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BillingHelper(
                                applicationContext = this,
                                brazeHelper = singletonCImpl.provideBrazeHelperProvider.get() as BrazeHelper,
                                appsFlyerHelper = singletonCImpl.provideAppsFlyerHelperProvider.get() as AppsFlyerHelper,
                                purchaseGoogleCloud = singletonCImpl.purchaseGoogleCloudProvider.get() as PurchaseGoogleCloud,
                            )
                        }
                    }

                    12 -> {
                        PurchaseGoogleCloud()
                    }

                    13 -> {
                        SupportLinksHelper(dataStoreRepository = singletonCImpl.dataStoreRepository())
                    }

                    // Read only by apiClient(), which wraps it in BaseUrlProvider; it must stay a
                    // String to pass that cast.
                    14 -> {
                        "https://api.service.example/"
                    }

                    // Carries the same DataStore-backed repository as the other helpers, so HTTP
                    // settings and stored preferences come from one store.
                    15 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            HttpClient(
                                applicationContext = this,
                                dataStoreRepository = singletonCImpl.dataStoreRepository(),
                            )
                        }
                    }

                    16 -> {
                        RetrofitProvider()
                    }

                    17 -> {
                        ConverterFactoryProvider()
                    }

                    18 -> {
                        DisasterManager()
                    }

                    // Uses the application cache directory, which the system may clear, so
                    // anything stored through CacheDataStore can vanish between runs.
                    19 -> {
                        CacheDataStore(
                            cacheDir =
                                singletonCImpl.applicationContextModule.applicationContext.cacheDir,
                        )
                    }

                    20 -> {
                        Head2HeadMapper()
                    }

                    else -> throw AssertionError(id)
                }
            }
        }
    }
