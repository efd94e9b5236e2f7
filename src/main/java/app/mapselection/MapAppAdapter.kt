/*
 * Shows one row per navigation app in a list, with item storage, layout inflation and the click
 * stream coming from ItemListAdapter. Binding a row sets its title, hides the divider on the last
 * row and forwards a tap on the row into itemSubject.
 */
package app.mapselection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.NavigationApp
import ru.melrano.syrovel.R

class MapAppAdapter: ItemListAdapter<NavigationApp, MapAppAdapter.MapAppHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_item_map_app

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapAppHolder =
        MapAppHolder(inflateItem(parent))

    inner class MapAppHolder(view: View) : ItemViewHolder<NavigationApp>(view) {
        override fun bind(
            item: NavigationApp,
            position: Int,
            payloads: Int
        ) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
            // Compares against the current itemCount, so after items are added the former last row
            // keeps its divider hidden until it is rebound.
            itemView.findViewById<View>(R.id.itemDivider).visibility =
                if (position != (itemCount-1)) View.VISIBLE
                else View.GONE

            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
