/*
 * Click handler for the edit-profile fragment, with the action chosen by num. A value of 0 hides
 * the bottom sheet. Any other value shows the progress overlay and asks the view model to validate
 * the password typed into the input field.
 */
package app.profile.actions

import android.view.View
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment

class EditProfileClickListener(val fragment: EditProfileFragment, val num: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (num) {
            0 -> {
                fragment.binding?.bottomSheet?.hide(false)
            }
            1 -> {
                fragment.binding?.overlay?.progressBarLayout?.makeMeVisible()
                fragment.viewModel.validatePassword(PasswordRequest(fragment.binding?.input?.text.toString()))
            }
            else -> {
                fragment.binding?.overlay?.progressBarLayout?.makeMeVisible()
                fragment.viewModel.validatePassword(PasswordRequest(fragment.binding?.input?.text.toString()))
            }
        }
    }
}
