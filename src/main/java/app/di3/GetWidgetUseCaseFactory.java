/*
 * Hands out a GetWidgetUseCase that UseCaseModule builds from a WidgetRepository, failing on null.
 * get() fetches the repository and calls the static provide method, which does the module call.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.WidgetRepository;

/**
 * Builds GetWidgetUseCase through UseCaseModule. WidgetRepository is looked up lazily, once per
 * get() call.
 */
public final class GetWidgetUseCaseFactory implements ae.d_2<GetWidgetUseCase> {
  /**
   * Set once and reused by every get().
   */
  private final UseCaseModule module;

  private final Provider<WidgetRepository> repositoryProvider;

  public GetWidgetUseCaseFactory(UseCaseModule module,
      Provider<WidgetRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetWidgetUseCaseFactory create(UseCaseModule module,
      Provider<WidgetRepository> repositoryProvider) {
    return new GetWidgetUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Lets a caller holding a WidgetRepository skip the provider.
   */
  public static GetWidgetUseCase provideGetWidgetUseCase(UseCaseModule instance,
      WidgetRepository repository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGetWidgetUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWidgetUseCase get() {
    // No caching; both steps repeat per call.
    return provideGetWidgetUseCase(module, repositoryProvider.get());
  }
}
