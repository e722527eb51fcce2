/*
 * Holds the result of a multi-play request: success defaults to false, and message is nullable.
 */
package com.zalvara.connect.domain.uiModel.player

import java.io.Serializable

data class MultiPlayUi(
    val success: Boolean = false,
    val message: String?,
) : Serializable
