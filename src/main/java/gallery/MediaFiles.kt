package gallery

import android.webkit.MimeTypeMap
import media.MediaItem

/**
 * File helpers for picked media: the type is told from the path's extension.
 */
object MediaFiles {

    @JvmStatic
    fun isVideo(item: MediaItem): Boolean {
        val extension = item.path.substringAfterLast('.', "").lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType?.startsWith("video/") == true
    }

    @JvmStatic
    fun getNameFromPath(path: String): String = path.substringAfterLast('/')
}
