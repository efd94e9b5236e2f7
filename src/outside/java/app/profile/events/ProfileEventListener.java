/*
 * Callback with a single method, onEvent, that takes an analytics.e_2 value.
 */
package app.profile.events;

import analytics.e_2;

public interface ProfileEventListener {

    void onEvent(e_2 event);
}
