/*
 * Pairs optional category UI items with an optional integer date and compares by identity.
 */
package com.zalvara.connect.domain.models.rails

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class UpcomingLiveUiModel(val items: List<CategoryUiItem>? = null, val date: Int? = null)
