/*
 * Creates GetChatUrlESUseCase by passing a ChatESRepository from its provider to UseCaseModule.
 * get() is the path through an instance and the static provide method is the direct path; both end
 * in the same module call.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ChatESRepository;

public final class GetChatUrlESUseCaseFactory implements Factory<GetChatUrlESUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Only the provider is kept, so the repository instance is chosen at each get(), not when the
   * factory is constructed.
   */
  private final Provider<ChatESRepository> chatESRepositoryProvider;

  public GetChatUrlESUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ChatESRepository> chatESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.chatESRepositoryProvider = chatESRepositoryProvider;
  }

  @Override
  public GetChatUrlESUseCase get() {
    return provideGetChatUrlESUseCase(useCaseModule, chatESRepositoryProvider.get());
  }

  public static GetChatUrlESUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ChatESRepository> chatESRepositoryProvider) {
    return new GetChatUrlESUseCaseFactory(useCaseModule, chatESRepositoryProvider);
  }

  public static GetChatUrlESUseCase provideGetChatUrlESUseCase(UseCaseModule instance,
      ChatESRepository chatESRepository) {
    // The module's result is returned only after Preconditions.checkNotNull has been applied to
    // it.
    return Preconditions.checkNotNull(instance.provideGetChatUrlESUseCase(chatESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
