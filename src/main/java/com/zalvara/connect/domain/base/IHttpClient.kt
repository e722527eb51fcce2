/*
 * Exposes an underlying client object whose type T the implementer picks.
 */
package com.zalvara.connect.domain.base

interface IHttpClient<T> {
    fun getClient(): T
}
