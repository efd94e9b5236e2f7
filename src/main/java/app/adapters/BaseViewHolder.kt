/*
 * Contract for holders: bind receives the item, its position and the last row's index.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, position: Int, lastPosition: Int)
}
