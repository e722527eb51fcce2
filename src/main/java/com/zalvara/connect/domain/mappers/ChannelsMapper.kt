/*
 * Maps a channels response into ChannelsUi, building a ChannelUi for each channel and, nested
 * inside it, a ProgramUi for each program, copying fields and keeping the source order.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.broadcast.ChannelsResponse
import com.zalvara.connect.domain.uiModel.channels.ChannelUi
import com.zalvara.connect.domain.uiModel.channels.ChannelsUi
import com.zalvara.connect.domain.uiModel.channels.ProgramUi

class ChannelsMapper : BaseMapper<ChannelsResponse, ChannelsUi> {
    override fun map(input: ChannelsResponse): ChannelsUi {
        // A null items list gives null channels, and a channel with a null program list gets null
        // programs rather than an empty list.
        return ChannelsUi(
            channels = input.items?.map {
                ChannelUi(
                    id = it.id,
                    name = it.name,
                    logo = it.logo,
                    poster = it.poster,
                    sortOrder = it.sortOrder,
                    programs = it.program?.map {
                        ProgramUi(
                            id = it.id,
                            name = it.name,
                            description = it.description,
                            startTime = it.startTime,
                            endTime = it.endTime
                        )
                    }
                )
            }
        )
    }
}
