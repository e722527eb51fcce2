/*
 * Returns true for a PeriodicJob whose id equals jobId, giving a predicate that picks one job out
 * of a list by id.
 */
package com.zalvara.connect.luigiPlayer.player

import com.zalvara.connect.luigiPlayer.models.PeriodicJob

class PlayerViewExternalSyntheticLambda7(
    private val jobId: Int,
) : (PeriodicJob) -> Boolean {
    override fun invoke(job: PeriodicJob): Boolean {
        return job.id == jobId
    }
}
