/*
 * Shows the app's alert dialogs and routes server messages and exceptions to screens.
 * showErrorDialog is the main path: it picks a stable key from the message, skips repeats of
 * one-time codes, and sends types 2 and 3 to navigation destinations. Any other message becomes a
 * dialog whose buttons pass their URLs to deepLinkActions. CurrentDialog is shared state:
 * showErrorDialog and showInfoDialog dismiss it before replacing it, and clearErrorCode dismisses
 * it. The companion's styleDialog styles each dialog once it is shown, and the two session codes
 * clear the stored login through the private clearUserData extension.
 */
package com.zalvara.connect.presentation.utils.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.extensions.openUrl
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.ErrorFragmentAction
import app.main.MessageBottomSheetDirections
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import navigation.util.navigateToDirections

class DialogHelper(
    private val context: Context,
    private val dataStoreRepository: DataStoreRepositoryImpl,
    private val googleloginManager: GoogleLoginHelper,
    private val facebookLoginManager: FacebookLoginHelper
) {
    /**
     * Only codes in this set are deduplicated; showErrorDialog shows any other key each time it
     * sees it.
     */
    private val oneTimeErrorCodes = setOf("REGISTERED_PHONE_NUMBER")

    // One-time error codes already shown, so they are not displayed again
    private val shownErrorCodes = mutableSetOf<String>()
    /**
     * The dialog that showErrorDialog and showInfoDialog replace. Dialogs from showSimpleDialog
     * and both showConfirmDialog forms are never stored here, so neither method dismisses them.
     */
    private var CurrentDialog: AlertDialog? = null

    /**
     * Dismisses the tracked dialog and forgets the message's key, so a one-time error can show
     * again. The key is derived exactly as in showErrorDialog, so a null message removes
     * "UNKNOWN_ERROR".
     */
    fun clearErrorCode(message: Message?) {

        CurrentDialog?.dismiss()

        CurrentDialog = null

        val errorKey = message?.Code ?: message?.Text ?: "UNKNOWN_ERROR"
        shownErrorCodes.remove(errorKey)
    }

    /**
     * Runs a message button's action. When callback is null or empty it does nothing, except for
     * the two codes checked first, which always clear the stored user data.
     */
    fun deepLinkActions(
        shouldShowAsLink: Boolean,
        callback: String?,
        activity: Activity?,
        navController: NavController?,
        message: Message?,
        onHandleAction: (() -> Unit)?
    ) {
        // For either code the session is cleared whatever the callback is, and the return below
        // skips the normal link handling.
        if (message?.Code == "MWMSG0006" ||
            message?.Code == "LOGIN_INV_SES_KEY"
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // Clear the stored user session
                dataStoreRepository.clearUserData()
            }

            if (!callback.isNullOrEmpty()) {
                val intent = Intent(context, DeeplinkHandlerActivity::class.java)
                intent.putExtra("deeplink", callback)
                // CLEAR_TASK together with NEW_TASK removes the existing task, so the handler
                // activity starts as the new root. NEW_TASK is also required because context need
                // not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
            return
        }
        if (!callback.isNullOrEmpty()) {
            // In showErrorDialog this flag is shouldOpenDirectlyAction. The same flag that
            // suppresses the type 2 and 3 screens there chooses openUrl here over in-app routing.
            if (shouldShowAsLink) {
                // onHandleAction runs before the URL opens and only on this branch; the in-app
                // branch never calls it.
                onHandleAction?.invoke()
                context.openUrl(callback)
            } else {
                // In-app links need both a NavController and an activity that is a MainActivity;
                // otherwise the click does nothing.
                navController?.let {
                    (activity as? MainActivity)?.handleDeepLink(
                        navController = it,
                        deepLinkUrl = callback,
                    )
                }
            }
        }
    }

    /**
     * Uses the passed context rather than the helper's and is not stored in CurrentDialog. With
     * cancelable true, back still closes it, but styleDialog stops outside touches from closing
     * it.
     */
    fun showSimpleDialog(
        context: Context, message: String?, positiveButton: String?,
        title: String? = null, cancelable: Boolean = true,
        positiveButtonAction: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveButton) { _, _ ->
                positiveButtonAction()
            }
            .setCancelable(cancelable)
        styleDialog(dialog.show())
    }


    fun showErrorDialog(
        context: Context,
        message: Message?,
        navController: NavController,
        activity: Activity?,
        shouldOpenDirectlyAction: Boolean = false,
        onHandleAction: (() -> Unit)? = null,
        // The server's icon type for the message; these dialogs draw no icon.
        failureType: Int? = null
    ) {
        // Determine a stable key for this error
        val errorKey = message?.Code
            ?: message?.Text
            ?: "UNKNOWN_ERROR"

        // Only block if it's a one-time error and we've already shown it
        if (errorKey in oneTimeErrorCodes && errorKey in shownErrorCodes) {
            return
        }
        // Mark this error as shown, so it's not repeated
        if (errorKey in oneTimeErrorCodes) {
            shownErrorCodes.add(errorKey)
        }

        // The one-time key is marked before this branch, so a type 2 or 3 message counts as shown
        // even when shouldOpenDirectlyAction suppresses its screen. Example: a type 2 message
        // coded REGISTERED_PHONE_NUMBER with the flag true shows nothing, and a second call
        // returns early.
        when (message?.Type) {
            // Type 2 opens a bottom sheet instead of a dialog; any other type, null included,
            // falls through to the dialog path.
            2 -> {
                if (!shouldOpenDirectlyAction) {
                    navController.navigateToDirections(
                        MessageBottomSheetDirections(message)
                    )
                }
                return
            }

            3 -> {
                if (!shouldOpenDirectlyAction) {
                    navController.navigateToDirections(
                        ErrorFragmentAction(message, null, ErrorFragmentStatus.ERROR_FROM_SERVICE)
                    )
                }
                return
            }
        }

        // Dismiss the previous dialog before showing this one
        CurrentDialog?.dismiss()

        // The button count decides the dialog. None gives a single logout button, one gives a
        // positive button, and two give positive and negative. Three or more show nothing, after
        // the previous dialog has already been dismissed.
        val buttons = message?.Buttons
        val buttonCount = buttons?.size
        if (buttons.isNullOrEmpty()) {
            // No buttons -> logout dialog
            CurrentDialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
                .setMessage(message?.Text)
                .setTitle(message?.Title)
                .setCancelable(false)
                .setPositiveButton(
                    context.getString(com.zalvara.connect.R.string.logout),
                    LogoutDialogClickListener(this, message, activity)
                )
                .create()
            // Shown before styling, since styleDialog reads the buttons through getButton and
            // needs the dialog's views to exist.
            CurrentDialog?.show()
            styleDialog(CurrentDialog)
            return
        }

        when (buttonCount) {
            1 -> {
                CurrentDialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
                    .setMessage(message?.Text)
                    .setTitle(message?.Title)
                    .setCancelable(false)
                    .setPositiveButton(buttons[0].Text) { _, _ ->
                        deepLinkActions(
                            shouldOpenDirectlyAction, message?.Buttons?.get(0)?.Url,
                            activity, navController, message, onHandleAction
                        )
                    }
                    .create()
                CurrentDialog?.show()
                styleDialog(CurrentDialog)
            }

            // buttons[0] is the positive button and buttons[1] the negative one. Each click
            // rereads its URL from message.Buttons and passes it to deepLinkActions.
            2 -> {
                CurrentDialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
                    .setMessage(message?.Text)
                    .setTitle(message?.Title)
                    .setCancelable(false)
                    .setNegativeButton(buttons[1].Text) { _, _ ->
                        deepLinkActions(
                            shouldOpenDirectlyAction, message?.Buttons?.get(1)?.Url,
                            activity, navController, message, onHandleAction
                        )
                    }
                    .setPositiveButton(buttons[0].Text) { _, _ ->
                        deepLinkActions(
                            shouldOpenDirectlyAction, message?.Buttons?.get(0)?.Url,
                            activity, navController, message, onHandleAction
                        )
                    }
                    .create()
                CurrentDialog?.show()
                styleDialog(CurrentDialog)
            }

            else -> {}
        }
    }

    /** The error dialog under the name several screens call it by; [iconType] and [isCancelable] change nothing here. */
    fun showError(
        context: Context,
        messege: Message?,
        navController: NavController,
        activity: Activity?,
        isCancelable: Boolean = false,
        iconType: Int? = null
    ) = showErrorDialog(context, messege, navController, activity)

    /** A one-button notice (a success or an info line); the button runs [action]. */
    fun showInfoDialog(
        context: Context,
        message: String?,
        buttonText: String?,
        isSuccess: Boolean = false,
        action: () -> Unit
    ) {
        // Closes the previous error or info dialog first, so only one tracked dialog is open.
        CurrentDialog?.dismiss()
        // The title is set only when isSuccess is true; otherwise the notice has no title.
        CurrentDialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
            .setTitle(if (isSuccess) context.getString(R.string.success) else null)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText) { _, _ -> action() }
            .create()
        CurrentDialog?.show()
        styleDialog(CurrentDialog)
    }

    /** Lets a one-time error (keyed as showErrorDialog keys it) show again. */
    fun removeShownDialog(code: String) {
        shownErrorCodes.remove(code)
    }

    /** Opens an in-app link from a view of the screen [sourceDestinationId], if that screen is still the current one. */
    fun handleNavigation(view: View, link: Any?, sourceDestinationId: Int) {
        // Any link object is accepted through its toString; a null or empty result leaves without
        // navigating.
        val url = link?.toString()
        if (url.isNullOrEmpty()) return
        val navController = view.findNavController()
        // Ignores the click when the NavController has already moved away from the screen that
        // bound the link, e.g. a second tap after the first one navigated.
        if (navController.currentDestination?.id != sourceDestinationId) return
        // Walks the ContextWrapper chain: a view inflated with a themed wrapper yields the
        // wrapper, then its base, until MainActivity appears. The sequence is lazy, so it stops at
        // the first match and ends at a context that is not a wrapper.
        val shell = generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }
            .filterIsInstance<MainActivity>().firstOrNull()
        shell?.handleDeepLink(navController = navController, deepLinkUrl = url)
    }

    /**
     * Handles only the exact messages "403" and "No Connection", each opening the error screen
     * with that text. Any other message, a null exception or a null NavController does nothing.
     */
    fun handleException(
        context: Context,
        exp: Exception?,
        navController: NavController?,
    ){
        when (exp?.message) {
            "403" -> {
                navController?.let { navController ->
                    navController.navigateToDirections(
                        ErrorFragmentAction(null, exp.message, ErrorFragmentStatus.EXCEPTION_ERROR_403)
                    )
                }
            }

            "No Connection" -> {
                navController?.let { navController ->
                    navController.navigateToDirections(
                        ErrorFragmentAction(null, exp.message, ErrorFragmentStatus.EXCEPTION_NO_CONNECTION)
                    )
                }

            }
        }

    }

    // The logout of an invalid session; the listener then restarts at the splash screen.
    suspend fun logoutUserOpenSplash() {
        // Suspends until both stored values are rewritten, so it must be called from a coroutine.
        dataStoreRepository.clearUserData()
    }

    // Ends the stored session: the signed-in user and the token are blanked.
    private suspend fun DataStoreRepositoryImpl.clearUserData() {
        // Both keys are overwritten rather than removed, the login user before the token.
        saveString(PreferenceKeys.loginUser, "")
        saveString(AuthInterceptor.tokenKey, "")
    }

    /** The confirm dialog in the form the screens call it: title first, and no negative button when its text is null. */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositive() }
        // When negativeButtonText is null, onNegative can never be called.
        if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText) { _, _ -> onNegative() }
        styleDialog(builder.show())
    }

    companion object {

        /**
         * The companion form needs no helper instance. Unlike the instance form, its negative
         * button is always present, since negativeButton is non-null.
         */
        fun showConfirmDialog(
            context: Context,
            message: String?,
            positiveButton: String?,
            negativeButton: String,
            title: String?,
            positiveButtonAction: () -> Unit,
            negativeButtonAction: () -> Unit
        ) {
            val dialog = AlertDialog.Builder(context, R.style.MyCustomLayoutStyleDialog)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(positiveButton) { _, _ ->
                    positiveButtonAction()
                }
                .setNegativeButton(negativeButton) { _, _ ->
                    negativeButtonAction()
                }
            styleDialog(dialog.show())
        }

        /**
         * Must run after show() because it reads the dialog's buttons. A dim of 0.8 darkens the
         * screen behind, and all three buttons share one color and keep their own casing.
         * setCanceledOnTouchOutside(false) stops outside touches from dismissing any dialog,
         * cancelable ones included.
         */
        private fun styleDialog(dialog: AlertDialog?) {
            dialog?.let {

                (it.window?.setDimAmount(0.8f))

                it.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(
                        ContextCompat.getColorStateList(it.context, R.color.main_go_back_color)
                    )

                it.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(
                        ContextCompat.getColorStateList(it.context, R.color.main_go_back_color)
                    )

                it.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setTextColor(
                        ContextCompat.getColorStateList(it.context, R.color.main_go_back_color)
                    )


                it.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setAllCaps(false)

                it.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setAllCaps(false)

                it.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setAllCaps(false)
                it.setCanceledOnTouchOutside(false)

            }
        }
    }


}
