/*
 * Wraps the nullable list of head-to-head match items, which is null when none is supplied.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class SportBillyHead2HeadModel(
    val Items: List<SportBillyHead2HeadItem>? = null
)
