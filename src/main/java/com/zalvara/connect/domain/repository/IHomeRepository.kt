/*
 * Declares two suspending reads, the home menu and the rails, each built from its own request
 * model and wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.home.HomeModel
import com.zalvara.connect.domain.models.rails.RailsModel
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.request.home.RailsRequestModel

interface IHomeRepository {
    suspend fun getHomeMenu(request: HomeMenuRequestModel): State<HomeModel>
    suspend fun getRails(request: RailsRequestModel): State<RailsModel>
}
