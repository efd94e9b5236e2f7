/*
 * get() takes an AuthRepository from the provider and passes it, with the module, to the static
 * provideGuestLoginUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message on a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

/**
 * Supplies GuestLoginUseCase from UseCaseModule. The AuthRepository is fetched through its
 * provider only when a use case is built.
 */
public final class GuestLoginUseCaseFactory implements ae.d_2<GuestLoginUseCase> {
    private final UseCaseModule module;
    private final Provider<AuthRepository> repositoryProvider;

    public GuestLoginUseCaseFactory(UseCaseModule module, Provider<AuthRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GuestLoginUseCaseFactory create(UseCaseModule module, Provider<AuthRepository> repositoryProvider) {
        return new GuestLoginUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and a repository without a factory
     * instance.
     */
    public static GuestLoginUseCase provideGuestLoginUseCase(UseCaseModule module, AuthRepository repository) {
        return Preconditions.checkNotNull(module.provideGuestLoginUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GuestLoginUseCase get() {
        // Nothing is cached here; each call reaches the provider and the module again.
        return provideGuestLoginUseCase(module, repositoryProvider.get());
    }
}
