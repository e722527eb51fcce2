/*
 * Returns a distinct MuxMapper from each get(); create() yields the single factory that
 * InstanceHolder initializes lazily the first time it is referenced.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class MuxMapper_Factory implements Provider {
  @Override
  public MuxMapper get() {
    return newInstance();
  }

  public static MuxMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MuxMapper newInstance() {
    return new MuxMapper();
  }

  public static final class InstanceHolder {
    private static final MuxMapper_Factory INSTANCE = new MuxMapper_Factory();

    private InstanceHolder() {}
  }
}
