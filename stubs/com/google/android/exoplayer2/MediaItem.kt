// Stand-in: ExoPlayer's MediaItem (not served): the address of one piece of media.
package com.google.android.exoplayer2

class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(uri)
    }
}
