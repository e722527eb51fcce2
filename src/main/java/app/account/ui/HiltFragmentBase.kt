/*
 * Gives a view-model fragment Hilt dependency injection: it lazily builds one component manager,
 * wraps the fragment's context and layout inflater so lookups go through the component, and
 * injects the fragment as an AccountFragment on first attach. Both onAttach overloads run
 * ensureComponentManager before injectIfNeeded, so the context wrapper exists before injection,
 * and the injected flag keeps a later attach from injecting again.
 */
package app.account.ui

import activity.BaseViewModelFragment
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.core.account.AccountFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

abstract class HiltFragmentBase<VB : ViewBinding, VM: ViewModel> : BaseViewModelFragment<VB, VM>(), z5.b<Any?> {
    /**
     * Volatile so the unlocked null check in a() sees a manager published by another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    var contextWrapper: ContextWrapper? = null

    var disableGetContextFix = false

    val componentManagerLock = Any()

    var injected = false

    override fun a(): Any? {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The manager is not cleared in this class, so later calls reuse the same manager.
        return componentManager!!.generatedComponent()
    }

    fun ensureComponentManager() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = U6.l_2.w(super.getContext())
        }
    }

    public override fun getContext(): Context? {
        // Before attach super.getContext() is null, so null is returned instead of building a
        // wrapper, unless the flag set in ensureComponentManager turns that check off.
        return if (!disableGetContextFix && super.getContext() == null) {
            null
        } else {
            ensureComponentManager()
            contextWrapper
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        injectIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The check passes when no wrapper exists yet or the wrapper's activity is the one now
        // attaching.
        val contextWrapper: ContextWrapper? = this.contextWrapper
        U6.l_2.m(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        injectIfNeeded()
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }

    fun injectIfNeeded() {
        if (!injected) {
            // Set before injecting so a re-entrant call does not inject a second time.
            injected = true
            (a() as ActivityComponent).injectAccountFragment(this as AccountFragment)
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return x5.d_2.b(this, super.getDefaultViewModelProviderFactory())
    }
}
