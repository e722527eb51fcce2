package com.zalvara.connect.presentation.utils.custom_views

/**
 * What the search bar tells its listeners. The search screen reads the ordinal: OPEN_FIRST_STATUS
 * marks the search as initial, DELETE_TEXT and QUERY_DELETE (the field or the query was cleared)
 * refresh the bar; OPEN_SECOND_STATUS is the focused state.
 */
enum class CustomSearchBarClearStatus {
    OPEN_FIRST_STATUS,
    DELETE_TEXT,
    QUERY_DELETE,
    OPEN_SECOND_STATUS,
}
