package handlers

/**
 * A no-argument callback picked by kind. Kind 4 is the Facebook sign-up cancel in SignUpMethods:
 * nothing was started yet, so there is nothing to undo and the screen stays as it is.
 */
class ActivityResultContractAdapter(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
