package com.zalvara.connect.apac

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

import javax.inject.Provider

/**
 * Unscoped provider that builds a fresh RetainedLifecycleImpl on each call.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {
  /**
   * Never returns a shared instance; sharing comes only from the wrapper that holds this provider.
   */
  override fun get(): Any = RetainedLifecycleImpl()
}
