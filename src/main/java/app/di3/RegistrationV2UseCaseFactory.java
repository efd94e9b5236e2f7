/*
 * Produces RegistrationV2UseCase for the graph from an AuthRepository through UseCaseModule. get()
 * obtains the AuthRepository from the stored a_2 when called and passes it, with the module, to
 * the static provideRegistrationV2UseCase, the same path open to callers that already hold a
 * repository.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RegistrationV2UseCaseFactory implements d_2<RegistrationV2UseCase> {

    private final a_2<AuthRepository> repositoryProvider;
    private final UseCaseModule module;

    public RegistrationV2UseCaseFactory(UseCaseModule useCaseModule, a_2<AuthRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static RegistrationV2UseCaseFactory create(UseCaseModule useCaseModule, a_2<AuthRepository> provider) {
        return new RegistrationV2UseCaseFactory(useCaseModule, provider);
    }

    public static RegistrationV2UseCase provideRegistrationV2UseCase(UseCaseModule useCaseModule, AuthRepository authRepository) {
        return g_2.c(useCaseModule.provideRegistrationV2UseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegistrationV2UseCase get() {
        return provideRegistrationV2UseCase(this.module, this.repositoryProvider.get());
    }
}
