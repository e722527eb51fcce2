package com.zalvara.connect.presentation.utils.enums

/**
 * Why the full-screen result/error screen was opened. ResultFragment picks its screen by ordinal:
 * 0 added to the list, 1 a failed service call (the server's message), 2 leave the scan, 3 a failed
 * payment, 4 an unreadable promo link, 5 the generic result; a 403 and no connection have no screen
 * of their own and show the layout as inflated.
 */
enum class ErrorFragmentStatus {
    ADD_TO_WISH_LIST,
    ERROR_FROM_SERVICE,
    EXIT_SCAN,
    PAYMENT_FAILED,
    PROMO_FAILED,
    RESULT_DIALOG,
    EXCEPTION_ERROR_403,
    EXCEPTION_NO_CONNECTION
}
