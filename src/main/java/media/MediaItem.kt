/*
 * Represents one media file by store id, name and path, and can be passed through a Parcel.
 * Equality and hashing both ignore case in the path, and the content URI is derived on first
 * access and then cached.
 */
package media

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import gallery.MediaFiles

class MediaItem(val mediaId: Long, private val name: String, val path: String) : Parcelable {

    private var uriCache: Uri? = null

    // Content URI is built lazily from the video or image collection and cached.
    val uri: Uri
        get() {
            // MediaFiles.isVideo decides whether the id is appended to the video collection or the
            // images collection.
            return uriCache ?: ContentUris.withAppendedId(
                if (MediaFiles.isVideo(this))
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mediaId
            ).also {
                uriCache = it
            }
        }

    // Items are considered equal when their paths match, ignoring case.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return (other as MediaItem).path.equals(path, ignoreCase = true)
    }

    /**
     * Folds each character through upper and then lower case, so paths that are equal under
     * equals(ignoreCase) hash alike, e.g. "A.jpg" and "a.JPG".
     */
    override fun hashCode(): Int {
        var result = 0
        for (c in path) {
            result = 31 * result + Character.toLowerCase(Character.toUpperCase(c)).hashCode()
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel: id, then name, then path.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.mediaId)
        out.writeString(this.name)
        out.writeString(this.path)
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // readString()!! throws if a string was written as null.
            return MediaItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
