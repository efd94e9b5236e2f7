/*
 * Builds ConfigUseCase objects around a Syrovel30Repository: get asks the stored
 * repositoryProvider for a repository on each call and passes it to newInstance, which callers can
 * also invoke statically to skip the provider.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import j.b.d;

import m.a.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class ConfigUseCase_Factory implements d<ConfigUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public ConfigUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfigUseCase get() {
    // Each call constructs a new ConfigUseCase, so this class caches nothing between calls.
    return newInstance(repositoryProvider.get());
  }

  public static ConfigUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new ConfigUseCase_Factory(repositoryProvider);
  }

  public static ConfigUseCase newInstance(Syrovel30Repository repository) {
    return new ConfigUseCase(repository);
  }
}
