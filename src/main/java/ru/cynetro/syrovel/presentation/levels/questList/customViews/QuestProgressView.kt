/*
 * Shows one quest's progress: a label, a progress bar, a marker that slides along the bar, a
 * percent label and an "undone" note, all filled from one QuestProgressState passed to setState.
 * The init block inflates R.layout.view_quest_progress into this FrameLayout and caches the child
 * views, so setState can be called any time after construction. setState writes the texts and
 * visibilities, then rebuilds the layout constraints so the marker's horizontal place follows
 * completionProgress.
 */
package ru.cynetro.syrovel.presentation.levels.questList.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import ru.melrano.syrovel.R

class QuestProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progressText: TextView
    private val progressBar: ProgressBar
    private val progressMarker: View
    private val progressPercent: TextView
    private val taskUndone: TextView

    init {
        // Passing this as the root attaches the layout as children of this view, and the
        // findViewById calls below search those children.
        val view = inflate(
            context,
            R.layout.view_quest_progress,
            this
        )
        progressText = view.findViewById(R.id.progressText)
        progressBar = view.findViewById(R.id.progressBar)
        progressMarker = view.findViewById(R.id.progressMarker)
        progressPercent = view.findViewById(R.id.progressPercent)
        taskUndone = view.findViewById(R.id.taskUndone)
    }

    private fun constrainProgressMarker(percents: Int) {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint)
        // The existing constraints are cloned, edited and applied back, so the layout's other
        // constraints are kept.
        ConstraintSet().let {
            it.clone(constraintLayout)
            // Pinning both the marker's right and left sides to the bar's sides centres it over
            // the bar; the horizontal bias set below then slides it between the bar's two edges.
            it.connect(
                R.id.progressMarker,
                ConstraintSet.RIGHT,
                R.id.progressBar,
                ConstraintSet.RIGHT,
                0
            )
            it.connect(
                R.id.progressMarker,
                ConstraintSet.LEFT,
                R.id.progressBar,
                ConstraintSet.LEFT,
                0
            )
            // Bias runs from 0 at the left edge to 1 at the right: completionProgress 45 gives
            // 0.45, 100 gives 1.0 and 0 gives 0.
            it.setHorizontalBias(
                R.id.progressMarker, if (percents == 0) 0F else percents.toFloat() / 100
            )
            it.applyTo(constraintLayout)
        }
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max; with an
     * old max of 5, setting progress 7 first would clamp it to 5.
     */
    fun setState(newState: QuestProgressState) {
        progressText.text = newState.progressText
        progressBar.max = newState.maxProgress
        progressBar.progress = newState.progress
        taskUndone.isVisible = newState.showUncompleteText
        // A null or blank completionText hides both the percent label and the marker, though the
        // marker's constraints are still rebuilt below.
        progressPercent.isVisible = !newState.completionText.isNullOrBlank()
        progressMarker.isVisible = !newState.completionText.isNullOrBlank()
        progressPercent.text = newState.completionText.orEmpty()
        constrainProgressMarker(newState.completionProgress)
    }

    /**
     * Compared field by field in equals, so two states built from the same numbers and texts are
     * equal.
     */
    class QuestProgressState(
        val progress: Int,
        val completionProgress: Int,
        val maxProgress: Int,
        val progressText: String,
        val showUncompleteText: Boolean,
        val completionText: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestProgressState) return false

            if (progress != other.progress) return false
            if (completionProgress != other.completionProgress) return false
            if (maxProgress != other.maxProgress) return false
            if (progressText != other.progressText) return false
            if (showUncompleteText != other.showUncompleteText) return false
            if (completionText != other.completionText) return false

            return true
        }

        /**
         * Folds the fields in declaration order with multiplier 31; a false flag adds 0 and a null
         * completionText adds 0.
         */
        override fun hashCode(): Int {
            var result = progress
            result = 31 * result + completionProgress
            result = 31 * result + maxProgress
            result = 31 * result + progressText.hashCode()
            result = 31 * result + (if (showUncompleteText) 1 else 0)
            result = 31 * result + (completionText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(progress=$progress, complitionProgress=$completionProgress, maxProgress=$maxProgress, progressText=$progressText, showUncompleteText=$showUncompleteText, complitionText=$completionText)"
        }
    }
}
