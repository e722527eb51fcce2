package com.zalvara.connect.presentation.utils.enums

/** Which field an input watcher checks. */
enum class UserInputType {
    FIRST_AND_LAST_NAME,
    EMAIL,
    PHONE,
}
