/*
 * Keeps the system ConnectivityManager from the app context; the safe cast leaves it null if the
 * lookup returns anything else.
 */
package app.analytics3

import android.content.Context
import android.net.ConnectivityManager

class AndroidNetworkMonitor(private val appContext: Context) : NetworkMonitor {
  private val connectivityManager =
    appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
