/*
 * Wraps an existing SeekBar so that maxProgress acts as a floor for the thumb in normal mode and
 * as a ceiling when isReversed is set. A touch listener installed at construction samples the
 * progress on each event. A move made while the thumb sits on the blocked side is answered by
 * writing maxProgress back and consuming the event, and other events go on to the SeekBar's own
 * handling. setProgressListener adds a second guard by clamping each reported value to the same
 * bound. Set isReversed before assigning maxProgress, because the setter reads it to choose where
 * the thumb goes.
 */
package bonus.rubl

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

class SnappingSeekBar(
    private val seekBar: SeekBar
) {

    /**
     * Chooses the allowed side: false keeps progress at or above maxProgress, true keeps it at or
     * below.
     */
    var isReversed = false

    /**
     * X of the last move that was let through, used to tell drag direction; set on ACTION_DOWN and
     * cleared to 0 after a snapped release.
     */
    private var lastTouchX = 0
    /**
     * Sampled before the SeekBar reacts to the event, so the checks see the previous position.
     */
    private var currentProgress = 0

    /**
     * The initializer fills the backing field without running the setter, so the init block
     * assigns it again.
     */
    var maxProgress = seekBar.max
        set(value) {
            // Accepts 0 to seekBar.max inclusive; with max 100, both -1 and 101 throw.
            if (value < 0 || value > seekBar.max) {
                throw IllegalStateException("You're trying to move maxProgress beyond it's min and max")
            }
            field = value
            // Moves the thumb to the new bound in normal mode, but to 0 in reversed mode.
            seekBar.progress = if (isReversed) 0 else value
        }

    init {
        // isReversed is still false here, so the thumb starts at seekBar.max.
        maxProgress = seekBar.max
        seekBar.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    // Snaps the thumb back to maxProgress when a drag or release would take it past that point
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        currentProgress = seekBar.progress
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val currentTouchX = event.x.toInt()
                // Mirrors the normal branch below, where a leftward drag lowers progress toward
                // the allowed side.
                if (isReversed) {
                    when {
                        currentTouchX < lastTouchX -> when {
                            currentProgress > maxProgress -> {
                                seekBar.progress = maxProgress
                                true
                            }
                            else -> {
                                lastTouchX = currentTouchX
                                false
                            }
                        }
                        currentProgress >= maxProgress -> {
                            seekBar.progress = maxProgress
                            lastTouchX = currentTouchX
                            true
                        }
                        else -> false
                    }
                } else {
                    when {
                        // With maxProgress 30, a rightward drag at progress 30 passes through and
                        // records x, while one at 20 snaps to 30 and keeps the old x.
                        currentTouchX > lastTouchX -> when {
                            currentProgress < maxProgress -> {
                                seekBar.progress = maxProgress
                                true
                            }
                            else -> {
                                lastTouchX = currentTouchX
                                false
                            }
                        }
                        // A leftward or still move at or under the bound snaps to it; at progress
                        // 50 the SeekBar moves freely.
                        currentProgress <= maxProgress -> {
                            seekBar.progress = maxProgress
                            lastTouchX = currentTouchX
                            true
                        }
                        else -> false
                    }
                }

            }
            MotionEvent.ACTION_DOWN -> {
                // Returns false so the SeekBar still gets the press and starts tracking.
                lastTouchX = event.x.toInt()
                false
            }
            MotionEvent.ACTION_UP -> {
                // A consumed ACTION_UP never reaches the SeekBar's own handler.
                when {
                    currentProgress <= maxProgress && !isReversed -> {
                        seekBar.progress = maxProgress
                        lastTouchX = 0
                        true
                    }
                    currentProgress >= maxProgress && isReversed -> {
                        seekBar.progress = maxProgress
                        lastTouchX = 0
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * The SeekBar keeps only one change listener. With maxProgress 30, a raw 12 is reported as 30
     * in normal mode, and a raw 45 is reported as 30 in reversed mode.
     */
    fun setProgressListener(onProgressChanged: (Int, Boolean) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isReversed) {
                    onProgressChanged(progress.coerceAtMost(maxProgress), fromUser)
                } else {
                    onProgressChanged(progress.coerceAtLeast(maxProgress), fromUser)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }
}
