/*
 * Builds FlightStateRepositoryImpl objects, which need no dependencies.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

public final class FlightStateRepositoryImpl_Factory implements d_2<FlightStateRepositoryImpl> {
  /**
   * With no state to hold, one shared factory is enough: create always returns it, yet get() still
   * makes a new repository on each call.
   */
  private static final FlightStateRepositoryImpl_Factory INSTANCE = new FlightStateRepositoryImpl_Factory();

  public static FlightStateRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static FlightStateRepositoryImpl newInstance() {
    return new FlightStateRepositoryImpl();
  }

  @Override
  public FlightStateRepositoryImpl get() {
    return newInstance();
  }
}
