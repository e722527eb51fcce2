/*
 * Wraps one recent-search key and can be serialized with kotlinx.serialization.
 */
package com.zalvara.connect.domain.models.search

import kotlinx.serialization.Serializable

@Serializable
data class RecentSearchUi(
    val key: String
)
