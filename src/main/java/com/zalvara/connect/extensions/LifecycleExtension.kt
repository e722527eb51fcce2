/*
 * Runs action in a main-dispatcher coroutine of this scope only when the owner is at least STARTED
 * at call time; otherwise the action is silently dropped.
 */
package com.zalvara.connect.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchStarted(lifecycleOwner: LifecycleOwner, action: suspend () -> Unit) {
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(state = Lifecycle.State.STARTED)) {
        launch(context = Dispatchers.Main) {
            action.invoke()
        }
    }
}
