/*
 * Turns the extras of an Intent into an app destination by copying three known keys into a map and
 * handing the map to the shared resolve. It returns null when the Intent has no extras or resolve
 * finds no match, so the caller chooses the fallback.
 */
package presentation.fcm.injection

import android.content.Intent
import android.os.Bundle
import app.deeplink.AppDestination
import timber.log.Timber

class FirebaseIntentHandler(private val intent: Intent) : PushDispatcher() {


    private fun extractData(extras: Bundle): Map<String, String> {
        val data = mapOf<String, String>(
            "objectType" to extras.getString("objectType", ""),
            "objectSectionId" to extras.getString("objectSectionId", ""),
            "objectId" to extras.getString("objectId", ""),
        )
        return data
    }


    /**
     * Парсит extras и возвращает AppDestination.
     * Параметр objectType идентифицирует структуру для dest
     */
    fun handle(): AppDestination? {

        Timber.tag("pushes_tag").d("FirebaseIntentHandler.handle()")

        return intent.extras?.let {
            extractData(it)?.let { resolve(it) }
        }
    }
}
