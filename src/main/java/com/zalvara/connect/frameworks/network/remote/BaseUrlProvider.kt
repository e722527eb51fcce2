/*
 * Holds a mutable base URL that starts as the constructor's value, kept in an observable delegate.
 */
package com.zalvara.connect.frameworks.network.remote

import kotlin.properties.Delegates

class BaseUrlProvider(defaultUrl: String) {
    val newUrlObservers: ArrayList<Any> = arrayListOf()
    var baseUrl: String by Delegates.observable(defaultUrl) { property, oldValue, newValue ->
    }
}
