/*
 * Routes the three TextWatcher callbacks to per-screen handlers chosen by classId. Each handler
 * casts owner to one concrete screen or view type and updates that owner's widgets from the
 * current text. Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for
 * each edit. Every before handler here is empty, the two search view types act in onTextChanged,
 * and ids 1 to 12 act in afterTextChanged. Most form handlers test the text against a rule (a
 * length, a character mix, an exact word or a format check) and switch a continue button between
 * active and passive. State kept across calls lives in the owner, such as the search view's old
 * query text or the search bar's buttonClick flag.
 */
package androidx.appcompat.widget

import android.content.res.ColorStateList
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.checkIsEmail
import androidx.core.os.checkValidEmailAndPhone
import androidx.mediarouter.app.VoucherCodeValidateListener
import com.airbnb.lottie.L
import com.zalvara.connect.apac.R
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordDirections
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpPhoneFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.subscription.voucher.VoucherCodeFragment
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBarClearStatus
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import java.util.regex.Pattern

// Shared text watcher; classId selects which screen's handling applies to owner.
class SearchViewTextWatcher(val owner: Any, val classId: Int) : TextWatcher {
    /**
     * Ids 0 to 12 each pick one handler, and every other value, negatives included, falls through
     * to the Material search view handler. Handlers cast owner with `as`, so a classId that does
     * not match the owner's real type throws ClassCastException on the first edit that reaches a
     * handler with a body.
     */
    override fun afterTextChanged(p0: Editable?) {
        when (classId) {
            0 -> afterTextChangedAppCompat(p0)
            1 -> afterTextChangedAccountFragment(p0)
            2 -> afterTextChangedChangePasswordFragment(p0)
            3 -> afterTextChangedDeleteAccount(p0)
            4 -> afterTextChangedForgotPasswordFragment(p0)
            5 -> afterTextChangedEditProfileFragment(p0)
            6 -> afterTextChangedUpdateVerifyPhoneFragment(p0)
            7 -> afterTextChangedCreatePasswordFragment(p0)
            8 -> afterTextChangedSignUpEmailFragment(p0)
            9 -> afterTextChangedSignUpPhoneFragment(p0)
            10 -> afterTextChangedVerifyPhoneFragment(p0)
            11 -> afterTextChangedVoucherCodeFragment(p0)
            12 -> afterTextChangedCustomSearchBar(p0)
            else -> afterTextChangedMaterial(p0)
        }

    }

    /**
     * Every handler reachable from here has an empty body, so this callback does nothing for any
     * classId. The arguments are reordered to (p1, p2, p3, p0) only to fit the handler signatures.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (classId) {
            0 -> beforeTextChangedAppCompat(p1, p2, p3, p0)
            1 -> beforeTextChangedAccountFragment(p1, p2, p3, p0)
            2 -> beforeTextChangedChangePasswordFragment(p1, p2, p3, p0)
            3 -> beforeTextChangedDeleteAccount(p1, p2, p3, p0)
            4 -> beforeTextChangedForgotPasswordFragment(p1, p2, p3, p0)
            5 -> beforeTextChangedEditProfileFragment(p1, p2, p3, p0)
            6 -> beforeTextChangedUpdateVerifyPhoneFragment(p1, p2, p3, p0)
            7 -> beforeTextChangedCreatePasswordFragment(p1, p2, p3, p0)
            8 -> beforeTextChangedSignUpEmailFragment(p1, p2, p3, p0)
            9 -> beforeTextChangedSignUpPhoneFragment(p1, p2, p3, p0)
            10 -> beforeTextChangedVerifyPhoneFragment(p1, p2, p3, p0)
            11 -> beforeTextChangedVoucherCodeFragment(p1, p2, p3, p0)
            12 -> beforeTextChangedCustomSearchBar(p1, p2, p3, p0)
            else -> beforeTextChangedMaterial(p1, p2, p3, p0)
        }

    }

    /**
     * Only id 0 and the fallback branch reach handlers with a body. Those two take p0 first, while
     * ids 1 to 12 take it last.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (classId) {
            0 -> onTextChangedAppCompat(p0, p1, p2, p3)
            1 -> onTextChangedAccountFragment(p1, p2, p3, p0)
            2 -> onTextChangedChangePasswordFragment(p1, p2, p3, p0)
            3 -> onTextChangedDeleteAccount(p1, p2, p3, p0)
            4 -> onTextChangedForgotPasswordFragment(p1, p2, p3, p0)
            5 -> onTextChangedEditProfileFragment(p1, p2, p3, p0)
            6 -> onTextChangedUpdateVerifyPhoneFragment(p1, p2, p3, p0)
            7 -> onTextChangedCreatePasswordFragment(p1, p2, p3, p0)
            8 -> onTextChangedSignUpEmailFragment(p1, p2, p3, p0)
            9 -> onTextChangedSignUpPhoneFragment(p1, p2, p3, p0)
            10 -> onTextChangedVerifyPhoneFragment(p1, p2, p3, p0)
            11 -> onTextChangedVoucherCodeFragment(p1, p2, p3, p0)
            12 -> onTextChangedCustomSearchBar(p1, p2, p3, p0)
            else -> onTextChangedMaterial(p0, p1, p2, p3)
        }

    }

    /**
     * The AppCompat SearchView owner reacts only in onTextChanged; its after and before handlers
     * are no-ops.
     */
    private fun afterTextChangedAppCompat(p0: Editable?) {

    }

