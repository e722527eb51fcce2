/*
 * A single View.OnClickListener serves many different clicks, and the integer kind chooses the
 * handler. target and payload are untyped and are cast inside the chosen branch, so kind must
 * match the objects given at construction or onClick throws ClassCastException. Kinds 1 and 2 open
 * a plan prompt in the player, 4 handles a Chromecast settings click, and 5 and 6 change tracks
 * and hide the selector sheet. Kinds 3 and 7 and any other unlisted value pass the payload to a
 * CallbackDispatcher, while 8 to 20 pass an item to an adapter's or holder's click listener. The
 * class keeps no state between clicks; it only changes the objects it was given.
 */
package app.renvetro

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.callbacks3.DispatchedCallback
import app.home.posters.LatestVideosAdapter as LatestVideosGridAdapter
import app.home.posters.LiveNowAdapter as LiveNowGridAdapter
import app.home.posters.OnAirAdapter
import app.home.posters.RecentlyLiveAdapter as RecentlyLiveGridAdapter
import app.home.posters.UpcomingLiveGridAdapter
import app.common.TrackItem
import app.poster.list.CompetitionsGridAdapter
import app.poster.list.FavoritesCompetitionAdapter
import app.poster.list.LatestVideosAdapter
import app.poster.list.LiveNowAdapter
import app.poster.list.RecentlyLiveAdapter
import app.poster.list.UpcomingLiveAdapter
import adapters.FavCompetitionHolder
import adapters.FavTeamHolder
import app.ui.callbacks.CallbackDispatcher
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileItem
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewEndInfoView
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import app.account.ui.SelectAPlanDirections

