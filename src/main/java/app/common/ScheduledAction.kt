/*
 * Holds a block with its priority, interval and repeat flag, and a last run time that starts at
 * -1.
 */
package app.common

class ScheduledAction(
    val priority: Int,
    val interval: Int,
    val repeating: Boolean,
    val block: () -> Unit
) {

    var lastRunTime: Long = -1
}
