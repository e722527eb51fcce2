/*
 * Holds one catch-up item's display fields as nullable strings; it is Serializable, so every field
 * type must be too.
 */
package com.zalvara.connect.domain.uiModel.catchups

import java.io.Serializable

data class CatchUpUi(
    val id: String?,
    val cmsContentId: String?,
    val name: String?,
    val description: String?,
    val poster: String?,
    val headline: String?,
) : Serializable
