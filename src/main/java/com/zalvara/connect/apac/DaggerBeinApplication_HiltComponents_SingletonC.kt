/*
 * Builds and holds the application-wide object graph: a Builder takes an ApplicationContextModule,
 * and SingletonCImpl turns it into twenty-one cached providers plus factory methods for use cases,
 * repositories and the network client. Each cached field wraps a SwitchingProvider whose integer
 * id picks one branch of a when expression, and DoubleCheck runs that branch at most once, so
 * later get() calls return the same object. Factory methods such as apiClient() and the repository
 * methods build fresh objects on every call, but they take their shared parts (base URL, HTTP
 * client, Retrofit, converter, preferences DataStore) from those cached providers. Every field is
 * assigned in init before any provider's get() can run, because branches read sibling fields only
 * when they are first asked for a value.
 */
package com.zalvara.connect.apac

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.cache.CacheStore
import app.cast.ChromecastManager
import app.datastore.mapping.DataStoreRepository
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import app.ui.support.NetworkStateLiveData
import com.appsflyer.AppsFlyerLib
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.logout.LogoutRemoteDataSource
import com.zalvara.connect.data.datasource.password.PasswordRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.sportbilly.SportBillyRemoteDataSource
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.data.datasource.user.UserRemoteDataSource
import com.zalvara.connect.domain.mappers.Head2HeadMapper
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.PurchaseGoogleCloud
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.core.account.biometric.BiometricPromptManager
import com.zalvara.connect.presentation.core.account.locale.LocalManagerEntryPoint
import com.zalvara.connect.presentation.core.account.locale.LocaleManager
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import disaster.DisasterModeHandler
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.DataSourceRepository
import repository.RemoteRepository
import storage.DataStoreFileProducer

/**
 * Holds only the Builder and its static entry point; the component itself is the SingletonCImpl
 * class declared below.
 */
class DaggerBeinApplication_HiltComponents_SingletonC {
    // The application's ComponentSupplier builds the singleton component through this builder.
    class Builder {
        /**
         * Stays null until applicationContextModule(...) is called, and build() refuses to run
         * while it is still null.
         */
        var applicationContextModule: ApplicationContextModule? = null

        /**
         * Returns the same Builder, so the module call and build() can be chained.
         */
        fun applicationContextModule(module: ApplicationContextModule): Builder = apply { applicationContextModule = module }

        /**
         * checkNotNull throws IllegalStateException when no module was given, so a component can
         * never exist without an application context.
         */
        fun build(): `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl` =
            `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`(checkNotNull(applicationContextModule))
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach builder() as a static method on the outer class
         * instead of going through the Companion object.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

// The module keeps its context private; generated code reads it through the module's factory.
val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Gives the backquoted implementation class a short name, which the rest of the code uses for
 * fields and constructor parameters.
 */
typealias SingletonCImpl = `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`

