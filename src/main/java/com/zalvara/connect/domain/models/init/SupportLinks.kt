/*
 * Holds nullable strings for help, piracy report, terms, privacy and FAQ, plus a Key.
 */
package com.zalvara.connect.domain.models.init

import java.io.Serializable

/**
 * Every field may be null, so each link needs a null check before use.
 */
data class SupportLinks(
    val Key: String?,
    val HelpCentre: String?,
    val ReportPiracy: String?,
    val TermsConditions: String?,
    val PrivacyPolicy: String?,
    val FAQ: String?
) : Serializable
