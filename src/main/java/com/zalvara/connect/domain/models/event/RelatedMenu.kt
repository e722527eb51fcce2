/*
 * Describes one related menu entry, with every property nullable and defaulting to null so that
 * any subset of fields can be supplied.
 */
package com.zalvara.connect.domain.models.event

/**
 * Data nests the entry's content, while SortOrder and Type are the only numeric fields.
 */
data class RelatedMenu(
    val AdImagePath:String?=null,
    val Data: RelatedMenuItems? =null,
    val Id: String? =null,
    val MenuItemCode: String? =null,
    val Name: String?=null,
    val Property: String?=null,
    val PropertyClass: String?=null,
    val Slug: String? =null,
    val SortOrder: Int?=null,
    val Type: Int?=null,
    val Uri: String? =null
)
