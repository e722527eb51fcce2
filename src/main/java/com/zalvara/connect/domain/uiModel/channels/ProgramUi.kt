/*
 * Holds one program of a channel; start and end times stay plain strings.
 */
package com.zalvara.connect.domain.uiModel.channels

import java.io.Serializable

data class ProgramUi(
    val id: String?,
    val name: String?,
    val description: String?,
    val startTime: String?,
    val endTime: String?
): Serializable