class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The clicked view v is never read. Everything comes from the constructor fields, so each
     * bound item needs its own instance.
     */
    override fun onClick(v: View) {
        // Any kind not listed from 1 to 20, including zero and negatives, falls through to the
        // else branch and is treated as a MostFavUi forward.
        when (kind) {
            1 -> {
                val view = target as PlayerView
                val infoView = payload as FreePreviewEndInfoView
                // Clears the player's pending action before the prompt opens. If videoData is
                // null, this step is skipped.
                view.videoData?.pendingAction = ""
                val args = SelectAPlanDirections.create(null, 7)
                // Shows the account view with the directions, the flag true and a callback built
                // from DispatchedCallback code 12 bound to this player and info view. Its ::invoke
                // reference is passed, not the object.
                view.showOption(
                    PlayerAccountView(
                        view,
                        args,
                        true,
                        DispatchedCallback(
                            12,
                            view,
                            infoView,
                        )::invoke,
                    ),
                )
                // Controls are then forced visible along with the shown option.
                view.showControls(true)
            }
            // Same as kind 1 but for FreePreviewInfoView, with the flag false and callback code
            // 13.
            2 -> {
                val view = target as PlayerView
                val infoView = payload as FreePreviewInfoView
                view.videoData?.pendingAction = ""
                val args = SelectAPlanDirections.create(null, 7)
                view.showOption(
                    PlayerAccountView(
                        view,
                        args,
                        false,
                        DispatchedCallback(
                            13,
                            view,
                            infoView,
                        )::invoke,
                    ),
                )
                view.showControls(true)
            }
            3 -> {
                val dispatcher = target as CallbackDispatcher
                val language = payload as Language
                dispatcher.invoke(language)
            }
            4 -> {
                val view = target as PlayerChromecastControlView
                val activity = payload as Context
                // If no settings listener is set, nothing is invoked, but the bar colour below is
                // still applied.
                view.settingsListener?.invoke()
                // Only an AppCompatActivity context has its navigation bar recoloured. Any other
                // Context skips this step.
                if (activity is AppCompatActivity) {
                    activity.window?.navigationBarColor = ContextCompat.getColor(activity, 2131099677)
                }
            }
            5 -> {
                val options = target as TrackManager.VideoTrackOptions
                val view = payload as PlayerTrackSelectorView
                // This depends on the declaration order of VideoTrackOptions. Ordinal 0 (high
                // quality) requests the high-quality range and 1 (data saver) the low one, and any
                // other ordinal throws. Reordering the enum swaps the meaning.
                val requestAutoQuality = when (options.ordinal) {
                    0 -> true
                    1 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                // If no PlayerView is found or it has no trackManager, the selection is skipped,
                // but the sheet is still hidden afterwards.
                val playerView: PlayerView? = PlayerTrackSelectorView.findPlayerView(view)
                playerView?.trackManager?.selectVideoTracks(requestAutoQuality)
                (view.viewBinding.child as com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet).hide(false)
            }
            6 -> {
                val view = target as PlayerTrackSelectorView
                val trackItem = payload as TrackItem
                // Each of player, manager and exoPlayer must be present. If any is missing, no
                // track changes, but the sheet below is still hidden.
                val playerView: PlayerView? = PlayerTrackSelectorView.findPlayerView(view)
                if (playerView != null) {
                    val manager = playerView.trackManager
                    if (manager != null) {
                        val player = manager.playerView
                        if (player.exoPlayer != null) {
                            val fmt = trackItem.format
                            // Only ordinals 1 and 2 of the track type act. Any other ordinal
                            // changes nothing.
                            when (trackItem.type.ordinal) {
                                1 -> {
                                    val bps = fmt.bitrate
                                    // Pins video selection to this format's bitrate. For example,
                                    // a bitrate of 2000000 gives min 1999999 and max 2000001, so
                                    // only tracks at exactly 2000000 qualify. buildUpon keeps the
                                    // other existing parameters.
                                    player.exoPlayer!!.trackSelectionParameters = player.exoPlayer!!.trackSelectionParameters
                                        .buildUpon()
                                        .setMinVideoBitrate(bps - 1)
                                        .setMaxVideoBitrate(bps + 1)
                                        .build()
                                    // After the pin, the manager is told adaptiveness is off.
                                    manager.changeAdaptiveness(false)
                                }
                                2 -> {
                                    // Sets only the preferred audio language from the chosen
                                    // format and copies the other existing parameters.
                                    player.exoPlayer!!.trackSelectionParameters = player.exoPlayer!!.trackSelectionParameters
                                        .buildUpon()
                                        .setPreferredAudioLanguage(fmt.language)
                                        .build()
                                }
                            }
                        }
                    }
                }
                (view.viewBinding.child as com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet).hide(false)
            }
            7 -> {
                val dispatcher = target as CallbackDispatcher
                val item = payload as EditProfileItem
                dispatcher.invoke(item)
            }
            // In this branch and the ones like it, a safe call skips its argument when the
            // listener is null. The !! on the payload therefore throws only when a listener is set
            // and the payload is null.
            8 -> {
                val adapter = target as CompetitionsGridAdapter
                val item = payload as CompetitionItemUiModel?
                adapter.onItemClick?.invoke(item!!)
            }
            // This adapter uses menuListener, not onItemClick, and receives a FavoriteMenuItemUi.
            9 -> {
                val adapter = target as FavoritesCompetitionAdapter
                val menuItem = payload as FavoriteMenuItemUi?
                adapter.menuListener?.invoke(menuItem!!)
            }
            // Kinds 10 to 13 use the app.poster.list adapters.
            10 -> {
                val adapter = target as LatestVideosAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            11 -> {
                val adapter = target as LiveNowAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            12 -> {
                val adapter = target as RecentlyLiveAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            13 -> {
                val adapter = target as UpcomingLiveAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            // Kinds 14 to 18 use the app.home.posters adapters, imported under Grid aliases where
            // their names clash. LatestVideosGridAdapter here is
            // app.home.posters.LatestVideosAdapter.
            14 -> {
                val adapter = target as LatestVideosGridAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            15 -> {
                val adapter = target as LiveNowGridAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            16 -> {
                val adapter = target as OnAirAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            17 -> {
                val adapter = target as RecentlyLiveGridAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            18 -> {
                val adapter = target as UpcomingLiveGridAdapter
                val item = payload as CategoryUiItem?
                adapter.onItemClick?.invoke(item!!)
            }
            // Kinds 19 and 20 target view holders, not adapters, and both pass a
            // FavCompetitionAndTeamUi.
            19 -> {
                val holder = target as FavCompetitionHolder
                val item = payload as FavCompetitionAndTeamUi?
                holder.onItemClick?.invoke(item!!)
            }
            20 -> {
                val holder = target as FavTeamHolder
                val item = payload as FavCompetitionAndTeamUi?
                holder.onItemClick?.invoke(item!!)
            }
            else -> {
                // Unlike kinds 8 to 20, the payload cast here is non-null, so a null payload
                // throws even before the dispatcher runs.
                val dispatcher = target as CallbackDispatcher
                val item = payload as MostFavUi
                dispatcher.invoke(item)
            }
        }
    }
}
