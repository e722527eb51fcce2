/*
 * Gives a fresh LoginUiMapper on every get() call; one shared factory is reachable through
 * create(), created lazily by initialization of the nested InstanceHolder class.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class LoginUiMapper_Factory implements Provider {
  @Override
  public LoginUiMapper get() {
    return newInstance();
  }

  public static LoginUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginUiMapper newInstance() {
    return new LoginUiMapper();
  }

  public static final class InstanceHolder {
    private static final LoginUiMapper_Factory INSTANCE = new LoginUiMapper_Factory();

    private InstanceHolder() {}
  }
}
