/*
 * Whether the user's email address is verified or not.
 */
package com.zalvara.connect.presentation.utils.enums

enum class UserEmailVerifyEnum {
    VERIFIED,
    UNVERIFIED,
}
