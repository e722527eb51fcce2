/*
 * Returns the view model store of an owner that is resolved lazily on first access.
 */
package com.zalvara.connect.presentation.core.account

import androidx.lifecycle.ViewModelStoreOwner

/** Proxies: { owner.viewModelStore }. */
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any = lazy.value.viewModelStore
}
