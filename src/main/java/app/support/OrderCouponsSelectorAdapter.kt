package app.support

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

object OrderCouponsSelectorAdapter {

    /**
     * Snaps the list with snapHelper and reports each new snapped position to listener.
     */
    fun attachSnapHelperWithListener(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        behavior: SnapOnScrollListener.Behavior,
        listener: SizeChangeListener
    ) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(SnapOnScrollListener(snapHelper, behavior, listener))
    }
}
