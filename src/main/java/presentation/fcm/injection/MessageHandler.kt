package presentation.fcm.injection

import app.deeplink.AppDestination
import com.google.firebase.messaging.RemoteMessage
import nu.a_2

class MessageHandler(private val message: RemoteMessage) : PushDispatcher() {

    fun handle(): AppDestination {

        a_2.f("pushes_tag").a("MessageHandler.handle()")

        val data = message.data
        val destination = resolve(data)

        // An unknown or missing objectType falls back to the recommendations route, so this never
        // returns null.
        return destination ?: AppDestination("/main/for_you")
    }
}
