/*
 * Callback that receives updated media items and folders, or an error.
 */
package auth.status

import media.MediaFolder
import media.MediaItem

interface StatusListener {

    fun onUpdate(items: List<MediaItem>, folders: List<MediaFolder>)

    fun onError(throwable: Throwable)
}
