/*
 * Supplies TeamsMapper instances, which need no dependencies, through one shared factory object.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class TeamsMapper_Factory implements Provider<TeamsMapper> {
  @Override
  public TeamsMapper get() {
    return newInstance();
  }

  public static TeamsMapper_Factory create() {
    // The single factory is created when InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static TeamsMapper newInstance() {
    return new TeamsMapper();
  }

  public static final class InstanceHolder {
    private static final TeamsMapper_Factory INSTANCE = new TeamsMapper_Factory();

    private InstanceHolder() {}
  }
}
