/*
 * Caps a SeekBar's usable range below its real maximum. A touch listener snapshots the progress on
 * every event and consumes drag or release events that would go past maxProgress, snapping the bar
 * back to that limit. A change listener reports progress clamped to the same limit. Lowering
 * maxProgress also pulls the current progress down to it.
 */
package app.impressions.checkout

import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.widget.SeekBar

/**
 * Контроллер для [SeekBar], позволяющий задать максимальное значение (логический максимум)
 */
class SeekBarMaxController(private val seekBar: SeekBar) {
    var maxProgress: Int = seekBar.max
        set(maxProgress) {
            // Rejects limits outside 0..seekBar.max with IllegalStateException. If seekBar.max is
            // later lowered below the stored value, nothing here re-checks it.
            if (maxProgress < 0 || maxProgress > seekBar.max) {
                throw IllegalStateException("You're trying to move maxProgress beyond it's min and max")
            }

            field = maxProgress

            if (maxProgress < seekBar.progress) {
                seekBar.progress = maxProgress
            }
        }
    /**
     * X of the last accepted touch point. Comparing against it tells a leftward drag from a
     * rightward one.
     */
    private var lastTouchX = 0f
    private var progress: Int = 0

    init {
        // Unlike the property initializer, this assignment goes through the setter, so the range
        // check and progress clamp run once at construction.
        maxProgress = seekBar.max
        // Returning true consumes the event, so the SeekBar never handles it. Returning false lets
        // the bar move normally.
        seekBar.setOnTouchListener { _, event ->
            progress = seekBar.progress

            when (event.action) {
                // Запоминаем координату X при нажатии
                ACTION_DOWN -> {
                    lastTouchX = event.x
                    false
                }
                // Отключаем возможность перемещений при перемещении свайпом
                ACTION_MOVE -> {
                    // A leftward drag from beyond the limit snaps to the limit and is swallowed.
                    // Otherwise the new X is recorded and the drag proceeds.
                    if (event.x < lastTouchX) {
                        if (progress > maxProgress) {
                            seekBar.progress = maxProgress
                            true
                        } else {
                            lastTouchX = event.x
                            false
                        }
                    } else if (progress >= maxProgress) {
                        seekBar.progress = maxProgress
                        lastTouchX = event.x
                        true
                    } else false
                }
                // Отключаем возможность перемещений при нажатниях
                ACTION_UP -> {
                    // ACTION_DOWN always passes through, so a tap past the limit may move the
                    // thumb there. The release then snaps it back to maxProgress.
                    if (progress >= maxProgress) {
                        seekBar.progress = maxProgress
                        lastTouchX = 0f
                        true
                    } else false
                }
                // Дефолтное поведение
                else -> false
            }
        }
    }

    fun setOnProgressChanged(onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit) {
        seekBar.setOnSeekBarChangeListener(SeekBarListener(onProgressChanged, this))
    }

    /**
     * Слушатель изменения позиции SeekBar
     */
    class SeekBarListener internal constructor(
            private val onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit,
            private val controller: SeekBarMaxController
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Clamps what the callback sees: with progress 80 and maxProgress 60, it receives 60.
            onProgressChanged.invoke(progress.coerceAtMost(controller.maxProgress), fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }
}
