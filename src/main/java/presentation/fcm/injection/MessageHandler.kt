/*
 * Resolves a push message's data map to a destination and falls back to the for-you screen when
 * the type is missing or unknown, so it never returns null.
 */
package presentation.fcm.injection

import app.deeplink.AppDestination
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class MessageHandler(private val message: RemoteMessage) : PushDispatcher() {

    fun handle(): AppDestination {

        Timber.tag("pushes_tag").d("MessageHandler.handle()")

        val data = message.data
        val destination = resolve(data)

        return destination ?: AppDestination("/main/for_you")
    }
}
