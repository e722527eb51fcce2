package com.zalvara.connect.presentation.core.account.profile.editProfile

/**
 * The editable profile fields. NAME_SURNAME, EMAIL_ADDRESS and MOBILE_NUMBER are the edit-profile
 * rows (in this order); the other names are the keys other screens use for the same fields.
 */
enum class EditProfileKeyEnum {
    NAME_SURNAME,
    EMAIL_ADDRESS,
    MOBILE_NUMBER,
    PASSWORD,
    USER_NAME_SURNAME,
    EMAIL,
    TITLE,
}
