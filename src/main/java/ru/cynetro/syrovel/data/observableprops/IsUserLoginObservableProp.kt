/*
 * Holds the logged-in flag in memory, seeded once from isSignedIn() at construction; later writes
 * change only this AtomicBoolean, never preferences.
 */
package ru.cynetro.syrovel.data.observableprops

import java.util.concurrent.atomic.AtomicBoolean

import ru.cynetro.syrovel.data.preferences.Preferences

class IsUserLoginObservableProp(
    preferences: Preferences
) : ObservableProp<Boolean>() {
    private val isUserLogged = AtomicBoolean(preferences.isSignedIn())

    override fun getActualValue(): Boolean = isUserLogged.get()

    override fun setValue(value: Boolean) {
        isUserLogged.set(value)
    }
}
