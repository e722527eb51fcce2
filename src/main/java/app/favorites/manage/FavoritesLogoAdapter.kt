/*
 * Shows favorite logos as narrow fixed-width cells that overlap their neighbours. Each cell shows
 * exactly one of three things: a logo image, a plus icon, or a "+N" overflow count.
 * createItemViewHolder builds the FavoritesLogoView with its size and margin, and bindItem chooses
 * which child view is visible from the item's flags.
 */
package app.favorites.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesLogoUi
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesLogoView
import device.DeviceUtils

class FavoritesLogoAdapter(
    callback: DiffUtil.ItemCallback<FavoritesLogoUi>
) : BaseListAdapter<FavoritesLogoUi>(callback) {

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = FavoritesLogoView(context, null)

        val isTablet = DeviceUtils.isTablet(context)
        // On a phone the cell is 30 dp wide, and with the -10 dp end margin the next cell starts
        // 20 dp later in a horizontal layout. On a tablet that step is 30 dp.
        val itemWidth = dpToPx(if (isTablet) 40 else 30, context)
        val marginEnd = dpToPx(10, context)

        // Negative end margin lets neighbouring logos overlap.
        val lp = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            this.marginEnd = -marginEnd
        }

        itemView.layoutParams = lp
        return itemView.viewHolder
    }

    /**
     * The result is truncated, so 10 dp at density 1.5 gives exactly 15 px, while 30 dp at density
     * 2.625 gives 78 px instead of 78.75.
     */
    fun dpToPx(value: Int, context: Context): Int {
        return (value * context.resources.displayMetrics.density).toInt()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FavoritesLogoViewHolder)?.let { itemHolder ->
            val binding = itemHolder.view.binding
            val item = getItem(position) as FavoritesLogoUi
            
            // An overflow item takes precedence over showAddIcon, and the logo shows only when
            // neither flag is set. Every branch sets all three views, because a recycled cell
            // keeps the visibility from its last use.
            when {
                item.isOverflowItem -> {
                    binding.ivFavoritesLogo.makeMeGone()
                    binding.ivFavoritesPlusSign.makeMeGone()
                    binding.btvFavoritesPlusCount.makeMeVisible()
                    // For example, an overflowCount of 7 shows "+7".
                    binding.btvFavoritesPlusCount.text = "+" + item.overflowCount
                }
                item.showAddIcon -> {
                    binding.ivFavoritesLogo.makeMeGone()
                    binding.btvFavoritesPlusCount.makeMeGone()
                    binding.ivFavoritesPlusSign.makeMeVisible()
                }
                else -> {
                    binding.ivFavoritesLogo.makeMeVisible()
                    // The image is loaded only in this branch, so overflow and add cells never
                    // request a URL.
                    binding.ivFavoritesLogo.loadImageFromUrl(item.imageUrl)
                    binding.ivFavoritesPlusSign.makeMeGone()
                    binding.btvFavoritesPlusCount.makeMeGone()
                }
            }
        }
    }
}
