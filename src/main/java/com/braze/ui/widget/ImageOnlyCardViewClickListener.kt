/*
 * Routes a view click to one of several handlers chosen by classId, using the two captured values
 * as the receiver and the payload of that handler. Each branch casts target and item to the types
 * it expects, so a pairing that does not match its classId fails with ClassCastException only when
 * the view is tapped, not when the listener is built. Most branches take the onClick function held
 * by an adapter and pass it the item. Others hand track data to a selector view, open a store
 * subscription page from a fragment, or call target itself as a function.
 */
package com.braze.ui.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager.VideoTrackOptions
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment

/**
 * classId fixes the branch taken in onClick for the life of the listener, while target and item
 * are stored untyped and only interpreted there.
 */
class ImageOnlyCardViewClickListener(
  val classId: Int,
  target: Any?,
  item: Any?,
) : View.OnClickListener {
  // First captured value: mostly the view, adapter, fragment or listener handling the click
  val target: Any? = target
  // Second captured value: mostly the card, item, track or data the click refers to
  val item: Any? = item

  override fun onClick(view: View) {
    // A classId without a branch, negative ones included, does nothing.
    when (classId) {
      // The track sheet applies the choice and closes itself.
      1 -> (item as PlayerTrackSelectorView).setTrackOptions(target as VideoTrackOptions)

      // The roles are reversed from branch 1: target is the selector view and item is the chosen
      // TrackData.
      2 -> (target as PlayerTrackSelectorView).setTrackOption(item as TrackData)

      3 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val competitionsCardListener = liveNowAdapter.onClick
        // When the adapter has no onClick set, the tap is dropped silently and item is never cast.
        if (competitionsCardListener != null) {
          val competitionItemUiModel = (item as CompetitionItemUiModel)
          competitionsCardListener.invoke(competitionItemUiModel)
          return
        }
        return
      }

      4 -> {
        val onAirAdapter = (target as OnAirAdapter)
        // A null onClick passes this nullable cast and leads to the no-op return below.
        val onAirPosterClick = onAirAdapter.onClick as ((CategoryUiItem) -> Unit)?
        if (onAirPosterClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onAirPosterClick.invoke(categoryUiItem)
          return
        }
        return
      }

      5 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val liveNowPosterClick = liveNowAdapter.onClick
        // Branches 5, 6, 7, 9, 10, 12 and 13 all run these same steps: read the LiveNowAdapter's
        // onClick and call it with item as a CategoryUiItem.
        if (liveNowPosterClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          liveNowPosterClick.invoke(categoryUiItem)
          return
        }
        return
      }

      6 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val funLeagueCardClick = liveNowAdapter.onClick
        if (funLeagueCardClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          funLeagueCardClick.invoke(categoryUiItem)
          return
        }
        return
      }

      7 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val onClick = liveNowAdapter.onClick
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      // Kind 8 (the on-air poster's reminder icons) reads a binding and a listener of an older
      // OnAirPosterView that exist nowhere; the built view sends reminder taps through its slots.

      9 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val onClick = liveNowAdapter.onClick
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      10 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val onClick = liveNowAdapter.onClick
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      11 -> {
        // Same steps as branch 4, reading the OnAirAdapter's onClick.
        val onAirAdapter = (target as OnAirAdapter)
        val onClick = onAirAdapter.onClick as ((CategoryUiItem) -> Unit)?
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      12 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val onClick = liveNowAdapter.onClick
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      13 -> {
        val liveNowAdapter = (target as LiveNowAdapter)
        val onClick = liveNowAdapter.onClick
        if (onClick != null) {
          val categoryUiItem = (item as CategoryUiItem)
          onClick.invoke(categoryUiItem)
          return
        }
        return
      }

      14 -> {
        val subscriptionDetailFragment = (target as SubscriptionDetailFragment)
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached, so this branch only works while the fragment is added.
        val requireActivity = subscriptionDetailFragment.requireActivity()
        val packageName = subscriptionDetailFragment.requireContext().getPackageName()
        // A null item or null productId becomes the text "null" through toString, so the link then
        // carries sku=null instead of failing.
        val currentUi = (item as CurrentUi?)?.productId.toString()
        try {
          val intent = Intent("android.intent.action.VIEW")
          // The product id and package name go into the query string as they are, without URL
          // encoding.
          intent.setData(
              Uri.parse(
                  "https://play.google.com/store/account/subscriptions?sku=" + currentUi +
                      "&package=" + packageName,
              ),
          )
          requireActivity.startActivity(intent)
          return
        } catch (e: ActivityNotFoundException) {
          e.printStackTrace()
          return
        }
      }

      15 -> {
        // Unlike branch 14, item must be a non-null CurrentUi here, and target's cast to a
        // function type is unchecked, so a wrong parameter type surfaces only when invoked.
        val currentUi2 = (item as CurrentUi)
        (target as (CurrentUi) -> Unit).invoke(currentUi2)
        return
      }
    }
  }
}
