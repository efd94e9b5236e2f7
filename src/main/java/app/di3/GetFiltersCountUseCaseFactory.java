/*
 * Supplies a GetFiltersCountUseCase from UseCaseModule, using a PartnersBonusesRepository taken
 * from the stored provider. get() resolves that repository when called and passes it, with the
 * module, to the static provide method; create is a static wrapper around the constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

public final class GetFiltersCountUseCaseFactory implements ae.d_2<GetFiltersCountUseCase> {
  private final UseCaseModule module;

  private final Provider<PartnersBonusesRepository> repositoryProvider;

  public GetFiltersCountUseCaseFactory(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFiltersCountUseCase get() {
    return provideGetFiltersCountUseCase(module, repositoryProvider.get());
  }

  public static GetFiltersCountUseCaseFactory create(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    return new GetFiltersCountUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null, so get()
   * never yields null.
   */
  public static GetFiltersCountUseCase provideGetFiltersCountUseCase(UseCaseModule instance,
      PartnersBonusesRepository repository) {
    return Preconditions.checkNotNull(instance.provideGetFiltersCountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
