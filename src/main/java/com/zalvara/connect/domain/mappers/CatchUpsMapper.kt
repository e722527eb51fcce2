/*
 * Turns a catch-ups response into its UI model, copying each item's fields into a CatchUpUi while
 * keeping the list order.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.uiModel.catchups.CatchUpUi
import com.zalvara.connect.domain.uiModel.catchups.CatchUpsUi

class CatchUpsMapper : BaseMapper<CatchUpsResponse, CatchUpsUi> {
    override fun map(input: CatchUpsResponse): CatchUpsUi {
        // A null items list yields null catchUps rather than an empty list, and an empty list
        // stays empty.
        return CatchUpsUi(
            catchUps = input.items?.map {
                CatchUpUi(
                    id = it.id,
                    cmsContentId = it.cmsContentId,
                    name = it.name,
                    description = it.description,
                    poster = it.poster,
                    headline = it.headline
                )
            }
        )
    }
}
