// Stand-in: ExoPlayer (not served), a media renderer: keeps the media item and the play state,
// renders nothing. x0_2 is SimpleExoPlayer under its minified name: b_2 its builder (z = build),
// k0 = setMediaItem, d = prepare, e0 = play, g1 = release.
package com.google.android.exoplayer2

import android.content.Context

interface ExoPlayer : Player {
    fun setMediaItem(item: MediaItem)
    fun prepare()
    fun play()
    fun pause()
    fun release()

    class Builder(private val context: Context) {
        fun build(): ExoPlayer = x0_2(context)
    }
}

class x0_2(@Suppress("unused") private val context: Context) : ExoPlayer {
    override var currentMediaItem: MediaItem? = null
        private set
    override var isPlaying: Boolean = false
        private set
    private var prepared = false

    override fun setMediaItem(item: MediaItem) { currentMediaItem = item }
    override fun prepare() { prepared = currentMediaItem != null }
    override fun play() { isPlaying = prepared }
    override fun pause() { isPlaying = false }
    override fun release() { isPlaying = false; prepared = false }

    fun k0(item: MediaItem) = setMediaItem(item)
    fun d() = prepare()
    fun e0() = play()
    fun g1() = release()

    class b_2(private val context: Context) {
        fun z(): x0_2 = x0_2(context)
    }
}
