package com.zalvara.connect.presentation.core.account

/** Proxies: { fragment } — owner of the ViewModel. */
class FragmentOwnerProvider(private val fragment: AccountFragment) : () -> Any?  {
    /**
     * Returns the fragment itself, and never null.
     */
    override fun invoke(): Any = fragment
}
