/*
 * Builds a badge's icon and label from an integer kind at construction. Kinds 3 to 6 get a themed
 * drawable and no label. Kinds 1 and 2 get a string label and no icon. Any other kind gets
 * neither.
 */
package app.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.zalvara.connect.R

class StatusBadge(
    val kind: Int,
    context: Context
) {

    var label: String? = null

    var icon: Drawable? = null

    init {
        // An icon resource of 0 means there is no drawable for this kind, so icon stays null.
        if (getIconRes() != 0) {
            icon = ResourcesCompat.getDrawable(
                context.resources, getIconRes(), context.theme
            )
        }
        label = when(kind){
            1 -> {
                context.getString(R.string.live)
            }
            2 -> {
                context.getString(R.string.magna)
            }
            else -> {
                null
            }
        }
    }

    /**
     * 返回 kind 对应的图标资源，没有图标时为 0
     */
    fun getIconRes(): Int {
        return when (kind) {
            3 -> {
                R.drawable.ic_check
            }
            4 -> {
                R.drawable.ic_clock_small
            }
            5 -> {
                R.drawable.ic_lines
            }
            6 -> {
                R.drawable.ic_closed
            }
            else -> {
                0
            }
        }
    }
}
