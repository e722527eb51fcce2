/*
 * Holds one competition's fields, each nullable and null by default, with MenuItems left untyped.
 */
package com.zalvara.connect.domain.models.competitions

data class CompetitionItem(
    val Code: String? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val MenuItems: Any? = null,
    val Name: String? = null,
    val Genre: String? = null,
    val Poster: String? = null
)
