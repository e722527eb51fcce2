package com.zalvara.connect.domain.models.disaster.data

/**
 * Pairs a CDN channel with its EPG entry for display.
 *
 * @property cdnItem The channel item from the CDN list.
 * @property epgItem The EPG entry associated with the CDN item (may be null).
 */
data class DisasterChannelWithEpgUi(
    val cdnItem: DisasterCDNModelItem,
    val epgItem: DisasterEPGModelItem?
)
