/*
 * A base fragment that gives Hilt a component and a wrapped context. Both onAttach overloads
 * create a FragmentContextWrapper around the host context once, then run field injection once.
 * getContext and onGetLayoutInflater hand out that wrapper, so inflated views see it.
 * generatedComponent builds its FragmentComponentManager lazily under a lock. inject casts this to
 * AboutFragment, so only that subclass can attach without a ClassCastException.
 */
package app.base.fragment

import activity.BaseViewModelFragment
import account.about.AboutAdapter
import account.about.ServerAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ActivityComponentImpl
import app.text.GeneralUtils
import app.viewmodel.ViewModelFactories
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import serial.descriptor.Preconditions
import component.ComponentAccessor
import inject.Lazies

abstract class HiltFragment<VB : ViewBinding, VM : ViewModel> : BaseViewModelFragment<VB, VM>(),
    ComponentAccessor<Any?> {
    /**
     * Created on the first attach and kept afterwards, so every later lookup returns the same
     * wrapper.
     */
    var componentContext: FragmentContextWrapper? = null
    val lock = Any()

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has already published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Records whether the host context was a Hilt context; getContext uses it to keep returning
     * the wrapper even after super.getContext() becomes null.
     */
    var contextCreated = false
    /**
     * Makes inject run only once, although both onAttach overloads call it.
     */
    var injected = false

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(
            this,
            super.defaultViewModelProviderFactory
        )

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * On a first attach the wrapper is null and the check passes; a later attach to a different
     * activity fails, because the wrapper keeps the first context.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    final override fun getContext(): Context? {
        // For example, with no host context and contextCreated false it returns null; with
        // contextCreated true it returns the existing wrapper.
        return if (super.getContext() == null && !contextCreated) null else {
            initializeComponentContext()
            componentContext
        }
    }

    /**
     * Double-checked locking means at most one manager is ever created, even if several threads
     * call this at the same time.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextCreated = Preconditions.isHiltContext(super.getContext())
        }
    }

    // Field injection for AboutFragment, done once.
    fun inject() {
        if (injected.not()) {
            injected = true
            // The generated component must be an ActivityComponentImpl; otherwise this cast
            // throws.
            val component = generatedComponent() as FragmentComponentHolder
            val holder: FragmentComponentHolder = component
            val fragment = this as AboutFragment
            val componentImpl = holder as ActivityComponentImpl
            val applicationComponentImpl = componentImpl.applicationComponent
            // The helper is wrapped lazily, so its provider is not resolved until the fragment
            // first uses it.
            fragment.dialogHelper =
                Lazies.lazyOf(applicationComponentImpl.dialogHelperProvider)
            fragment.aboutAdapter =
                AboutAdapter(GeneralUtils.newF1Instance("diffCallback"))
            fragment.serverAdapter =
                ServerAdapter(applicationComponentImpl.createDataStoreRepository())
        }
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Wrap the inflater's context with this fragment's context wrapper.
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // cloneInContext keeps the inflater's settings but inflates views with the wrapper as
        // their context.
        return inflater.cloneInContext(
            FragmentContextWrapper(
                inflater,
                this
            )
        )
    }
}
