/*
 * Shows a banner image with an optional button, fed by either a HomeItemUi or a RelatedMenuUi. The
 * two properties are independent. Each setter makes the banner visible, loads its image when a
 * path exists, and shows the button only when a label exists, wiring the click to its own
 * listener. Both click lambdas read the listener and the item when clicked, not when set, so a
 * listener assigned after the item still fires and receives the latest item.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BannerPosterItemBinding
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import app.poster.BannerPosterViewHolder

class BannerPosterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)  {

    val viewBinding: BannerPosterItemBinding =
        BannerPosterItemBinding.inflate(LayoutInflater.from(context),this)

    val viewHolder: BannerPosterViewHolder by lazy {
        BannerPosterViewHolder(
            this
        )
    }

    var clickListener:((HomeItemUi?) -> Unit)? = null
    var categoryItem : HomeItemUi? = null
    set(value) {
        field = value
        with(viewBinding){
            ivBanner.makeMeVisible()
                field?.data?.imagePath?.let { ivBanner.loadImageFromUrl(it) }
            // A null label hides the whole button container instead of showing an empty button.
            field?.data?.buttonLabel?.let {
                clBannerButton.makeMeVisible()
                buttonText.text = it
                clBannerButton.setOnClickListener { clickListener?.invoke(categoryItem) }
            } ?: run {
                clBannerButton.makeMeGone()
            }
        }
    }


    var clickRelatedItemListener:((RelatedMenuUi?) -> Unit)? = null
    var categoryRelatedItem : RelatedMenuUi? = null
        set(value) {
            field = value
            with(viewBinding){
                ivBanner.makeMeVisible()
                field?.data?.imagePath?.let { ivBanner.loadImageFromUrl(it) }
                field?.data?.buttonLabel?.let {
                    clBannerButton.makeMeVisible()
                    buttonText.text = it
                    clBannerButton.setOnClickListener { clickRelatedItemListener?.invoke(categoryRelatedItem) }
                } ?: run {
                    clBannerButton.makeMeGone()
                }
            }
        }


    init {
        // Falls back to full width and content height only when no params were set beforehand.
        layoutParams = layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

}
