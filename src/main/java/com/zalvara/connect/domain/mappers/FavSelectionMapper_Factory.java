/*
 * Produces a new FavSelectionMapper on every get(); create() returns a single shared factory that
 * is built only when InstanceHolder is first touched, through standard Java class initialization.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class FavSelectionMapper_Factory implements Provider {
  @Override
  public FavSelectionMapper get() {
    return newInstance();
  }

  public static FavSelectionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavSelectionMapper newInstance() {
    return new FavSelectionMapper();
  }

  public static final class InstanceHolder {
    private static final FavSelectionMapper_Factory INSTANCE = new FavSelectionMapper_Factory();

    private InstanceHolder() {}
  }
}
