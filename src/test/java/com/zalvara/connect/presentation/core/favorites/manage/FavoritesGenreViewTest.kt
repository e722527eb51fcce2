package com.zalvara.connect.presentation.core.favorites.manage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Manage favourites (jobs 13.2): a genre row shows at most five logos plus one "+n" cell, counting
// only the favourites of its own genre; with none it shows the add cell and no edit label.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesGenreViewTest {
    private fun row(favs: List<FavCompetitionAndTeamUi>): FavoritesGenreView =
        FavoritesGenreView(RuntimeEnvironment.getApplication(), null).apply {
            genreUiItem = FavoritesGenreItemUi(contentCategoryCd = "FOOTBALL", name = "Football", userFavorites = favs)
        }

    @Test
    fun logosAreCappedAndFilteredByGenre() {
        val football = (1..7).map { FavCompetitionAndTeamUi(name = "Club $it", genre = "FOOTBALL") }
        val full = row(football + FavCompetitionAndTeamUi(name = "Other", genre = "TENNIS"))
        assertEquals(6, full.findViewById<RecyclerView>(R.id.genreRv)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.tvEdit)!!.visibility)

        val empty = row(listOf(FavCompetitionAndTeamUi(name = "Other", genre = "TENNIS")))
        assertEquals(1, empty.findViewById<RecyclerView>(R.id.genreRv)!!.adapter!!.itemCount)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.tvEdit)!!.visibility)
    }
}
