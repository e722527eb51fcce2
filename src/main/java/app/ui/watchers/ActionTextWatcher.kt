/*
 * Reacts to edits in a text field on one of twelve screens, selected by the integer kind given at
 * construction: each kind from 0 to 11 casts target to a different fragment or view and updates
 * that screen's controls after each edit. Only afterTextChanged does any work, and before and
 * during an edit nothing happens. Most kinds gate a submit control on a length, pattern or format
 * check, and the two password kinds also mark each rule separately by swapping a text color and an
 * icon. The caller must pair each kind with a target of the matching class, because every branch
 * casts target without checking and a mismatch throws ClassCastException. Fragment bindings are
 * reached through null checks, so an edit that arrives while a binding is null changes no view.
 */
package app.ui.watchers

import app.navigation.ForgotPasswordTypes
import app.signup.SignUpEmailValidationCallback
import device.DeviceUtils
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeClickAbleAndFocusable
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickAbleAndFocusable
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpPhoneFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.subscription.voucher.VoucherCodeFragment
import com.zalvara.connect.presentation.subscription.voucher.VoucherValidateClickListener
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBarClearStatus
import com.zalvara.connect.presentation.utils.enums.VerifiedType

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import java.util.regex.Pattern

import kotlin.NoWhenBranchMatchedException

/**
 * Text watcher shared by several screens; [kind] selects which screen [target] is and how it reacts to input.
 */
