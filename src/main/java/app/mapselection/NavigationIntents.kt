/*
 * Finds which of a fixed set of map and navigation apps are installed, and builds ACTION_VIEW
 * intents that open a route in one of them. findInstalledApps turns each installed MapApp into a
 * NavigationApp that pairs the system label with the enum constant name. buildRouteIntent later
 * maps that name back to the constant, which picks both the package and the URI format.
 */
package app.mapselection

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ru.cynetro.syrovel.domain.entities.NavigationApp

class NavigationIntents {

    fun findInstalledApps(context: Context): List<NavigationApp> {
        val pm = context.packageManager
        return MapApp.values()
            .filter { isInstalled(context, it.applicationId) }
            .map {
                // A package can vanish between the install check and this lookup; such apps map to
                // null and are dropped by filterNotNull.
                try {
                    val appInfo = pm.getApplicationInfo(it.applicationId, 0)
                    val appLabel = pm.getApplicationLabel(appInfo)
                    NavigationApp(appLabel.toString(), it.name)
                } catch (ignore: PackageManager.NameNotFoundException) {
                    null
                }
            }
            .filterNotNull()
    }

    fun buildRouteIntent(mapType: String, latitude: Double, longitude: Double): Intent {
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        val app = MapApp.valueOf(mapType)
        val intent = app.createViewIntent()
        val uri = when(app) {
            // Yandex Maps and 2GIS take longitude first, the other two take latitude first; for
            // latitude 55.75 and longitude 37.62, this gives pt=37.62,55.75.
            MapApp.YANDEX_MAPS -> Uri.parse("yandexmaps://maps.yandex.ru/?pt=$longitude,$latitude&z=12&l=map")
            MapApp.YANDEX_NAVIGATOR -> Uri.parse("yandexnavi://build_route_on_map?lat_to=${latitude}&lon_to=${longitude}")
            MapApp.GOOGLE_MAPS -> Uri.parse("google.navigation:q=$latitude,$longitude")
            MapApp.TWO_GIS -> Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/to/$longitude,$latitude")
        }
        intent.data = uri
        return intent
    }

    private fun isInstalled(context: Context, applicationId: String): Boolean {
        return try {
            val pm = context.packageManager
            pm.getPackageInfo(applicationId, 0) != null
        } catch (ignore: PackageManager.NameNotFoundException) {
            false
        }
    }

    enum class MapApp(val applicationId: String) {
        YANDEX_MAPS("ru.yandex.yandexmaps"),
        YANDEX_NAVIGATOR("ru.yandex.yandexnavi"),
        GOOGLE_MAPS("com.google.android.apps.maps"),
        TWO_GIS("ru.dublgis.dgismobile");

        fun createViewIntent(): Intent =
            Intent(Intent.ACTION_VIEW).also { it.setPackage(applicationId) }
    }
}
