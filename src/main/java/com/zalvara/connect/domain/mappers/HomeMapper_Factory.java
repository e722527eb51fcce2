/*
 * Returns a fresh HomeMapper per get() and shares one factory instance through create(), the
 * factory being built lazily when InstanceHolder is first loaded.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class HomeMapper_Factory implements Provider {
  @Override
  public HomeMapper get() {
    return newInstance();
  }

  public static HomeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeMapper newInstance() {
    return new HomeMapper();
  }

  public static final class InstanceHolder {
    private static final HomeMapper_Factory INSTANCE = new HomeMapper_Factory();

    private InstanceHolder() {}
  }
}
