package com.zalvara.connect.presentation.core.account.language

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
import com.zalvara.connect.presentation.core.account.language.adapter.LanguageAdapter

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

abstract class Hilt_SelectLanguageFragment<VB : ViewBinding, VM : ViewModel> :
    BaseViewModelFragment<VB, VM>(), GeneratedComponentManager<Any> {

    var componentContext: FragmentContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    var disableGetContextFix: Boolean = false

    val componentManagerLock = Any()

    var injected = false

    /**
     * Both onAttach overloads can run for one attach; the null and injected checks make the second
     * pass do nothing.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // A retained fragment would be re-attached to a different activity
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    /**
     * Double-checked locking: the volatile field plus the lock ensure that only one
     * FragmentComponentManager is ever created.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Callers get the component wrapper, not the raw host context.
     */
    final override fun getContext(): Context? {
        // Without an attached context the wrapper is only handed out when the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Only the first call builds the wrapper. The fix flag is captured at that same moment, so
     * later context changes are ignored.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            disableGetContextFix = isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The flag is set before any work, so injection runs at most once even though both onAttach
     * overloads call it.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as SelectLanguageFragment_GeneratedInjector
            val fragment = this as SelectLanguageFragment
            val singletonCImpl = (injector as FragmentCImpl).singletonCImpl
            fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider)
            val repository: DataStoreRepository = singletonCImpl.dataStoreRepository()
            // The adapter gets the same repository the view holders read the stored init data
            // from.
            fragment.selectLanguageAdapter = LanguageAdapter(repository)
        }
    }

    /**
     * The inflater is cloned around the wrapper so inflated views resolve Hilt bindings through
     * this fragment.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
