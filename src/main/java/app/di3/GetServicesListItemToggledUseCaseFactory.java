/*
 * Supplies GetServicesListItemToggledUseCase, which UseCaseModule builds from a
 * FeatureToggleRepository. The module and an a_2 for the repository are stored at construction.
 * Each get() fetches a repository from that a_2 and goes through the static
 * provideGetServicesListItemToggledUseCase, which code that already has a FeatureToggleRepository
 * can also call directly.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

public final class GetServicesListItemToggledUseCaseFactory implements d_2<GetServicesListItemToggledUseCase> {
    /**
     * Not read until get(), so construction never touches the FeatureToggleRepository source.
     */
    private final a_2<FeatureToggleRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetServicesListItemToggledUseCaseFactory(UseCaseModule useCaseModule, a_2<FeatureToggleRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetServicesListItemToggledUseCaseFactory create(UseCaseModule useCaseModule, a_2<FeatureToggleRepository> provider) {
        return new GetServicesListItemToggledUseCaseFactory(useCaseModule, provider);
    }

    public static GetServicesListItemToggledUseCase provideGetServicesListItemToggledUseCase(UseCaseModule useCaseModule, FeatureToggleRepository featureToggleRepository) {
        // The result is g_2.c's return for the module's use case and the non-@Nullable message.
        return g_2.c(useCaseModule.provideGetServicesListItemToggledUseCase(featureToggleRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetServicesListItemToggledUseCase get() {
        return provideGetServicesListItemToggledUseCase(this.module, this.repositoryProvider.get());
    }
}
