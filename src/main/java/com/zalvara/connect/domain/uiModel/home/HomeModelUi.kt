/*
 * Top-level home model holding a nullable, Serializable list of HomeItemUi entries.
 */
package com.zalvara.connect.domain.uiModel.home

import java.io.Serializable

data class HomeModelUi(
    val items: List<HomeItemUi>? = null
) : Serializable
