/*
 * A LinearLayoutManager for RecyclerView that switches off predictive item animations and wraps
 * every layout pass so an out-of-range index ends that pass with a log entry rather than a crash.
 */
package ru.cynetro.syrovel.presentation.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

// Перехватывает IndexOutOfBoundsException при раскладке элементов и пишет его в лог
class LinearLayoutManagerWrapper : LinearLayoutManager {

    constructor(
        context: Context,
        orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false
    ) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * With false, RecyclerView runs no predictive pre-layout pass for this manager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // If this throws, the rest of the pass is skipped and the exception never reaches the
            // caller.
            super.onLayoutChildren(recycler, state)
        } catch (ioobe: IndexOutOfBoundsException) {
            Logger.error("you caught an error in the RecyclerView: $ioobe")
        }
    }
}
