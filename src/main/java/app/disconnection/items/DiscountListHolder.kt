/*
 * Caches the nested recycler view that DiscountListModel fills with discount rows.
 */
package app.disconnection.items

import android.view.View
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyRecyclerView

class DiscountListHolder : EpoxyHolder() {

    lateinit var discountList: EpoxyRecyclerView

    override fun bindView(itemView: View) {
        discountList = itemView.findViewById(ViewIds.recyclerViewDiscounts)
    }

}
