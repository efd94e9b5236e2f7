/*
 * Turns road event data into card text and images: lanes become one comma-separated phrase, a time
 * point becomes text that coarsens with age, and an author shows as its name. For the preview, the
 * event's photo list is awaited and the first photo gives a URL sized to the card. loadBitmap then
 * downloads that URL and decodes it off the caller's thread.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alneria.sdk.DGis
import ru.alneria.sdk.R
import ru.alneria.sdk.map.ScreenSize
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.await
import ru.alneria.sdk.http.HttpGlobal
import java.util.EnumSet
import java.util.Locale

private fun toUiString(set: EnumSet<Lane>, context: Context): String? {
    if (set.isEmpty()) {
        return null
    }

    // Lanes keep the EnumSet's iteration order, and only the first name gets an upper-case first
    // letter.
    return set.mapIndexed { index, lane ->
        val key = when (lane) {
            Lane.LEFT -> R.string.dgis_route_event_left_lane
            Lane.CENTER -> R.string.dgis_route_event_middle_lane
            Lane.RIGHT -> R.string.dgis_route_event_right_lane
        }
        val laneString = context.getString(key)
        when (index) {
            0 -> laneString.capitalize(Locale.ROOT)
            else -> laneString
        }
    }.joinToString()
}

private fun toUiString(point: TimePoint, context: Context): String {
    val referenceTime: Long = System.currentTimeMillis()
    val queriedTime: Long = point.timeFromEpoch.inMilliseconds
    val deltaMillis = referenceTime - queriedTime
    return when {
        // A point up to 240000 ms ago reads as just now; a point in the future gives a negative
        // delta and lands here too.
        deltaMillis <= 4 * 60 * 1000L -> context.getString(R.string.dgis_just_now)
        deltaMillis <= 24 * 60 * 60 * 1000L -> DateUtils.getRelativeTimeSpanString(queriedTime, referenceTime, DateUtils.MINUTE_IN_MILLIS).toString()
        else -> DateUtils
                .formatDateTime(context, queriedTime, DateUtils.FORMAT_SHOW_DATE)
                .trimEnd('.')
    }
}

private suspend fun RoadEvent.getPreviewUrl(previewMaxSize: ScreenSize): String? {
    if (previewMaxSize.width <= 0 || previewMaxSize.height <= 0) return null
    // Only the first photo is used, and an empty URL from previewUrl is returned as is rather than
    // as null.
    return photos().await().firstOrNull()?.previewUrl(previewMaxSize)
}

private suspend fun loadBitmap(url: String): Bitmap {
    val data: ByteArray
    try {
        data = HttpGlobal.downloadData(DGis.context(), url).await()
    } catch (e: Throwable) {
        throw RuntimeException("Failed to load bitmap '$url'", e)
    }
    // Decoding runs off the caller's thread
    return withContext(Dispatchers.Default) {
        BitmapFactory.decodeByteArray(data, 0, data.size) ?: throw RuntimeException("Failed to decode bitmap '$url'")
    }
}

private fun AuthorInfo.toUiString(): String = name
