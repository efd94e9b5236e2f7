/*
 * Builds a GetEncodedKeyUseCase from UseCaseModule alone. Unlike the repository-backed factories
 * it has no provider field, so get() needs nothing but the stored module.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase;

public final class GetEncodedKeyUseCaseFactory implements d_2<GetEncodedKeyUseCase> {
  private final UseCaseModule useCaseModule;

  public GetEncodedKeyUseCaseFactory(UseCaseModule useCaseModule) {
    this.useCaseModule = useCaseModule;
  }

  @Override
  public GetEncodedKeyUseCase get() {
    return provideGetEncodedKeyUseCase(useCaseModule);
  }

  public static GetEncodedKeyUseCaseFactory create(UseCaseModule useCaseModule) {
    return new GetEncodedKeyUseCaseFactory(useCaseModule);
  }

  public static GetEncodedKeyUseCase provideGetEncodedKeyUseCase(UseCaseModule useCaseModule) {
    // The module method takes no arguments; its result goes to g_2.c with a fixed message.
    return g_2.c(useCaseModule.provideGetEncodedKeyUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
