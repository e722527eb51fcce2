/*
 * Sets up Hilt injection for the TV guide fragment. When it attaches, it wraps the fragment's
 * context in a component context wrapper and injects the dialog helper and the day and hour
 * adapters into the TvGuideFragment subclass once. The component manager is created lazily under a
 * lock and supplies the injector. getContext and onGetLayoutInflater return the wrapped context,
 * so views the fragment inflates can reach the component. Both onAttach overloads run the same two
 * steps in order: build the wrapper, then inject.
 */
package com.zalvara.connect.presentation.core.tv_guide

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import dagger.hilt.internal.Preconditions
import com.zalvara.connect.apac.`DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl` as FragmentCImpl
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.tvguide.TimeAdapter
import app.ui.support.DiffCallback
import com.zalvara.connect.presentation.core.tv_guide.adapter.TvGuideDaysAdapter
import com.zalvara.connect.presentation.utils.DiffUtilCallback

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled

import java.time.LocalDate
import java.time.LocalDateTime

abstract class Hilt_TvGuideFragment<VB : ViewBinding, VM : ViewModel> : BaseViewModelFragment<VB, VM>(), GeneratedComponentManager<Any> {

  @Volatile
  var componentManager: FragmentComponentManager? = null

  var componentContext: FragmentContextWrapper? = null

  var disableGetContextFix = false

  /**
   * Builds the wrapper only on the first call and keeps it after that; the get-context-fix flag is
   * read from the same base context at that point.
   */
  fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
      disableGetContextFix =
          isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  /**
   * The body runs at most once per instance because injected is set before any work, so the second
   * onAttach overload does nothing here. Casting this to TvGuideFragment means the concrete
   * fragment must be that subclass.
   */
  fun inject() {
    if (!injected) {
      injected = true
      val detachedGeneratedInjector = generatedComponent() as TvGuideFragment_GeneratedInjector
      val unsafeCasted = this as TvGuideFragment
      val fragmentCImpl = detachedGeneratedInjector as FragmentCImpl
      // DoubleCheck.lazy defers creating the dialog helper until first use and then returns the
      // same instance.
      unsafeCasted.dialogHelper = DoubleCheck.lazy(fragmentCImpl.singletonCImpl.provideDialogModuleProvider)
      unsafeCasted.daysAdapter = TvGuideDaysAdapter(fragmentCImpl.singletonCImpl.dataStoreRepository())
      // A fresh TimeAdapter is built on each injection; attaching at 14:37 selects 14:00 today.
      val hoursAdapter = TimeAdapter(DiffCallback())
      // Start of the current hour today
      hoursAdapter.setSelectedDateTime(LocalDateTime.of(LocalDate.now().getYear(), LocalDate.now().getMonth(), LocalDate.now().getDayOfMonth(), LocalDateTime.now().getHour(), 0))
      unsafeCasted.hoursAdapter = hoursAdapter
    }
  }

  /**
   * If a wrapper already exists, the activity it wraps must be this activity, otherwise checkState
   * throws with the message below.
   */
  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val contextPreChecked = componentContext
    Preconditions.checkState(
        contextPreChecked == null || FragmentComponentManager.findActivity(contextPreChecked) === activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    initializeComponentContext()
    inject()
  }

  /**
   * ViewModels are created through Hilt's fragment factory, which receives the superclass factory
   * as its fallback.
   */
  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = getFragmentFactory(
        this, super.defaultViewModelProviderFactory)

  /**
   * Returns null while the fragment has no base context unless the fix is disabled; otherwise it
   * makes sure the wrapper exists and returns it instead of the base context.
   */
  final override fun getContext(): Context? {
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this))
  }

  /**
   * Uses double-checked locking: the volatile read skips the lock once a manager exists, and the
   * second check inside the lock stops two threads from each creating one.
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
   * Never reset, so a fragment instance is injected only once.
   */
  var injected = false

  val componentManagerLock = Any()
}
