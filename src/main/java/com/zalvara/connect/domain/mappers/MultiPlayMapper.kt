/*
 * Copies the success flag and message of a multi-play response into its UI model without changing
 * them.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.player.MultiPlayResponse
import com.zalvara.connect.domain.uiModel.player.MultiPlayUi

class MultiPlayMapper: BaseMapper<MultiPlayResponse, MultiPlayUi>{
    override fun map(input: MultiPlayResponse): MultiPlayUi {
        return MultiPlayUi(
            success = input.success,
            message = input.message
        )
    }
}
