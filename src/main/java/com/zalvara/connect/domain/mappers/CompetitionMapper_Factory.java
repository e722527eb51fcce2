/*
 * Builds a CompetitionMapper on each get() from whatever HomeMapper the injected provider returns,
 * cast from the raw Provider type; create() makes a new factory on each call instead of sharing
 * one.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class CompetitionMapper_Factory implements Provider {
  private final Provider homeMapperProvider;

  public CompetitionMapper_Factory(Provider homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public CompetitionMapper get() {
    return newInstance((HomeMapper) homeMapperProvider.get());
  }

  public static CompetitionMapper_Factory create(Provider homeMapperProvider) {
    return new CompetitionMapper_Factory(homeMapperProvider);
  }

  public static CompetitionMapper newInstance(HomeMapper homeMapper) {
    return new CompetitionMapper(homeMapper);
  }
}
