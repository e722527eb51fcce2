/*
 * Declares the suspending lookups for sports data: standings, head-to-head, statistics, match and
 * event details. Each call takes its own request model and returns a State wrapping a nullable
 * model. Callers must therefore check the State and also handle a null result. The interface
 * itself sets no order between the calls.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel

interface ISportBillyRepository {
    /**
     * The standings call takes GetStandingHead2HeadRequestModel. The head-to-head and statistics
     * calls each take a different request type, so a request built for one call will not compile
     * against another.
     */
    suspend fun getSportBillyStandingHead2Head(request : GetStandingHead2HeadRequestModel) : State<SportBillyStandingModel?>
    suspend fun getHead2Head(request : GetHeadToHeadRequestModel) : State<SportBillyHead2HeadModel?>
    suspend fun getStatsHead2Head(request : GetStatsHead2HeadRequestModel) : State<SportsBillyStatsModel?>
    suspend fun getMatch(request : GetMatchRequestModel) : State<SportBillyGetMatchModel?>
    suspend fun getEvent(request : GetEventRequestModel) : State<SportBillyEventModel?>
}
