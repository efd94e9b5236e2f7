/*
 * Static setters that write a Preferences and a DeviceMetaInfo straight into the matching
 * ChatFragment fields, replacing whatever value each field held before.
 */
package app.chat;

import ru.cynetro.syrovel.data.device.DeviceMetaInfo;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.presentation.chat.ChatFragment;

import xd.a_2;

public final class ChatFragmentMembersInjector implements a_2<ChatFragment> {
  public static void injectPreferences(ChatFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDeviceMetaInfo(ChatFragment instance,
      DeviceMetaInfo deviceMetaInfo) {
    instance.deviceMetaInfo = deviceMetaInfo;
  }

}
