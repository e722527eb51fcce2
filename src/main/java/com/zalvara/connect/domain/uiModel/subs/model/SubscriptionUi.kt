/*
 * Pairs current and past subscription lists, either of which may be null.
 */
package com.zalvara.connect.domain.uiModel.subs.model

data class SubscriptionUi (
      val Current: List<CurrentUi>?,
    val History: List<HistoryUi>?
)
