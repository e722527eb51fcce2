/*
 * Supplies ValidateVoucherMapper instances, which need no dependencies, through one shared factory
 * object.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class ValidateVoucherMapper_Factory implements Provider<ValidateVoucherMapper> {
  @Override
  public ValidateVoucherMapper get() {
    // Every call builds a fresh mapper rather than reusing one.
    return newInstance();
  }

  public static ValidateVoucherMapper_Factory create() {
    // The single factory is created when InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static ValidateVoucherMapper newInstance() {
    return new ValidateVoucherMapper();
  }

  public static final class InstanceHolder {
    private static final ValidateVoucherMapper_Factory INSTANCE = new ValidateVoucherMapper_Factory();

    private InstanceHolder() {}
  }
}
