/*
 * Holds one channel's fields; every field is nullable and defaults to null when absent.
 */
package com.zalvara.connect.domain.models.event

data class Channel(
	val CmsChannelId: String? = null,
	val ContentId: String? = null,
	val Headline: String? = null,
	val Id: String? = null,
	val IsOverflow: Boolean? = null,
	val Logo: String? = null,
	val Name: String? = null,
	val SortOrder: Int? = null
)
