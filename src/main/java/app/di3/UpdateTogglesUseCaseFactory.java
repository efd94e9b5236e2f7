/*
 * get() fetches a FeatureToggleRepository and a LoggerWrapper from their providers and passes
 * both, with the module, to the static provideUpdateTogglesUseCase, which calls
 * UseCaseModule.provideUpdateTogglesUseCase and throws NullPointerException with the shown message
 * if that returns null. The static create and provide methods let callers build the factory or the
 * use case without an instance.
 */
package app.di3;

import di.UseCaseModule;
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

/**
 * Supplies UpdateTogglesUseCase, the only use case here with two dependencies:
 * FeatureToggleRepository and LoggerWrapper.
 */
public final class UpdateTogglesUseCaseFactory implements ae.d_2<UpdateTogglesUseCase> {
    private final UseCaseModule module;
    private final Provider<FeatureToggleRepository> repositoryProvider;
    /**
     * Yields the LoggerWrapper that is passed as the module's second argument, there named state.
     */
    private final Provider<LoggerWrapper> togglesStateProvider;

    public UpdateTogglesUseCaseFactory(UseCaseModule module, Provider<FeatureToggleRepository> repositoryProvider, Provider<LoggerWrapper> togglesStateProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.togglesStateProvider = togglesStateProvider;
    }

    public static UpdateTogglesUseCaseFactory create(UseCaseModule module, Provider<FeatureToggleRepository> repositoryProvider, Provider<LoggerWrapper> togglesStateProvider) {
        return new UpdateTogglesUseCaseFactory(module, repositoryProvider, togglesStateProvider);
    }

    /**
     * Argument order matters: the repository comes first and the logger second, matching the
     * module method's parameters.
     */
    public static UpdateTogglesUseCase provideUpdateTogglesUseCase(UseCaseModule module, FeatureToggleRepository repository, LoggerWrapper state) {
        return Preconditions.checkNotNull(module.provideUpdateTogglesUseCase(repository, state), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Java evaluates arguments left to right, so the repository is fetched before the logger
     * on every call. Nothing is cached here.
     */
    @Override
    public UpdateTogglesUseCase get() {
        return provideUpdateTogglesUseCase(module, repositoryProvider.get(), togglesStateProvider.get());
    }
}
