/*
 * Exercises vouchers, plans, orders and store purchases by building their view models by hand on
 * an ApiClient pointed at the local server, without any screens. Each request's state is awaited
 * with settle, which runs the main looper until the state leaves Loading. logIn saves the token
 * and user as the login screen does, so later requests run as that user. The billing test drives
 * BillingHelper, with PaidStore switching between an unpaid and a paid store.
 */
package com.zalvara.connect.presentation.subscription

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.zalvara.connect.frameworks.network.remote.PurchaseGoogleCloud
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import org.robolectric.Robolectric
import app.mapper.SubscriptionMapper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.mappers.RedeemVoucherMapper
import com.zalvara.connect.domain.mappers.ValidateVoucherMapper
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.domain.usecases.AccountUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.RedeemVoucherUseCase
import com.zalvara.connect.domain.usecases.ValidateVoucherUseCase
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.domain.usecases.subscription.CancelOrderUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import com.zalvara.connect.domain.usecases.subscription.GetOffersUseCase
import com.zalvara.connect.domain.usecases.subscription.GetSubscriptionsUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel
import com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel
import com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel
import com.zalvara.connect.presentation.utils.PreferenceKeys
import app.delegate.RepositoryDelegate
import com.zalvara.connect.data.datasource.account.AccountRemoteDataSource
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import mapping.AppMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.DataSourceRepository
import repository.RemoteRepository

