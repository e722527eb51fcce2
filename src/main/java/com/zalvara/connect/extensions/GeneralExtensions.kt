/*
 * Null checks, as a receiver extension and as a plain function; the JvmName keeps their JVM
 * signatures apart.
 */
package com.zalvara.connect.extensions

internal fun Any?.isNull(): Boolean  = this == null
@JvmName("isNullValue")
internal fun isNull(value: Any?): Boolean = value == null
