/*
 * Creates an EventMapper for each get() call, feeding it the HomeMapper obtained from the stored
 * provider at that moment; the cast fails with ClassCastException if the provider supplies another
 * type.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class EventMapper_Factory implements Provider {
  private final Provider homeMapperProvider;

  public EventMapper_Factory(Provider homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public EventMapper get() {
    return newInstance((HomeMapper) homeMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider homeMapperProvider) {
    return new EventMapper_Factory(homeMapperProvider);
  }

  public static EventMapper newInstance(HomeMapper homeMapper) {
    return new EventMapper(homeMapper);
  }
}
