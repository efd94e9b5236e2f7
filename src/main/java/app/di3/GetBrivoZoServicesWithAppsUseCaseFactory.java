package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

/**
 * Supplies GetBrivoZoServicesWithAppsUseCase from UseCaseModule, backed by BrivoZoRepository,
 * which is resolved per get() call.
 */
public final class GetBrivoZoServicesWithAppsUseCaseFactory implements d_2<GetBrivoZoServicesWithAppsUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<BrivoZoRepository> brivoZoRepositoryProvider;

  public GetBrivoZoServicesWithAppsUseCaseFactory(UseCaseModule useCaseModule,
      a_2<BrivoZoRepository> brivoZoRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.brivoZoRepositoryProvider = brivoZoRepositoryProvider;
  }

  @Override
  public GetBrivoZoServicesWithAppsUseCase get() {
    return provideGetBrivoZoServicesWithAppsUseCase(useCaseModule, brivoZoRepositoryProvider.get());
  }

  public static GetBrivoZoServicesWithAppsUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<BrivoZoRepository> brivoZoRepositoryProvider) {
    return new GetBrivoZoServicesWithAppsUseCaseFactory(useCaseModule, brivoZoRepositoryProvider);
  }

  /**
   * Static path for callers with a resolved BrivoZoRepository; get() routes through it so both
   * paths share one module call.
   */
  public static GetBrivoZoServicesWithAppsUseCase provideGetBrivoZoServicesWithAppsUseCase(
      UseCaseModule useCaseModule, BrivoZoRepository brivoZoRepository) {
    return g_2.c(useCaseModule.provideGetBrivoZoServicesWithAppsUseCase(brivoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
