package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.WidgetRepository;

/**
 * Builds GetWidgetUseCase through UseCaseFactory. WidgetRepository is looked up lazily, once per
 * get() call.
 */
public final class GetWidgetUseCaseFactory implements Factory<GetWidgetUseCase> {
  private final UseCaseFactory module;

  private final Provider<WidgetRepository> repositoryProvider;

  public GetWidgetUseCaseFactory(UseCaseFactory module,
      Provider<WidgetRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetWidgetUseCaseFactory create(UseCaseFactory module,
      Provider<WidgetRepository> repositoryProvider) {
    return new GetWidgetUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null from provideGetWidgetUseCase fails here with NullPointerException instead of reaching
   * the injection site.
   */
  public static GetWidgetUseCase provideGetWidgetUseCase(UseCaseFactory instance,
      WidgetRepository repository) {
    return Preconditions.checkNotNull(instance.provideGetWidgetUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWidgetUseCase get() {
    // Holds no state between calls, so the module decides whether instances are shared.
    return provideGetWidgetUseCase(module, repositoryProvider.get());
  }
}
