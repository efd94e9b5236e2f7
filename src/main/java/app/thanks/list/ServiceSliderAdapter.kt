/*
 * Shows service cards built from an icon resource and a title string resource, and emits the
 * tapped item through the inherited relay that getItemClicks exposes. Each bind resolves the
 * resources again, so a recycled card shows the current item's icon and title.
 */
package app.thanks.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.melrano.syrovel.R

class ServiceSliderAdapter : ItemListAdapter<ServiceSliderItem, ServiceSliderAdapter.ServiceViewHolder>() {


    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.item_sevice_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(inflateItem(parent))
    }

    inner class ServiceViewHolder(view: View) : ItemViewHolder<ServiceSliderItem>(view) {

        override fun bind(
            item: ServiceSliderItem,
            position: Int,
            lastPosition: Int
        ) {
            itemView.apply {
                // setImageResource decodes the drawable synchronously on the calling thread,
                // unlike the image loading used by the other card adapters.
                findViewById<ImageView>(ViewIds.itemIcon).setImageResource(item.iconRes)
                // setText with an Int treats it as a string resource id, and an id that does not
                // exist throws Resources.NotFoundException.
                findViewById<AppCompatTextView>(ViewIds.itemServiceTitle).setText(item.titleTextRes)
                setOnClickListener { onPrimaryClick(this@ServiceSliderAdapter, item, it) }
                setOnClickListener { onSecondaryClick(this@ServiceSliderAdapter, item, it) }
            }
        }

        private fun onPrimaryClick(
            adapter: ServiceSliderAdapter,
            item: ServiceSliderItem,
            view: View?
        ) {

            adapter.itemSubject.accept(item)
        }

        private fun onSecondaryClick(
            adapter: ServiceSliderAdapter,
            item: ServiceSliderItem,
            view: View?
        ) {

            adapter.itemSubject.accept(item)
        }
    }
}
