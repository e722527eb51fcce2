/*
 * Each get() returns a new RedeemVoucherMapper through newInstance(); create() always returns the
 * same factory, which Java constructs lazily the first time InstanceHolder is initialized.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class RedeemVoucherMapper_Factory implements Provider {
  @Override
  public RedeemVoucherMapper get() {
    return newInstance();
  }

  public static RedeemVoucherMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RedeemVoucherMapper newInstance() {
    return new RedeemVoucherMapper();
  }

  public static final class InstanceHolder {
    private static final RedeemVoucherMapper_Factory INSTANCE = new RedeemVoucherMapper_Factory();

    private InstanceHolder() {}
  }
}
