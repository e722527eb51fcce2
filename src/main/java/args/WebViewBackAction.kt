package args

/** What a back press does on the web view screen. */
enum class WebViewBackAction {
    /** Nothing to go back to in the page history: the screen closes. */
    POP_BACK_STACK,

    /** The web view steps back one page. */
    GO_BACK
}
