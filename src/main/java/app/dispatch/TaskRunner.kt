/*
 * One class serves as both a tab-title strategy and an activity-result callback for several
 * screens, with an integer kind choosing which screen type the untyped owner is cast to. Tab
 * configuration ignores kind and always reads titles from the owner's tab list, while result
 * delivery switches on kind. Three kinds add an EPG reminder for the programme the owning fragment
 * holds, two pass a Google sign-in result to GoogleLoginHelper, and one navigates on a boolean
 * result. Each instance is fixed to one owner and kind at construction, so callers must pair them
 * correctly or the casts throw.
 */
package app.dispatch

import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinPager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.login.LoginResultHandler
import app.login2.GoogleLoginHelper
import app.signup.SignUpMethodsCallback
import app.proxy.StringUtils
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import navigation.util.NavigationHelper

/**
 * TaskRunner - Executes background tasks and cross-module callbacks.
 */
class TaskRunner private constructor(
    val kind: Int,
    val owner: Any?,
) : TabConfigurationStrategy,
    ActivityResultCallback<Any?> {

    /**
     * Takes the owner first and the kind second, then reorders them for the private primary
     * constructor; both forms build the same instance.
     */
    constructor(owner: Any?, kind: Int) : this(kind, owner)

    // The other callbacks R8 merged into this class (Material's dropdown end icon, Firebase
    // datatransport's upload and event store, media3's frame-rate and analytics events, androidx
    // fragment/input internals, an older player controls' insets) call obfuscated library members
    // or bindings that exist nowhere; the libraries and the built controls run their own.

    override fun onConfigureTab(tab: Tab, position: Int) {
        // The owner must be a BeinPager whatever kind holds; position indexes tabList directly, so
        // a position past its end throws.
        val pager = owner as BeinPager
        tab.setText(pager.tabList[position] as CharSequence)
    }

    /**
     * The result is typed Any? because kinds expect different payloads: an ActivityResult for the
     * sign-in branches and a Boolean for kind 25, while the reminder branches ignore it.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            4 -> {
                val fragment = owner as SearchTabsFragment
                // When no programme is pending the result is dropped silently; otherwise
                // requireContext is used, so the fragment must still be attached when the callback
                // runs or it throws.
                if (fragment.pendingEpg != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.pendingEpg!!)
                }
            }
            6 -> {
                val fragment = owner as TvGuideProgramsFragment
                if (fragment.selectedEpg != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.selectedEpg!!)
                }
            }
            22 -> {
                val activityResult = result as ActivityResult
                val fragment = owner as LoginFragment
                // -1 is Activity.RESULT_OK, so a cancelled sign-in screen does nothing. On success
                // the Intent data becomes a sign-in task that the helper resolves, reporting
                // through a LoginResultHandler built with the fragment and the value 2.
                if (activityResult.resultCode == -1) {
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    // Reading the lateinit property fails fast when the manager was never set.
                    val googleLoginHelper = fragment.googleloginManager
                    GoogleLoginHelper.handleSignInResult(signedInAccountFromIntent, LoginResultHandler(fragment, 2))
                }
            }
            24 -> {
                val fragment = owner as CompetitionAndTeamTvGuideFragment
                if (fragment.epgUi != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.epgUi!!)
                }
            }
            25 -> {
                val fragment = owner as AccountFragment
                // A false result leaves the user on the account screen; true navigates the
                // fragment's NavController to a fixed destination id with no arguments.
                if (result as Boolean) {
                    NavigationHelper.navigateTo(fragment.findNavController(), 2131361862, null)
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val fragment = owner as SignUpMethodsFragment
                if (activityResult.resultCode == -1) {
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    // Reading the lateinit property fails fast when the manager was never set.
                    val googleLoginHelper = fragment.googleloginManager
                    GoogleLoginHelper.handleSignInResult(signedInAccountFromIntent, SignUpMethodsCallback(fragment, 2))
                }
            }
        }
    }
}
