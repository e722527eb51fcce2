/*
 * Applies a compound button's checked change in one of two ways chosen by kind. Kind 0 restyles
 * the account-name screen's consent text and checkbox. Any other kind passes a chip's change first
 * to its group and then to a further listener.
 */
package app.signup

import android.widget.CompoundButton
import app.chips.ChipGroupWrapper
import app.text2.ChipGroupController
import com.zalvara.connect.extensions.colorStateList
import com.zalvara.connect.presentation.login.signup.fragments.SignUpAccountName
import com.google.android.material.chip.Chip

class CheckedChangeListener(val owner: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // The text color and the checkbox tint use the same resource for each state, so the
            // two always match. A null binding turns both calls into no-ops.
            0 -> { owner as SignUpAccountName; if (isChecked) { owner.binding?.communicationPreferencesText?.setTextColor(owner.requireContext().getColor(2131100627)); owner.binding?.checkBox?.buttonTintList = owner.requireContext().colorStateList(2131100627) } else { owner.binding?.communicationPreferencesText?.setTextColor(owner.requireContext().getColor(2131100604)); owner.binding?.checkBox?.buttonTintList = owner.requireContext().colorStateList(2131100604) } }
            else -> {
                owner as Chip
                val listener = owner.h
                if (listener != null) {
                    val group = (listener as ChipGroupWrapper).group as ChipGroupController
                    // The group is notified only when check or uncheck returns true. Uncheck also
                    // receives the group's selectionRequired flag.
                    if (if (isChecked) group.check(owner) else group.uncheck(owner, group.selectionRequired)) group.notifyCheckedStateChanged()
                }
                // Runs whether or not h is set, and always after any group update.
                owner.g?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
