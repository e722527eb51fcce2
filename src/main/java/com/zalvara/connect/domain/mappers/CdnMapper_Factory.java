/*
 * Returns a new CdnMapper from each get(); the single factory instance lives in InstanceHolder,
 * created by class initialization the first time create() reads it.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class CdnMapper_Factory implements Provider {
  @Override
  public CdnMapper get() {
    return newInstance();
  }

  public static CdnMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CdnMapper newInstance() {
    return new CdnMapper();
  }

  public static final class InstanceHolder {
    private static final CdnMapper_Factory INSTANCE = new CdnMapper_Factory();

    private InstanceHolder() {}
  }
}
