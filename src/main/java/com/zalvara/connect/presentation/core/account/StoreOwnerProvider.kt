package com.zalvara.connect.presentation.core.account

import androidx.lifecycle.ViewModelStoreOwner

/** Proxies: { fragment as ViewModelStoreOwner } — where the VM lives. */
class StoreOwnerProvider(private val provider: FragmentOwnerProvider) : () -> Any? {
    /**
     * Throws ClassCastException when the provider's value is not a ViewModelStoreOwner.
     */
    override fun invoke(): Any = provider() as ViewModelStoreOwner
}
