/*
 * Callbacks that LifecycleManager fires after SDK init and before teardown.
 */
package tv.anypoint.flower.sdk.core

interface SdkLifecycleListener {
    fun onInitialized()
    fun onDestroyed()
}
