/*
 * get() pulls a ProfileRepository from the provider and passes it, with the module, to the static
 * provideChangePhoneUseCase, which calls UseCaseModule.provideChangePhoneUseCase and throws
 * NullPointerException with the shown message if the result is null. create simply wraps the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

/**
 * Supplies ChangePhoneUseCase from UseCaseModule. The ProfileRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class ChangePhoneUseCaseFactory implements ae.d_2<ChangePhoneUseCase> {
    private final UseCaseModule module;
    private final Provider<ProfileRepository> repositoryProvider;


    /**
     * Static so callers holding a module and a repository can get the use case without building a
     * factory.
     */
    public static ChangePhoneUseCase provideChangePhoneUseCase(UseCaseModule module, ProfileRepository repository) {
        return Preconditions.checkNotNull(module.provideChangePhoneUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChangePhoneUseCaseFactory create(UseCaseModule module, Provider<ProfileRepository> repositoryProvider){
        return new ChangePhoneUseCaseFactory(module, repositoryProvider);
    }

    public ChangePhoneUseCaseFactory(UseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }


    @Override
    public ChangePhoneUseCase get() {
        // Nothing is cached here; every call asks the provider and the module afresh.
        return provideChangePhoneUseCase(module, repositoryProvider.get());
    }
}
