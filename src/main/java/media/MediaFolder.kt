/*
 * Groups media items under a folder name in a mutable list.
 */
package media

class MediaFolder(val folderName: String) {

    val items = mutableListOf<MediaItem>()

}
