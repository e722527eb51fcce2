/*
 * Holds an id, an interval, a timing flag and a block to run; lastRunAt starts at -1.
 */
package com.zalvara.connect.luigiPlayer.models

class PeriodicJob(
    val id: Int,
    val interval: Int,
    val playerTimeBased: Boolean,
    val block: () -> Unit,
) {
    var lastRunAt: Long = -1
}
