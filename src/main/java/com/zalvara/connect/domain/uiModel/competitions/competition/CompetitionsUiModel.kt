/*
 * Pairs competition items with filter entries; both lists default to empty and are never null.
 */
package com.zalvara.connect.domain.uiModel.competitions.competition

import com.zalvara.connect.domain.uiModel.rails.FilterItemUi

data class CompetitionsUiModel(
    val items : List<CompetitionItemUiModel> = emptyList(),
    val filter : List<FilterItemUi> = emptyList()
)
