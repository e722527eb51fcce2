package animation

import android.widget.TextView
import com.zalvara.connect.extensions.fadeIn

/** Shows a text that was just set with a short fade-in from transparent, so the change is seen. */
fun TextView.startTransition() {
    alpha = 0f
    fadeIn()
}
