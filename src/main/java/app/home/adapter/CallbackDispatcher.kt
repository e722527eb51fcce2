/*
 * Routes one untyped value to one of the owning HomeItemAdapter's nullable callbacks, chosen by
 * the kind fixed at construction, so one function type can stand in for many differently typed
 * listeners. Each branch casts the value to its callback's parameter type: a wrong type throws
 * ClassCastException, and a null callback makes the call do nothing.
 */
package app.home.adapter

import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.home.HomeItemUi

class CallbackDispatcher(
    private val owner: HomeItemAdapter,
    private val kind: Int
) : (Any?) -> Unit
{

    override fun invoke(value: Any?) {
        // Any kind outside 0 to 15, negatives included, falls to the else branch and onLiveClick;
        // kind 3 casts to String? and passes null on as is.
        when (kind) {

            0  -> owner.onItemClick?.invoke(value as CategoryUiItem)
            1  -> owner.onFavoriteClick?.invoke(value as CategoryUiItem)
            2  -> owner.horizontalAdapter?.invoke(value as Boolean)
            3  -> owner.contentAdapter?.invoke(value as String?)
            4  -> owner.onViewAllClick?.invoke(value as CategoryUiItem)
            5  -> owner.onHeaderClick?.invoke(value as HomeItemUi)
            6  -> owner.onBannerClick?.invoke(value as CategoryUiItem)
            7  -> owner.onCategoryClick?.invoke(value as HomeItemUi)
            8  -> owner.bannerAdapter?.invoke(value as CategoryUiItem)
            9  -> owner.categoryAdapter?.invoke(value as HomeItemUi)
            10 -> owner.latestVideosAdapter?.invoke(value as EpgUi?)
            11 -> owner.liveAdapter?.invoke(value as EpgUi?)
            12 -> owner.onPlayClick?.invoke(value as String)
            13 -> owner.onSeeAllClick?.invoke(value as String)
            // A null value returns before the callback is read, so recycledViewPool is never
            // called with null.
            14 -> owner.recycledViewPool?.invoke(value as FavoriteMenuItemUi? ?: return)
            15 -> owner.onMoreClick?.invoke(value as HomeItemUi)
            else -> owner.onLiveClick?.invoke(value as HomeItemUi)
        }
    }
}
