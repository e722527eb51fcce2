/*
 * A button-like card holding an icon. enable and disable swap its icon and tint and switch the
 * card and this layout between clickable and focusable states. The card layout is inflated once
 * and bound to its root and icon, and setOnClick forwards card clicks to the given lambda.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cards.CardContainerBinding
import com.zalvara.connect.R
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable

class CustomFAB(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding: CardContainerBinding

    init {
        // Inflated with this view as parent but not attached, then added as the only child, so the
        // card keeps the layout params from its XML.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_fab, this, false)
        addView(view)
        val root = view as CardView
        // The icon is required; if the layout lacks it, construction fails with an exception
        // naming its resource.
        val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362717)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362717),
            )
        binding = CardContainerBinding(root, root, icon, 5)
    }

    fun setOnClick(onclick: () -> Unit) {
        // Android makes a view clickable when it is given a click listener, so calling this after
        // disable makes the card clickable again.
        binding.flContainer.setOnClickListener {
            onclick.invoke()
        }
    }

    fun enable() {
        binding.apply {
            flContainer.makeMeFocusable()
            flContainer.makeMeClickable()
            icon.setImageResource(R.drawable.sports_guide_add_heart)
            // Unlike the flContainer calls, these have no explicit receiver, so they act on an
            // implicit receiver rather than on the card.
            makeMeClickable()
            makeMeFocusable()
            flContainer.backgroundTintList = ContextCompat.getColorStateList(context, R.color.stroke2)
        }
    }

    fun disable() {
        binding.apply {
            makeMeNotClickable()
            makeMeNotFocusable()
            icon.setImageResource(R.drawable.sports_guide_add)
            flContainer.makeMeNotFocusable()
            flContainer.makeMeNotClickable()
            flContainer.backgroundTintList = ContextCompat.getColorStateList(context, R.color.main_button_action)
        }
    }
}
