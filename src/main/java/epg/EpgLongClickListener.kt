/*
 * Handles a long press on a program title: when isEllipsized reports the title cut off, it calls
 * DeviceUtils.showFullText and returns true to consume the press, otherwise it returns false so
 * the press is not consumed.
 */
package epg

import android.view.View
import com.zalvara.connect.extensions.isEllipsized
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView
import device.DeviceUtils

class EpgLongClickListener(private val owner: Any,private val type:Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        var isEndTime = false
        when (type) {
            0 -> {
                (owner as ProgramViewHolder).binding.txtProgramName.run {
                    isEndTime = isEllipsized()
                }
                if (isEndTime) with(owner.binding) {
                    DeviceUtils.showFullText(txtProgramName, txtProgramName.text.toString())
                }
            }

            else -> {
                (owner as OnAirHorizontalPosterView).binding.txtProgramName.run {
                    isEndTime = isEllipsized()
                }

                if (isEndTime) with(owner.binding) {
                    DeviceUtils.showFullText(txtProgramName, txtProgramName.text.toString())
                }
            }
        }

        return isEndTime
    }
}
