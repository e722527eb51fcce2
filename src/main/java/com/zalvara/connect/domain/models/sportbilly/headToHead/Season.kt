/*
 * Holds one season's data for a match; every field is nullable and defaults to null.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class Season(
    val Current: Boolean? = null,
    val id: Int? = null,
    val name: String? = null,
    val organization: Organization? = null,
    val year: Int? = null
)
