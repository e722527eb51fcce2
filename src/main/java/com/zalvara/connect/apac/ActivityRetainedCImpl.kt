package com.zalvara.connect.apac

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

import javax.inject.Provider

/**
 * Component that outlives individual activity instances and keeps only the singleton component as
 * its parent.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(
  val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`) : ActivityComponentBuilderEntryPoint,
    ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  /**
   * Self-alias matching the naming used by child components.
   */
  val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  /**
   * DoubleCheck.provider builds the lifecycle on the first get() and returns that same object on
   * every later call, locking so concurrent first calls still yield one instance. This gives
   * exactly one RetainedLifecycleImpl per ActivityRetainedCImpl. Replacing it with the bare
   * SwitchingProvider would hand each caller its own lifecycle object.
   */
  val provideActivityRetainedLifecycleProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`())
}
