/*
 * Inflates the navigation XML graphs with a hand-built NavigatorProvider and checks their start
 * destinations, actions, default arguments and pop options. It also checks that the generated
 * Directions and Args classes agree with those graphs. No screen is shown and no navigation runs:
 * each graph is only inflated and read.
 */
package com.zalvara.connect.presentation.core.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.account.ui.SelectAPlanDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragmentArgs
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragmentArgs
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The auth and player graphs route as the screens' Directions and Args expect. */
@RunWith(RobolectricTestRunner::class)
class AccountNavigationTest {
    /**
     * Each call makes a new activity that supplies the context and FragmentManager the navigators
     * need.
     */
    private fun inflate(graphId: Int): NavGraph {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        // NavInflater needs a registered navigator for every destination kind in the XML. Graph,
        // fragment and dialog navigators are added, so a graph using any other kind fails to
        // inflate.
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        provider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        return NavInflater(activity, provider).inflate(graphId)
    }

    @Test
    fun emailLoginOfTheAuthSheetLeadsToEmailVerification() {
        // The auth graph must start at accountFragment.
        val graph = inflate(R.xml.nav_auth)
        assertEquals(R.id.accountFragment, graph.startDestinationId)
        // Both !! calls fail the test if the node or action is missing from the auth graph.
        val action = graph.findNode(R.id.loginEmailFragment)!!.getAction(R.id.action_loginEmailFragment_to_verifyEmailFragment)!!
        val target = graph.findNode(action.destinationId) as FragmentNavigator.Destination
        assertEquals("com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment", target.className)
        // The action's default argument must be LOGIN_FRAGMENT, so the screen knows it was reached
        // from login and not from sign-up.
        assertEquals(VerifyEmailFragmentStatus.LOGIN_FRAGMENT, action.defaultArguments!!.get("verifyEmailFragmentStatus"))
        // The OTP screen's literal action (2131361944) goes on to the password and pops itself.
        val otp = graph.findNode(R.id.verifyPhoneFragment)!!.getAction(2131361944)!!
        assertEquals(R.id.nav_create_password_fragment, otp.destinationId)
        // Setting popUpToId to verifyPhoneFragment removes the OTP screen from the back stack when
        // this action runs.
        assertEquals(R.id.verifyPhoneFragment, otp.navOptions!!.popUpToId)
    }

    @Test
    fun playerPaywallOpensPlanSelectionFromFreeContent() {
        val graph = inflate(R.xml.account_nav_graph)
        val direction = SelectAPlanDirections.create(null, 7)
        // NavDestination.getAction checks the node's own actions and then its parents', so a
        // global action also satisfies this lookup.
        val action = graph.findNode(R.id.accountFragment)!!.getAction(direction.actionId)!!
        assertEquals(R.id.selectAPlanFragment, action.destinationId)
        // The Directions' bundle is read back through SelectAPlanFragmentArgs, so any mismatch in
        // argument keys or types between the two generated classes fails here.
        val args = SelectAPlanFragmentArgs.fromBundle(direction.arguments)
        assertEquals(SelectAPlanFragmentOpenFrom.FREE_CONTENT, args.openfrom)
        assertEquals(SubscriptionFlowEnum.ASIA, args.subscriptionFlow)
        assertNull(args.catalog)
        // The same account destinations, nested in nav_graph, start at the account tab.
        assertEquals(R.id.accountFragment, inflate(R.xml.nav_account_sub).startDestinationId)
    }

    @Test
    fun emailVerificationDefaultsToSignUpButRejectsANullStatus() {
        // An empty bundle must fall back to the SIGN_UP default.
        assertEquals(VerifyEmailFragmentStatus.SIGN_UP, VerifyEmailFragmentArgs.fromBundle(Bundle()).verifyEmailFragmentStatus)
        // An explicit null under the key must be rejected with IllegalArgumentException. If
        // fromBundle accepts it, the AssertionError thrown inside the try is not caught and fails
        // the test, and any other exception also escapes.
        val withNull = Bundle().apply { putSerializable("verifyEmailFragmentStatus", null) }
        try {
            VerifyEmailFragmentArgs.fromBundle(withNull)
            throw AssertionError("a null status was accepted")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
