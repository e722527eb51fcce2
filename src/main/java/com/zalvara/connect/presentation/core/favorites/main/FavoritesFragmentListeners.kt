package com.zalvara.connect.presentation.core.favorites.main

import app.home.adapter.HomeItemAdapter
import app.login.sheet.AuthBottomSheetFragment

// The favourites tab sets the feed adapter's click hooks and the login sheet's listener through
// setters; each one replaces the hook it names.

fun HomeItemAdapter.setOnPlayClick(action: (Any?) -> Unit) { onPlayClick = action }
fun HomeItemAdapter.setOnMoreClick(action: (Any?) -> Unit) { onMoreClick = action }
fun HomeItemAdapter.setOnLiveClick(action: (Any?) -> Unit) { onLiveClick = action }
fun HomeItemAdapter.setOnSeeAllClick(action: (Any?) -> Unit) { onSeeAllClick = action }
fun HomeItemAdapter.setOnFavoriteClick(action: (Any?) -> Unit) { onFavoriteClick = action }
fun HomeItemAdapter.setOnItemClick(action: (Any?) -> Unit) { onItemClick = action }
fun HomeItemAdapter.setOnHeaderClick(action: (Any?) -> Unit) { onHeaderClick = action }
fun HomeItemAdapter.setOnCategoryClick(action: (Any?) -> Unit) { onCategoryClick = action }
fun HomeItemAdapter.setOnBannerClick(action: (Any?) -> Unit) { onBannerClick = action }
fun HomeItemAdapter.setOnViewAllClick(action: (Any?) -> Unit) { onViewAllClick = action }
// The feed adapter has no sub-item hook (sub-items go through its nested adapters' callbacks), so
// this setter leaves the adapter as it is.
@Suppress("UNUSED_PARAMETER")
fun HomeItemAdapter.setOnSubItemClick(action: (Any?) -> Unit) {}

fun AuthBottomSheetFragment.setOnLoginListener(listener: () -> Unit) { onLoginListener = listener }
