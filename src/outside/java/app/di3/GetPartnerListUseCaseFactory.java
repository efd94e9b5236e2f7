package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

/**
 * Supplies GetPartnerListUseCase from UseCaseFactory. The PartnersBonusesRepository is taken
 * through a provider, so it is fetched only when a use case is built.
 */
public final class GetPartnerListUseCaseFactory implements Factory<GetPartnerListUseCase> {
    private final UseCaseFactory module;
    private final Provider<PartnersBonusesRepository> repositoryProvider;

    public GetPartnerListUseCaseFactory(UseCaseFactory module, Provider<PartnersBonusesRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetPartnerListUseCaseFactory create(UseCaseFactory module, Provider<PartnersBonusesRepository> repositoryProvider) {
        return new GetPartnerListUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws NullPointerException
     * here.
     */
    public static GetPartnerListUseCase provideGetPartnerListUseCase(UseCaseFactory module, PartnersBonusesRepository repository) {
        return Preconditions.checkNotNull(module.provideGetPartnerListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call fetches a repository and builds again. Nothing is cached here.
     */
    @Override
    public GetPartnerListUseCase get() {
        return provideGetPartnerListUseCase(module, repositoryProvider.get());
    }
}
