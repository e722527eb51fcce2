/*
 * Carries the content nested under a related menu entry: a list of category items plus display
 * fields.
 */
package com.zalvara.connect.domain.models.event

import com.zalvara.connect.domain.models.home.CategoryItem

/**
 * Height, Width and CountdownDate are held as strings, not numbers or dates, and every field
 * defaults to null.
 */
data class RelatedMenuItems(
    val Items: List<CategoryItem>?=null,
    val ButtonLabel: String?=null,
    val Height: String?=null,
    val Id: String?=null,
    val ImagePath: String? =null,
    val URL: String?=null,
    val Width: String?=null,
    val CountdownDate: String?=null
)
