/*
 * Supplies GetChatUrlUseCase from UseCaseModule and a ChatRepository provider; it matches
 * GetChatUrlESUseCaseFactory except for the repository and use case types.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.repository.ChatRepository;

public final class GetChatUrlUseCaseFactory implements Factory<GetChatUrlUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetChatUrlUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatUrlUseCase get() {
    // Each call has two steps: the provider resolves a ChatRepository, then the module builds the
    // use case from it. Nothing is memoized between calls.
    return provideGetChatUrlUseCase(useCaseModule, chatRepositoryProvider.get());
  }

  public static GetChatUrlUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetChatUrlUseCaseFactory(useCaseModule, chatRepositoryProvider);
  }

  /**
   * Callable without a factory instance when a module and a repository are already at hand.
   */
  public static GetChatUrlUseCase provideGetChatUrlUseCase(UseCaseModule instance,
      ChatRepository chatRepository) {
    return Preconditions.checkNotNull(instance.provideGetChatUrlUseCase(chatRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
