/*
 * Keeps one fade animator per object in a global map keyed by hash code. Setting null removes the
 * entry, and views read it back.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import android.animation.ObjectAnimator
import android.view.View

val associatedObjects = HashMap<String, Any>()

fun View.getAssociatedObject(): Any? =
    associatedObjects["${hashCode()}:fadeAnimation"]

fun Any.setAssociatedObject(animator: ObjectAnimator?) {
    if (animator == null) {
        associatedObjects.remove("${hashCode()}:fadeAnimation")
    } else {
        associatedObjects["${hashCode()}:fadeAnimation"] = animator
    }
}
