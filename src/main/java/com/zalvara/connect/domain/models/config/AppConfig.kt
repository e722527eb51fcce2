/*
 * Holds app configuration as one immutable value: nullable link strings for account, purchase,
 * onboarding, legal and sign-in flows, plus language, country choices and an access token.
 */
package com.zalvara.connect.domain.models.config

/**
 * Every field except AvailableCountries is nullable, so callers must handle absent links, while
 * the country list is always present but may be empty; as a data class, copy() yields a changed
 * instance.
 */
data class AppConfig(
    val forgotPasswordLink: String?,
    val registerLink: String?,
    val loginLink: String?,
    val logoutLink: String?,
    val loginSuccessLink: String?,
    val DeeplinkLoginSuccessLink: String?,
    val MyProfileLink: String?,
    val SubscribeLink: String?,
    val ChangePasswordLink: String?,
    val SubmitLoginLink: String?,
    val OpenSourceLicenseLink: String?,
    val InAppPurchaseLink: String?,
    val InAppPurchaseRestoreLink: String?,
    val InAppPurchaseSuccessLink: String?,
    val InAppBillingLink: String?,
    val InAppBillingRestoreLink: String?,
    val OffersLink: String?,
    val OnboardingLink: String?,
    val VoucherOnboardingLink:String?,
    val PrivacyPolicyLink: String?,
    val TermsConditionsLink: String?,
    val ReportPrivacyLink: String?,
    val ContactUsLink: String?,
    val AppleSignatureLink: String?,
    val GoogleIdLink: String?,
    val GoogleIdLoginSuccess: String?,
    val GoogleIdRegisterSuccess: String?,
    val GoogleIdLogin: String?,
    val GoogleIdRegister: String?,
    val language: String?,
    val CurrentCountry: String?,
    val AvailableCountries: List<Country>,

    val AccessToken: String?
)
