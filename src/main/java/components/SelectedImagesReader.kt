/*
 * Returns the media items stored as a parcelable list under the selectedImages extra; a null
 * intent or missing extra yields null.
 */
package components

import android.content.Intent
import media.MediaItem

object SelectedImagesReader {
    @Suppress("deprecation")
    fun getSelectedImages(intent: Intent?): List<MediaItem>? {
        return intent?.getParcelableArrayListExtra("selectedImages")
    }
}
