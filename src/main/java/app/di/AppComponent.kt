/*
 * Builds the app's shared objects and the remote data layer, holding one Provider<Any> field per
 * binding, each made by ExtensionHelpers.createFlowWrapper with a number. Those numbers line up
 * with the cases in DependencyProvider.get that build the matching types, and that code reads
 * these same fields back through the component. The factory methods build a new ApiClient from the
 * resolved network providers, the application context and a DataStoreRepositoryImpl. They then
 * wrap it in a remote data source and a repository, and the companion functions place that
 * repository inside a use case.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import inject.Provider
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.logout.LogoutRemoteSource
import com.zalvara.connect.data.datasource.password.PasswordRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.sportbilly.SportBillyRemoteDataSource
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.data.datasource.user.UserRemoteDataSource
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.extensions.ExtensionHelpers
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.material.appbar.g_2
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import repository.DataSourceRepository
import repository.RemoteRepository
import animation.AnimatorPair
import locale.LocaleComponent
import disaster.DisasterModeHandler
import util.DeviceUtils
import dagger.hilt.android.internal.managers.d_2
import view.ViewComponentProvider
import service.ServiceComponentProvider

class AppComponent(
    val applicationContextModule: g_2
) : AppComponentContract, LocaleComponent, ViewComponentProvider, d_2, ServiceComponentProvider {

    val self: AppComponent = this

    /**
     * Every binding is typed as Provider<Any>, so each caller casts the result of get() to the
     * type it expects, and a wrong cast fails at runtime with ClassCastException rather than at
     * compile time.
     */
    val networkStateLiveData: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 0)

    /**
     * Every DataStoreRepositoryImpl built in this file, directly or through createRemoteClient,
     * wraps the value this provider returns.
     */
    val preferencesDataStore: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 2)

    val brazeHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 1)

    val appsFlyerLib: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 4)

    val appsFlyerHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 3)

    val firebaseHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 5)

    val localeManager: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 6)

    val dialogHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 7)

    val chromecastManager: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 8)

    val dataStoreRepository: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 9)

    val biometricHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 10)

    /**
     * Declared before subscriptionBilling even though its number is higher; the billing branch in
     * DependencyProvider reads this field together with brazeHelper and appsFlyerHelper.
     */
    val purchaseGoogleCloud: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 12)

    val subscriptionBilling: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 11)

    val stringHelper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 13)

    /**
     * createRemoteClient casts this provider's result to String and passes it to a new
     * BaseUrlStore.
     */
    val baseUrl: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 14)

    val okHttpClientProvider: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 15)

    val retrofitProvider: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 16)

    val gsonConverterProvider: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 17)

    val disasterModeHandler: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 18)

    val cacheDirectory: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 19)

    val head2HeadMapper: Provider<Any> = ExtensionHelpers.createFlowWrapper(this, 20)

    companion object {
        @JvmStatic
        fun provideGoogleLoginManager(component: AppComponent): GoogleLoginHelper {
            // The application context is read from applicationContextModule.d and cast to Context;
            // any other value there fails here with ClassCastException.
            val context = component.applicationContextModule.d as Context
            DeviceUtils.checkNotNull(context)
            return GoogleLoginHelper(context)
        }

        @JvmStatic
        fun provideFacebookLoginManager(component: AppComponent): FacebookLoginHelper {
            // A new CallbackManager is created on each call, while LoginManager.getInstance()
            // returns the Facebook SDK's shared instance, so each FacebookLoginHelper gets its own
            // callback manager but the same LoginManager.
            val callbackManagerFactoryCreate = CallbackManager.Factory.create()
            DeviceUtils.checkNotNull(callbackManagerFactoryCreate)
            val instance = LoginManager.getInstance()
            DeviceUtils.checkNotNull(instance)
            return FacebookLoginHelper(callbackManagerFactoryCreate, instance)
        }

        @JvmStatic
        fun provideLogoutUseCase(component: AppComponent): LogoutUseCase {
            // The DataSourceRepository is built empty, and its remoteDataSource is assigned inside
            // also before the use case receives it, so it is not handed out here without a source.
            val remoteDataSource = LogoutRemoteSource(component.createRemoteClient())
            return LogoutUseCase(
                DataSourceRepository().also { it.remoteDataSource = remoteDataSource }
            )
        }

        @JvmStatic
        fun provideUpdateProfileUseCase(component: AppComponent): UpdateProfileUseCase {
            return UpdateProfileUseCase(
                RemoteRepository(
                    ProfileRemoteDataSource(component.createRemoteClient())
                )
            )
        }

        @JvmStatic
        fun provideTvGuideUseCase(component: AppComponent): TvGuideUseCase {
            // This is the only RemoteRepository in this file given a second constructor argument.
            return TvGuideUseCase(
                RemoteRepository(TvGuideRemoteDataSource(component.createRemoteClient()), AnimatorPair(24))
            )
        }

        @JvmStatic
        fun provideGetCurrentUserUseCase(component: AppComponent): GetCurrentUserUseCase {
            return GetCurrentUserUseCase(
                RemoteRepository(UserRemoteDataSource(component.createRemoteClient()))
            )
        }

        @JvmStatic
        fun provideLoginUseCase(component: AppComponent): LoginUseCase {
            return LoginUseCase(
                RemoteRepository(LoginRemoteDataSource(component.createRemoteClient()))
            )
        }
    }

    /**
     * Each call builds a new ApiClient with its own BaseUrlStore and DataStoreRepositoryImpl, so
     * clients are not shared between repositories; whether the OkHttp, Retrofit, Gson and
     * disaster-mode objects are shared depends on what their Provider fields return.
     */
    fun createRemoteClient(): ApiClient {
        return ApiClient(
            BaseUrlStore(this.baseUrl.get() as String),
            this.okHttpClientProvider.get() as OkHttpClientProvider,
            this.retrofitProvider.get() as RetrofitProvider,
            this.gsonConverterProvider.get() as GsonConverterProvider,
            createDataStoreRepository(),
            this.disasterModeHandler.get() as DisasterModeHandler,
            (this.applicationContextModule.d as Context).also { DeviceUtils.checkNotNull(it) }
        )
    }

    /**
     * Content, favorites and subscription use the DataSourceRepository form, where the source is
     * set after construction; password and sport data use the RemoteRepository form, which takes
     * it in the constructor. Each call creates a new client and a new repository.
     */
    fun createContentRepository(): DataSourceRepository {
        val remoteDataSource = ContentRemoteDataSource(createRemoteClient())
        return DataSourceRepository().also { it.remoteDataSource = remoteDataSource }
    }

    /**
     * The cast to DataStore<Preferences> checks only the raw DataStore type because of generic
     * erasure, so a store with a different type argument would fail later, when it is used.
     */
    fun createDataStoreRepository(): DataStoreRepositoryImpl {
        return DataStoreRepositoryImpl(this.preferencesDataStore.get() as DataStore<Preferences>)
    }

    fun createFavoritesRepository(): DataSourceRepository {
        val remoteDataSource = FavoritesRemoteDataSource(createRemoteClient())
        return DataSourceRepository().also { it.remoteDataSource = remoteDataSource }
    }

    fun createPasswordRepository(): RemoteRepository {
        return RemoteRepository(PasswordRemoteDataSource(createRemoteClient()))
    }

    fun createSportBillyRepository(): RemoteRepository {
        return RemoteRepository(SportBillyRemoteDataSource(createRemoteClient()))
    }

    fun createSubscriptionRepository(): DataSourceRepository {
        val remoteDataSource = SubscriptionRemoteDataSource(createRemoteClient())
        return DataSourceRepository().also { it.remoteDataSource = remoteDataSource }
    }
}
