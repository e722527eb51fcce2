/*
 * Wraps a nullable list of channel items, null unless supplied.
 */
package com.zalvara.connect.domain.models.event

data class EpgList(
	val Items: List<EpgListItem>? = null
)
