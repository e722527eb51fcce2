/*
 * A horizontal divider line filled with dark_grey, full width and line_height tall.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zalvara.connect.R

class BeinDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
        // These LinearLayout params hold only until a parent or the layout inflater assigns its
        // own, which replace them.
        layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            resources.getDimension(R.dimen.line_height).toInt(),
        )
    }
}
