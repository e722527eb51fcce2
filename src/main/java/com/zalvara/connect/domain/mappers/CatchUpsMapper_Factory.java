/*
 * Supplies CatchUpsMapper objects through the Provider interface, with one shared factory held in
 * a nested holder class.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class CatchUpsMapper_Factory implements Provider {
  /**
   * Builds a new mapper on each call; nothing is cached.
   */
  @Override
  public CatchUpsMapper get() {
    return newInstance();
  }

  public static CatchUpsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CatchUpsMapper newInstance() {
    return new CatchUpsMapper();
  }

  public static final class InstanceHolder {
    private static final CatchUpsMapper_Factory INSTANCE = new CatchUpsMapper_Factory();

    private InstanceHolder() {
    }
  }
}
