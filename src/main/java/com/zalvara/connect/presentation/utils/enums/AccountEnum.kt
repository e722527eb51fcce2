package com.zalvara.connect.presentation.utils.enums

/**
 * Account menu entries. AccountViewModel.toAccountEnum maps the backend setting types 5..21; the
 * other names belong to the submenu vocabulary of SubmenuItemClickListener and SettingsAdapter.
 */
enum class AccountEnum {
    NONE,
    TV_LOGIN,
    LANGUAGES,
    HELP_CENTER,
    REPORT_PIRACY,
    TERMS_CONDITIONS,
    PRIVACY_POLICY,
    ABOUT,
    FAQ,
    SUBSCRIPTION,
    SOCIAL_ACCOUNT,
    COMMUNICATIONS,
    NO_SPOILER,
    WIFI_ONLY,
    TOUCH_FACEID,
    CHANGE_PASSWORD,
    DELETE_ACCOUNT,
    LOG_OUT,
    LOGOUT,
    BIOMETRIC,
    BLOCKED,
    BROADCAST_LANGUAGE,
    LANGUAGE_BROADCAST,
    LANGUAGE,
    CHANGE_USERNAME,
    DARK_THEME,
    DEVICE_MANAGEMENT,
    FAST_LOGIN,
    NOTIFICATION,
    PLAYBACK_PREFERENCE,
    REPORT_BUG_ISSUE,
    SPOILER,
    TERMS_OF_CONDITIONS,
}
