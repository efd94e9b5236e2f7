/*
 * Static helper that stores the given RegistrationMethodsAdapter in a TelvaRioCompleteFragment's
 * viewModelFactory3 field, replacing any earlier value.
 */
package app.bonus.disconnection;

import registration3.RegistrationMethodsAdapter;

import xd.a_2;

public final class LogoutMembersInjector implements a_2<TelvaRioCompleteFragment> {

  public static void injectViewModelFactory3(TelvaRioCompleteFragment instance,
      RegistrationMethodsAdapter viewModelFactory3) {
    instance.viewModelFactory3 = viewModelFactory3;
  }
}
