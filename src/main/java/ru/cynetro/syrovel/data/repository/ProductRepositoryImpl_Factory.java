/*
 * Makes ProductRepositoryImpl objects from a SyrovelApiService held behind one a_2 source in a
 * final field.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class ProductRepositoryImpl_Factory implements d_2<ProductRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public ProductRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The field never changes after construction, so every call on this factory reads the same
   * source, yet each call returns a new repository.
   */
  @Override
  public ProductRepositoryImpl get() {
    return new ProductRepositoryImpl(apiServiceProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new ProductRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ProductRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new ProductRepositoryImpl(apiService);
  }
}
