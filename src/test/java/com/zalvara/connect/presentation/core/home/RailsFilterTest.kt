/*
 * Checks pure helpers of the rails view model and the relative-time extension, with no server. The
 * keyword filter matches title, subtitle or genre ignoring case and drops null items. A genre tab
 * must equal the item's genre exactly, and a null or empty genre applies no tab. getRelativeTime
 * turns an ISO start into a today or tomorrow label or a day and month. resolveMenuType lets a
 * path choose the menu type over the one passed in.
 */
package com.zalvara.connect.presentation.core.home

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.getRelativeTime
import com.zalvara.connect.presentation.core.home.rails.RailsViewModel
import java.time.LocalDateTime
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "See all" rails: the keyword and genre-tab filter, the upcoming list's day header, and the menu type a deep link picks. */
@RunWith(RobolectricTestRunner::class)
class RailsFilterTest {
    private val derby = CategoryUiItem(title = "City Derby", subtitle = "Premier League", genre = "Football")
    private val final = CategoryUiItem(title = "Final", subtitle = "NBA", genre = "Basketball")
    /**
     * The null entry shows that filtering drops nulls: the empty keyword case returns only the two
     * real items.
     */
    private val items = listOf(derby, final, null)

    @Test
    fun keywordMatchesTitleSubtitleOrGenreIgnoringCase() {
        assertEquals(listOf(derby), RailsViewModel.filterItemsByKeywordAndGenre("premier", null, items))
        assertEquals(listOf(final), RailsViewModel.filterItemsByKeywordAndGenre("BASKET", "", items))
        assertEquals(listOf(derby, final), RailsViewModel.filterItemsByKeywordAndGenre("", null, items))
    }

    @Test
    fun genreTabMustMatchExactly() {
        assertEquals(listOf(derby), RailsViewModel.filterItemsByKeywordAndGenre("", "Football", items))
        // Lower-case football matches no item, because the genre comparison is case-sensitive,
        // unlike the keyword.
        assertEquals(emptyList<CategoryUiItem?>(), RailsViewModel.filterItemsByKeywordAndGenre("", "football", items))
        // The keyword and the genre must both match.
        assertEquals(emptyList<CategoryUiItem?>(), RailsViewModel.filterItemsByKeywordAndGenre("derby", "Basketball", items))
    }

    @Test
    fun dayHeaderNamesTheDayAndNothingForAMissingStart() {
        // A fixed now keeps the labels off the clock: a start one day later gives the tomorrow
        // label, and four days later gives the day, a comma and the upper-case month.
        val now = LocalDateTime.of(2026, 12, 16, 12, 0)
        assertEquals("tomorrow", getRelativeTime("2026-12-17T12:00:00.000Z", now, "today", "tomorrow"))
        assertEquals("20, DEC", getRelativeTime("2026-12-20T12:00:00.000Z", now, "today", "tomorrow"))
        assertEquals("", getRelativeTime(null, now, "today", "tomorrow"))
    }

    @Test
    fun deepLinkPathPicksTheMenuType() {
        assertEquals(MenuTypeEnum.RECENTLY_LIVE, RailsViewModel.resolveMenuType(MenuTypeEnum.CATALOG, "x/competitions/rails/recent", null))
        assertEquals(MenuTypeEnum.COMPETITION, RailsViewModel.resolveMenuType(MenuTypeEnum.CATALOG, null, "/competitions"))
        // A path that matches no known rail falls back to live now, not to the menu type passed
        // in.
        assertEquals(MenuTypeEnum.LIVE_NOW, RailsViewModel.resolveMenuType(MenuTypeEnum.CATALOG, "/unknown", null))
        assertEquals(MenuTypeEnum.ON_AIR, RailsViewModel.resolveMenuType(MenuTypeEnum.ON_AIR, null, null))
    }
}
