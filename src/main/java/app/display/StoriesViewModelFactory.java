/*
 * Assembles a StoryViewModel from seven a_2 sources. Three of them feed its constructor, and four
 * are handed over afterwards through ErrorHandlingInjector. Each get() reads all seven sources
 * again and builds a new StoryViewModel with the new keyword. create is a static shortcut to the
 * constructor with the same argument order.
 */
package app.display;

import ae.d_2;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import if_.a_2;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase;

public final class StoriesViewModelFactory implements d_2<StoryViewModel> {
    private final a_2<Analytics> analyticsProvider;
    private final a_2<ErrorManager> errorManagerProvider;
    private final a_2<ErrorParser> errorParserProvider;
    private final a_2<Preferences> preferencesProvider;
    private final a_2<GetStorySlidesESUseCase> storySlidesUseCaseProvider;
    private final a_2<AnalyticsTracker> storyTrackerProvider;
    private final a_2<GetStoriesESUseCase> storiesUseCaseProvider;

    /**
     * Stores the seven a_2 sources without calling them, so no dependency is fetched until get().
     */
    public StoriesViewModelFactory(a_2<GetStorySlidesESUseCase> storySlidesUseCaseProvider, a_2<GetStoriesESUseCase> storiesUseCaseProvider, a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> storyTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
        this.storySlidesUseCaseProvider = storySlidesUseCaseProvider;
        this.storiesUseCaseProvider = storiesUseCaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.analyticsProvider = analyticsProvider;
        this.storyTrackerProvider = storyTrackerProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override 
    public StoryViewModel get() {
        // Only the two story use cases and Preferences are constructor arguments. The other four
        // are set after the object exists, so StoryViewModel's constructor runs before any of them
        // is handed over.
        StoryViewModel storyViewModel = new StoryViewModel(this.storySlidesUseCaseProvider.get(), this.storiesUseCaseProvider.get(), this.preferencesProvider.get());
        ErrorHandlingInjector.injectErrorParser(storyViewModel, this.errorParserProvider.get());
        // Here the Analytics value goes to injectRouter, and on the next line the AnalyticsTracker
        // value goes to injectNavigator.
        ErrorHandlingInjector.injectRouter(storyViewModel, this.analyticsProvider.get());
        ErrorHandlingInjector.injectNavigator(storyViewModel, this.storyTrackerProvider.get());
        ErrorHandlingInjector.injectErrorManager(storyViewModel, this.errorManagerProvider.get());
        // The view model is returned only after all four injector calls complete, so a caller of
        // get() receives it with those values already passed in.
        return storyViewModel;
    }

    public static StoriesViewModelFactory create(a_2<GetStorySlidesESUseCase> storySlidesUseCaseProvider, a_2<GetStoriesESUseCase> storiesUseCaseProvider, a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> storyTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
        return new StoriesViewModelFactory(storySlidesUseCaseProvider, storiesUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, storyTrackerProvider, errorManagerProvider);
    }
}