    private fun beforeTextChangedAppCompat(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Runs on every change to the AppCompat search field, before afterTextChanged. It refreshes
     * the submit, voice, close and submit-area views, then reports the query to the listener.
     */
    private fun onTextChangedAppCompat(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        (owner as SearchView).apply {
            // mUserQuery is read from the search field itself, not from p0. isEmpty then drives
            // both the submit button and the voice button.
            mUserQuery = mSearchSrcTextView.text
            val isEmpty = TextUtils.isEmpty(mUserQuery)
            updateSubmitButton(!isEmpty)
            // The voice button defaults to GONE and becomes VISIBLE only when voice is enabled,
            // the view is expanded (not iconified) and the query is empty. In that case the go
            // button is hidden as well; otherwise the go button's visibility is left as it was.
            var voiceVisibility = View.GONE
            if (mVoiceButtonEnabled && !mIconified && isEmpty) {
                mGoButton.visibility = View.GONE
                voiceVisibility = View.VISIBLE
            }
            mVoiceButton.visibility = voiceVisibility
            updateCloseButton()
            updateSubmitArea()
            // p0 must not be null here; the `!!` throws NullPointerException otherwise.
            val newText = p0!!.toString()
            // Duplicate notifications are suppressed. If mOldQueryText is "ab" and a change leaves
            // "ab", onQueryTextChange is not called; changing it to "abc" calls it once with
            // "abc".
            if (!TextUtils.equals(newText, mOldQueryText)) {
                mOnQueryChangeListener?.onQueryTextChange(newText)
            }
            // Saved on every call, whether or not the listener fired, so the next comparison uses
            // the latest text.
            mOldQueryText = newText

        }
    }

    /**
     * On null input, toString gives "null" (4 characters), so the button stays disabled. Six or
     * more characters, e.g. "abcdef", enable btnChangepassword; five or fewer disable it.
     */
    private fun afterTextChangedAccountFragment(p0: Editable?) {
        val length = p0.toString().length
        (owner as AccountFragment).apply {
            if (length > 5) {
                binding?.run {
                    setButtonActivity(btnChangepassword, true)
                }
            } else {
                binding?.run {
                    setButtonActivity(btnChangepassword, false)
                }
            }
        }
    }

    private fun beforeTextChangedAccountFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedAccountFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Each of three password rules recolours its own hint label and tick image. A separate check
     * then enables the submit card and FAB only when all three rules pass. Every branch uses
     * binding?.run, so nothing is updated while binding is null.
     */
    private fun afterTextChangedChangePasswordFragment(p0: Editable?) {
        val password = p0.toString()
        (owner as ChangePasswordFragment).apply {
            // The length rule passes at six characters or more: "Abc12" (5) fails and "Abc123" (6)
            // passes.
            if (password.length >= 6) {
                binding?.run {
                    tvCharacters.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_success
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivCharacters, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvCharacters.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivCharacters, R.drawable.ic_tick_gray) }
            }

            // [A-Z] matches only ASCII capitals, so "É" or other non-ASCII upper-case letters do
            // not satisfy this rule.
            val hasUpperCase = Pattern.compile("[A-Z]").matcher(p0.toString()).find()
            if (hasUpperCase) {
                binding?.run {
                    tvUpperCase.setTextColor(
                        ContextCompat.getColorStateList(requireContext(), R.color.secondary_success)
                    )
                }
                binding?.run { L.loadImageFromRaw(ivUppercase, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvUpperCase.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivUppercase, R.drawable.ic_tick_gray) }
            }
            // Without the UNICODE_CHARACTER_CLASS flag, \d in Java regex matches only 0 to 9, so
            // any single ASCII digit anywhere passes.
            val hasDigit: Boolean = Pattern.compile("\\d").matcher(p0.toString()).find()
            if (hasDigit) {
                binding?.run {
                    tvOneNumber.setTextColor(
                        ContextCompat.getColorStateList(requireContext(), R.color.secondary_success)
                    )
                }
                binding?.run { L.loadImageFromRaw(ivOneNumber, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvOneNumber.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivOneNumber, R.drawable.ic_tick_gray) }
            }
            // All three rules must hold together. "Secret1" passes (7 characters, an S, a 1);
            // "secret1" fails on upper case and "Secretly" fails on the digit.
            if (password.length >= 6 && hasUpperCase && hasDigit) {
                binding?.run {
                    (containerButton.cached as CardView).makeMeClickable()
                    (containerButton.cached as CardView).makeMeFocusable()
                    (containerButton.cached as CardView).setBackgroundTintList(
                        requireContext().getColorStateList(R.color.color_primary_purple)
                    )
                    // The FAB follows the same state as the card, so both controls are enabled or
                    // disabled together.
                    containerFAB.makeMeActive()
                }
            } else {
                binding?.run {
                    (containerButton.cached as CardView).makeMeNotFocusable()
                    (containerButton.cached as CardView).makeMeNotClickable()
                    (containerButton.cached as CardView).setBackgroundTintList(
                        requireContext().getColorStateList(R.color.secondary_placeholder)
                    )
                    containerFAB.makeMePassive()
                }
            }
        }
    }
    private fun beforeTextChangedChangePasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedChangePasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * The match is exact and case sensitive. Only "DELETE" makes the button clickable and
     * focusable and tints it with the error colour; "delete" or "DELETE " leaves it inert in the
     * placeholder colour.
     */
    private fun afterTextChangedDeleteAccount(p0: Editable?) {
        if (p0.toString() == "DELETE") {
            (owner as DeleteAccount).apply {
                binding.run {
                    binding?.btnDeleteAccount?.makeMeClickable()
                    binding?.btnDeleteAccount?.makeMeFocusable()
                    binding?.btnDeleteAccount?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.secondary_error
                        )
                    )
                }
            }
        } else {
            (owner as DeleteAccount).apply {
                binding.run {
                    binding?.btnDeleteAccount?.makeMeNotClickable()
                    binding?.btnDeleteAccount?.makeMeNotFocusable()
                    binding?.btnDeleteAccount?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
            }
        }

    }

    private fun beforeTextChangedDeleteAccount(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedDeleteAccount(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * The view model maps the raw text to a ForgotPasswordDirections value, and only that value
     * chooses the FAB state.
     */
    private fun afterTextChangedForgotPasswordFragment(p0: Editable?) {
        val type =
            (owner as ForgotPasswordFragment).viewModel.determineDirections(p0.toString())

        // Email and Phone both activate the FAB; only Empty makes it passive, so any text the view
        // model classes as either kind lets the user continue.
        when (type) {
            ForgotPasswordDirections.Email -> {
                Log.d("ForgotPasswordFragment", "Type Email")
                (owner as ForgotPasswordFragment).apply {
                    binding.run { binding?.containerFAB?.makeMeActive() }
                }
            }

            ForgotPasswordDirections.Empty -> {
                (owner as ForgotPasswordFragment).apply {
                    binding.run { binding?.containerFAB?.makeMePassive() }
                }
                Log.d("ForgotPasswordFragment", "Type Empty")
            }

            ForgotPasswordDirections.Phone -> {
                (owner as ForgotPasswordFragment).apply {
                    binding.run { binding?.containerFAB?.makeMeActive() }
                }
                Log.d("ForgotPasswordFragment", "Type Phone")
            }
        }

    }

    private fun beforeTextChangedForgotPasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedForgotPasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Same rule as the account screen: more than five characters (six or more) enables
     * btnValidatePassword; otherwise it is disabled. With a null binding, nothing changes.
     */
    private fun afterTextChangedEditProfileFragment(p0: Editable?) {
        val length = p0.toString().length
        (owner as EditProfileFragment).apply {
            if (length > 5) {
                binding.run { binding?.btnValidatePassword?.let { setButtonActivity(it, true) } }
            } else {
                binding.run { binding?.btnValidatePassword?.let { setButtonActivity(it, false) } }
            }

        }
    }

    private fun beforeTextChangedEditProfileFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedEditProfileFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * p0 must be non-null because of `!!`. Six or more characters activate the FAB; five or fewer
     * leave it passive.
     */
    private fun afterTextChangedUpdateVerifyPhoneFragment(p0: Editable?) {
        if (p0!!.length > 5) {
            (owner as UpdateVerifyPhoneFragment).apply {
                binding.run { binding?.containerFAB?.makeMeActive() }
            }
        } else {
            (owner as UpdateVerifyPhoneFragment).apply {
                binding.run { binding?.containerFAB?.makeMePassive() }
            }
        }
    }

    private fun beforeTextChangedUpdateVerifyPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedUpdateVerifyPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Applies the same three password rules and colouring as the change-password handler. Once all
     * three pass, only the FAB is switched, with no separate card.
     */
    private fun afterTextChangedCreatePasswordFragment(p0: Editable?) {
        val password = p0.toString()
        (owner as CreatePasswordFragment).apply {
            if (password.length >= 6) {
                binding?.run {
                    tvCharacters.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_success
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivCharacters, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvCharacters.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivCharacters, R.drawable.ic_tick_gray) }
            }

            val hasUpperCase = Pattern.compile("[A-Z]").matcher(p0.toString()).find()
            if (hasUpperCase) {
                binding?.run {
                    tvUpperCase.setTextColor(
                        ContextCompat.getColorStateList(requireContext(), R.color.secondary_success)
                    )
                }
                binding?.run { L.loadImageFromRaw(ivUppercase, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvUpperCase.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivUppercase, R.drawable.ic_tick_gray) }
            }
            val hasDigit: Boolean = Pattern.compile("\\d").matcher(p0.toString()).find()
            if (hasDigit) {
                binding?.run {
                    tvOneNumber.setTextColor(
                        ContextCompat.getColorStateList(requireContext(), R.color.secondary_success)
                    )
                }
                binding?.run { L.loadImageFromRaw(ivOneNumber, R.drawable.ic_tick_success) }
            } else {
                binding?.run {
                    tvOneNumber.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.secondary_placeholder
                        )
                    )
                }
                binding?.run { L.loadImageFromRaw(ivOneNumber, R.drawable.ic_tick_gray) }
            }
            // Example: "Pass12" (6 characters, P, digits) activates the FAB, while "pass12" keeps
            // it passive.
            if (password.length >= 6 && hasUpperCase && hasDigit) {
                binding.run { binding?.containerFAB?.makeMeActive() }
            } else {
                binding.run { binding?.containerFAB?.makeMePassive() }
            }
        }
    }

    private fun beforeTextChangedCreatePasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedCreatePasswordFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Reads the text from etEmailOrPhoneNumber rather than from p0 and picks the validation by the
     * screen's verifiedType.
     */
    private fun afterTextChangedSignUpEmailFragment(p0: Editable?) {
        (owner as SignUpEmailFragment).apply {
            // With VerifiedType.BOTH, only input accepted by checkIsEmail activates the FAB.
            if (verifiedType == VerifiedType.BOTH) {
                if (checkIsEmail(binding?.etEmailOrPhoneNumber?.text.toString())) {
                    binding.run { binding?.containerFAB?.makeMeActive() }
                } else {
                    binding.run { binding?.containerFAB?.makeMePassive() }
                }
            } else {
                // For any other verifiedType, checkValidEmailAndPhone receives the text with two
                // callbacks: the first activates the FAB and the second makes it passive.
                checkValidEmailAndPhone(binding?.etEmailOrPhoneNumber?.text.toString(),
                    {
                        binding.run {
                            binding?.containerFAB?.apply {
                                makeMeActive()
                            }
                        }
                    },
                    {
                        binding.run {
                            binding?.containerFAB?.apply {
                                makeMePassive()
                            }
                        }
                    })
            }
        }
    }

    private fun beforeTextChangedSignUpEmailFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedSignUpEmailFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Reads etPhoneNumber directly and activates the FAB only when Android's
     * PhoneNumberUtils.isGlobalPhoneNumber accepts the text; otherwise the FAB is passive.
     */
    private fun afterTextChangedSignUpPhoneFragment(p0: Editable?) {
        (owner as SignUpPhoneFragment).apply {
            if (
                PhoneNumberUtils.isGlobalPhoneNumber(binding?.etPhoneNumber?.text.toString())
            ) {
                binding.run { binding?.containerFAB?.makeMeActive() }
            } else {
                binding.run { binding?.containerFAB?.makeMePassive() }
            }

        }
    }

    private fun beforeTextChangedSignUpPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedSignUpPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * p0 must not be null because of `!!`. Six or more characters activate the FAB, fewer make it
     * passive.
     */
    private fun afterTextChangedVerifyPhoneFragment(p0: Editable?) {
        if (p0!!.length > 5) {
            (owner as VerifyPhoneFragment).apply {
                binding.run { binding?.containerFAB?.makeMeActive() }
            }
        } else {
            (owner as VerifyPhoneFragment).apply {
                binding.run { binding?.containerFAB?.makeMePassive() }
            }
        }
    }

    private fun beforeTextChangedVerifyPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedVerifyPhoneFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Exactly eight characters arm the validate button; any other length, or null, disarms it.
     */
    private fun afterTextChangedVoucherCodeFragment(p0: Editable?) {
        (owner as VoucherCodeFragment).apply {
            // The length must equal eight, not merely reach it. A nine-character entry makes the
            // button passive again.
            if (p0 != null && p0.length == 8) {
                binding.run {
                    binding?.btnValidateAction?.apply {
                        binding?.btnValidateAction?.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.color_primary_purple
                            )
                        // A new VoucherCodeValidateListener is attached each time the length
                        // reaches eight. It replaces any earlier one and is given the live
                        // Editable p0.
                        setOnClickListener(VoucherCodeValidateListener(owner as VoucherCodeFragment, p0))
                        isFocusable = true
                        isClickable = true
                    }

                }
            } else {
                // Only the tint, focus and click flags are reset here. The click listener set in
                // the eight-character branch stays attached.
                binding.run {
                    binding?.btnValidateAction?.apply {
                        binding?.btnValidateAction?.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(
                            ), R.color.secondary_placeholder)
                        isFocusable = false
                        isClickable = false
                    }

                }
            }
        }
    }

    private fun beforeTextChangedVoucherCodeFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    private fun onTextChangedVoucherCodeFragment(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * Trims leading whitespace, reports the query, raises a clear event when the field is emptied
     * by typing, and updates the close icon and stroke.
     */
    private fun afterTextChangedCustomSearchBar(p0: Editable?) {
        val query = p0.toString()

        (owner as CustomSearchBar).apply {
            // Only a leading space triggers this, but dropWhile then strips any leading
            // whitespace, so " \tab" becomes "ab". setText fires this watcher again with the
            // trimmed text, and that nested run is what reports "ab" to onQuaryChangeListener.
            // Afterwards this outer call stops, leaving the state set by the nested run.
            if (query.startsWith(" ")) {
                val newQuery = query.dropWhile { it.isWhitespace() }
                binding.etSearch.setText(newQuery)
                binding.etSearch.setSelection(newQuery.length)
                return
            } else {
                // The query listener fires before the empty check below, so an emptied field
                // reports "" to onQuaryChangeListener first and then fires the clear event.
                onQuaryChangeListener?.let { it(query) }
            }
            // The clear event fires only for an empty field when buttonClick is false. Example:
            // with buttonClick true, emptying the field sends "" to the query listener, but no
            // QUERY_DELETE.
            if (p0.isNullOrEmpty() && !buttonClick) {
                onClearListener?.invoke(CustomSearchBarClearStatus.QUERY_DELETE)
            }
            // Reset after every call that gets this far, so a true buttonClick suppresses the
            // clear event for one empty-text pass only.
            buttonClick = false
            // The close icon and stroke colour follow the query as it stands in the field.
            if (query.isNotEmpty()) {
                // Non-empty text gets the light purple stroke and a visible close icon. An
                // all-space entry like "   " is trimmed to "" by the nested run and lands in the
                // empty branch instead.
                binding.cvContainer.setStrokeColor(context.getColorStateList(R.color.secondary_light_purple))
                binding.ivClose.makeMeVisible()
            } else {
                binding.ivClose.makeMeGone()
                val colorStateList: ColorStateList = context.getColorStateList(R.color.white20opacity)
                binding.cvContainer.setStrokeColor(colorStateList)
            }
        }
    }

    private fun beforeTextChangedCustomSearchBar(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }
    private fun onTextChangedCustomSearchBar(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * The Material SearchView owner reacts only in onTextChanged; its after and before handlers
     * are no-ops.
     */
    private fun afterTextChangedMaterial(p0: Editable?) {

    }

    private fun beforeTextChangedMaterial(p1: Int, p2: Int, p3: Int, p0: CharSequence?) {

    }

    /**
     * p0 must be non-null because of `!!`. The clear button shows for any non-empty text, even a
     * single space, and is GONE when the text is empty.
     */
    private fun onTextChangedMaterial(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        (owner as com.google.android.material.search.SearchView).apply {
            clearButton.visibility = if (p0!!.length > 0) View.VISIBLE else View.GONE
        }
    }
}
