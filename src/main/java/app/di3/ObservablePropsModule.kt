/*
 * Wraps Preferences in the chat-enabled and user-login observable properties, building a new
 * wrapper on each call.
 */
package app.di3

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences

class ObservablePropsModule {
    fun provideChatEnabledProp(preferences: Preferences) = ChatEnabledObservableProp(preferences)

    fun provideIsUserLoginProp(preferences: Preferences) = IsUserLoginObservableProp(preferences)
}
