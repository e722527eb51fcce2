package binding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding over a plain FrameLayout root (the splash screen's layout); kind tells which layout
 * it was built for.
 */
class FrameRootBinding(val rootView: FrameLayout, val kind: Int) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
