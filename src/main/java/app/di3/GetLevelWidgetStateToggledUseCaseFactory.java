/*
 * get() takes a FeatureToggleRepository from the provider and passes it, with the module, to the
 * static provideGetLevelWidgetStateToggledUseCase, which calls the module method of that name and
 * throws NullPointerException with the shown message on a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

/**
 * Supplies GetLevelWidgetStateToggledUseCase from UseCaseModule and takes its
 * FeatureToggleRepository through a provider, so the repository is fetched only when a use case is
 * built.
 */
public final class GetLevelWidgetStateToggledUseCaseFactory implements ae.d_2<GetLevelWidgetStateToggledUseCase> {
    private final UseCaseModule module;
    private final Provider<FeatureToggleRepository> repositoryProvider;

    public GetLevelWidgetStateToggledUseCaseFactory(UseCaseModule module, Provider<FeatureToggleRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Mirrors the constructor; only the provider is stored, so no repository is requested while
     * the factory is built.
     */
    public static GetLevelWidgetStateToggledUseCaseFactory create(UseCaseModule module, Provider<FeatureToggleRepository> repositoryProvider) {
        return new GetLevelWidgetStateToggledUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and repository without a factory instance.
     */
    public static GetLevelWidgetStateToggledUseCase provideGetLevelWidgetStateToggledUseCase(UseCaseModule module, FeatureToggleRepository repository) {
        return Preconditions.checkNotNull(module.provideGetLevelWidgetStateToggledUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetLevelWidgetStateToggledUseCase get() {
        // This class keeps no instance, so each call reaches the provider and the module again.
        return provideGetLevelWidgetStateToggledUseCase(module, repositoryProvider.get());
    }
}
