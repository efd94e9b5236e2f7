/*
 * Builds a fresh ChatViewModel on every get() call from seven sources that are stored when the
 * factory is made and never replaced. The chat URL use case, the chat-enabled property and
 * Preferences go through the view model's constructor. The other four are handed over afterwards
 * through ErrorHandlingInjector. The factory keeps no state beyond its final references, so one
 * factory can serve any number of get() calls.
 */
package app.chat;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ChatPresenterFactory implements d_2<ChatViewModel> {
  private final a_2<GetChatUrlUseCase> chatUrlUseCaseProvider;

  private final a_2<ChatEnabledObservableProp> chatEnabledPropProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public ChatPresenterFactory(
      a_2<GetChatUrlUseCase> chatUrlUseCaseProvider,
      a_2<ChatEnabledObservableProp> chatEnabledPropProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.chatUrlUseCaseProvider = chatUrlUseCaseProvider;
    this.chatEnabledPropProvider = chatEnabledPropProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Passes its arguments unchanged and in the same order to the constructor. Nothing is checked
   * here, so a null source only fails later, with a NullPointerException, when get() calls it.
   */
  public static ChatPresenterFactory create(a_2<GetChatUrlUseCase> chatUrlUseCaseProvider,
      a_2<ChatEnabledObservableProp> chatEnabledPropProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new ChatPresenterFactory(chatUrlUseCaseProvider, chatEnabledPropProvider, preferencesProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public ChatViewModel get() {
    // Each source's get() runs once per factory call, so whether two view models share a
    // dependency depends only on what the sources return.
    ChatViewModel instance = new ChatViewModel(chatUrlUseCaseProvider.get(), chatEnabledPropProvider.get(), preferencesProvider.get());
    // These four calls run after the constructor has returned, so the constructor cannot use any
    // of them. The Analytics value goes to injectRouter and the AnalyticsTracker value goes to
    // injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
