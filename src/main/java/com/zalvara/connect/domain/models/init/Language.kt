/*
 * Describes one language by its codes, locale and name, plus its support links.
 */
package com.zalvara.connect.domain.models.init

import java.io.Serializable

data class Language(
    val AppLanguageCode: String?,
    val Code: String?,
    val Locale: String?,
    val Name: String?,
    val SupportLinks: SupportLinks?
) : Serializable
