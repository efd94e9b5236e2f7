package signin;

import zaltafen.sdk.auth.login.ZaltaFenLoginManager;

import dagger.MembersInjector;

import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.signin.zaltafen.SberbankIdActivity;

import app.analytics4.AnalyticsTracker;

public final class SignInActivityMembersInjector implements MembersInjector<SberbankIdActivity> {
public static void injectFeatureState(SberbankIdActivity instance, AnalyticsTracker appMetricaHelper
      ) {
    instance.appMetricaHelper = appMetricaHelper;
  }

/**
 * Each method stores its argument in one field of the activity: injectFeatureState sets
 * appMetricaHelper and injectNavigator sets idLoginManager.
 */
public static void injectErrorManager(SberbankIdActivity instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

public static void injectNavigator(SberbankIdActivity instance, ZaltaFenLoginManager zaltaFenLoginManager
      ) {
    instance.zaltaFenLoginManager = zaltaFenLoginManager;
  }
}
