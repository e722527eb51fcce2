package com.zalvara.connect.domain.models.disaster.data

/**
 * List of EPG (program schedule) entries.
 *
 * Behaves exactly like a standard `ArrayList<DisasterEPGModelItem>`.
 */
class DisasterEPGModel : ArrayList<DisasterEPGModelItem>()
