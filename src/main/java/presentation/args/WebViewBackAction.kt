package presentation.args

/** What the web view screen does on back: leave the screen, or step back in the page history. */
enum class WebViewBackAction {
    POP_BACK_STACK,
    GO_BACK,
}
