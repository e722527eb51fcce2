package com.zalvara.connect.presentation.subscription

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.PaidStore
import com.facebook.FacebookSdk
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.EventContentsView
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment
import com.zalvara.connect.presentation.subscription.voucher.VoucherCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Subscription jobs (jobs.md 10.1-10.9) from the main shell, tapping the screens' own views. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SubscriptionScreensTest {
    private val server = LocalApiServer.start()
    private val shell = MainShell(server)

    @After
    fun stop() {
        PaidStore.reset()
        server.stop()
    }

    private fun snap(name: String) = snapTo(shell.activity.window.decorView, name)

    /** Writes a PNG of [root] to target/screens/[name].png. */
    private fun snapTo(root: View, name: String) {
        layOut(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        FileOutputStream(File("target/screens/$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the looper with its clock moving on, as a device's does, until [done] holds; returns it. */
    private fun until(done: () -> Boolean) = shell.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    private fun token() = runBlocking { shell.backend.dataStore.readString(AuthInterceptor.tokenKey).first() }

    /** Lays [root] out at the screen's size, as a frame would. */
    private fun layOut(root: View) {
        val dm = root.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, dm.widthPixels, dm.heightPixels)
    }

    /** The first shown view of the laid-out window [root] whose text is [text]. */
    private fun shown(root: View, text: String): View? {
        layOut(root)
        return find(root, text)
    }

    /** The first shown view under [root] whose text is [text]. */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing [text] (or its first clickable parent). */
    private fun tap(text: String) {
        until { shown(shell.activity.window.decorView, text) != null }
        var v: View? = shown(shell.activity.window.decorView, text) ?: error("no view shows \"$text\"")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(email: String, password: String) {
        val guest = token()
        shell.tab(R.id.accountFragment)
        shell.nav.navigate(R.id.action_global_login)
        shell.nav.navigate(R.id.action_loginFragment_to_loginEmailFragment)
        until { shell.screen is LoginEmailFragment }
        val login = (shell.screen as LoginEmailFragment).binding!!
        login.emailInput.setText(email)
        login.passwordInput.setText(password)
        login.loginButton.getChildAt(0).performClick()
        until { token() != guest }
        shell.nav.popBackStack(R.id.accountFragment, false)
        shell.tab(R.id.homeFragment)
    }

    private fun screen(): Fragment? = shell.screen

    /** The signed-in user's subscriptions as the backend lists them. */
    private fun subscriptions(): Subscription =
        (runBlocking { SubscriptionRemoteDataSource(shell.backend.client()).getSubscriptions() } as State.SuccessState<*>).data as Subscription

    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Account tab -> Subscription row: the overview. */
    private fun overview() {
        // The tab shows the signed-in user's menu once account/account answers for the user's token.
        shell.tab(R.id.accountFragment)
        // The menu's first section (Account) holds the row: the list is shown from its top.
        until { (screen() as? AccountFragment)?.binding?.rvAccount?.run { scrollToPosition(0); (adapter?.itemCount ?: 0) > 0 } == true &&
            shown(shell.activity.window.decorView, "Subscription") != null }
        tap("Subscription")
        until { shell.nav.currentDestination?.id == R.id.subscription }
    }

    /** Picks the first plan of the list and taps Continue. */
    private fun buyFirstPlan(): SelectAPlanFragment {
        // The plans show the store's prices once the store has answered.
        until { shown(shell.activity.window.decorView, "SGD 14.99") != null }
        tap("Sports Monthly")
        val plans = screen() as SelectAPlanFragment
        plans.binding!!.containerButton.performClick()
        until { subscriptions().Current!!.isNotEmpty() }
        return plans
    }

    // 10.1, 10.2, 10.4: the overview of the account with a plan lists it, and its history tab the past one.
    @Test
    fun overviewShowsTheCurrentPlanAndTheHistory() {
        logIn("demo@zalvara.test", "Passw0rd!")
        overview()
        until { shown(shell.activity.window.decorView, "Sports Monthly") != null }
        snap("10.1-overview")
        tap("Transaction history")
        until { shown(shell.activity.window.decorView, "Monthly") != null }
        snap("10.4-history")
    }

    // 10.3, 10.8: the detail of a store plan; its cancel opens the store's subscriptions page.
    @Test
    fun detailOfAStorePlanOpensTheStorePage() {
        logIn("demo@zalvara.test", "Passw0rd!")
        overview()
        tap("Sports Monthly")
        until { screen() is SubscriptionDetailFragment }
        snap("10.3-detail")
        tap(shell.activity.getString(R.string.cancelSubscription))
        val store = shadowOf(shell.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString(), store.data.toString().startsWith("https://play.google.com/store/account/subscriptions"))
    }

    // 10.2 without a plan, 10.5: "View plans" lists the plans; Continue orders the plan, the store takes no payment and the user is told.
    @Test
    fun aPlanIsOrderedButNotPaidWithoutAPayment() {
        logIn("free@zalvara.test", "Secret123")
        overview()
        snap("10.2-no-plan")
        tap(shell.activity.getString(R.string.view_plans))
        until { screen() is SelectAPlanFragment }
        buyFirstPlan()
        until { dialogText() != null }
        snap("10.5-plans")
        snapTo(ShadowDialog.getLatestDialog().window!!.decorView, "10.5-not-paid")
        assertEquals(shell.activity.getString(R.string.please_try_again), dialogText())
        assertEquals(listOf(true), subscriptions().Current!!.map { it.IsPending })
    }

    // 10.3: a pending order's detail cancels it at the backend.
    @Test
    fun aPendingOrderIsCancelled() {
        logIn("free@zalvara.test", "Secret123")
        overview()
        tap(shell.activity.getString(R.string.view_plans))
        buyFirstPlan()
        until { dialogText() != null }
        ShadowDialog.getLatestDialog().dismiss()
        shell.nav.popBackStack(R.id.accountFragment, false)
        tap("Subscription")
        tap("Sports Monthly")
        until { screen() is SubscriptionDetailFragment }
        val detail = screen() as SubscriptionDetailFragment
        detail.binding!!.cimPendingInfo.performClick()
        detail.binding!!.btnConfirmCancel.performClick()
        until { subscriptions().Current!!.isEmpty() }
        assertEquals(emptyList<Any>(), subscriptions().Current)
    }

    // 10.6, 10.7: the voucher row; an unknown code is refused, a valid one is redeemed and the user has its plan.
    @Test
    fun aVoucherIsRefusedThenRedeemed() {
        logIn("free@zalvara.test", "Secret123")
        overview()
        tap(shell.activity.getString(R.string.view_plans))
        until { ((screen() as? SelectAPlanFragment)?.binding?.rvProducts?.adapter?.itemCount ?: 0) > 1 }
        (screen() as SelectAPlanFragment).binding!!.rvProducts.scrollToPosition(3)
        tap(shell.activity.getString(R.string.redeem_voucher))
        until { screen() is VoucherCodeFragment }
        val voucher = (screen() as VoucherCodeFragment).binding!!
        voucher.etCode.setText("NOPE")
        voucher.validateButton.performClick()
        // The refusal comes as the backend's message sheet (a dialog of the graph).
        fun sheet() = shell.activity.supportFragmentManager.findFragmentById(R.id.homeContent)!!.childFragmentManager.fragments
            .firstNotNullOfOrNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        until { sheet()?.let { shown(it, "This voucher code is not valid.") } != null }
        snapTo(sheet()!!, "10.6-refused")
        shell.nav.popBackStack()
        voucher.etCode.setText("WELCOME30")
        voucher.validateButton.performClick()
        until { voucher.btnContinue.isShown }
        snap("10.6-checked")
        voucher.btnContinue.performClick()
        until { shell.nav.currentDestination?.id == R.id.completeSubscriptionFragment }
        snap("10.7-voucher-complete")
        assertEquals(R.id.completeSubscriptionFragment, shell.nav.currentDestination?.id)
        assertEquals(listOf("Sports Monthly"), subscriptions().Current!!.map { it.Name })
    }

    // 10.7: with the store set to paid (a test-only switch), the completed purchase reaches the purchase-complete screen.
    @Test
    fun aPaidPlanReachesPurchaseComplete() {
        PaidStore.pay()
        logIn("free@zalvara.test", "Secret123")
        overview()
        tap(shell.activity.getString(R.string.view_plans))
        buyFirstPlan()
        until { shell.nav.currentDestination?.id == R.id.completeSubscriptionFragment }
        snap("10.7-complete")
        assertEquals(R.id.completeSubscriptionFragment, shell.nav.currentDestination?.id)
        assertEquals(listOf(false), subscriptions().Current!!.map { it.IsPending })
        // Start browsing goes home (apac://home.example).
        tap(shell.activity.getString(R.string.start_browsing))
        until { shell.nav.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, shell.nav.currentDestination?.id)
    }

    // 10.9: a user without a plan on a paid channel gets the plans in the player (MEMBER_IS_NOT_ENTITLED); Continue
    // goes to the basket and the store.
    @Test
    fun thePlayerPaywallOpensThePlans() {
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(shell.backend.context)
        logIn("free@zalvara.test", "Secret123")
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/channel/101")
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(shell.activity).nextStartedActivity).setup().get()
        fun plans() = player.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? NavHostFragment }
            ?.childFragmentManager?.fragments?.firstNotNullOfOrNull { it as? SelectAPlanFragment }
        until { (plans()?.binding?.rvProducts?.adapter?.itemCount ?: 0) > 1 }
        val plan = plans()!!
        layOut(player.window.decorView)
        // The plans show the store's prices once the store has answered.
        until { shown(player.window.decorView, "SGD 14.99") != null }
        plan.binding!!.rvProducts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvContainer)!!.performClick()
        plan.binding!!.containerButton.performClick()
        until { dialogText() != null }
        layOut(player.window.decorView)
        snapTo(player.window.decorView, "10.9-player-plans")
        assertEquals(listOf(true), subscriptions().Current!!.map { it.IsPending })
    }

    // 10.9 in portrait, from a match's page: the plans take the screen below their titled top bar, in portrait and
    // landscape; its back leaves the paid match's player.
    @Test
    fun thePlayerPlansOfAMatchAreReadableAndLeftByBack() {
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(shell.backend.context)
        logIn("free@zalvara.test", "Secret123")
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/event/ev-501")
        val controller = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(shell.activity).nextStartedActivity).setup()
        val player = controller.get()
        val page = player.playerView.adapter.eventContentsView as EventContentsView
        shell.until { page.viewBinding.watchLiveButton.isShown }
        page.viewBinding.watchLiveButton.performClick()
        fun plans() = player.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? NavHostFragment }
            ?.childFragmentManager?.fragments?.firstNotNullOfOrNull { it as? SelectAPlanFragment }
        shell.until { (plans()?.binding?.rvProducts?.adapter?.itemCount ?: 0) > 1 && shown(player.window.decorView, "SGD 14.99") != null }
        val plan = plans()!!.binding!!
        assertTrue("two plans in view", plan.rvProducts.childCount >= 2 && plan.rvProducts.getChildAt(1).bottom <= plan.rvProducts.height)
        assertEquals(player.getString(R.string.select_a_plan), plan.cvTopMenu.getHeaderText())
        snapTo(player.window.decorView, "10.9-player-plans-portrait")
        RuntimeEnvironment.setQualifiers("+w640dp-h360dp-land")
        controller.configurationChange()
        shell.snap("10.9-player-plans-landscape", player)
        plan.cvTopMenu.findViewById<View>(R.id.ivBackButton)!!.performClick()
        assertTrue(shell.until { player.isFinishing })
    }

    // 3.8 -> 10.5: sign-up complete's button opens the plans, whose Continue orders the plan.
    @Test
    fun signUpCompleteOpensThePlans() {
        logIn("free@zalvara.test", "Secret123")
        shell.tab(R.id.accountFragment)
        shell.nav.navigate(R.id.signUpCompleteFragment)
        tap(shell.activity.getString(R.string.confirmation))
        buyFirstPlan()
        until { dialogText() != null }
        snap("3.8-plans")
        assertEquals(listOf(true), subscriptions().Current!!.map { it.IsPending })
    }
}
