/*
 * Wires AboutFragment into Hilt. On attach, the base context is wrapped once, and then the dialog
 * helper and two adapters are assigned. Later requests for the context, the inflater and the
 * view-model factory all go through that wrapper or Hilt's factory. The wrapper has to exist
 * before inject runs, which is why both onAttach overloads wrap first and inject second.
 * generatedComponent builds its manager lazily under componentManagerLock and returns that
 * manager's component on every call.
 */
package com.zalvara.connect.presentation.core.account.about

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
import account.about.AboutAdapter
import account.about.ServerAdapter
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

public abstract class Hilt_AboutFragment<
    VB : ViewBinding,
    VM : ViewModel
> : BaseViewModelFragment<VB, VM>(), GeneratedComponentManager<Any?> {
  // Written inside the lock but read outside it, so volatile makes the finished manager visible to
  // other threads.
  @Volatile
  public var componentManager: FragmentComponentManager? = null

  public var componentContext: ViewComponentManager.FragmentContextWrapper? = null

  // When this is set, getContext ignores a null base context and still returns the wrapper.
  public var disableGetContextFix: Boolean = false

  public val componentManagerLock: Any = Any()

  // Set before any field is assigned, so a second attach callback returns at once.
  public var injected: Boolean = false

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  // Only the first call creates the wrapper. Later calls from getContext or onAttach keep the same
  // instance.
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
    // Passes when no wrapper exists yet or when the wrapper belongs to this same activity. Any
    // other activity triggers IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ===
        activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initializeComponentContext()
    inject()
  }

  final override fun getContext(): Context? {
    // After detach, this returns null instead of a stale wrapper, unless the fix is disabled.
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
    // The cloned inflater carries the wrapper, so views inflated from it can find this fragment's
    // component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this))
  }

  // Only the first caller takes the lock to create the manager. Every call returns the manager's
  // component.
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
      // The casts assume the component is a FragmentCImpl and that this is an AboutFragment, and
      // either mismatch throws ClassCastException.
      val injector = generatedComponent() as AboutFragment_GeneratedInjector
      val fragment = this as AboutFragment
      val singletonCImpl: SingletonCImpl = (injector as FragmentCImpl).singletonCImpl
      // DoubleCheck.lazy defers fetching the dialog module until the first get and then caches it.
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider)
      // Creates a fresh adapter using the callback from getDiffUtilCallBack, with no component
      // lookup.
      fragment.aboutAdapter = AboutAdapter(getDiffUtilCallBack())
      val repository: DataStoreRepository = singletonCImpl.dataStoreRepository()
      // The server adapter receives the repository taken from the singleton component.
      fragment.serverAdapter = ServerAdapter(repository)
    }
  }
}
