/*
 * Paints a view with a colour resource and pads it so its content clears the system bars and the
 * on-screen keyboard each time window insets arrive. Mode 0 pads all four sides, and any other
 * mode pads only the bottom and sets the other sides to 0. Both modes return CONSUMED, so the
 * insets are not passed on to the view's children.
 */
package app.player.callbacks

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zalvara.connect.luigiPlayer.player.PlayerActivity

class InsetsPaddingListener(
    val activity: PlayerActivity,
    @param:ColorRes val colorResId: Int,
    val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val colorResId = colorResId
        val activity = activity

        return when (mode) {
            // Pads every side by the system bars, the bottom by whichever of bars or keyboard is taller
            0 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

                // The larger bottom is used rather than the sum: bars 48 and keyboard 800 give
                // padding 800, and with the keyboard hidden its bottom is 0, so the padding falls
                // back to 48.
                val maxBottom = maxOf(systemBars.bottom, ime.bottom)

                v.setBackgroundColor(ContextCompat.getColor(activity, colorResId))
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, maxBottom)

                WindowInsetsCompat.CONSUMED
            }
            // Pads only the bottom
            else -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                val maxBottom = maxOf(systemBars.bottom, ime.bottom)

                v.setPadding(0, 0, 0, maxBottom)
                v.setBackgroundColor(ContextCompat.getColor(activity, colorResId))

                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
