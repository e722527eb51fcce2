/*
 * Wraps the head-to-head items; the list itself may be null.
 */
package com.zalvara.connect.domain.uiModel.event.stats.headToHead

data class SportBillyHead2HeadUiModel(
    val Items: List<SportBillyHead2HeadUiItem>? = null
)
