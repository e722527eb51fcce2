/*
 * Holds a referee's first name, last name and type, each optional.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class Referee(
    val firstName: String? = null,
    val lastName: String? = null,
    val type: String? = null
)
