/*
 * Turns a list of home-screen HomeItemUi entries into a RecyclerView of mixed rows, choosing the
 * row kind from each item's integer type. getItemViewType passes the known types (2 through 9, and
 * 21) through unchanged and maps anything else to -1. createItemViewHolder builds a holder for
 * that number, and bindItem casts the holder back and hands it the item plus click lambdas. The
 * three methods must agree on the same numbers, because bindItem casts without checking. Click
 * handling is wired by assigning the public callback fields, which the lambdas read only when a
 * tap happens.
 */
package app.home.adapter

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.callbacks3.HomeFragmentCallbacks
import app.home.viewholders.AdaptiveListViewHolder
import app.home.viewholders.DiffListViewHolder
import app.home.viewholders.FavoriteTeamsViewHolder
import app.home.viewholders.HomeSectionViewHolder
import app.home.viewholders.HorizontalListViewHolder
import app.home.viewholders.SimpleListViewHolder
import app.poster.BannerPosterViewHolder
import app.poster.CountDownBannerViewHolder
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi

/**
 * Callers set the nullable callback fields after construction; any field left null makes the
 * matching tap do nothing, because every lambda below calls it with ?.invoke.
 */
class HomeItemAdapter : BaseListAdapter<HomeItemUi>(diffCallback = GeneralUtils.newF1Instance("diffCallback")) {
    /**
     * Holds the binding inflated most recently by createItemViewHolder, since each binding-based
     * branch overwrites it, so it belongs to no particular row. Reading it before the first such
     * holder is created throws, because it is lateinit.
     */
    lateinit var itemCategoryBinding: MultiLayoutBinding
    var onBannerClick: ((Any?) -> (Unit))? = null
    var onCategoryClick: ((Any?) -> (Unit))? = null
    var onViewAllClick: ((Any?) -> (Unit))? = null
    var onHeaderClick: ((Any?) -> (Unit))? = null
    var onItemClick: ((Any?) -> (Unit))? = null
    var onMoreClick: ((Any?) -> (Unit))? = null
    var onFavoriteClick: ((Any?) -> (Unit))? = null
    var onLiveClick: ((Any?) -> (Unit))? = null

    /**
     * Of these HomeFragmentCallbacks fields, bannerAdapter through liveAdapter are handed only to
     * type 2 rows, wrapped in lambdas in bindItem.
     */
    var bannerAdapter: HomeFragmentCallbacks? = null
    var categoryAdapter: HomeFragmentCallbacks? = null
    var latestVideosAdapter: HomeFragmentCallbacks? = null
    var liveAdapter: HomeFragmentCallbacks? = null
    var horizontalAdapter: HomeFragmentCallbacks? = null
    var contentAdapter: HomeFragmentCallbacks? = null
    var onPlayClick: ((Any?) -> (Unit))? = null
    var onSeeAllClick: ((Any?) -> (Unit))? = null
    var recycledViewPool: ((FavoriteMenuItemUi) -> Unit)? = null

