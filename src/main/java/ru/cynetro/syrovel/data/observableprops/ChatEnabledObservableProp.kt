/*
 * Backs the chat-enabled flag with preferences: reads come from chatEnabled there, and writes are
 * stored there before the base class publishes them.
 */
package ru.cynetro.syrovel.data.observableprops

import ru.cynetro.syrovel.data.preferences.Preferences

class ChatEnabledObservableProp(
    private val preferences: Preferences
) : ObservableProp<Boolean>() {

    override fun getActualValue(): Boolean = preferences.chatEnabled

    override fun setValue(value: Boolean) {
        preferences.chatEnabled = value
    }
}
