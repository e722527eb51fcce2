/*
 * newInstance() and get() each return a new LoginArgsMapper with no dependencies, while create()
 * returns a single factory object that Java builds the first time InstanceHolder is accessed.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class LoginArgsMapper_Factory implements Provider {
  @Override
  public LoginArgsMapper get() {
    return newInstance();
  }

  public static LoginArgsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginArgsMapper newInstance() {
    return new LoginArgsMapper();
  }

  public static final class InstanceHolder {
    private static final LoginArgsMapper_Factory INSTANCE = new LoginArgsMapper_Factory();

    private InstanceHolder() {}
  }
}
