/*
 * Holds an optional list of HomeItem entries, which is null when none is given.
 */
package com.zalvara.connect.domain.models.home

data class HomeModel(
    val Items: List<HomeItem>? = null
)
