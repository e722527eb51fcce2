/*
 * Minimal player record, with an id and a name that are both optional; LineUp refers to it through
 * its player field.
 */
package com.zalvara.connect.domain.models.sportbilly

data class Player(
    val id: Int? = null,
    val name: String? = null
)
