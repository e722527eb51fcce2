/*
 * Holds type, name, slug and path strings, each defaulting to null.
 */
package com.zalvara.connect.domain.models.search.searchResult

data class CompetitionAndTeamItem(
    val Type: String? = null,
    val Name: String? = null,
    val Slug: String? = null,
    val Path: String? = null
)
