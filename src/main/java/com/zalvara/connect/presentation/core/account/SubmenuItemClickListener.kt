/*
 * Routes a tapped settings row, resolved through AccountViewModel.toAccountEnum, to one action:
 * navigating in the fragment's nav graph, opening a support link held by the view model, opening a
 * panel in the binding, logging out, or requesting camera permission. Several enum names share one
 * branch, and rows such as dark theme, spoiler and biometric have no tap action here.
 */
package com.zalvara.connect.presentation.core.account

import android.Manifest
import com.zalvara.connect.presentation.utils.enums.AccountEnum
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.openUrl
import app.account.ui.CommunicationDirections
import kotlinx.coroutines.runBlocking
import navigation.navigateToDestination
import navigation.navigateWithDirections

class SubmenuItemClickListener(private val fragment: AccountFragment) : (SettingSubmenu) -> Unit {

    override fun invoke(submenu: SettingSubmenu) {
        when(AccountViewModel.toAccountEnum(submenu.Type)) {
            AccountEnum.DARK_THEME, AccountEnum.SPOILER, AccountEnum.BIOMETRIC,
            AccountEnum.LANGUAGE, AccountEnum.FAST_LOGIN, AccountEnum.NOTIFICATION -> {}
            // These destinations are reached through navigateToDestination with raw numeric ids,
            // unlike the R.id actions further down.
            AccountEnum.BROADCAST_LANGUAGE -> fragment.findNavController().navigateToDestination(2131361859)
            AccountEnum.PLAYBACK_PREFERENCE -> fragment.getPlaybackSettings()
            AccountEnum.DEVICE_MANAGEMENT -> fragment.findNavController().navigateToDestination(2131361848)
            AccountEnum.REPORT_BUG_ISSUE -> fragment.findNavController().navigateToDestination(2131361861)
            AccountEnum.BLOCKED -> fragment.findNavController().navigateToDestination(2131361855)
            // supportLinks is nullable, so openUrl can receive null here and in the other link
            // branches.
            AccountEnum.FAQ -> fragment.requireContext().openUrl(fragment.viewModel.supportLinks?.FAQ)
            AccountEnum.HELP_CENTER -> {
                // Only the help centre link shows the loading overlay before opening.
                fragment.binding?.loadingOverlay?.container?.makeMeVisible()
                fragment.requireContext().openUrl(fragment.viewModel.supportLinks?.HelpCentre)
            }
            AccountEnum.TERMS_OF_CONDITIONS, AccountEnum.TERMS_CONDITIONS -> fragment.requireContext().openUrl(fragment.viewModel.supportLinks?.TermsConditions)
            AccountEnum.PRIVACY_POLICY -> fragment.requireContext().openUrl(fragment.viewModel.supportLinks?.PrivacyPolicy)
            AccountEnum.REPORT_PIRACY -> fragment.requireContext().openUrl(fragment.viewModel.supportLinks?.ReportPiracy)
            AccountEnum.LANGUAGE_BROADCAST -> {
                // The label is saved and waited for before navigating; a null communicationFlag is
                // passed on as false.
                runBlocking {
                    fragment.saveSubMenuLabel()
                }
                fragment.findNavController().navigateWithDirections(
                    CommunicationDirections(fragment.communicationFlag ?: false, fragment.subMenuLabel)
                )
            }
            AccountEnum.LOGOUT, AccountEnum.LOG_OUT -> {
                // The overlay is shown before logoutUser starts.
                fragment.binding?.loadingOverlay?.container?.makeMeVisible()
                fragment.logoutUser()
            }
            AccountEnum.CHANGE_PASSWORD -> {
                // Opens the embedded change-password view in place; no navigation happens.
                fragment.binding?.changePasswordView?.open()
            }
            // The menu types of account/account (AccountViewModel.toAccountEnum) open their screens.
            AccountEnum.SUBSCRIPTION -> fragment.findNavController().navigate(R.id.action_accountFragment_to_subscriptionFragment)
            AccountEnum.ABOUT -> fragment.findNavController().navigate(R.id.action_accountFragment_to_aboutFragment)
            AccountEnum.LANGUAGES -> fragment.findNavController().navigate(R.id.action_accountFragment_to_selectLanguageFragment)
            AccountEnum.SOCIAL_ACCOUNT -> fragment.findNavController().navigate(R.id.action_accountFragment_to_linkSocialAccount)
            AccountEnum.DELETE_ACCOUNT -> fragment.findNavController().navigate(R.id.action_accountFragment_to_deleteAccount)
            // Only requests the camera permission; the outcome is handled by the launcher
            // registered as cameraPermission.
            AccountEnum.TV_LOGIN -> fragment.cameraPermission.launch(Manifest.permission.CAMERA)
            // Same directions as LANGUAGE_BROADCAST, but the sub-menu label is not saved first.
            AccountEnum.COMMUNICATIONS -> fragment.findNavController().navigateWithDirections(
                CommunicationDirections(fragment.communicationFlag ?: false, fragment.subMenuLabel)
            )
            AccountEnum.CHANGE_USERNAME -> {
                // Like change password, opens an embedded view instead of navigating.
                fragment.binding?.changeUsernameView?.open()
            }
            else -> {}
        }

    }

}
