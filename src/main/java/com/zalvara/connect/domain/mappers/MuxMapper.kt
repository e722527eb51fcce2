/*
 * Flattens mux entries into a map from type to value for the UI, keeping only entries where both
 * type and value are present.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.uiModel.player.MuxDataUi

class MuxMapper: BaseMapper<MuxDataItems, MuxDataUi> {

    override fun map(input: MuxDataItems): MuxDataUi {
        // A null or empty list gives an empty map, not null.
        if (input.items.isNullOrEmpty().not()) {
            // The !! operators hold because the filter has already removed nulls. When a type
            // repeats, associate keeps the last value, so entries (a,1) and (a,2) give {a=2}.
            return input.items!!.filter { it.muxType != null && it.muxValue != null }
                .associate { it.muxType!! to it.muxValue!! }
                .let { MuxDataUi(items = it) }
        } else
            return MuxDataUi(emptyMap())
    }
}
