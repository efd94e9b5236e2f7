/*
 * get() pulls a ProfileRepository from the provider and hands it, with the module, to the static
 * provideChangePhoneMailingUseCase, which calls the module method of the same name and throws
 * NullPointerException with the shown message when that returns null. The static create mirrors
 * the constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneMailingUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

/**
 * Supplies ChangePhoneMailingUseCase from UseCaseModule. The ProfileRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class ChangePhoneMailingUseCaseFactory implements ae.d_2<ChangePhoneMailingUseCase> {
    private final UseCaseModule module;
    private final Provider<ProfileRepository> repositoryProvider;

    public ChangePhoneMailingUseCaseFactory(UseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static so the use case can be built directly from a module and a repository, without a
     * factory instance.
     */
    public static ChangePhoneMailingUseCase provideChangePhoneMailingUseCase(UseCaseModule module, ProfileRepository repository) {
        return Preconditions.checkNotNull(module.provideChangePhoneMailingUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChangePhoneMailingUseCaseFactory create(UseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        return new ChangePhoneMailingUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public ChangePhoneMailingUseCase get() {
        // This class caches nothing, so each call reaches the provider and the module again.
        return provideChangePhoneMailingUseCase(module, repositoryProvider.get());
    }
}
