package base

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback of the delete-account result screen: while enabled it takes the back press
 * and does nothing, so the user cannot return to the screens of the deleted account; the screen's
 * button is the only way on.
 */
class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
