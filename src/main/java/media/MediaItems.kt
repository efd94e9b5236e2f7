/*
 * Wraps a content URI's trailing numeric id and a file path into a one-item media list.
 */
package media

import android.content.ContentUris
import android.net.Uri
import gallery.MediaFiles

object MediaItems {

    @JvmStatic
    fun fromUri(uri: Uri, path: String): List<MediaItem> {
        return listOf(
            MediaItem(
                ContentUris.parseId(uri),
                MediaFiles.getNameFromPath(path),
                path
            )
        )
    }
}
