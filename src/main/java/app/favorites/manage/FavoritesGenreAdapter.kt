/*
 * Shows favorite genres as full-width rows, each a FavoritesGenreView built in code, with margins
 * that depend on whether the device is a tablet. createItemViewHolder builds a row and its layout
 * params, and bindItem hands the row its genre. Tapping a row opens the favorites club screen for
 * that genre.
 */
package app.favorites.manage

import activity.BaseListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesGenreView
import device.DeviceUtils
import navigation.util.NavigationHelper

class FavoritesGenreAdapter(
    callback: DiffUtil.ItemCallback<FavoritesGenreItemUi>
) : BaseListAdapter<FavoritesGenreItemUi>(callback) {

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = FavoritesGenreView(context, null)

        val lp = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Tablets get wide 106 dp side margins, while phones get narrower, uneven ones.
        val isTablet = DeviceUtils.isTablet(context)
        if (isTablet) {
            lp.marginStart = dpToPx(106, context)
            lp.marginEnd = dpToPx(106, context)
            lp.topMargin = dpToPx(25, context)
        } else {
            lp.marginStart = dpToPx(25, context)
            lp.marginEnd = dpToPx(20, context)
            lp.topMargin = dpToPx(15, context)
        }

        itemView.layoutParams = lp
        // Only FavoritesGenreViewHolder instances receive data in bindItem, so this property must
        // return one.
        return itemView.viewHolder
    }

    /**
     * The result is truncated, not rounded: 25 dp at density 2.625 gives 65.625, stored as 65 px.
     */
    fun dpToPx(value: Int, context: Context): Int {
        return (value * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Ids are positions, so an item that moves to another position also gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val genreHolder = holder as? FavoritesGenreViewHolder
        val genreUi = getItem(position) as FavoritesGenreItemUi
        // A holder of another type is left without a genre, but it still gets the click listener.
        genreHolder?.view?.genreUiItem = genreUi
        // Each bind replaces the listener, which captures the genre just bound, so a recycled row
        // always navigates with its current item.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // The destination receives the category code under "genre" and the display name under
            // "header".
            bundle.putSerializable(
                "genre", (genreUi).contentCategoryCd
            )
            bundle.putSerializable(
                "header", genreUi.name
            )
            NavigationHelper.navigateToAction(
                navController = holder.itemView.findNavController(),
                id = R.id.action_manageFavoritesFragment_to_favoritesClubFragment,
                bundle = bundle
            )
        }
    }
}
