/*
 * Builds BrivoZoESRepositoryImpl objects from one stored SyrovelApiService source, which is read
 * again on each get() call.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BrivoZoESRepositoryImpl_Factory implements d_2<BrivoZoESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public BrivoZoESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BrivoZoESRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static BrivoZoESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new BrivoZoESRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * The repository is created from the given service as is. No stored source is involved, so the
   * static method works without a factory instance.
   */
  public static BrivoZoESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new BrivoZoESRepositoryImpl(apiService);
  }
}
