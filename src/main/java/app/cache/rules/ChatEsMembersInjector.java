package app.cache.rules;

import ru.cynetro.syrovel.data.device.DeviceMetaInfo;
import ru.cynetro.syrovel.data.preferences.Preferences;
import xd.a_2;

/**
 * Each static method sets one injected field of the given ChatEsFragment.
 */
public final class ChatEsMembersInjector implements a_2<ChatEsFragment> {
  public static void injectPreferences(ChatEsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDeviceMetaInfo(ChatEsFragment instance, DeviceMetaInfo deviceMetaInfo) {
    instance.deviceMetaInfo = deviceMetaInfo;
  }
}
