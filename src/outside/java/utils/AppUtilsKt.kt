/*
 * Stateless helpers that read only their arguments, the context, the clock or a random source.
 */
package utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.config2.DeviceConfig
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Returns true when no installed app handles the ID login link
 */
fun isIdLoginAppMissing(context: Context): Boolean {
    val uri = Uri.Builder()
        .scheme("sberbankidlogin")
        .authority("sberbankid")
        .build()
    val intent = Intent(Intent.ACTION_VIEW, uri)

    // With flags 0 no filter is applied, and an empty result means no activity can open the URI.
    val results: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
    return results.isEmpty()
}

/**
 * The UUID string has 36 characters with 4 dashes, leaving 32 hex characters.
 */
fun randomId() = UUID.randomUUID().toString().replace("-", "")

/**
 * Uses the default time zone, so timeMillis 0 gives (1, 1970) in UTC.
 */
fun dayAndYearOf(timeMillis: Long): Pair<Int, Int> {
    val c = Calendar.getInstance()
    c.time = Date(timeMillis)
    return Pair(c[Calendar.DAY_OF_YEAR], c[Calendar.YEAR])
}

fun getDeviceType(context: Context): String {
    return if (context.resources.getBoolean(DeviceConfig.tablet)) "androidTablet"
    else "androidMobile"
}
