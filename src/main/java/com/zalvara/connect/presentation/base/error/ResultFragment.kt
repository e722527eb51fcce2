/*
 * Shows one result screen (icon, header, message and up to two buttons) whose content is chosen by
 * the ordinal of the fragmentOpenFrom navigation argument. onViewCreated branches on that ordinal.
 * Most branches fill the views through showResult and then set the top menu through setLoading.
 * Ordinal 1 instead fills the views directly from the message carried in the navigation arguments.
 * Button actions either start the main activity, pop the back stack, or call the shared
 * goToMyListButtonCallback, which another screen must set before the add-to-list buttons do
 * anything.
 */
package com.zalvara.connect.presentation.base.error

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.HiltFragmentBase
import app.fragment.ResultFragmentArgs
import com.zalvara.connect.R
import com.zalvara.connect.presentation.databinding.FragmentResultBinding
import com.zalvara.connect.domain.models.base.Button
import com.zalvara.connect.extensions.handleOnBackPressed
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.startMainActivity

class ResultFragment :
    HiltFragmentBase<FragmentResultBinding, ResultFragmentViewModel>() {

    /**
     * Only the ordinal of fragmentOpenFrom is used to pick a branch, so reordering that enum's
     * constants changes which screen appears.
     */
    val navArgs: ResultFragmentArgs by navArgs()

    private val viewModel: ResultFragmentViewModel by viewModels()

    /**
     * The callback lives in the companion object, so every instance shares it and it outlives any
     * one fragment. While it is null, the primary buttons of ordinals 0 and 5 do nothing.
     */
    companion object {
        // Zero, the same value as the ordinal that selects the add-to-list branch in
        // onViewCreated.
        const val DEFAULT_RESULT_TYPE = 0

        /** What "Go to My List" does on the add-to-list result; the screen that adds the item sets it. */
        var goToMyListButtonCallback: (() -> Unit)? = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultBinding = FragmentResultBinding.inflate(inflater, container, false)

    /**
     * Does nothing while binding is null. Header, message, icon and primary button are always made
     * visible, and null texts leave them empty.
     */
    fun showResult(
        header: String?, body: String?, @DrawableRes iconResId: Int,
        primaryText: String?,
        showSecondButton: Boolean = false, secondaryText: String? = null,
        onPrimaryClick: (() -> Unit)? = null,
        onSecondaryClick: (() -> Unit)? = null,
    ) {
        binding?.apply {
            btvHeader.apply {
                makeMeVisible()
                text = header
            }
            btvMessage.apply {
                makeMeVisible()
                text = body
            }
            ivResultIcon.apply {
                makeMeVisible()
                loadImageFromRaw(iconResId)
            }
            btnAction.apply {
                makeMeVisible()
                text = primaryText
            }
            // With showSecondButton false the button is hidden and secondaryText is ignored, which
            // is why callers pass "" or null there.
            btnAction2.apply {
                if (showSecondButton) {
                    makeMeVisible()
                    text = secondaryText
                } else {
                    makeMeGone()
                }
            }
            // Listeners are replaced on every call rather than added, and a null callback leaves
            // the button clickable but inert.
            btnAction.setOnClickListener {
                onPrimaryClick?.invoke()
            }
            btnAction2.setOnClickListener {
                onSecondaryClick?.invoke()
            }
        }
    }

    /**
     * Despite the name, true shows the top menu with only a back button, which starts the main
     * activity, and false hides the menu. Only ordinal 0 passes true.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding?.cvTopMenu?.makeMeVisible()
            binding?.cvTopMenu?.apply {
                setBackButtonVisible(true)
                setCloseButtonVisible(false)
                setOnBackClickListener {
                    requireActivity().startMainActivity()
                }
            }
        } else {
            binding?.cvTopMenu?.makeMeGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An ordinal above 5 matches no branch and leaves the layout as inflated. For example,
        // ordinal 3 gives the payment-failed screen, whose button pops the back stack.
        when (navArgs.fragmentOpenFrom.ordinal) {
            0 -> {
                showResult(
                    header = getString(R.string.result_add_to_wish_list_header),
                    body = getString(R.string.result_add_to_wish_list_body),
                    iconResId = R.drawable.add_to_wish_list,
                    primaryText = getString(R.string.go_to_my_list),
                    false,
                    secondaryText = null,
                    onPrimaryClick = {
                        goToMyListButtonCallback?.let { it() }
                    },
                    onSecondaryClick = null)
                setLoading(true)
            }

            // The icon is loaded only for the two account-deletion codes; for any other code the
            // view is made visible with whatever image the layout already has.
            1 -> {
                binding?.apply {
                    btvHeader.makeMeVisible()
                    btvMessage.makeMeVisible()
                    if (navArgs.message?.Code == "ACCOUNT_CANNOT_BE_DELETED_UNTIL_PRODUCT_DROP_COMPLETE" ||
                        navArgs.message?.Code == "ACCOUNT_HAVING_ACTIVE_PRODUCT_CANNOT_BE_DELETED"
                    ) ivResultIcon.loadImageFromRaw(R.drawable.deletion_trash_bin)

                    ivResultIcon.makeMeVisible()

                    btvHeader.text = navArgs.message?.Title
                    btvMessage.text = navArgs.message?.Text
                    // If Buttons is null or empty, neither button's visibility or listener is
                    // touched here.
                    if (!navArgs.message?.Buttons.isNullOrEmpty()
                        && !navArgs.message.isNull()
                    ) {
                        // One button fills only btnAction, two fill both in list order, and three
                        // or more hide both.
                        val btnCount = navArgs.message?.Buttons?.size
                        if (btnCount == 1) {
                            btnAction.makeMeVisible()
                            btnAction.text = navArgs.message?.Buttons?.firstOrNull()?.Text
                            btnAction.setOnClickListener {
                                // Only a Data value equal to BACK's string form acts, by starting
                                // the main activity; any other value leaves the click without
                                // effect.
                                when (navArgs.message?.Buttons?.firstOrNull()?.Data) {
                                    Button.ctaActionType.BACK.toString() -> {
                                        requireActivity().startMainActivity()
                                    }

                                    else -> {

                                    }
                                }
                            }
                        } else if (btnCount == 2) {
                            btnAction.makeMeVisible()
                            btnAction2.makeMeVisible()
                            btnAction.text = navArgs.message?.Buttons?.get(0)?.Text
                            btnAction2.text = navArgs.message?.Buttons?.get(1)?.Text
                            btnAction.setOnClickListener {
                                when (navArgs.message?.Buttons?.get(0)?.Data) {
                                    Button.ctaActionType.BACK.toString() -> {
                                        requireActivity().startMainActivity()
                                    }

                                    else -> {

                                    }
                                }
                            }
                            // The list is read again at click time, using the same rule as the
                            // first button but for index 1.
                            btnAction2.setOnClickListener {
                                when (navArgs.message?.Buttons?.get(1)?.Data) {
                                    Button.ctaActionType.BACK.toString() -> {
                                        requireActivity().startMainActivity()
                                    }

                                    else -> {

                                    }
                                }
                            }
                        } else {
                            btnAction.makeMeGone()
                            btnAction2.makeMeGone()
                        }
                    }
                }
                setLoading(false)
            }

            // Exit-scan confirmation. Html.fromHtml followed by toString turns the markup into
            // plain text, so any styling in the string resource is dropped.
            2 -> {
                showResult(
                    header = getString(R.string.exit_scan),
                    body = Html.fromHtml(
                        getString(R.string.exit_scan_message),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                        .toString(),
                    iconResId = R.drawable.exit_scan,
                    primaryText = getString(R.string.exit_scan_button),
                    true,
                    secondaryText = getString(R.string.cancel),
                    onPrimaryClick = {
                        requireActivity().startMainActivity()
                    },
                    onSecondaryClick = {
                        findNavController().popBackStack()
                    }
                )
                setLoading(false)
            }

            // setLoading and showResult touch different views, so calling setLoading first gives
            // the same result as in the other branches.
            3 -> {
                setLoading(false)
                showResult(
                    header = getString(R.string.payment_failed),
                    body = getString(R.string.please_try_again),
                    iconResId = R.drawable.payment_failed,
                    primaryText = getString(R.string.try_again),
                    false,
                    secondaryText = "",
                    onPrimaryClick = {
                        findNavController().popBackStack()
                    },
                    onSecondaryClick = {})
                handleOnBackPressed {}
            }

            // Promo-link failure screen; its only button pops the back stack.
            4 -> {
                setLoading(false)
                showResult(
                    header = getString(R.string.link_read_failed),
                    body = getString(R.string.promo_not_available_please_try_again_with_another_promo_code),
                    iconResId = R.drawable.promo_failed,
                    primaryText = getString(R.string.got_it),
                    false,
                    secondaryText = "",
                    onPrimaryClick = {
                        findNavController().popBackStack()
                    },
                    onSecondaryClick = {})
                handleOnBackPressed {}
            }
            // Reuses the add-to-list icon, but its single button, labelled as cancel, runs
            // goToMyListButtonCallback rather than popping the back stack.
            5 -> {
                setLoading(false)
                showResult(
                    header = getString(R.string.result_dialog_header),
                    body = getString(R.string.result_dialog_body),
                    iconResId = R.drawable.add_to_wish_list,
                    primaryText = getString(R.string.cancel),
                    false,
                    secondaryText = "",
                    onPrimaryClick = {
                        goToMyListButtonCallback?.let { it() }
                    },
                    onSecondaryClick = {})
                handleOnBackPressed {}
            }
        }
    }
}
