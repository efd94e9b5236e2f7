/*
 * Wraps a geo: URI for the given coordinates in a navigation screen whose intent asks the system
 * to view that location.
 */
package orderdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.NavCommand
import app.navigation.NavigationScreen

fun createMapLink(lat: String, lng: String): NavCommand = object : NavigationScreen() {
    override fun createIntent(context: Context): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng"))
}
