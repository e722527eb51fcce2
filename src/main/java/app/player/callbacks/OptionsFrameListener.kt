/*
 * Shows the options frame when the watched group gains a child, and hides it once removals leave
 * it with no children.
 */
package app.player.callbacks

import android.view.View
import android.view.ViewGroup
import databinding.EventViewBinding
import extensions.hide
import extensions.show

class OptionsFrameListener(val bindings: EventViewBinding) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(p0: View?, p1: View?) {
        bindings.optionsLayout.optionsFrame.show()
    }

    override fun onChildViewRemoved(p0: View?, p1: View?) {
        bindings.optionsLayout.let {
            // Removing one of several children keeps the frame visible.
            if (it.optionsFrame.childCount == 0) {
                it.optionsFrame.hide()
            }
        }
    }

}
