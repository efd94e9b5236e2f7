/*
 * Adds no state or behaviour beyond its base view model.
 */
package travel.webview

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences

class WebViewViewModel(
    preferences: Preferences
) : BaseViewModel(preferences)
