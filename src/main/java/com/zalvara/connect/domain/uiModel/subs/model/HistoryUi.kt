/*
 * A past subscription entry; as a plain class, equality compares references, not fields.
 */
package com.zalvara.connect.domain.uiModel.subs.model

class HistoryUi  (val name: String?, val billingPeriod: String?, val validThru: String?)
