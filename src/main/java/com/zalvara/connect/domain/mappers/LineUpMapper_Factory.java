/*
 * Supplies a newly constructed LineUpMapper on each get(); callers obtain the factory through
 * create(), which always returns the one instance created lazily in InstanceHolder.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class LineUpMapper_Factory implements Provider {
  @Override
  public LineUpMapper get() {
    return newInstance();
  }

  public static LineUpMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LineUpMapper newInstance() {
    return new LineUpMapper();
  }

  public static final class InstanceHolder {
    private static final LineUpMapper_Factory INSTANCE = new LineUpMapper_Factory();

    private InstanceHolder() {}
  }
}
