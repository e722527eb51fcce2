/*
 * Describes an organization, nesting a Country, with every field nullable and defaulting to null.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class Organization(
    val country: Country? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null,
    val sportId: Int? = null,
    val type: Int? = null
)
