/*
 * Pairs a country's numeric id with its name; both may be null.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class Country(
    val id: Int? = null,
    val name: String? = null
)
