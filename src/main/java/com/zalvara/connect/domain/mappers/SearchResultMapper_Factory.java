/*
 * Supplies SearchResultMapper instances for dependency injection, building each from a HomeMapper
 * taken from the wrapped provider; create wraps that provider and newInstance builds a mapper
 * directly.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class SearchResultMapper_Factory implements Provider<SearchResultMapper> {
  private final Provider<HomeMapper> homeMapperProvider;

  public SearchResultMapper_Factory(Provider<HomeMapper> homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public SearchResultMapper get() {
    // A HomeMapper is requested on every call, so whether mappers share one depends on the
    // provider passed in.
    return newInstance(homeMapperProvider.get());
  }

  public static SearchResultMapper_Factory create(Provider<HomeMapper> homeMapperProvider) {
    return new SearchResultMapper_Factory(homeMapperProvider);
  }

  public static SearchResultMapper newInstance(HomeMapper homeMapper) {
    return new SearchResultMapper(homeMapper);
  }
}
