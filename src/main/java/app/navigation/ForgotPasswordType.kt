package app.navigation

/** What the forgot-password input was detected as (see [ForgotPasswordTypes]). */
sealed interface ForgotPasswordType
