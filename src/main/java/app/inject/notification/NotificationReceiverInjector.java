/*
 * Sets the rtdmHelper field of a NotificationClickBroadcastReceiver by direct assignment,
 * replacing any existing value and storing null as given.
 */
package app.inject.notification;

import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver;

import members.MembersInjector;

public final class NotificationReceiverInjector implements MembersInjector<NotificationClickBroadcastReceiver> {
  public static void injectRtdmHelper(NotificationClickBroadcastReceiver instance,
      RtdmHelper rtdmHelper) {
    instance.rtdmHelper = rtdmHelper;
  }
}
