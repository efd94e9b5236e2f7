/*
 * get() takes a CharityRepository from the provider and passes it, with the module, to the static
 * provideGetCharityFundListUseCase, which calls UseCaseModule.provideGetCharityFundListUseCase and
 * throws NullPointerException with the shown message if that returns null. create only wraps the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.repository.CharityRepository;

/**
 * Supplies GetCharityFundListUseCase from UseCaseModule. The CharityRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class GetCharityFundListUseCaseFactory implements ae.d_2<GetCharityFundListUseCase> {
    private final UseCaseModule module;
    private final Provider<CharityRepository> repositoryProvider;


    /**
     * Static so callers holding a module and repository can get the use case without building a
     * factory.
     */
    public static GetCharityFundListUseCase provideGetCharityFundListUseCase(UseCaseModule module, CharityRepository repository) {
        return Preconditions.checkNotNull(module.provideGetCharityFundListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GetCharityFundListUseCaseFactory create(UseCaseModule module, Provider<CharityRepository> repositoryProvider){
        return new GetCharityFundListUseCaseFactory(module, repositoryProvider);
    }

    public GetCharityFundListUseCaseFactory(UseCaseModule module, Provider<CharityRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }


    @Override
    public GetCharityFundListUseCase get() {
        // This class keeps no instance, so every call asks the provider and the module again.
        return provideGetCharityFundListUseCase(module, repositoryProvider.get());
    }
}
