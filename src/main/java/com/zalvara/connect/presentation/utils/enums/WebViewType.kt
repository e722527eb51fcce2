package com.zalvara.connect.presentation.utils.enums

/**
 * What an in-app web page shows. The view model's parser yields the first group; the web view
 * screen and its page client also branch on the login, consent and social pages and on plain
 * external links.
 */
enum class WebViewType {
    PARTNER,
    LINK_SOCIAL_ACCOUNT,
    TERMS_CONDITIONS,
    FAQ,
    SOCIAL_MEDIA_APPLE,
    REPORT_PIRACY,
    HELP_CENTER,
    PRIVACY_POLICY,
    OTHER_LINKS,
    LOGIN,
    CONSENT,
    APPLE,
    SOCIAL,
    HELP_CENTRE,
    INFO,
    ExternalUrl
}
