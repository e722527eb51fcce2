package app.favorites.adapter

/**
 * The selection pages (competitions, teams) show the same pick list as the selection screen:
 * one adapter class, FavTeamHolder, under the name these pages use.
 */
typealias FavoritesSelectionAdapter = adapters.FavTeamHolder
