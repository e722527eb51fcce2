/*
 * Shows one favorites genre as a card. Assigning genreUiItem loads the genre's image and name,
 * filters the user's favorites down to that genre, and submits up to five logo items, plus one
 * leading overflow item, to a horizontal list. The edit label appears only when the genre has
 * favorites. The icon and the add button each get a FavoritesGenreClickListener, told apart only
 * by its last argument.
 */
package com.zalvara.connect.presentation.core.favorites.manage

import app.favorites.manage.FavoritesGenreClickListener
import app.favorites.manage.FavoritesGenreViewHolder
import app.favorites.manage.FavoritesLogoAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesLogoUi
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import genrebinding.ViewFavoritesGenreBinding
import app.text.GeneralUtils

class FavoritesGenreView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_LOGO_INDEX = 0
    }

    private val binding = ViewFavoritesGenreBinding.inflate(LayoutInflater.from(context), this)

    private val genreAdapter = FavoritesLogoAdapter(
        callback = GeneralUtils.newF1Instance("diffCallback")
    )

    val viewHolder: FavoritesGenreViewHolder by lazy { FavoritesGenreViewHolder(this) }

    /**
     * Rendering runs on every assignment, even of an equal item. Assigning null stores null but
     * leaves the views showing the previous item.
     */
    var genreUiItem: FavoritesGenreItemUi? = null
        set(value) {
            field = value
            value?.let {
                with(binding) {
                    ivGenre.loadImageFromUrl(value.imagePath)
                    name.text = value.name

                    // A null favorites list gives an empty list. Null entries are removed by
                    // filterNotNull after the genre filter, so they never reach the adapter.
                    val userFavorites =
                        value.userFavorites?.filter { fav -> fav?.genre == value.contentCategoryCd }
                            ?.filterNotNull()
                            ?: emptyList()
                    if (userFavorites.isEmpty()) {
                        tvEdit.makeMeGone()
                    } else {
                        tvEdit.makeMeVisible()
                    }
                    // At most five logos are shown; the rest are summed up in one leading item
                    val logo = when (val itemCount = userFavorites.count()) {
                        // With no favorites, a single placeholder item is shown; this is the only
                        // case where the last flag is true.
                        0 -> {
                            listOf(FavoritesLogoUi("", false, 0, true))
                        }
                        in 1..5 -> userFavorites.map { FavoritesLogoUi(it.logo ?: "", false, 0, false) }
                        else -> {
                            // For example, eight favorites give a leading item carrying 3
                            // (itemCount - 5), followed by the first five logos: six items in all.
                            listOf(
                                FavoritesLogoUi("", true, itemCount - 5, false)
                            ) + userFavorites.take(5).map {
                                FavoritesLogoUi(
                                    it.logo ?: "",
                                    false,
                                    DEFAULT_LOGO_INDEX,
                                    false
                                )
                            }
                        }
                    }

                    genreAdapter.submitList(logo)
                    // The last argument, 0 here and 1 for addBtn, is the only thing that tells the
                    // two listeners apart.
                    iconImg.setOnClickListener(FavoritesGenreClickListener(this@FavoritesGenreView, value, 0))
                    addBtn.setOnClickListener(FavoritesGenreClickListener(this@FavoritesGenreView, value, 1))
                }
            }
        }

    init {
        // Keeps layout params that are already set; otherwise both dimensions wrap content.
        layoutParams = layoutParams ?: LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        with(binding) {
            // Logos sit in one left-to-right row. The adapter is attached once here, and each
            // genreUiItem assignment only submits a new list.
            genreRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            genreRv.adapter = genreAdapter
        }
    }
}
