/*
 * Posts a low-importance notification for each HTTP call that passes through it, titled with the
 * method and status code and showing the full address, then returns the response untouched.
 */
package logging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Debug builds only (SyrovelApiServiceFactory adds it when isDebug): shows each request's method, answer code
 * and address as a notification, one per address.
 */
class LogToNotificationInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Proceeding first makes the status code known; if it throws, nothing is posted and the
        // error reaches the caller.
        val response = chain.proceed(request)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW))
        }
        val url = request.url().toString()
        // The id is the address's hash, so a later call to the same address, query included,
        // replaces the earlier notification.
        NotificationManagerCompat.from(context).notify(
            url.hashCode(),
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("${request.method()} ${response.code()}")
                .setContentText(url)
                .build()
        )
        return response
    }

    private companion object {
        const val CHANNEL_ID = "http_log"
    }
}
