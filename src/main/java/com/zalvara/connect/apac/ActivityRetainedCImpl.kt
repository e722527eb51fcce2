/*
 * Creates the activity-retained component, the parent of every ActivityCBuilder, and gives it one
 * lifecycle object that is made on first request and then reused. Its builder takes only the
 * singleton component, and each activityComponentBuilder() call passes the singleton and this
 * retained component down.
 */
package com.zalvara.connect.apac

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

import javax.inject.Provider

/**
 * Builds the activity-retained component; the saved-state holder is accepted as Hilt hands it
 * over (no binding here reads it).
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`) : ActivityRetainedComponentBuilder {
  var savedStateHandleHolder: SavedStateHandleHolder? = null

  override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder =
      apply { savedStateHandleHolder = holder }

  /**
   * Each call yields a new retained component, and so a new, separate lifecycle provider.
   */
  override fun build(): ActivityRetainedComponent =
      `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
}

class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`) : ActivityRetainedComponent,
    ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  @JvmField val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  /**
   * DoubleCheck keeps the first object the wrapped provider returns. That provider makes a new
   * RetainedLifecycleImpl on every get(), but this component only ever hands out the first one.
   */
  @JvmField val provideActivityRetainedLifecycleProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`())

  override fun activityComponentBuilder(): ActivityComponentBuilder =
      `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)

  /**
   * The wrapped provider only yields RetainedLifecycleImpl, so the cast always sees that one type.
   * Repeated calls return the same cached instance.
   */
  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
      provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle
}
