package com.zalvara.connect.presentation.utils.enums

/**
 * Why the full-screen result/error screen was opened: a failed service call, a 403 or no
 * connection.
 */
enum class ErrorFragmentStatus {
    ERROR_FROM_SERVICE,
    EXCEPTION_ERROR_403,
    EXCEPTION_NO_CONNECTION
}
