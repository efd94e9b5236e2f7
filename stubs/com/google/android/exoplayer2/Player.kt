// Stand-in: ExoPlayer (not served by the registry here), a media renderer: a plain player that keeps
// its media item and play state and renders nothing. Player is the type PlayerView shows.
package com.google.android.exoplayer2

interface Player {
    val currentMediaItem: MediaItem?
    val isPlaying: Boolean
}
