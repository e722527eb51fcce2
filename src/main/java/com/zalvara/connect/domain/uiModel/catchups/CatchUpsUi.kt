/*
 * Wraps a nullable list of catch-up items for use by the UI.
 */
package com.zalvara.connect.domain.uiModel.catchups

data class CatchUpsUi(
    val catchUps: List<CatchUpUi>?
)
