package com.zalvara.connect.presentation.utils.custom_views

/**
 * What the search bar tells its listeners. The search screen reads the ordinal: DELETE_TEXT (the
 * field emptied for new typing) marks the search as initial; OPEN_FIRST_STATUS (the bar's clear
 * button) and QUERY_DELETE (the query was deleted) bring back the recent searches;
 * OPEN_SECOND_STATUS is the focused state.
 */
enum class CustomSearchBarClearStatus {
    DELETE_TEXT,
    OPEN_FIRST_STATUS,
    QUERY_DELETE,
    OPEN_SECOND_STATUS,
}
