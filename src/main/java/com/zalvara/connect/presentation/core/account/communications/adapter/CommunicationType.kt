package com.zalvara.connect.presentation.core.account.communications.adapter

/**
 * The rows of the communication screens: the preference toggles (marketing email, app
 * notifications, SMS, updates), the communication language, and the account channels it links to
 * (mail, mobile, password).
 */
enum class CommunicationType {
    EMAIL,
    MARKETING_EMAIL,
    APP_NOTIFICATION,
    SMS,
    UPDATES,
    LANGUAGE,
    MAIL,
    MOBILE,
    PASSWORD,
}
