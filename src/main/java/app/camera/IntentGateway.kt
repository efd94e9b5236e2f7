/*
 * Contract for building an intent from a status snapshot, which may yield none, and listing
 * matching apps through a callback.
 */
package app.camera

import android.content.Context
import android.content.Intent
import auth.status.StatusSnapshot
import media.MediaItem

interface IntentGateway {
    fun prepare(context: Context)
    fun buildIntent(context: Context, item: StatusSnapshot): Intent?
    fun queryApps(context: Context, intent: Intent, result: (List<MediaItem>) -> Unit)
}
