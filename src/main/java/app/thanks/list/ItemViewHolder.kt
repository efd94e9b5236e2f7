/*
 * Contract for holders: bind draws one item, given its index and the list's last index.
 */
package app.thanks.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T, position: Int, lastPosition: Int)
}
