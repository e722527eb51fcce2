package com.zalvara.connect.presentation.utils.enums

/** Social providers the app logs in with natively. */
enum class SocialLoginTypeEnum {
    FACEBOOK,
    GOOGLE,
}
