/*
 * Run a block only when the receiver is non-null, or only when it is null, then return the
 * receiver unchanged for chaining.
 */
package com.zalvara.connect.domain

fun <T> T?.whenNotNull(block: (notNull: T) -> Unit): T? {
    if (this != null) {
        block(this)
    }
    return this
}

fun <T> T?.whenNull(block: (action: T?) -> Unit): T? {
    if (this == null) {
        block(this)
    }
    return this
}
