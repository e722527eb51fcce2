/*
 * Creates a new MultiPlayMapper for every get() request and exposes one shared factory via
 * create(), stored in InstanceHolder and constructed only on first access.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class MultiPlayMapper_Factory implements Provider {
  @Override
  public MultiPlayMapper get() {
    return newInstance();
  }

  public static MultiPlayMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiPlayMapper newInstance() {
    return new MultiPlayMapper();
  }

  public static final class InstanceHolder {
    private static final MultiPlayMapper_Factory INSTANCE = new MultiPlayMapper_Factory();

    private InstanceHolder() {}
  }
}
