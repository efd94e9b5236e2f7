package app.tariffs.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

class TariffGroupSpacing(context: Context) : RecyclerView.ItemDecoration() {

    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.margin_medium)
    private val lastItemMargin = context.resources.getDimensionPixelSize(R.dimen.margin_medium)
    private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.margin_medium_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Left inset on every item, right inset only on the last adapter position. The adapter
        // must be set or the cast throws.
        outRect.set(
            sideMargin,
            verticalSpacing,
            if ((parent.adapter as RecyclerView.Adapter<*>).itemCount - 1 == parent.getChildAdapterPosition(view)) lastItemMargin else 0,
            verticalSpacing
        )
    }
}
