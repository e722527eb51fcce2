/*
 * Runs tasks under this instance's lock so calls never overlap.
 */
package tv.anypoint.flower.sdk.core.util

internal class TaskRunner {

  @Synchronized
  fun runSynchronized(task: () -> Any?): Any? {
    return task.invoke()
  }
}
