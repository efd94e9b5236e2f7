/*
 * Provides EnterWhiteLabelActivatingCodeUseCase: get() fetches a WhiteLabelConfigRepository from
 * the stored provider and hands it, with UseCaseModule, to provideUseCase. That method calls the
 * module's matching provide method and throws NullPointerException if the result is null. Nothing
 * is cached, so each get() goes through the module again. The constructor and create only record
 * the module and the provider.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.EnterWhiteLabelActivatingCodeUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

public final class EnterWhiteLabelActivatingCodeUseCaseFactory implements ae.d_2<EnterWhiteLabelActivatingCodeUseCase> {
  private final UseCaseModule module;

  /**
   * A provider, not a repository, so the configuration repository is built only when a use case is
   * asked for.
   */
  private final Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider;

  public EnterWhiteLabelActivatingCodeUseCaseFactory(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    this.module = module;
    this.whiteLabelConfigRepositoryProvider = whiteLabelConfigRepositoryProvider;
  }

  public static EnterWhiteLabelActivatingCodeUseCase provideUseCase(UseCaseModule module,
      WhiteLabelConfigRepository whiteLabelConfigRepository) {
    // checkNotNull passes a non-null result straight through; a null stops here with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideEnterWhiteLabelActivatingCodeUseCase(whiteLabelConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnterWhiteLabelActivatingCodeUseCaseFactory create(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    // Returns a new factory on every call; it does no other work.
    return new EnterWhiteLabelActivatingCodeUseCaseFactory(module, whiteLabelConfigRepositoryProvider);
  }

  @Override
  public EnterWhiteLabelActivatingCodeUseCase get() {
    // The repository is resolved per call, so its reuse follows the scope of whatever provider was
    // supplied.
    return provideUseCase(module, whiteLabelConfigRepositoryProvider.get());
  }
}
