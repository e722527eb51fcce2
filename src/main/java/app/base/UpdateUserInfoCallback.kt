/*
 * Runs one of three navigation steps for UpdateUserInfoFragment, chosen by callbackType: 0 pops
 * the back stack, 1 calls backPressed, and any other value opens email verification with the text
 * from the binding's emailInput.
 */
package app.base

import androidx.navigation.fragment.findNavController
import app.binding.ChangeUserInfoBinding
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragment
import fragment.backPressed
import navigation.util.navigateToDirections

class UpdateUserInfoCallback(
    @JvmField val updateUserInfoFragment: UpdateUserInfoFragment,
    @JvmField val callbackType: Int
) : Function0<Unit> {
    override fun invoke() {
        when(callbackType) {
            0 -> {
                updateUserInfoFragment.
                    findNavController().
                    popBackStack()
            }

            1 -> {
                updateUserInfoFragment.
                    backPressed()
            }

            else -> {
                updateUserInfoFragment.findNavController().navigateToDirections(
                    ActionChangeUserInfoFragmentToVerifyEmailFragment(
                            (updateUserInfoFragment.binding as ChangeUserInfoBinding?)?.
                                emailInput?.
                                text.
                                toString()
                        )
                )
            }

        }

    }

}