/** Plans, vouchers and the subscription list through their view models against the local backend. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    /**
     * Each test gets its own instance and so its own server, which stop shuts down afterwards.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The data store comes from the application's generated singleton component, so the client and
     * view models share it with the app's own code.
     */
    private val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
    /**
     * On first use, the server's URL is written under the client's base-URL key before the client
     * is built. The billing test never touches the client, so it never writes the URL.
     */
    private val client by lazy {
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
    }
    /**
     * One repository with the subscription data source serves the voucher, offer, basket, purchase
     * and order use cases alike.
     */
    private val repository by lazy { DataSourceRepository().also { it.remoteDataSource = SubscriptionRemoteDataSource(client) } }

    /**
     * Up to 200 rounds: idle the main looper, return as soon as the state is not Loading,
     * otherwise sleep 25 ms so work off the main thread can go on. That gives about five seconds
     * of sleep at most; afterwards the current state is returned so the caller's assertion shows
     * it.
     */
    private fun settle(state: () -> Status): Status {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state() != Status.Loading) return state()
            Thread.sleep(25)
        }
        return state()
    }

    // Logs in and stores the token and the user as the login screen does.
    private fun logIn() {
        val vm = LoginEmailViewModel(dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper())
        vm.login(DataLoader(), LoginRequest("free@zalvara.test", "Secret123", 1))
        // A login that does not end in Success stops the test here, before anything is stored.
        assertEquals(Status.Success, settle { vm.login.value.state })
        val user = vm.login.value.data!!.User!!
        runBlocking {
            dataStore.saveString(AuthInterceptor.tokenKey, user.accessToken!!)
            // The user is stored as JSON under the user preference key, alongside the token, just
            // as the login screen leaves them.
            dataStore.saveString(PreferenceKeys.user, gSon.toJson(user))
        }
    }

    /**
     * Each call builds a fresh view model, so every state read below belongs to one request only.
     */
    private fun vouchers() = VoucherViewModel(ValidateVoucherUseCase(repository), RedeemVoucherUseCase(repository),
        ValidateVoucherMapper(), RedeemVoucherMapper(), dataStore)

    private fun subscriptions() = SubscriptionViewModel(AccountUseCase(RepositoryDelegate(AccountRemoteDataSource(client))),
        GetSubscriptionsUseCase(repository), CancelOrderUseCase(repository), SubscriptionMapper(), AccountMapper(), dataStore)

    @Test
    fun aVoucherIsCheckedThenRedeemedIntoACurrentPlanAndCannotBeUsedTwice() {
        logIn()
        // An unknown code must end in Failed, not stay in Loading.
        val unknown = vouchers().apply { validateVoucher(VoucherCodeRequest("NOPE")) }
        assertEquals(Status.Failed, settle { unknown.validateUiState.value.state })
        val check = vouchers().apply { validateVoucher(VoucherCodeRequest("WELCOME30")) }
        assertEquals(Status.Success, settle { check.validateUiState.value.state })
        assertEquals("30 days of Sports Pass", check.validateUiState.value.data!!.voucher!!.name)
        val redeem = vouchers().apply { redeemVoucher(VoucherCodeRequest("WELCOME30")) }
        assertEquals(Status.Success, settle { redeem.redeemUiState.value.state })

        // After redemption, the current plans must be exactly Sports Monthly.
        val list = subscriptions().apply { getData() }
        assertEquals(Status.Success, settle { list.subscriptionsState.value.state })
        assertEquals(listOf("Sports Monthly"), list.subscriptionsState.value.data!!.Current!!.map { it.name })
        // A code that has already been redeemed is refused on a new check.
        val again = vouchers().apply { validateVoucher(VoucherCodeRequest("WELCOME30")) }
        assertEquals(Status.Failed, settle { again.validateUiState.value.state })
    }

    @Test
    fun plansOfEveryCatalogAreOfferedAndAnOrderWithoutAStoreReceiptIsNotPaid() {
        logIn()
        fun plans() = SelectAPlanViewModel(dataStore, GetOffersUseCase(repository), AddToBasketUseCase(repository),
            CompletePurchaseUseCase(repository), AppMapper())
        val offers = plans().apply { getOffersWithoutCatalog(DataLoader(), GetOfferRequest()) }
        assertEquals(Status.Success, settle { offers.offersState.value.state })
        // The offers must come back with exactly these titles, in this order.
        assertEquals(listOf("Sports Monthly", "Sports Annual", "24-hour pass"), offers.offersState.value.data!!.map { it.title })

        val basket = plans().apply { addBasket(DataLoader(), AddToBasketRequest(OfferToId = 2001)) }
        assertEquals(Status.Success, settle { basket.addBasketState.value.state })
        // single() throws unless the basket answer holds exactly one order id.
        val orderId = basket.addBasketState.value.data!!.Response!!.OrderIdList!!.single()
        val purchase = plans().apply {
            // An empty JSON object is sent where a store receipt would go.
            completePurchase(DataLoader(), CompletePurchaseRequest("{}", "zalvara.sports.monthly", orderId.toString(), "14.99", "SPORTS", 9582))
        }
        assertEquals(Status.Success, settle { purchase.completePurchaseState.value.state })
        // The request itself succeeds, but the backend reports the purchase as not successful.
        assertFalse(purchase.completePurchaseState.value.data!!.IsSuccess!!)

        // The pending order is listed and can be cancelled.
        val list = subscriptions().apply { getData() }
        assertEquals(Status.Success, settle { list.subscriptionsState.value.state })
        // The unpaid order must be the only current entry, and it must be marked pending.
        val pending = list.subscriptionsState.value.data!!.Current!!.single()
        assertEquals(true, pending.isPending)
        list.cancelOrder(DataLoader(), pending.id)
        assertEquals(Status.Success, settle { list.cancelOrderState.value.state })
    }

    @Test
    fun theStorePurchaseIsUnpaidUntilAPurchaseIsMade() {
        // PaidStore is reset before and after the test, so a pay() made by any test cannot carry
        // over.
        PaidStore.reset()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = BillingHelper(context, BrazeHelper(context, dataStore), AppsFlyerHelper(context, dataStore, AppsFlyerLib.getInstance()), PurchaseGoogleCloud())
        val outcomes = mutableListOf<Pair<BillingResultStatus, BillingHelperResultData>>()
        // Each purchase outcome is recorded as its status paired with its data, in arrival order.
        store.setPurchaseListener { status, data -> outcomes += status to data }
        fun buy() = store.launchPurchaseFlow("zalvara.daypass", BillingClient.ProductType.INAPP, "42", "1001", activity, null, "")

        buy()
        // With the store unpaid, the first attempt yields exactly one outcome, OnCancelled.
        assertEquals(listOf(BillingResultStatus.OnCancelled), outcomes.map { it.first })
        PaidStore.pay()
        buy()
        // After pay(), the newest outcome must be OnPurchased, and its purchase must carry the
        // requested product and this profile identifier.
        assertEquals(BillingResultStatus.OnPurchased, outcomes.last().first)
        val purchase = outcomes.last().second.purchase!!
        assertEquals(listOf("zalvara.daypass"), purchase.products)
        assertEquals("1001|4990000|SGD|0", purchase.accountIdentifiers!!.obfuscatedProfileId)
        PaidStore.reset()
    }
}
