/*
 * Supplies TvGuideMapper instances for dependency injection, each built from a HomeMapper taken
 * from the wrapped provider; create wraps that provider and newInstance builds a mapper directly.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class TvGuideMapper_Factory implements Provider<TvGuideMapper> {
  private final Provider<HomeMapper> homeMapperProvider;

  public TvGuideMapper_Factory(Provider<HomeMapper> homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public TvGuideMapper get() {
    // A HomeMapper is requested on every call, so whether mappers share one depends on the
    // provider.
    return newInstance(homeMapperProvider.get());
  }

  public static TvGuideMapper_Factory create(Provider<HomeMapper> homeMapperProvider) {
    return new TvGuideMapper_Factory(homeMapperProvider);
  }

  public static TvGuideMapper newInstance(HomeMapper homeMapper) {
    return new TvGuideMapper(homeMapper);
  }
}
