/*
 * A ConstraintLayout that inflates the favorites logo layout into itself. It exposes that binding
 * and a view holder wrapping this view, created lazily on first access.
 */
package com.zalvara.connect.presentation.core.favorites.manage

import app.favorites.manage.FavoritesLogoViewHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import logobinding.ViewFavoritesLogoBinding

class FavoritesLogoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding = ViewFavoritesLogoBinding.inflate(LayoutInflater.from(context), this)
    val viewHolder: FavoritesLogoViewHolder by lazy { FavoritesLogoViewHolder(this) }
}
