/*
 * Builds PostCharityTransferUseCase instances: get() fetches a CharityRepository from the stored
 * provider and hands it to UseCaseModule.providePostCharityTransferUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase;
import ru.cynetro.syrovel.domain.repository.CharityRepository;

public final class PostCharityTransferUseCaseFactory implements ae.d_2<PostCharityTransferUseCase> {
  private final UseCaseModule module;

  /**
   * The provider is read lazily, once per get() call, never in the constructor.
   */
  private final Provider<CharityRepository> repositoryProvider;

  public PostCharityTransferUseCaseFactory(UseCaseModule module,
      Provider<CharityRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PostCharityTransferUseCaseFactory create(UseCaseModule module,
      Provider<CharityRepository> repositoryProvider) {
    return new PostCharityTransferUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so a caller with a CharityRepository in hand can build the use case without a factory
   * instance.
   */
  public static PostCharityTransferUseCase provideUseCase(UseCaseModule module,
      CharityRepository repository) {
    // A null module result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePostCharityTransferUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached; each call goes back through the provider and the module.
   */
  @Override
  public PostCharityTransferUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
