package app.login.sheet

// type 0: login finished, 1: nav host destroyed, anything else: purchase finished
class DismissCallback(private val owner: AuthBottomSheetFragment, private val type: Int): () -> Unit {
    /**
     * Every type dismisses the sheet first; only login and purchase then call the owner's
     * listener.
     */
    override fun invoke() {
        when(type) {
            0 -> {
                owner.dismiss()
                owner.onLoginListener?.invoke()
            }
            1 -> owner.dismiss()
            else -> {
                owner.dismiss()
                owner.onPurchaseListener?.invoke()
            }
        }
    }
}
