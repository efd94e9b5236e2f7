/*
 * A navigation screen that opens a fixed URL in a browser custom tab, building its intent from
 * default Custom Tabs settings.
 */
package app.analytics3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import analytics.MetricaNestedEvent as FallbackTarget
import app.navigation.NavigationScreen

class CustomTabLink(
  private val url: String,
  val fallback: FallbackTarget? = null
) : NavigationScreen() {

  /**
   * Builds a fresh intent on each call and sets the parsed URL as its data.
   */
  override fun createIntent(context: Context): Intent {
    return CustomTabsIntent.Builder()
        .build()
        .intent
        .apply { data = Uri.parse(url) }
  }

}
