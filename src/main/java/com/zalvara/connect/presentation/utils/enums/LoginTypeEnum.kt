package com.zalvara.connect.presentation.utils.enums

/** A login type with its backend LoginType value (api.md): 1 email, 4 Apple, 5 Google, 6 Facebook. */
enum class LoginTypeEnum(val value: String) {
    DEFAULT("1"),
    APPLE("4"),
    GOOGLE("5"),
    FACEBOOK("6"),
}
