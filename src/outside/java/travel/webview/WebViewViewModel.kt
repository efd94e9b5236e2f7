package travel.webview

import base.BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences

/**
 * Adds nothing to BaseViewModel; WebViewTabFragment binds nothing from it.
 */
class WebViewViewModel(
    preferences: Preferences
) : BaseViewModel(preferences)
