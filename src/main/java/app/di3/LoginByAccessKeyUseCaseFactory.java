/*
 * get() takes an AuthRepository from the provider and passes it, with the module, to the static
 * provideLoginByAccessKeyUseCase, which calls UseCaseModule.provideLoginByAccessKeyUseCase and
 * throws NullPointerException with the shown message if that returns null. create only wraps the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

/**
 * Supplies LoginByAccessKeyUseCase from UseCaseModule. The AuthRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class LoginByAccessKeyUseCaseFactory implements ae.d_2<LoginByAccessKeyUseCase> {
    private final UseCaseModule module;
    private final Provider<AuthRepository> repositoryProvider;

    public LoginByAccessKeyUseCaseFactory(UseCaseModule module, Provider<AuthRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static LoginByAccessKeyUseCaseFactory create(UseCaseModule module, Provider<AuthRepository> repositoryProvider) {
        return new LoginByAccessKeyUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so callers holding a module and a repository can build the use case without a
     * factory.
     */
    public static LoginByAccessKeyUseCase provideLoginByAccessKeyUseCase(UseCaseModule module, AuthRepository repository) {
        return Preconditions.checkNotNull(module.provideLoginByAccessKeyUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginByAccessKeyUseCase get() {
        // This class keeps no instance, so each call asks the provider and the module again.
        return provideLoginByAccessKeyUseCase(module, repositoryProvider.get());
    }
}
