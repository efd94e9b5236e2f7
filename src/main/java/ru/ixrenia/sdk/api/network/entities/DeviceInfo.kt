/*
 * Gathers a snapshot of the device into one data object: screen size in pixels, a tablet-or-mobile
 * class from the physical diagonal, orientation, an "Android <release> (API <level>)" string,
 * brand, model, an IPv4 address, the connection type and a three-letter language code. The
 * companion get reads the display metrics once and derives size, class and orientation from them,
 * then asks getIpAddress and getNetworkType for the network fields. Both helpers check the
 * network-state permission first and report failure as a plain string instead of throwing.
 */
package ru.ixrenia.sdk.api.network.entities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import kotlin.math.sqrt

data class DeviceInfo(val width: Int, val height: Int, val os: String, val device: String,
                      val deviceVendor: String, val deviceModel: String,
                      val ip: String, val orientation: String, val network: String,
                      val language: String
) {
    companion object {
        fun get(context: Context): DeviceInfo {
            // Размеры экрана в пикселях
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            // getMetrics fills the empty DisplayMetrics in place, and every value below is read
            // from it, so this call must come first.
            display.getMetrics(metrics)

            // Размеры экрана в дюймах
            val yInches = metrics.heightPixels / metrics.ydpi
            val xInches = metrics.widthPixels / metrics.xdpi
            // Pixels divided by dpi give inches on each axis; for example 1080×2340 px at 400 dpi
            // gives 2.7 and 5.85 inches, a diagonal near 6.44, so "mobile".
            val diagonalInches = sqrt(xInches * xInches + yInches * yInches.toDouble())
            // Orientation below is "landscape" only when width exceeds height, so a square screen
            // counts as portrait.
            val device = if (diagonalInches >= 6.5) "tablet" else "mobile" // 6.5inch

            // Ориентация
            val orientation = if (metrics.widthPixels > metrics.heightPixels) "landscape" else "portrait"

            // Разрешение экрана
            val widthPixels = metrics.widthPixels
            val heightPixels = metrics.heightPixels

            // Операционная система девайса
            val os = "${"Android"} ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

            // Данные об устройстве
            val vendor = Build.BRAND
            val model = Build.MODEL

            // IP устройства
            val ip = getIpAddress(context)

            // Интерфейс соединения
            val network = getNetworkType(context)

            // Язык устройства
            val language = Locale.getDefault().isO3Language.toString()

            // Arguments are positional and must keep the constructor order: pixel width and height
            // first, then os, device class, vendor, model, ip, orientation, network, language.
            return DeviceInfo(
                widthPixels, heightPixels, os, device, vendor, model, ip, orientation, network, language
            )
        }

        /**
         * Returns "permission denied" without the network-state permission, otherwise the first
         * non-loopback IPv4 address, or "unknown" if there is none.
         */
        fun getIpAddress(context: Context): String {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                return "permission denied"
            }

            // Any exception during enumeration becomes "error", so get never fails on this step.
            return try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces.hasMoreElements()) {
                    val networkInterface = networkInterfaces.nextElement()
                    val inetAddresses = networkInterface.inetAddresses
                    while (inetAddresses.hasMoreElements()) {
                        val inetAddress = inetAddresses.nextElement()
                        // IPv6 and loopback addresses are skipped; the first match returns at
                        // once, so the result follows interface enumeration order.
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.hostAddress.toString()
                        }
                    }
                }
                "unknown"
            } catch (ex: Exception) {
                "error"
            }
        }

        /**
         * The warning is silenced because the check below returns before ConnectivityManager is
         * touched when the permission is missing.
         */
        @SuppressLint("MissingPermission")
        fun getNetworkType(context: Context): String {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                return "permission denied"
            }

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // No active network gives "disabled"; any type other than Wi-Fi or mobile gives
            // "unknown".
            return if (activeNetwork != null) {
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> "wifi"
                    ConnectivityManager.TYPE_MOBILE -> "mobile"
                    else -> "unknown"
                }
            } else {
                "disabled"
            }
        }
    }
}
