/*
 * Keeps one ObjectAnimator per object in a process-wide map keyed by hashCode, so objects with
 * equal hash codes share a slot; passing null removes the entry.
 */
package viewanim

import android.animation.ObjectAnimator
import android.view.View

object FadeAnimationStore {
    private val animations = HashMap<String, Any>()

    fun getFadeAnimation(view: View): Any? {
        return animations["${view.hashCode()}:fadeAnimation"]
    }

    fun setFadeAnimation(view: Any, animation: ObjectAnimator?) {
        val key = "${view.hashCode()}:fadeAnimation"

        if (animation == null) {
            animations.remove(key)
        } else {
            animations[key] = animation
        }
    }
}
