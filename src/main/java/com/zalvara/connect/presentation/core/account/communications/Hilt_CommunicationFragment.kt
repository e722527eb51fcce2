/*
 * Injects dependencies into CommunicationFragment through Hilt's fragment component. Attaching
 * creates a wrapped context once and then fills the fragment's fields once. The component itself
 * comes lazily from a FragmentComponentManager built under double-checked locking. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the view-model factory is wrapped by
 * Hilt's fragment factory. inject casts this to CommunicationFragment, so any other subclass fails
 * with ClassCastException.
 */
package com.zalvara.connect.presentation.core.account.communications

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import dagger.hilt.internal.Preconditions
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl` as FragmentCImpl
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationAdapter
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

abstract class Hilt_CommunicationFragment<VB : ViewBinding, VM : ViewModel> :
    BaseViewModelFragment<VB, VM>(),
    GeneratedComponentManager<Any?> {
    /**
     * Volatile so that a thread which sees a non-null manager outside the lock also sees it fully
     * constructed.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Both onAttach overloads call inject; this flag makes every call after the first do nothing.
     */
    var injected: Boolean = false

    private var componentContext: FragmentContextWrapper? = null

    private var disableGetContextFix = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrappedParentContext = componentContext
        // Fails with IllegalStateException when an existing wrapper belongs to a different
        // activity, that is, when the same instance is attached to a new host.
        Preconditions.checkState(
            wrappedParentContext == null ||
                    FragmentComponentManager.findActivity(wrappedParentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    public override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Not null here, because the block above assigns it whenever it was null.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // While the fragment is detached, super.getContext() is null and this returns null, unless
        // the flag read from the host context disables that behavior.
        return if ((super.getContext() == null) && !disableGetContextFix) {
            null
        } else {
            initializeComponentContext()
            return componentContext
        }
    }

    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory,
        )
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            disableGetContextFix = isFragmentGetContextFixDisabled(
                super.getContext(),
            )
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as CommunicationFragment_GeneratedInjector
            val fragment = this as CommunicationFragment
            // The component is cast to the concrete generated class to reach singletonCImpl; any
            // other component type throws ClassCastException.
            val singletonCImpl = (injector as FragmentCImpl).singletonCImpl
            // DoubleCheck.lazy calls the provider only on the first get and returns the cached
            // result afterwards.
            fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider)
            val repository = singletonCImpl.dataStoreRepository()
            fragment.communicationAdapter = CommunicationAdapter(repository)
            singletonCImpl.provideBrazeHelperProvider.get() as BrazeHelper
        }
    }

    /**
     * Cloning the inflater over a component-aware wrapper gives inflated views a context tied to
     * this fragment's component.
     */
    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this,
            ),
        )
    }
}
