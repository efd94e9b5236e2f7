/*
 * Plays one video full screen from the URL passed through start. The ExoPlayer is built lazily,
 * given its media and started in onStart, paused in onStop and released in onDestroy. System bars
 * hide while the window has focus and come back when it loses focus. The player view gets bottom
 * padding equal to the system-bar inset so its content clears the bottom bar.
 */
package ru.cynetro.syrovel.presentation.impressions_eventcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import ru.melrano.syrovel.R.id as ViewIds
import dagger.android.AndroidInjection as Injector
import ru.melrano.syrovel.R

class VideoActivity : AppCompatActivity() {

    /**
     * Built on first access, which happens in onStart.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .build()
    }

    private fun hideSystemBars() {
        // Drawing edge to edge lets the video fill the area under the hidden bars. With the
        // transient behaviour, a swipe shows the bars briefly and they hide again on their own.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, findViewById<CoordinatorLayout>(ViewIds.videoContainer)).run {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun applyBottomInset(activity: VideoActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.findViewById<PlayerView>(ViewIds.videoView).apply {
            // Only the bottom padding changes, set to the system bars' bottom inset, for example
            // 48 px with a visible navigation bar. The insets are returned unconsumed so other
            // views still receive them.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
        return insets
    }

    private fun showSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, findViewById<CoordinatorLayout>(ViewIds.videoContainer)).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        setupWindowInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    /**
     * Runs on every start. The media item is set only once, so a return from the background
     * resumes playback where it paused.
     */
    override fun onStart() {
        super.onStart()
        val view = findViewById<PlayerView>(ViewIds.videoView)
        if (player.currentMediaItem == null) intent.getStringExtra("VIDEO_URL")?.let { MediaItem.fromUri(it)?.let(player::setMediaItem) }
        player.prepare()
        player.play()
        view.player = player
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        } else {
            showSystemBars()
        }
    }

    fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<PlayerView>(ViewIds.videoView)) { view, windowInsets ->
            applyBottomInset(this@VideoActivity, view, windowInsets)
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            // The URL travels in the VIDEO_URL extra that onStart reads. If the extra is missing,
            // the player is left with no media.
            context.startActivity(Intent(context, VideoActivity::class.java).putExtra("VIDEO_URL", url))
        }
    }
}
