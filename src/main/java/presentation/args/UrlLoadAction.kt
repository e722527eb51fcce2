package presentation.args

/** What the web view does with a request of a partner login page. */
enum class UrlLoadAction {
    /** An ordinary page of the login: the web view loads it. */
    LoadInWebView,

    /** The partner's redirect address: the login is complete and its token is in the address. */
    Complete
}
