/*
 * Builds GetDetailedEventUseCase instances: get() pulls an EventRepository from the held provider
 * and hands it to UseCaseModule.provideGetDetailedEventUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase;
import ru.cynetro.syrovel.domain.repository.EventRepository;

public final class DetailedEventUseCaseFactory implements ae.d_2<GetDetailedEventUseCase> {
  private final UseCaseModule module;

  /**
   * The provider is read on each get() call; the constructor only stores it.
   */
  private final Provider<EventRepository> repositoryProvider;

  public DetailedEventUseCaseFactory(UseCaseModule module,
      Provider<EventRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DetailedEventUseCaseFactory create(UseCaseModule module,
      Provider<EventRepository> repositoryProvider) {
    return new DetailedEventUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so it can build the use case from a repository already in hand, without a factory
   * instance.
   */
  public static GetDetailedEventUseCase provideUseCase(UseCaseModule module,
      EventRepository repository) {
    // A null module result ends in NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetDetailedEventUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call repeats the lookup and the module call.
   */
  @Override
  public GetDetailedEventUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