    /**
     * Reads the item's type again rather than holder.itemViewType and picks the holder class from
     * it. A type outside the listed ones, which getItemViewType turns into -1, matches no branch,
     * so that row receives no item and no callbacks.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (this.currentList[position] as HomeItemUi)
        val type = (this.currentList[position] as HomeItemUi).type
        val mte = MenuTypeEnum.RECENTLY_LIVE
        when{
            // Types 5 and 6 share one holder class, and the raw type is passed as a second
            // argument, the only way the holder learns which of the two it is showing.
            type == 5 || type == 6 -> {
                    val holder = holder as HomeSectionViewHolder
                    holder.bind(
                        item,
                        (this.currentList[position] as HomeItemUi).type,
                        { onLiveClick?.invoke(it) }, { onMoreClick?.invoke(it) }, { onItemClick?.invoke(it) }
                    )
            }
            // Type 7 gets two CallbackDispatcher objects built on this adapter with codes 3 and 2,
            // instead of lambdas.
            type == 7 -> {
                    val holder = holder as HorizontalListViewHolder
                    val item = (this.currentList[position] as HomeItemUi)
                    holder.bind(
                        item,
                        CallbackDispatcher(this, 3), CallbackDispatcher(this, 2)
                    )
            }
            type == 3 -> {
                        val holder = holder as SimpleListViewHolder
                        holder.bind(
                            item,
                            { onCategoryClick?.invoke(it) }, { onViewAllClick?.invoke(it) }
                        )
            }
            type == 4 -> {
                        val holder = holder as AdaptiveListViewHolder
                        val item = (this.currentList[position] as HomeItemUi)
                        holder.bind(
                            item,
                            { onItemClick?.invoke(it) }, { onHeaderClick?.invoke(it) }
                        )
                    }
            // The four fields are forwarded through lambdas that read them at tap time, so
            // replacing a field after the row is bound still reaches the new value.
            type == 2 -> {
                        val holder = holder as DiffListViewHolder
                        val item = (this.currentList[position] as HomeItemUi)
                        holder.bind(
                            item,
                            { bannerAdapter?.invoke(it) }, { categoryAdapter?.invoke(it) }, { latestVideosAdapter?.invoke(it) }, { liveAdapter?.invoke(it) }
                        )
                    }
            type == 8 -> {
                        val holder = holder as BannerPosterViewHolder
                        holder.bind((this.currentList[position] as HomeItemUi)) {
                            // The banner's deep link is its data url; a banner without one ignores the tap.
                            it?.data?.url?.let { url -> onBannerClick?.invoke(url) }
                        }
                    }
            // Countdown banners share onBannerClick with type 8 and pass only the url string, so
            // the receiver cannot tell the two banner kinds apart by the argument alone.
            type == 9 -> {
                        val holder = holder as CountDownBannerViewHolder
                        holder.bind((this.currentList[position] as HomeItemUi)) {
                            // The banner's deep link is its data url; a banner without one ignores the tap.
                            it?.data?.url?.let { url -> onBannerClick?.invoke(url) }
                        }
                    }
            // Type 21 is the only row with a single callback, onFavoriteClick.
            type == 21 -> {
                        val holder = holder as FavoriteTeamsViewHolder
                        val item = (this.currentList[position] as HomeItemUi)
                        holder.bind(
                            item,
                            { onFavoriteClick?.invoke(it) }
                        )
                    }
        }
    }

    /**
     * Each viewType gets the holder class that bindItem casts to for the same number. For example,
     * viewType 4 inflates a MultiLayoutBinding and wraps it in AdaptiveListViewHolder, which
     * bindItem later casts back for an item whose type is 4.
     */
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mte = MenuTypeEnum.ON_AIR
        val holder: RecyclerView.ViewHolder
        when {
            // Both 5 and 6 produce a HomeSectionViewHolder, matching the shared branch in
            // bindItem.
            viewType == 5 || viewType == 6 -> {
                                    val itemBinding = MultiLayoutBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent
                                    )
                                    this.itemCategoryBinding = itemBinding
                                    holder =
                                        HomeSectionViewHolder(this.itemCategoryBinding)
                                }
            viewType == 7 -> {
                        val itemBinding = MultiLayoutBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        )
                        this.itemCategoryBinding = itemBinding
                        holder = HorizontalListViewHolder(this.itemCategoryBinding)
                    }
            viewType == 4 -> {
                        val itemBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                        this.itemCategoryBinding = itemBinding
                        holder = AdaptiveListViewHolder(this.itemCategoryBinding)
                    }
            viewType == 3 -> {
                        val itemBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                        this.itemCategoryBinding = itemBinding
                        holder = SimpleListViewHolder(this.itemCategoryBinding)
                    }
            viewType == 2 -> {
                                val itemBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                                this.itemCategoryBinding = itemBinding
                                holder = DiffListViewHolder(this.itemCategoryBinding)
                            }
            // Banner rows take their holder from BannerPosterItemView and CountDownBannerItemView
            // rather than MultiLayoutBinding, so creating types 8 and 9 never changes
            // itemCategoryBinding.
            viewType == 8 -> {
                        holder = BannerPosterItemView(parent.context, null).viewHolder
                    }
            viewType == 9 -> {
                        holder = CountDownBannerItemView(parent.context, null).viewHolder
                    }
            viewType == 21 -> {
                        val itemBinding = MultiLayoutBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        )
                        this.itemCategoryBinding = itemBinding
                        holder = FavoriteTeamsViewHolder(this.itemCategoryBinding)
                    }
                else -> {
                // Reached for -1, the value for unknown item types; every viewType still yields a
                // holder, but bindItem has no branch for -1 and leaves this row unbound.
                val itemBinding = MultiLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                this.itemCategoryBinding = itemBinding
                holder = HorizontalListViewHolder(this.itemCategoryBinding)
            }
        }
        // The holder val is assigned exactly once on every when branch, which the compiler
        // requires before this return.
        return holder
    }

    /**
     * Returns the item's type unchanged when it is one of 2 through 9 or 21, otherwise -1. For
     * example, type 7 gives 7, while type 1 or 12 gives -1. The checks test distinct values, so
     * their order does not change the result.
     */
    override fun getItemViewType(position: Int): Int {
        val type = (this.currentList[position] as HomeItemUi).type
        val mte = MenuTypeEnum.ON_AIR
        if (type == 5) {
            return 5
        }
        val mte2 = MenuTypeEnum.ON_AIR
        if (type == 8) {
            return 8
        }
        val mte3 = MenuTypeEnum.ON_AIR
        if (type == 9) {
            return 9
        }
        val mte4 = MenuTypeEnum.ON_AIR
        if (type == 6) {
            return 6
        }
        val mte5 = MenuTypeEnum.ON_AIR
        if (type == 7) {
            return 7
        }
        val mte6 = MenuTypeEnum.ON_AIR
        if (type == 4) {
            return 4
        }
        val mte7 = MenuTypeEnum.ON_AIR
        if (type == 3) {
            return 3
        }
        val mte8 = MenuTypeEnum.ON_AIR
        // Unknown item types map to -1
        return if (type == 2) 2 else if (type == 21) 21 else -1
    }

}
