package com.zalvara.connect.presentation.utils.enums

/** DELETE, Success and Failed describe the result; GO_TO_SPLASH and GO_BACK the button action. */
enum class DeleteAccountResultFragmentStatus {
    DELETE,
    Success,
    Failed,
    GO_TO_SPLASH,
    GO_BACK,
}
