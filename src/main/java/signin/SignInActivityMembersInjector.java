/*
 * Supplies a login manager to the sign-in activity from outside it; the single static method
 * writes the given object into the activity's field.
 */
package signin;

import zaltafen.sdk.auth.login.ZaltaFenLoginManager;

import xd.a_2;

import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity;

public final class SignInActivityMembersInjector implements a_2<SberbankIdActivity> {
/**
 * Stores its argument in the activity's zaltaFenLoginManager field.
 */
public static void injectNavigator(SberbankIdActivity instance, ZaltaFenLoginManager zaltaFenLoginManager
      ) {
    instance.zaltaFenLoginManager = zaltaFenLoginManager;
  }
}
