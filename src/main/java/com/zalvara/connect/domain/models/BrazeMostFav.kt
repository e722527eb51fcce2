/*
 * Holds an optional name and order, both defaulting to null.
 */
package com.zalvara.connect.domain.models

data class BrazeMostFav(

    val name: String? = null,

    val order: Int? = null
)
