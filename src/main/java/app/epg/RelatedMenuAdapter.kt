/*
 * Shows a list of related-menu entries, where each entry's numeric type picks both its view holder
 * and its click wiring. getItemViewType narrows the type to one of six known codes or -1, and
 * createItemViewHolder builds the matching holder. bindItem then casts the holder back by the same
 * type and hands it ClickHandler objects whose kind codes route clicks to this adapter's handler
 * properties. The two when blocks and the if chain must stay in step, or the cast in bindItem
 * fails.
 */
package app.epg

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RelatedMenuCategoryHolder
import app.adapter.RelatedMenuItemHolder
import app.adapter.RelatedMenuListHolder
import app.adapter.RelatedMenuLiveHolder
import app.binding.MultiLayoutBinding
import app.competition.handlers.CompetitionRelatedHandler
import app.home.viewholders.HorizontalListViewHolder
import app.poster.BannerPosterViewHolder
import app.poster.CountDownBannerViewHolder
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView

class RelatedMenuAdapter(
    diffCallback: DiffUtil.ItemCallback<RelatedMenuUi>
) : BaseListAdapter<RelatedMenuUi>(diffCallback) {

    /**
     * Reassigned with every binding inflated in createItemViewHolder, so it refers only to the
     * most recently inflated one. Reading it before the first such holder is created throws
     * UninitializedPropertyAccessException. Banner types 8 and 9 leave it untouched.
     */
    lateinit var itemCategoryBinding: MultiLayoutBinding

    /**
     * These handlers stay null until the caller sets them. ClickHandler reads them at click time,
     * so a handler set after binding still applies, and a null one drops that click.
     */
    var onTitleClick: CompetitionRelatedHandler? = null

    var onSubtitleClick: CompetitionRelatedHandler? = null

    var onCategoryClick: CompetitionRelatedHandler? = null

    var onRelatedMenuClick: CompetitionRelatedHandler? = null

    var onCategoryItemClick: CompetitionRelatedHandler? = null

    var onRelatedMenuItemClick: CompetitionRelatedHandler? = null

    var onCategoryViewClick: CompetitionRelatedHandler? = null

    var onRelatedMenuViewClick: CompetitionRelatedHandler? = null

    var onCategoryAllClick: CompetitionRelatedHandler? = null

    var onRelatedMenuAllClick: CompetitionRelatedHandler? = null




    // The menu type of an item is used directly as its view type.
    override fun getItemViewType(itemPosition: Int): Int {
        // Example: an entry of type 7 is not listed, so it becomes view type -1 and gets the
        // HorizontalListViewHolder fallback.
        return getItem(itemPosition).let {
            when (it.type) {
                6 ->  6

                4 -> 4

                5 -> 5

                3 ->  3

                8 ->  8

                9 -> 9

                else -> -1
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ) : RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuCategoryHolder(itemCategoryBinding)
            }
            4 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuItemHolder(itemCategoryBinding)
            }

            5 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuListHolder(itemCategoryBinding)
            }

            3 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuLiveHolder(itemCategoryBinding)
            }
            8 -> {
                // Banner view types build their own item view and take its holder, with no
                // MultiLayoutBinding involved.
                BannerPosterItemView(parent.context, null).viewHolder
            }
            9 -> {
                CountDownBannerItemView(parent.context, null).viewHolder
            }
            else -> {
                // Reached for view type -1, which covers every entry type not listed in
                // getItemViewType.
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)



                HorizontalListViewHolder(itemCategoryBinding)
            }
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItem(position).type
        // Each branch passes kinds in fixed pairs (0 and 1, 2 and 3, 4 and 5, 6 and 7), so a
        // holder's first and second callbacks reach different adapter handlers. For example, type
        // 4 gets onCategoryItemClick and then onRelatedMenuItemClick. Types with no branch, such
        // as those shown by the fallback holder, get no bind call here.
        if (type == 6) {
            (holder as RelatedMenuCategoryHolder).bind(
                getItem(position),
                ClickHandler(this, 0),
                ClickHandler(this, 1),
            )
        } else if (type == 4) {
            (holder as RelatedMenuItemHolder).bind(
                getItem(position),
                ClickHandler(this, 2),
                ClickHandler(this, 3),
            )
        } else if (type == 5) {
            (holder as RelatedMenuListHolder).bind(
                getItem(position),
                ClickHandler(this, 4),
                ClickHandler(this, 5),
            )
        } else if (type == 3) {
            (holder as RelatedMenuLiveHolder).bind(
                getItem(position),
                ClickHandler(this, 6),
                ClickHandler(this, 7),
            )
        } else if (type == 8) {
            (holder as BannerPosterViewHolder).bind(
                getItem(position),
                ClickHandler(this, 8),
            )
        } else if (type == 9) {
            (holder as CountDownBannerViewHolder).bind(
                getItem(position),
                ClickHandler(this, 9),
            )
        }
    }
}
