/*
 * Produces a new StoriesViewModel whenever get() is called. The story-slides use case, the stories
 * use case and Preferences go to its constructor. Four more values are then handed to
 * ErrorHandlingInjector for the error parser, Analytics, AnalyticsTracker and ErrorManager. No
 * state beyond the seven a_2 fields is kept.
 */
package app.stories2;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class StoriesPresenterFactory implements d_2<StoriesViewModel> {

  private final a_2<GetStorySlidesUseCase> storySlidesUseCase;

  private final a_2<GetStoriesUseCase> storiesUseCase;

  private final a_2<Preferences> preferences;

  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> errorHandler;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Stores the a_2 fields without resolving them.
   */
  public StoriesPresenterFactory(
      a_2<GetStorySlidesUseCase> storySlidesUseCase,
      a_2<GetStoriesUseCase> storiesUseCase,
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.storySlidesUseCase = storySlidesUseCase;
    this.storiesUseCase = storiesUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.errorHandler = errorHandler;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Factory method that mirrors the constructor's seven parameters and their order.
   */
  public static StoriesPresenterFactory create(
      a_2<GetStorySlidesUseCase> storySlidesUseCase,
      a_2<GetStoriesUseCase> storiesUseCase,
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    return new StoriesPresenterFactory(
        storySlidesUseCase,
        storiesUseCase,
        preferences,
        errorParser,
        errorHandler,
        resourceProvider,
        errorManager);
  }

  @Override
  public StoriesViewModel get() {
    // The slides use case comes before the stories use case, following the declared field order.
    StoriesViewModel instance =
        new StoriesViewModel(
            storySlidesUseCase.get(), storiesUseCase.get(), preferences.get());
    // This is post-construction injection, so the constructor must not depend on these four
    // values.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // errorHandler carries Analytics into injectRouter; resourceProvider carries AnalyticsTracker
    // into injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, errorHandler.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    // Every get() call returns a separate object, so two callers never share a StoriesViewModel
    // through this class.
    return instance;
  }
}
