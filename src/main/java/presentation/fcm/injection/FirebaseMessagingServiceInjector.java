/*
 * Assigns Preferences straight into the preferences field of a SyrovelFirebaseMessagingService
 * through one static method; the class holds no state.
 */
package presentation.fcm.injection;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.presentation.fcm.SyrovelFirebaseMessagingService;

import xd.a_2;

public final class FirebaseMessagingServiceInjector implements a_2<SyrovelFirebaseMessagingService> {
  public static void injectPreferences(SyrovelFirebaseMessagingService instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
