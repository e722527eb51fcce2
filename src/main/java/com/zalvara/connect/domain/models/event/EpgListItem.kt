/*
 * Pairs one Channel with its Epg entries; either may be null.
 */
package com.zalvara.connect.domain.models.event

import com.zalvara.connect.domain.models.general.epg.Epg

data class EpgListItem(
	val Channel: Channel? = null,
	val EpgList: List<Epg>? = null
)
