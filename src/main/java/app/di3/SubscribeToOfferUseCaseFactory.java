/*
 * Produces a SubscribeToOfferUseCase from UseCaseModule and a PartnersBonusesRepository, rejecting
 * null. The static provide method holds the construction path; get() feeds it a repository
 * resolved at call time.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

/**
 * Builds SubscribeToOfferUseCase through UseCaseModule. The PartnersBonusesRepository provider is
 * held, not resolved, until get() runs.
 */
public final class SubscribeToOfferUseCaseFactory implements ae.d_2<SubscribeToOfferUseCase> {
  /**
   * Fixed at construction and shared by every get() call.
   */
  private final UseCaseModule module;

  private final Provider<PartnersBonusesRepository> repositoryProvider;

  public SubscribeToOfferUseCaseFactory(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SubscribeToOfferUseCaseFactory create(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    return new SubscribeToOfferUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Direct route for code that already holds a PartnersBonusesRepository.
   */
  public static SubscribeToOfferUseCase provideSubscribeToOfferUseCase(UseCaseModule instance,
      PartnersBonusesRepository repository) {
    // NullPointerException with this message is thrown when the module yields null.
    return Preconditions.checkNotNull(instance.provideSubscribeToOfferUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeToOfferUseCase get() {
    // Lookup and module call repeat on each invocation; nothing is cached.
    return provideSubscribeToOfferUseCase(module, repositoryProvider.get());
  }
}
