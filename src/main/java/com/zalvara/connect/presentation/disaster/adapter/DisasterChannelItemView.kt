/*
 * A FrameLayout that inflates the disaster channel item layout into itself when constructed and
 * exposes the result through binding.
 */
package com.zalvara.connect.presentation.disaster.adapter

import com.zalvara.connect.presentation.databinding.DisasterChannelItemBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class DisasterChannelItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = DisasterChannelItemBinding.inflate(
        LayoutInflater.from(context), this
    )
}
