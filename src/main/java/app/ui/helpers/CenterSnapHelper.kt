package app.ui.helpers

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs

/**
 * Snap helper that snaps the RecyclerView item closest to the center: vertically if the layout manager
 * can scroll vertically, otherwise horizontally.
 */
class CenterSnapHelper(
   private val allowEdgeSnap: Boolean
) : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null

    companion object {}

    /**
     * Set by any state other than idle. An idle event snaps only after such a state, so a stray
     * idle does nothing.
     */
    private var scrollInProgress: Boolean = false

    /**
     * Keeps the view for snapToPosition. Passing null clears it.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.let { rv ->
            rv.addOnScrollListener(
                scrollListener
            )
        }
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 is the x distance and index 1 the y distance, in the order scrollBy takes them.
        val out = IntArray(2)
        // calculate horizontal scrolling
        out[0] = if (layoutManager.canScrollHorizontally())
            distanceForItem(layoutManager, targetView, getHorizontalHelper(layoutManager))
        else
            0

        // calculate vertical scrolling
        out[1] = if (layoutManager.canScrollVertically())
            distanceForItem(layoutManager, targetView, getVerticalHelper(layoutManager))
        else
            0

        return out
    }

    /**
     * Vertical is checked first, so it wins when both branches would match.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

        return when {
            layoutManager == null -> null
            layoutManager.canScrollVertically() -> findCenterView(
                layoutManager,
                getVerticalHelper(layoutManager)
            ) // support vertical scroll if any
            layoutManager.canScrollHorizontally() -> findCenterView(
                layoutManager,
                getHorizontalHelper(layoutManager)
            ) // if RecyclerView can scroll horizontally
            else -> null
        }
    }

    /**
     * Snap the item at [targetPosition] to center
     *
     * @param targetPosition position of the item that should be centered
     * @param smooth         smooth scroll or not
     */
    fun snapToPosition(targetPosition: Int, smooth: Boolean) {
        // Does nothing without a layout manager. With no view holder for the position, it falls
        // back to the position-based calls, and no center offset is computed.
        recyclerView?.run {
            if (layoutManager == null)
                return
            val targetItem = findViewHolderForAdapterPosition(targetPosition)
            if (targetItem != null) {
                val offset = calculateDistanceToFinalSnap(layoutManager!!, targetItem.itemView)
                if (smooth)
                    smoothScrollBy(offset[0], offset[1])
                else
                    scrollBy(offset[0], offset[1])
            } else {
                if (smooth)
                    smoothScrollToPosition(targetPosition)
                else
                    scrollToPosition(targetPosition)
            }
        }
    }

    // When a scroll that was in progress becomes idle, smoothly scrolls the snap view into place
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // The smooth snap scroll sets the flag again, so its own idle event runs one more
            // snap, normally of zero distance.
            scrollInProgress = if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollInProgress) {
                if (recyclerView.layoutManager != null) {
                    val snapView: View? = findSnapView(recyclerView.layoutManager)

                    if (snapView != null) {
                        val snapDistance: IntArray =
                            calculateDistanceToFinalSnap(recyclerView.layoutManager!!, snapView)
                        recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                    }
                }
                false
            } else {
                true
            }
        }
    }

    /**
     * Returns null with no children. On equal distances the earlier child is kept, because the
     * comparison is strict.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount: Int = layoutManager.childCount
        if (childCount == 0)
            return null

        // For example, with startAfterPadding = 16 and totalSpace = 1000 the reference point is 516. In the other
        // branch, end = 1000 gives 500.
        val halfVisibleAreaStart: Int
        if (layoutManager.clipToPadding) {
            halfVisibleAreaStart = helper.startAfterPadding + helper.totalSpace / 2
        } else {
            halfVisibleAreaStart = helper.end / 2
        }
        var closestView: View? = null
        var closestDistance: Int = Integer.MAX_VALUE

        (0 until childCount).forEach { i ->
            val child: View = layoutManager.getChildAt(i)!!
            // Compared by identity with the cached helper, so the helper must come from
            // getHorizontalHelper. View x and y include translation.
            val childCenter: Int = if (helper == horizontalHelper)
                (child.x + child.width / 2).toInt()
            else
                (child.y + child.height / 2).toInt()
            val distanceToCenter: Int = abs(childCenter - halfVisibleAreaStart)
            if (distanceToCenter < closestDistance) {
                closestDistance = distanceToCenter
                closestView = child
            }
        }

        return closestView
    }

    /**
     * Recreated whenever a different layout manager instance is passed, so a stale helper is never
     * reused.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper != null) {
            if (horizontalHelper?.layoutManager !== layoutManager)
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper != null) {
            if (verticalHelper?.layoutManager !== layoutManager)
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return verticalHelper!!
    }

    /**
     * childCenter actually holds the start coordinate. Add half the size to get the center, or the
     * full size at an edge. A positive result means the point lies past the container reference.
     * Example without clipToPadding, end = 1000, x = 300 and width = 200: center 400 - 500 = -100.
     * Start edge 500 - 1000 = -500. End edge 500 - 500 = 0.
     */
    private fun computeDistanceToCenter(
        helper: OrientationHelper,
        scrollHelper: CenterSnapHelper,
        targetView: View,
        layoutManager: RecyclerView.LayoutManager,
        startEdge: Boolean,
        endEdge: Boolean
    ): Int {
        val childCenter: Float;
        val childEnd: Int
        if (helper == scrollHelper.horizontalHelper) {
            childCenter = targetView.x
            childEnd = (childCenter + if (startEdge || endEdge) targetView.width else targetView.width / 2).toInt()
        } else { // if vertical orientation
            childCenter = targetView.y
            childEnd = (childCenter + if (startEdge || endEdge) targetView.height else targetView.height / 2).toInt()
        }

        // only the start edge item is measured against the full container size
        val containerCenter: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + if (startEdge) helper.totalSpace else helper.totalSpace / 2
        } else {
            if (startEdge) helper.end else helper.end / 2
        }

        return childEnd - containerCenter
    }

    /**
     * Distance that snaps [targetView].
     *
     * With [allowEdgeSnap] the items at position 1 and at itemCount - 2 are aligned by their end edge
     * instead of their center.
     */
    private fun distanceForItem(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        // When itemCount - 2 is also 1, the first branch wins and the item is treated as a start edge.
        // All other positions, including the first and last, are centered.
        if (allowEdgeSnap) when ((targetView.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition) {
            1 -> return computeDistanceToCenter(helper, this, targetView, layoutManager, true, false)
            layoutManager.itemCount - 2 -> return computeDistanceToCenter(
                helper,
                this,
                targetView,
                layoutManager,
                false,
                true
            )
        }
        return computeDistanceToCenter(helper, this, targetView, layoutManager, false, false)
    }
}
