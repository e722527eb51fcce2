/*
 * Serves as the injecting base of CommunicationLanguageFragment. On attach it wraps the host
 * context, then sets the dialog helper and language adapter once. The component manager is created
 * lazily under a lock, and getContext, the view model factory and the layout inflater all go
 * through the component context wrapper.
 */
package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.internal.Preconditions
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl` as FragmentCImpl
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

abstract class Hilt_CommunicationLanguageFragment<VB : ViewBinding, VM : ViewModel> :
    BaseViewModelFragment<VB, VM>(),
    GeneratedComponentManager<Any> {
    /**
     * Volatile so the double-checked creation in generatedComponent sees a fully built manager
     * from any thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Built once by initializeComponentContext; onAttach(Activity) also uses it to detect a
     * re-attach to a different activity.
     */
    private  var componentContext: FragmentContextWrapper? = null
    /**
     * Set alongside the wrapper; when true, getContext returns the wrapper even while the base
     * context is null.
     */
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    /**
     * Makes inject run its body only on the first attach, though both onAttach overloads call it.
     */
    private var injected = false



    /**
     * The context is wrapped before injecting; calling again does nothing new because both steps
     * check their own state.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Fails when an existing wrapper belongs to another activity, since the wrapper is never
        // rebuilt.
        Preconditions.checkState(
            null == contextWrapper || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }


    override fun generatedComponent(): Any {
        // The outer check skips the lock once the manager is set; the inner check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context and the fix enabled, null is returned rather than the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Wraps the default factory in the fragment factory, which is what lets injected view models
     * be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            // Later calls keep this first wrapper, even if the base context has since changed.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            disableGetContextFix = isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            // The component is cast to the injector type and then to the concrete implementation
            // to reach the singleton providers.
            val bindingFragmentDaggerCommunicationLanguageFragment
            = generatedComponent() as CommunicationLanguageFragment_GeneratedInjector
            val unsafeCasted = this as CommunicationLanguageFragment
            // DoubleCheck.lazy puts off creating the dialog helper until first use and then reuses
            // the same instance.
            unsafeCasted.dialogHelper = DoubleCheck.lazy((bindingFragmentDaggerCommunicationLanguageFragment as FragmentCImpl).singletonCImpl.provideDialogModuleProvider)
            // The adapter is built here with the singleton data store repository instead of being
            // looked up.
            unsafeCasted.communicationLanguageAdapter = LanguageAdapter(
                (bindingFragmentDaggerCommunicationLanguageFragment as FragmentCImpl).singletonCImpl.dataStoreRepository()
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with a component wrapper lets views inflated for this fragment
        // reach its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }
}
