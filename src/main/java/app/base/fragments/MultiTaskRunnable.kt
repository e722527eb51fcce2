/*
 * Packs several kinds of deferred UI and player work into one Runnable so it can be posted to a
 * view and run later. Each kind pairs one target type with one argument type. The kinds scroll a
 * list to its last entry, attach an ExoPlayer to a SurfaceView, rebind a PlayerView's surface with
 * a delayed retry, scroll a TV guide to the current hour, or show a timer string.
 */
package app.base.fragments

import app.binding.ListBinding
import app.binding.SearchResultsBinding
import app.binding.TvGuideBinding
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import android.view.SurfaceView
import androidx.media3.exoplayer.ExoPlayer
import java.time.LocalDateTime

/**
 * Runs one of several unrelated tasks chosen by kind. Target and argument are cast only when the
 * task runs, so a wrong pairing throws ClassCastException then, not at construction. Any other
 * kind does nothing.
 */
class MultiTaskRunnable(
        val kind: Int,
        val target: Any?,
        val argument: Any?
    ) : Runnable {

        override fun run() {
            when (kind) {
                0 -> (target as SearchFavoritesFragment).apply {
                    // Scrolls to the last entry of the passed list, whose size sets the position;
                    // a null binding or recycler view skips the scroll.
                    val tempList = argument as ArrayList<*>
                    (binding as SearchResultsBinding?)?.recyclerView?.scrollToPosition(tempList.size - 1)
                }
                1 -> (target as ListBinding).apply {
                    val list = argument as List<*>
                    rvBottomSelected.scrollToPosition(list.size - 1)
                }
                3 -> {
                    val player = target as ExoPlayer
                    val surfaceView = argument as SurfaceView
                    try {
                        player.setVideoSurfaceView(surfaceView)
                    } catch (e: Exception) {
                        // Failures are ignored
                    }
                }
                // Acts only if the PlayerView still holds this exact player instance, so a task
                // queued for a player that was since replaced does nothing.
                4 -> (target as PlayerView).apply {
                    val newPlayer = argument as ExoPlayer
                    if (player === newPlayer) {
                        val videoSurfaceView = videoSurfaceView
                        try {
                            // If attaching throws, a kind-3 task tries once more after 500 ms with
                            // the same surface, and that attempt ignores any further exception.
                            newPlayer.setVideoSurfaceView(videoSurfaceView)
                        } catch (e: Exception) {
                            // Retry after a delay
                            videoSurfaceView.postDelayed(MultiTaskRunnable(3, newPlayer, videoSurfaceView), 500L)
                        }
                    }
                }
                5 -> (target as TvGuideFragment).apply {
                    val updatedClickedItem = argument as LocalDateTime
                    var scrollPosition = -1
                    // Scroll to the first slot of the clicked day at the current hour
                    for ((index, dateTime) in timeSlots.withIndex()) {
                        // Only the day of month is compared, so the same day number in another
                        // month also matches. The hour is read from the clock when the task runs.
                        // Example: clicked the 14th, run at 17:30, picks the first slot on day 14
                        // at hour 17.
                        if (updatedClickedItem.dayOfMonth == dateTime.dayOfMonth && dateTime.hour == LocalDateTime.now().hour) {
                            scrollPosition = index
                            break
                        }
                    }
                    // Stays -1 when no slot matches, and the list is then left where it is.
                    if (scrollPosition != -1) {
                        (binding as TvGuideBinding?)?.tvHoursRecyclerView?.smoothScrollToPosition(scrollPosition)
                    }
                }
                16 -> (target as VerifyPhoneFragment).apply {
                    val timeString = argument as String
                    binding?.btvTimer?.text = timeString
                }
            }
        }
    }
