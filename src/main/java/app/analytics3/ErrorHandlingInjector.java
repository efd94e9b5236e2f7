package app.analytics3;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import xd.a_2;

import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * Sets the four error-handling fields on an AnalyticsViewModel only after its constructor has
 * run, so the constructor cannot rely on any of them.
 */
public final class ErrorHandlingInjector implements a_2<AnalyticsViewModel> {
  public static void injectRouter(AnalyticsViewModel instance, Analytics router) {
    instance.analyticsHelper = router;
  }

  /**
   * The AnalyticsTracker is stored in appMetricaHelper. Each call replaces the previous value.
   */
  public static void injectNavigator(AnalyticsViewModel instance,
      AnalyticsTracker appMetricaHelper) {
    instance.appMetricaHelper = appMetricaHelper;
  }

  public static void injectErrorManager(AnalyticsViewModel instance,
      ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectErrorParser(AnalyticsViewModel instance,
          ErrorParser errorParser) {
    instance.errorParser = errorParser;
  }
}