    /**
     * Implements the entry-point interfaces, so code outside injection can ask this single object
     * for the locale manager, the retained-component builder and the fragment context flag.
     */
    class `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`(
        applicationContextModule: ApplicationContextModule,
    ) : BeinApplication_GeneratedInjector, LocalManagerEntryPoint,
        FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        SingletonComponent, GeneratedComponent {

        /**
         * A self-reference that is handed to child builders and to each SwitchingProvider, which
         * reach back into this component's fields through it.
         */
        @JvmField val singletonCImpl: SingletonCImpl = this

        /**
         * A new builder is created on every call, and each one is given this component so that
         * retained components can draw on its singletons.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
            `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

        // No module binds the fragment getContext() fix flag; with the set empty Hilt treats the fix
        // as disabled, its default.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        /**
         * Comes from branch 6; after the first call DoubleCheck returns the same LocaleManager
         * each time, so every caller shares one instance.
         */
        override fun getLocaleManager(): LocaleManager = localeManagerProvider.get() as LocaleManager

        @JvmField val applicationContextModule: ApplicationContextModule

        @JvmField val provideConnectivityManagerProvider: Provider<Any>

        @JvmField val providePreferencesDataStoreProvider: Provider<Any>

        @JvmField val provideBrazeHelperProvider: Provider<Any>

        @JvmField val getAppsFlyerProvider: Provider<Any>

        @JvmField val provideAppsFlyerHelperProvider: Provider<Any>

        @JvmField val provideFirebaseAnalyticsProvider: Provider<Any>

        @JvmField val localeManagerProvider: Provider<Any>

        // Typed, so DoubleCheck.lazy over it hands the screens a Lazy<DialogHelper>.
        @JvmField val provideDialogModuleProvider: Provider<DialogHelper>

        @JvmField val getChromecastManagerProvider: Provider<Any>

        @JvmField val providePreferenceStorageProvider: Provider<Any>

        @JvmField val provideBiometricPromptManagerProvider: Provider<Any>

        @JvmField val provideBillingHelperProvider: Provider<Any>

        @JvmField val purchaseGoogleCloudProvider: Provider<Any>

        @JvmField val provideSupportLinksProvider: Provider<Any>

        @JvmField val provideBaseUrlProvider: Provider<Any>

        @JvmField val provideHttpClientProvider: Provider<Any>

        @JvmField val provideRetrofitProvider: Provider<Any>

        @JvmField val provideConverterFactoryProvider: Provider<Any>

        @JvmField val provideDisasterModuleProvider: Provider<Any>

        @JvmField val provideCacheDataStoreProvider: Provider<Any>

        @JvmField val provideHead2HeadMapperProvider: Provider<Any>

        /**
         * Dependencies are assigned before the providers that use them (2 before 1, 4 before 3, 12
         * before 11). SwitchingProvider reads sibling fields only inside get(), so the order
         * matters only if a lookup were to happen during init.
         */
        init {
            this.applicationContextModule = applicationContextModule
            // DoubleCheck.provider wraps the switching provider so the branch for id 0 runs once
            // and the NetworkStateLiveData it builds is cached for the app's lifetime.
            provideConnectivityManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 0))
            providePreferencesDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 2))
            provideBrazeHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
            getAppsFlyerProvider = DoubleCheck.provider(SwitchingProvider(this, 4))
            provideAppsFlyerHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
            provideFirebaseAnalyticsProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
            localeManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
            // The cast is unchecked; it holds because branch 7 always builds a DialogHelper.
            provideDialogModuleProvider = DoubleCheck.provider(SwitchingProvider(this, 7)) as Provider<DialogHelper>
            getChromecastManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 8))
            providePreferenceStorageProvider = DoubleCheck.provider(SwitchingProvider(this, 9))
            provideBiometricPromptManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 10))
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

        /**
         * Builds a new helper over the application context on every call, so each DialogHelper
         * from branch 7 gets its own instance.
         */
        fun googleLoginManager(): GoogleLoginHelper {
            return GoogleLoginHelper(applicationContextModule.applicationContext)
        }

        /**
         * A new CallbackManager is created on every call, while LoginManager.getInstance() hands
         * back the SDK's shared instance; two FacebookLoginHelper objects therefore share one
         * LoginManager.
         */
        fun facebookLoginManager(): FacebookLoginHelper {
            return FacebookLoginHelper(CallbackManager.Factory.create(), LoginManager.getInstance())
        }

        /**
         * Every call builds a fresh chain: a new ApiClient, a new LogoutRemoteDataSource over it,
         * a new DataSourceRepository, then the use case.
         */
        fun logoutUseCase(): LogoutUseCase {
            // The repository takes its data source as a property, assigned before the use case
            // is built.
            return LogoutUseCase(
                DataSourceRepository().also { it.remoteDataSource = LogoutRemoteDataSource(apiClient()) },
            )
        }

        /**
         * Unlike DataSourceRepository, RemoteRepository receives its data source through its
         * constructor. This method and the three use-case methods after it each build a new
         * ApiClient, data source, repository and use case per call.
         */
        fun updateProfileUseCase(): UpdateProfileUseCase {
            return UpdateProfileUseCase(
                RemoteRepository(ProfileRemoteDataSource(apiClient())),
            )
        }

        fun tvGuideUseCase(): TvGuideUseCase {
            return TvGuideUseCase(
                RemoteRepository(TvGuideRemoteDataSource(apiClient())),
            )
        }

        fun getCurrentUserUseCase(): GetCurrentUserUseCase {
            return GetCurrentUserUseCase(
                RemoteRepository(UserRemoteDataSource(apiClient())),
            )
        }

        fun loginUseCase(): LoginUseCase {
            return LoginUseCase(
                RemoteRepository(LoginRemoteDataSource(apiClient())),
            )
        }

        /**
         * The String, OkHttpClientProvider, RetrofitProvider, GsonConverterProvider and
         * DisasterModeHandler casts throw ClassCastException if branches 14 to 18 ever return
         * another type. The DataStoreRepository is a new wrapper per call.
         */
        fun apiClient(): ApiClient {
            // Only the DataStoreRepository wrapper and the ApiClient itself are new here; the URL,
            // HTTP client, Retrofit, converter and disaster handler come from branches 14 to 18
            // and are shared by every ApiClient.
            return ApiClient(
                BaseUrlStore(provideBaseUrlProvider.get() as String),
                provideHttpClientProvider.get() as OkHttpClientProvider,
                provideRetrofitProvider.get() as RetrofitProvider,
                provideConverterFactoryProvider.get() as GsonConverterProvider,
                dataStoreRepository(),
                provideDisasterModuleProvider.get() as DisasterModeHandler,
                applicationContextModule.applicationContext,
            )
        }

        /**
         * The also block sets the data source before the repository is returned, so callers never
         * see it without one; favoritesRepository and subscriptionRepository below follow the same
         * pattern.
         */
        fun contentRepository(): DataSourceRepository {
            return DataSourceRepository().also { it.remoteDataSource = ContentRemoteDataSource(apiClient()) }
        }

        fun favoritesRepository(): DataSourceRepository {
            return DataSourceRepository().also { it.remoteDataSource = FavoritesRemoteDataSource(apiClient()) }
        }

        @Suppress("UNCHECKED_CAST")
        fun dataStoreRepository(): DataStoreRepositoryImpl {
            // The DataStore comes from the cached branch 2, so every wrapper this method creates
            // reads and writes the same preferences store. The cast is unchecked, which the
            // Suppress annotation covers.
            return DataStoreRepositoryImpl(providePreferencesDataStoreProvider.get() as DataStore<Preferences>)
        }

        /**
         * Password and SportBilly repositories take their data source in the constructor, each
         * over its own new ApiClient.
         */
        fun passwordRepository(): RemoteRepository {
            return RemoteRepository(PasswordRemoteDataSource(apiClient()))
        }

        fun subscriptionRepository(): DataSourceRepository {
            return DataSourceRepository().also { it.remoteDataSource = SubscriptionRemoteDataSource(apiClient()) }
        }

        fun sportBillyRepository(): RemoteRepository {
            return RemoteRepository(SportBillyRemoteDataSource(apiClient()))
        }

        // Creates the singleton binding that belongs to the given id.
        class SwitchingProvider(
            val singletonCImpl: SingletonCImpl,
            val id: Int,
        ) : Provider<Any> {

            /**
             * Each call dispatches on id; for example, id 3 builds an AppsFlyerHelper, and an id
             * outside 0 to 20, such as 21, reaches the else branch and throws AssertionError(21).
             */
            override fun get(): Any {
                return when (id) {
                    0 -> {
                        // run makes the application context the receiver, so this inside the block
                        // is the Context passed to the constructor.
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            NetworkStateLiveData(this)
                        }
                    }

                    1 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BrazeHelper(
                                this,
                                singletonCImpl.dataStoreRepository(),
                            )
                        }
                    }

                    2 -> {
                        run {
                            // A DataStore must not have more than one active instance for the same
                            // file in one process; DoubleCheck caching this branch makes sure only
                            // one is created. The null and emptyList() arguments mean no
                            // corruption handler and no migrations.
                            singletonCImpl.applicationContextModule.applicationContext.run {
                                val result =
                                    PreferenceDataStoreFactory.create(
                                        null,
                                        emptyList(),
                                        CoroutineScope(Dispatchers.IO + SupervisorJob()),
                                        DataStoreFileProducer(this, 1),
                                    )
                                result
                            }
                        }
                    }

                    // Example: the first get() here calls getAppsFlyerProvider, which runs branch
                    // 4, and calls dataStoreRepository(), which runs branch 2 if the store is not
                    // yet built; later gets return the cached helper.
                    3 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            AppsFlyerHelper(
                                this,
                                singletonCImpl.dataStoreRepository(),
                                singletonCImpl.getAppsFlyerProvider.get() as AppsFlyerLib,
                            )
                        }
                    }

                    4 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            run {
                                // getInstance returns the SDK's shared object; caching it here
                                // only saves repeat lookups.
                                val instance = AppsFlyerLib.getInstance()
                                instance
                            }
                        }
                    }

                    5 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            FirebaseHelper(
                                this,
                                singletonCImpl.dataStoreRepository(),
                            )
                        }
                    }

                    6 -> {
                        // The locale manager reads the stored language through its own data store
                        // wrapper.
                        LocaleManager(
                            singletonCImpl.applicationContextModule.applicationContext,
                            singletonCImpl.dataStoreRepository(),
                        )
                    }

                    // Each DialogHelper built here gets its own GoogleLoginHelper and
                    // FacebookLoginHelper, since those two methods construct new objects on every
                    // call.
                    7 -> {
                        // Building a DialogHelper also builds one GoogleLoginHelper and one
                        // FacebookLoginHelper, each of which then lives as long as the cached
                        // dialog helper.
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            DialogHelper(
                                this,
                                singletonCImpl.dataStoreRepository(),
                                singletonCImpl.googleLoginManager(),
                                singletonCImpl.facebookLoginManager(),
                            )
                        }
                    }

                    8 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            ChromecastManager(this)
                        }
                    }

                    // Wraps the same DataStore as dataStoreRepository(), but this wrapper is
                    // cached, unlike the ones that method returns.
                    9 -> {
                        DataStoreRepositoryImpl(
                            singletonCImpl.providePreferencesDataStoreProvider.get() as DataStore<Preferences>,
                        )
                    }

                    10 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BiometricPromptManager(
                                this,
                            )
                        }
                    }

                    // The first call can cascade: BrazeHelper (1), AppsFlyerHelper (3, which pulls
                    // 4) and PurchaseGoogleCloud (12) are each built if not yet cached, and 1 and
                    // 3 both reach the shared DataStore from 2.
                    11 -> {
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            BillingHelper(
                                this,
                                singletonCImpl.provideBrazeHelperProvider.get() as BrazeHelper,
                                singletonCImpl.provideAppsFlyerHelperProvider.get() as AppsFlyerHelper,
                                singletonCImpl.purchaseGoogleCloudProvider.get() as PurchaseGoogleCloud,
                            )
                        }
                    }

                    12 -> {
                        PurchaseGoogleCloud()
                    }

                    13 -> {
                        SupportLinksHelper(singletonCImpl.dataStoreRepository())
                    }

                    // The result is a plain String; apiClient() casts it and wraps it in a new
                    // BaseUrlStore on every call.
                    14 -> {
                        "https://api.service.example/"
                    }

                    15 -> {
                        // The cached HTTP client provider gets its own DataStoreRepositoryImpl,
                        // built when this branch first runs.
                        singletonCImpl.applicationContextModule.applicationContext.run {
                            OkHttpClientProvider(this, singletonCImpl.dataStoreRepository())
                        }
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

                    // Context.cacheDir is the app's private cache directory, whose files the
                    // system may delete when storage runs low.
                    19 -> {
                        CacheStore(singletonCImpl.applicationContextModule.applicationContext.cacheDir)
                    }

                    // Like RetrofitProvider, GsonConverterProvider and DisasterModeHandler above,
                    // this takes no dependencies, yet its single cached instance is shared by
                    // every caller.
                    20 -> {
                        Head2HeadMapper()
                    }

                    else -> throw AssertionError(id)
                }
            }
        }
    }
