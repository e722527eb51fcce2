/*
 * Supplies AccountFragment with its Hilt wiring. When the fragment attaches, its context is
 * wrapped once in a fragment component context, and its fields are then filled from the singleton
 * component. getContext and the layout inflater both return that wrapper, so views and lookups
 * made through them reach the same component, and the view-model factory goes through Hilt's
 * fragment factory. The component manager is created lazily under a lock and is shared by every
 * call to generatedComponent. Both onAttach overloads wrap the context first and inject second,
 * and flags make each of those steps happen only once.
 */
package com.zalvara.connect.presentation.core.account

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.internal.Preconditions
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl` as FragmentCImpl
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import com.zalvara.connect.presentation.core.account.biometric.BiometricPromptManager
import com.zalvara.connect.presentation.core.home.showcase.ShowCaseAdapter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

public abstract class Hilt_AccountFragment<
    VB : ViewBinding,
    VM : ViewModel
> : BaseViewModelFragment<VB, VM>(), GeneratedComponentManager<Any?> {
  // Volatile so that the unlocked null check in generatedComponent sees a manager that another
  // thread published inside the lock.
  @Volatile
  public var componentManager: FragmentComponentManager? = null

  public var componentContext: ViewComponentManager.FragmentContextWrapper? = null

  // Read once from the attach context. When it is true, getContext keeps returning the wrapper
  // even after the base context has become null.
  public var disableGetContextFix: Boolean = false

  public val componentManagerLock: Any = Any()

  // Guards inject, because either onAttach overload may call it and the fields must be assigned
  // only once.
  public var injected: Boolean = false

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  // Does nothing after the first call, so the wrapper and the flag stay fixed for the fragment's
  // life even though getContext calls this on every request.
  fun initializeComponentContext() {
    if (componentContext == null) {
      val context = super.getContext()
      componentContext = FragmentComponentManager.createContextWrapper(context, this) as ViewComponentManager.FragmentContextWrapper
      disableGetContextFix = isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val contextWrapper = componentContext
    // A stored wrapper whose activity differs from the new one means this instance is being
    // attached to a second activity. In that case checkState throws IllegalStateException instead
    // of keeping bindings from the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ===
        activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initializeComponentContext()
    inject()
  }

  final override fun getContext(): Context? {
    // While the fragment is detached the base context is null. Unless the fix flag is set, this
    // reports null rather than a wrapper around a departed activity.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
      getFragmentFactory(this, super.defaultViewModelProviderFactory)

  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val localInflater = super.onGetLayoutInflater(savedInstanceState)
    // Cloning the inflater with the wrapper lets views inflated for this fragment reach the
    // component through their own context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this))
  }

  // Uses double-checked locking: the first caller creates the manager, and later callers skip the
  // lock entirely.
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

  fun inject() {
    if (!injected) {
      injected = true
      // The component must implement this injector. The casts that follow assume the concrete
      // fragment and component classes, and a mismatch fails with ClassCastException.
      val injector = generatedComponent() as AccountFragment_GeneratedInjector
      val fragment = this as AccountFragment
      val singletonCImpl: SingletonCImpl = (injector as FragmentCImpl).singletonCImpl
      // Wrapped so that the dialog module is fetched on the first get and reused after that.
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider)
      val repository: DataStoreRepository = singletonCImpl.dataStoreRepository()
      // Builds a new adapter each time this runs, on the repository taken from the singleton
      // component.
      fragment.accountAdapter = ShowCaseAdapter(repository)
      fragment.googleloginManager = singletonCImpl.googleLoginManager()
      fragment.facebookLoginManager = singletonCImpl.facebookLoginManager()
      fragment.biometricPromptManager =
          singletonCImpl.provideBiometricPromptManagerProvider.get() as BiometricPromptManager
    }
  }
}
