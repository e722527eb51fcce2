/*
 * Holds one channel's display data and its programs; all fields are nullable and Serializable, as
 * ProgramUi is.
 */
package com.zalvara.connect.domain.uiModel.channels

import java.io.Serializable

data class ChannelUi(
    val id: String?,
    val name: String?,
    val logo: String?,
    val poster: String?,
    val sortOrder: Int?,
    val programs: List<ProgramUi>?
): Serializable
