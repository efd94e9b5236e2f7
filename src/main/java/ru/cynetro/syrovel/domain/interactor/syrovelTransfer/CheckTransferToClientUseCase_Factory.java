/*
 * Creates CheckTransferToClientUseCase objects from a BonusesRepository: the provider stored at
 * construction is read in get(), and its value goes to newInstance.
 */
package ru.cynetro.syrovel.domain.interactor.syrovelTransfer;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class CheckTransferToClientUseCase_Factory implements d_2<CheckTransferToClientUseCase> {
  private final a_2<BonusesRepository> repositoryProvider;

  public CheckTransferToClientUseCase_Factory(a_2<BonusesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckTransferToClientUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckTransferToClientUseCase_Factory create(a_2<BonusesRepository> repositoryProvider) {
    return new CheckTransferToClientUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct path that skips the provider; get() ends here as well, so both paths build the use case
   * the same way.
   */
  public static CheckTransferToClientUseCase newInstance(BonusesRepository repository) {
    return new CheckTransferToClientUseCase(repository);
  }
}
