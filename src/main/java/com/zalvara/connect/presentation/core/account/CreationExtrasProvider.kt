/*
 * Supplies the default creation extras for a view model, resolving the owner lazily each time it
 * is called.
 */
package com.zalvara.connect.presentation.core.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Proxies: { (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras }. */
class CreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any {
        val owner = lazy.value
        // An owner without a default factory gets CreationExtras.Empty instead of a cast failure.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
