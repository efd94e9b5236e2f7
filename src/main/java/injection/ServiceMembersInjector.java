/*
 * Writes a DismissalSignal into a ToursFragment's toursDismissalCallback field through a static
 * method.
 */
package injection;

import xd.a_2;

public final class ServiceMembersInjector implements a_2<ToursFragment> {
    public static void injectDependency(ToursFragment injectee, DismissalSignal callback) {
        injectee.toursDismissalCallback = callback;
    }
}
