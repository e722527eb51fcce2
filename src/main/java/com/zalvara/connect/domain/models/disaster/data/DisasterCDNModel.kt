package com.zalvara.connect.domain.models.disaster.data

/**
 * List of CDN channel entries.
 *
 * Behaves exactly like a standard `ArrayList<DisasterCDNModelItem>`.
 */
class DisasterCDNModel : ArrayList<DisasterCDNModelItem>()
