/*
 * Builds the rails UI model by handing each category and filter entry to HomeMapper; a null model
 * gives empty item and filter lists but leaves searchBarAvailable null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.rails.RailsModel
import com.zalvara.connect.domain.uiModel.rails.RailsUiModel

class RailsMapper(val homeMapper: HomeMapper): BaseMapper<RailsModel?, RailsUiModel> {
    override fun map(model: RailsModel?): RailsUiModel = RailsUiModel(
        items = model?.Items?.map {
            homeMapper.mapCategoryItem(it)
        }.orEmpty(),
        searchBarAvailable = model?.SearchBarAvailable,
        filter =  model?.Filter?.map{
            homeMapper.mapFilterItem(it)
        }.orEmpty()
    )
}
