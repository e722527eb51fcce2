/*
 * Supplies a converter factory whose type T the implementer chooses.
 */
package com.zalvara.connect.domain.base

interface IConverterProvider<T> {
    fun getConverterFactory(): T
}
