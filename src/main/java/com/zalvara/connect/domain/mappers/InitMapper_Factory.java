/*
 * Each get() call constructs a new InitMapper via newInstance(); create() returns the same factory
 * every time, held in InstanceHolder and built on first use.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class InitMapper_Factory implements Provider {
  @Override
  public InitMapper get() {
    return newInstance();
  }

  public static InitMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InitMapper newInstance() {
    return new InitMapper();
  }

  public static final class InstanceHolder {
    private static final InitMapper_Factory INSTANCE = new InitMapper_Factory();

    private InstanceHolder() {}
  }
}
