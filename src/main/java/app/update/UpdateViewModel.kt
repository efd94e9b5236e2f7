/*
 * Adds nothing of its own and passes Preferences to the analytics base view model.
 */
package app.update

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences

class UpdateViewModel(preferences: Preferences) : BaseViewModel(preferences)
