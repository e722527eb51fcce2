/*
 * Suspending POST contract that returns a State of T, decoded as the caller-supplied response
 * class.
 */
package com.zalvara.connect.domain.models.base

import kotlin.reflect.KClass

interface IApiClient {
    suspend fun <T> doPostRequest(url:String,body:Any,responseType: KClass<*>): State<T>
}
