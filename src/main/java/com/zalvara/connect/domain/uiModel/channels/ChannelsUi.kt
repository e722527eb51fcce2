/*
 * Wraps a nullable list of channels; unlike ChannelUi, it is not Serializable.
 */
package com.zalvara.connect.domain.uiModel.channels

data class ChannelsUi(
    val channels: List<ChannelUi>?
)
