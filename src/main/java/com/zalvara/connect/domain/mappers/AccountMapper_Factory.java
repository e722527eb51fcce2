/*
 * Supplies a fresh AccountMapper on every get() call; create() returns one shared factory kept in
 * a nested holder class, which Java initializes lazily on first access.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class AccountMapper_Factory implements Provider {
  @Override
  public AccountMapper get() {
    return newInstance();
  }

  public static AccountMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountMapper newInstance() {
    return new AccountMapper();
  }

  public static final class InstanceHolder {
    private static final AccountMapper_Factory INSTANCE = new AccountMapper_Factory();

    private InstanceHolder() {}
  }
}
