/*
 * Shows service cards whose icon, title and subtitle come from resource ids in each item, so
 * nothing is loaded from the network. Taps go into the shared click relay. bind uses the position
 * and last index from the base adapter to hide the divider on the final row only.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ServiceSliderItemES
import ru.melrano.syrovel.R

class ServiceSliderAdapter:BaseListAdapter<ServiceSliderItemES,
        ServiceSliderAdapter.ServiceSliderViewHolder>(){

    @LayoutRes
    override fun getLayoutId() = R.layout.item_service_card_es

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceSliderViewHolder {
        return ServiceSliderViewHolder(inflateItem(parent))
    }

    inner class ServiceSliderViewHolder(view: View): BaseViewHolder<ServiceSliderItemES>(view) {

        private fun bindClick(adapter: ServiceSliderAdapter, item: ServiceSliderItemES, view: View) {
            adapter.clickSubject.accept(item)
        }

        override fun bind(item: ServiceSliderItemES, position: Int, lastPosition: Int) {

            // iconRes and the two text values are resource ids; setText with an Int resolves a
            // string resource, not a literal number.
            itemView.findViewById<ImageView>(ViewIds.itemIcon)
                .setImageResource(item.iconRes)
            itemView.findViewById<TextView>(ViewIds.itemTitle)
                .setText(item.titleTextRes)
            itemView.findViewById<TextView>(ViewIds.itemSubtitle)
                .setText(item.subTitleTextRes)

            itemView.setOnClickListener { bindClick(this@ServiceSliderAdapter, item, it) }

            // With 4 items, lastPosition is 3, so only row 3 loses its divider. If setItems adds
            // rows later, notifyDataSetChanged rebinds the old last row and the divider is shown
            // again.
            if (position == lastPosition) {
                itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
            } else {
                // a recycled holder may have hidden the divider before
                itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
            }
        }
    }

}
