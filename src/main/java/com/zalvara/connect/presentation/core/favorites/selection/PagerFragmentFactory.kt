/*
 * Builds a fresh page fragment on each call: mode 0 gives a TeamFavoritesFragment and any other
 * mode a CompetitionFavoritesFragment. Either one reports selection changes to the owning
 * fragment's refreshAdapter.
 */
package com.zalvara.connect.presentation.core.favorites.selection

import androidx.fragment.app.Fragment
import app.favorites.selection.CompetitionFavoritesFragment
import app.favorites.selection.TeamFavoritesFragment

class PagerFragmentFactory(
    private val fragment: SelectFavoritesFragment,
    private val mode : Int
) : () -> Fragment {
    override fun invoke(): Fragment {
        return when(mode){
            0 ->{
                TeamFavoritesFragment().apply {
                    onItemSelected = fragment::refreshAdapter
                }
            }else -> {
                CompetitionFavoritesFragment().apply {
                    onItemSelected = fragment::refreshAdapter
                }
            }
        }
    }
}
