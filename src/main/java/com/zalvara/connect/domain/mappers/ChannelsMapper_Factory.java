/*
 * Each get() delegates to newInstance() and so yields a distinct ChannelsMapper, while create()
 * always hands back the same factory, held lazily by InstanceHolder.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class ChannelsMapper_Factory implements Provider {
  @Override
  public ChannelsMapper get() {
    return newInstance();
  }

  public static ChannelsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelsMapper newInstance() {
    return new ChannelsMapper();
  }

  public static final class InstanceHolder {
    private static final ChannelsMapper_Factory INSTANCE = new ChannelsMapper_Factory();

    private InstanceHolder() {}
  }
}
