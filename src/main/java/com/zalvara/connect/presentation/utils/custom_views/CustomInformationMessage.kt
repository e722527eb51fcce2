/*
 * A tappable information message. The message layout is inflated into this linear layout, its six
 * required child views are looked up and bound, and a tap anywhere on its root runs the current
 * clickListener. setOnClick only replaces that listener, so it can change at any time after
 * construction.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import messages.InformationMessageBinding

class CustomInformationMessage(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Read at tap time; while it is null, taps do nothing.
     */
    var clickListener: (() -> Unit)? = null

    /**
     * Each missingId assignment names the view about to be sought, so a failed lookup throws an
     * exception naming the first absent view, and later views are never searched.
     */
    val binding: InformationMessageBinding = run {
        val view = LayoutInflater.from(context).inflate(2131558651, this, false)
        addView(view)
        var missingId = 2131362688
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131362688)
        if (iconImage != null) {
            missingId = 2131362713
            val secondaryImage = ViewBindings.findChildViewById<ImageView>(view, 2131362713)
            if (secondaryImage != null) {
                missingId = 2131362773
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362773)
                if (contentLayout != null) {
                    // The inflated root must be a LinearLayout; it is passed to the binding twice,
                    // as its root and as a bound view.
                    val root = view as LinearLayout
                    missingId = 2131363376
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363376)
                    if (titleText != null) {
                        missingId = 2131363449
                        val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363449)
                        if (messageText != null) {
                            missingId = 2131363454
                            val detailText = ViewBindings.findChildViewById<TextView>(view, 2131363454)
                            if (detailText != null) {
                                val messageBinding = InformationMessageBinding(
                                    root,
                                    iconImage,
                                    secondaryImage,
                                    contentLayout,
                                    root,
                                    titleText,
                                    messageText,
                                    detailText,
                                )
                                // The click listener reads clickListener on every tap instead of
                                // capturing a single lambda, so later setOnClick calls take effect
                                // without registering again.
                                root.setOnClickListener {
                                    clickListener?.invoke()
                                }
                                return@run messageBinding
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setOnClick(onViewClick: () -> Unit) {
        clickListener = onViewClick
    }
}
