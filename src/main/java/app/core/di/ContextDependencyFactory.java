/*
 * Builds a new MainNavViewModel on every get() call from seven stored a_2 handles. The constructor
 * and newInstance only keep the handles, so nothing is read from them until get() runs. get()
 * first passes context, rtdmHelper and preferences to the view model's constructor, then hands the
 * other four values to ErrorHandlingInjector, one static call each.
 */
package app.core.di;

import ae.d_2;

import android.content.Context;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;

public final class ContextDependencyFactory implements d_2<MainNavViewModel> {
  private final a_2<Context> context;
  private final a_2<RtdmHelper> rtdmHelper;
  private final a_2<Preferences> preferences;
  private final a_2<ErrorParser> errorParser;
  private final a_2<Analytics> analytics;
  private final a_2<AnalyticsTracker> resourceProvider;
  private final a_2<ErrorManager> errorManager;

  public ContextDependencyFactory(a_2<Context> context, a_2<RtdmHelper> rtdmHelper,
      a_2<Preferences> preferences, a_2<ErrorParser> errorParser,
      a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.context = context;
    this.rtdmHelper = rtdmHelper;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Forwards its seven arguments to the constructor in the same order, so a new dependency must be
   * added to both parameter lists at the same position.
   */
  public static ContextDependencyFactory newInstance(a_2<Context> context,
      a_2<RtdmHelper> rtdmHelper, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> analytics,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    return new ContextDependencyFactory(context, rtdmHelper, preferences, errorParser, analytics,
        resourceProvider, errorManager);
  }

  @Override
  public MainNavViewModel get() {
    // Java evaluates these three get() calls left to right; if any of them throws, no view model
    // is built and none of the injections below runs.
    MainNavViewModel instance = new MainNavViewModel(context.get(), rtdmHelper.get(),
        preferences.get());
    // Injection happens only after construction, so the constructor cannot use these four values;
    // if one injection throws, the partly filled instance stays local and is dropped with the
    // exception.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
