/*
 * Builds each poster view on the application context, assigns its categoryItem and reads back
 * child views straight away. Each assignment updates the views at once, so no looper run is needed
 * before the assertions.
 */
package com.zalvara.connect.presentation.poster

import android.view.View
import android.widget.TextView
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.LatestVideosView
import com.zalvara.connect.presentation.poster.vertical.LiveNowPosterView
import com.zalvara.connect.presentation.poster.vertical.UpcomingLiveGridPosterView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home rails (job 5.1): what a poster shows for the item it is given. */
@RunWith(RobolectricTestRunner::class)
class PosterViewTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun latestVideoShowsDurationHidesEmptyTagAndLogos() {
        val view = LatestVideosView(context)
        // 3725 seconds are 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". The subtitle is
        // upper-cased, an empty tag hides the tag view, and showLogos false hides the team logo.
        view.categoryItem = CategoryUiItem(title = "Highlights", subtitle = "premier league", videoTag = "", duration = 3725, showLogos = false)
        assertEquals("01:02:05", view.findViewById<TextView>(R.id.tvDuration)!!.text.toString())
        assertEquals("PREMIER LEAGUE", view.findViewById<TextView>(R.id.tvSubtitle)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvTag)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivHomeTeam)!!.visibility)
    }

    @Test
    fun liveTagFollowsTheLiveFlag() {
        val view = LiveNowPosterView(context)
        // The same view gets the item with the flag off and then on, so the live tag must follow
        // each new assignment, not only the first.
        view.categoryItem = CategoryUiItem(title = "Derby", isLive = false)
        assertEquals(View.GONE, view.findViewById<View>(R.id.liveTagView)!!.visibility)
        view.categoryItem = CategoryUiItem(title = "Derby", isLive = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.liveTagView)!!.visibility)
    }

    @Test
    fun horizontalLiveTagFollowsTheLiveFlag() {
        // The horizontal poster is built through its attribute-set constructor with no attributes.
        val view = LiveNowHorizontalPosterView(context, null)
        view.categoryItem = CategoryUiItem(title = "Derby", isLive = false)
        assertEquals(View.GONE, view.findViewById<View>(R.id.liveTagView)!!.visibility)
        view.categoryItem = CategoryUiItem(title = "Derby", isLive = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.liveTagView)!!.visibility)
    }

    @Test
    fun upcomingGridWithoutTeamsPutsTitleInSubtitle() {
        val view = UpcomingLiveGridPosterView(context)
        // An item without teams moves its title into the subtitle view, which then allows two
        // lines. The team logo is hidden, and the subtitle text "f1" appears upper-cased in the
        // frame view.
        view.categoryItem = CategoryUiItem(title = "Grand Prix", subtitle = "f1")
        val subtitle = view.findViewById<TextView>(R.id.subtitle)!!
        assertEquals("Grand Prix", subtitle.text.toString())
        assertEquals(2, subtitle.maxLines)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivFirstTeam)!!.visibility)
        assertEquals("F1", view.findViewById<TextView>(R.id.frame)!!.text.toString())
    }
}
