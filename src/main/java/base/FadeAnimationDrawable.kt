package base

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

/**
 * A copy of an [AnimationDrawable] (same frames, durations and one-shot flag) that callers give
 * enter/exit fade durations, so its frames cross-fade when started. doOnFrameChange reports each
 * frame shown: its index, whether it is the last one, and the frame.
 */
class FadeAnimationDrawable(source: AnimationDrawable) : AnimationDrawable() {

    private var frameListener: ((Int, Boolean, Drawable) -> Unit)? = null

    init {
        for (i in 0 until source.numberOfFrames) {
            addFrame(source.getFrame(i), source.getDuration(i))
        }
        isOneShot = source.isOneShot
    }

    fun doOnFrameChange(listener: (Int, Boolean, Drawable) -> Unit) {
        frameListener = listener
    }

    override fun selectDrawable(index: Int): Boolean {
        val changed = super.selectDrawable(index)
        if (index >= 0) frameListener?.invoke(index, index == numberOfFrames - 1, getFrame(index))
        return changed
    }
}