class ActionTextWatcher(
    private val target: Any,
    private val kind: Int
) : TextWatcher {

    /**
     * Every kind falls through to the else branch, so this callback does nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            else -> Unit
        }
    }

    /**
     * No kind reacts here.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
            8 -> {}
            9 -> {}
            10 -> {}
            11 -> {}
            else -> {}
        }
    }

    /**
     * Runs once per edit and sees the whole current text. Kinds 4 and 5 read the text from their
     * binding's own field instead of from s.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> {
                // Six or more characters enable btnChangePassword. For example, "abcde" (5)
                // disables it and "abcdef" (6) enables it.
                val binding = (target as AccountFragment).binding

                if (s.toString().length > 5) {
                    if (binding != null) {
                        binding.btnChangePassword.setButtonActivity(true)
                    }
                } else {
                    if (binding != null) {
                        binding.btnChangePassword.setButtonActivity(false)
                    }
                }
            }
            10 -> {
                val binding = (target as EditProfileFragment).binding

                // The rule is the same as the account screen: 6 or more characters enable the button.
                if (s.toString().length > 5) {
                    if (binding != null) {
                        binding.button.setButtonActivity(true)
                    }
                } else {
                    if (binding != null) {
                        binding.button.setButtonActivity(false)
                    }
                }
            }
            // Only exactly 8 characters arm the validate button; 7 or 9 characters disarm it.
            0 -> {
                val fragment = target as VoucherCodeFragment
                val binding = fragment.binding

                if (s != null && s.length == 8) {
                    if (binding != null) {
                        binding.validateButton.setBackgroundTintList(
                            ContextCompat.getColorStateList(fragment.requireContext(), 2131099750)
                        )
                        // Every 8-character edit installs a new listener built from this edit's s.
                        // The else branch leaves the last listener attached but makes the button
                        // not clickable or focusable.
                        binding.validateButton.setOnClickListener(VoucherValidateClickListener(fragment, s))
                        binding.validateButton.makeMeClickAbleAndFocusable()
                    }
                } else {
                    if (binding != null) {
                        binding.validateButton.setBackgroundTintList(
                            ContextCompat.getColorStateList(fragment.requireContext(), 2131100604)
                        )
                        binding.validateButton.makeMeNotClickAbleAndFocusable()
                    }
                }
            }
            // Three rules are shown one by one: at least 6 characters, a capital A to Z, and a
            // digit. For example, "abc123" passes the length and digit rules but fails the capital
            // rule, so btnCreate stays disabled.
            3 -> {
                val text = s.toString()
                val fragment = target as CreatePasswordFragment
                val binding = fragment.binding

                if (text.length >= 6) {
                    binding?.tvMinLength?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivMinLength?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvMinLength?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivMinLength?.loadImageFromRaw(2131231430)
                }

                // [A-Z] matches only ASCII capitals, so an accented capital such as "É" does not
                // satisfy this rule.
                if (Pattern.compile("[A-Z]").matcher(text).find()) {
                    binding?.tvUppercase?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivUppercase?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvUppercase?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivUppercase?.loadImageFromRaw(2131231430)
                }

                // Without the UNICODE_CHARACTER_CLASS flag, \d matches only the ASCII digits 0 to
                // 9.
                if (Pattern.compile("\\d").matcher(text).find()) {
                    binding?.tvDigit?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivDigit?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvDigit?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivDigit?.loadImageFromRaw(2131231430)
                }

                // The three checks run again here instead of reusing the results above. They must
                // stay identical to the indicator checks, or the ticks and the button would
                // disagree.
                if (text.length >= 6 && Pattern.compile("[A-Z]").matcher(text).find() && Pattern.compile("\\d").matcher(text).find()) {
                    binding?.btnCreate?.enable()
                } else {
                    binding?.btnCreate?.disable()
                }
            }
            // Six or more characters of any kind enable the fab; the content itself is not
            // checked.
            6 -> {
                val fragment = target as VerifyPhoneFragment
                val binding = fragment.binding

                if (s!!.length > 5) {
                    binding?.fab?.enable()
                } else {
                    binding?.fab?.disable()
                }
            }
            // The check reads searchInput from the binding rather than s. PhoneNumberUtils judges
            // only the format of the string.
            5 -> {
                val fragment = target as SignUpPhoneFragment
                val binding = fragment.binding
                if (PhoneNumberUtils.isGlobalPhoneNumber(binding?.searchInput?.text.toString())) {
                    binding?.fab?.enable()
                } else {
                    binding?.fab?.disable()
                }
            }
            // With VerifiedType.BOTH the email is checked locally and the button is set at once.
            // Otherwise validateEmail gets two SignUpEmailValidationCallback objects on the same
            // fragment, told apart by 0 and 1, and this branch sets nextButton no further.
            4 -> {
                val fragment = target as SignUpEmailFragment
                val verifiedType = fragment.verifiedType
                val binding = fragment.binding

                if (verifiedType == VerifiedType.BOTH) {
                    if (DeviceUtils.isValidEmail(binding?.usernameEditText?.text.toString())) {
                        binding?.nextButton?.enable()
                    } else {
                        binding?.nextButton?.disable()
                    }
                } else {
                    DeviceUtils.validateEmail(
                        binding?.usernameEditText?.text.toString(),
                        SignUpEmailValidationCallback(fragment, 0),
                        SignUpEmailValidationCallback(fragment, 1)
                    )
                }
            }
            // Text that contains a space and has whitespace at either end is trimmed and written
            // back. Because setText fires this watcher again, only the trimmed text reaches
            // textChangeListener: " cat" is rewritten to "cat", which the next pass passes on. "a
            // b" is passed on unchanged, and "\tcat" has no space, so it is passed on untrimmed.
            1 -> {
                val query = s.toString()
                (target as CustomSearchBar).apply {
                    if (query.contains(" ") && query.trim() != query) {
                        val newQuery = query.trim()
                        binding.etSearch.setText(newQuery)
                        // Puts the cursor back at the end of the rewritten text, for example at 3
                        // for "cat".
                        binding.etSearch.setSelection(newQuery.length)
                    } else {
                        textChangeListener?.invoke(query)
                    }

                    // QUERY_DELETE is reported only when the field is empty and isSearchActive is
                    // false. The flag is then cleared on every edit, so a true value set elsewhere
                    // suppresses the report for exactly one edit.
                    if (s.isNullOrEmpty() && !isSearchActive)
                        clearStatusListener?.invoke(CustomSearchBarClearStatus.QUERY_DELETE)
                    isSearchActive = false

                    // Empty text hides the close icon and uses one stroke color; any text shows
                    // the icon and uses the other.
                    if (query.isEmpty()) {
                        binding.ivClose.makeMeGone()
                        binding.cvContainer.setStrokeColor(
                            context.getColorStateList(2131100628)
                        )
                    } else {
                        binding.cvContainer.setStrokeColor(
                            context.getColorStateList(2131100603)
                        )
                        binding.ivClose.makeMeVisible()
                    }
                }
            }
            // Only the exact, case-sensitive text DELETE arms the button. "delete" or "DELETE "
            // with a trailing space leave it not clickable and in the other text color.
            8 -> {
                val binding = (target as DeleteAccount).binding

                if (s.toString() == "DELETE") {
                    binding?.deleteButton?.apply {
                        this.makeMeClickable()
                        this.makeMeFocusable()
                        setTextColor(ContextCompat.getColor(target.requireContext(), 2131100602))
                    }
                } else {
                    binding?.deleteButton?.apply {
                        this.makeMeNotClickable()
                        this.makeMeNotFocusable()
                        setTextColor(ContextCompat.getColor(target.requireContext(), 2131100604))
                    }
                }
            }
            // Applies the same six-character rule as kind 6 to this fragment's fab.
            11 -> {
                val fragment = target as UpdateVerifyPhoneFragment
                val binding = fragment.binding
                val count = s!!.length

                if (count > 5) {
                    binding?.fab?.enable()
                } else {
                    binding?.fab?.disable()
                }
            }
            // Applies the same three rules as kind 3 to this screen's views, with the same
            // "abc123" outcome.
            7 -> {
                val text = s.toString()
                val fragment = target as ChangePasswordFragment
                val binding = fragment.binding

                if (text.length >= 6) {
                    binding?.tvCharacters?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivCharacters?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvCharacters?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivCharacters?.loadImageFromRaw(2131231430)
                }

                if (Pattern.compile("[A-Z]").matcher(text).find()) {
                    binding?.tvUpperCase?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivUppercase?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvUpperCase?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivUppercase?.loadImageFromRaw(2131231430)
                }

                if (Pattern.compile("\\d").matcher(text).find()) {
                    binding?.tvOneNumber?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100605))
                    binding?.ivOneNumber?.loadImageFromRaw(2131231432)
                } else {
                    binding?.tvOneNumber?.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), 2131100604))
                    binding?.ivOneNumber?.loadImageFromRaw(2131231430)
                }

                if (text.length >= 6 && Pattern.compile("[A-Z]").matcher(text).find() && Pattern.compile("\\d").matcher(text).find()) {
                    // When all three rules pass, the card inside layoutButton gets its
                    // clickability, focus and tint, while containerFAB is enabled on its own. Both
                    // must be switched in each branch to stay consistent.
                    if (binding != null) {
                        (binding.layoutButton.cvContainer as CardView).makeMeClickable()
                        (binding.layoutButton.cvContainer as CardView).makeMeFocusable()
                        (binding.layoutButton.cvContainer as CardView).setBackgroundTintList(fragment.requireContext().getColorStateList(2131099750))
                        binding.containerFAB.enable()
                    }
                } else {
                    if (binding != null) {
                        (binding.layoutButton.cvContainer as CardView).makeMeNotFocusable()
                        (binding.layoutButton.cvContainer as CardView).makeMeNotClickable()
                        (binding.layoutButton.cvContainer as CardView).setBackgroundTintList(fragment.requireContext().getColorStateList(2131100604))
                        binding.containerFAB.disable()
                    }
                }
            }
            // setMessage(null) runs on every edit before any check, clearing whatever message the
            // screen showed.
            9 -> {
                (target as ForgotPasswordFragment).setMessage(null)
                // While viewModel.sending is true, fabSubmit is disabled whatever the text, so
                // typing during a send cannot enable it again.
                if (target.viewModel.sending) {
                    target.binding?.fabSubmit?.disable()
                } else {
                    val text = s.toString()
                    // The view model classifies the text, and this branch only maps its answer
                    // onto the button. Any other result throws NoWhenBranchMatchedException.
                    val type = target.viewModel.detectInputType(text)
                    // Only EMAIL and PHONE enable the button; EMPTY (input that is neither)
                    // disables it.
                    when (type) {
                        ForgotPasswordTypes.EMAIL -> {
                            Log.d("ForgotPasswordFragment", "Type Email")
                            target.binding?.fabSubmit?.enable()
                        }
                        ForgotPasswordTypes.EMPTY -> {
                            target.binding?.fabSubmit?.disable()
                            Log.d("ForgotPasswordFragment", "Type Empty")
                        }
                        ForgotPasswordTypes.PHONE -> {
                            target.binding?.fabSubmit?.enable()
                            Log.d("ForgotPasswordFragment", "Type Phone")
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> Unit
        }
    }
}
