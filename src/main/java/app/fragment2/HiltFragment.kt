/*
 * Base fragment that adds Hilt dependency injection to a fragment with a view binding and view
 * model. On attach it creates a context wrapper tied to the fragment component and then injects
 * once. getContext, the layout inflater and the view model factory all go through that component.
 * The component manager is created lazily under a lock and kept in a volatile field, so
 * generatedComponent may be called from any thread. Injection assumes the instance is a
 * SelectLanguageFragment.
 */
package app.fragment2

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.core.account.language.SelectLanguageFragment
import com.zalvara.connect.presentation.core.account.language.SelectLanguageFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.language.adapter.LanguageAdapter
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl` as FragmentCImpl
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.DoubleCheck
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

abstract class HiltFragment<VB : ViewBinding, VM : ViewModel> :
    BaseViewModelFragment<VB, VM>(),
    GeneratedComponentManager<Any> {

    /**
     * Stays null until ensureComponentManager first runs, then becomes what getContext returns.
     */
    var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Taken from the get-context fix flag; when true, getContext still returns the wrapper after
     * the base context is gone.
     */
    var contextAware = false

    /**
     * Makes sure fields are injected only on the first attach, even though both onAttach overloads
     * call injectIfNecessary.
     */
    var injected = false

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        injectIfNecessary()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val fragmentContext = componentContext
        // Rejects a second attach to a different activity, because the existing wrapper stays
        // bound to the first one.
        Preconditions.checkState(
            fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        injectIfNecessary()
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking: once the manager exists, the volatile read lets callers skip the
        // lock.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun ensureComponentManager() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (componentContext == null) {
            val superContext: Context? = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this) as ViewComponentManager.FragmentContextWrapper
            contextAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    final override fun getContext(): Context? {
        // When detached and without the fix flag, this returns null in the same way as a plain
        // fragment.
        if (super.getContext() == null && !contextAware) {
            return null
        }
        ensureComponentManager()
        return componentContext
    }

    /**
     * Injects the dependencies of [SelectLanguageFragment] once.
     */
    fun injectIfNecessary() {
        if (!injected) {
            injected = true
            val fragmentComponentManager = generatedComponent() as SelectLanguageFragment_GeneratedInjector
            val fragment = this as SelectLanguageFragment
            val component = (fragmentComponentManager as FragmentCImpl).singletonCImpl
            // DoubleCheck.lazy resolves the dialog provider on first use and caches the result.
            fragment.dialogHelper = DoubleCheck.lazy(component.provideDialogModuleProvider)
            // Each injection creates a new adapter backed by the data store repository from the
            // singleton component.
            fragment.selectLanguageAdapter = LanguageAdapter(component.dataStoreRepository())
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the base factory so view models are built through this fragment's Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    final override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val superLayoutInflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater with the wrapper context lets inflated views reach the fragment's
        // component.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this))
    }
}
