/*
 * Turns seven providers into ChatEsViewModel instances: construction stores them untouched, and
 * each get() draws a fresh value from every provider, three for the constructor and four for
 * injection. The view model receives the chat URL use case, the chat-enabled observable property
 * and Preferences up front, and its error-handling collaborators only after it exists.
 */
package chat;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.cache.rules.ChatEsViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;

/**
 * Builds a new ChatEsViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ChatViewModelFactory implements ae.d_2<ChatEsViewModel> {
  /**
   * Read once per get(), as the first constructor argument.
   */
  private final Provider<GetChatUrlESUseCase> getChatUrlUseCaseProvider;

  private final Provider<ChatEnabledObservableProp> chatEnabledObservablePropProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The parameter order here is the order create() forwards in; no provider is called yet.
   */
  public ChatViewModelFactory(Provider<GetChatUrlESUseCase> getChatUrlUseCaseProvider,
      Provider<ChatEnabledObservableProp> chatEnabledObservablePropProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getChatUrlUseCaseProvider = getChatUrlUseCaseProvider;
    this.chatEnabledObservablePropProvider = chatEnabledObservablePropProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same seven providers in the same order.
   */
  public static ChatViewModelFactory create(Provider<GetChatUrlESUseCase> getChatUrlUseCaseProvider,
      Provider<ChatEnabledObservableProp> chatEnabledObservablePropProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ChatViewModelFactory(getChatUrlUseCaseProvider, chatEnabledObservablePropProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public ChatEsViewModel get() {
    // Whether two ChatEsViewModel instances share one ChatEnabledObservableProp depends on how
    // that provider was bound, since get() asks it each time.
    ChatEsViewModel instance = new ChatEsViewModel(getChatUrlUseCaseProvider.get(), chatEnabledObservablePropProvider.get(), preferencesProvider.get());
    // Injection runs only after the constructor returns, so the constructor cannot use the error
    // parser or any value set below.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes in through injectRouter and the AnalyticsTracker through
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Every call returns a distinct instance; nothing is cached in the factory.
    return instance;
  }
}
