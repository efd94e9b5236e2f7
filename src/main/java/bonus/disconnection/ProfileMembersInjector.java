/*
 * Sets a RegistrationMethodAdapter into a TelvaRioCompleteESFragment's viewModelFactory2 field by
 * plain assignment.
 */
package bonus.disconnection;

import inject.MembersInjector;

import registration.RegistrationMethodAdapter;

public final class ProfileMembersInjector implements MembersInjector<TelvaRioCompleteESFragment> {
    public static void injectViewModelFactory2(TelvaRioCompleteESFragment instance, RegistrationMethodAdapter viewModelFactory2) {
        instance.viewModelFactory2 = viewModelFactory2;
    }
}
