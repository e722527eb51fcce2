/*
 * Pairs competition items with filters, and both lists default to empty but also accept null.
 */
package com.zalvara.connect.domain.models.competitions

import com.zalvara.connect.domain.models.rails.FilterItem

data class CompetitionsModel(
    val Items: List<CompetitionItem>? = emptyList(),
    val Filter: List<FilterItem>? = emptyList()
)
