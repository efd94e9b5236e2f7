/*
 * Caches the views of one discount row (logo, company name, description, cheapest-price text and
 * the row itself), found by id once, for DiscountModel to fill.
 */
package app.disconnection.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class DiscountHolder : EpoxyHolder() {

    lateinit var item: View
    lateinit var cheapest: TextView
    lateinit var companyLogo: ImageView
    lateinit var companyName: TextView
    lateinit var description: TextView

    override fun bindView(itemView: View) {
        item = itemView
        cheapest = itemView.findViewById(ViewIds.textViewDiscountCost)
        companyLogo = itemView.findViewById(ViewIds.imageViewCompanyLogo)
        companyName = itemView.findViewById(ViewIds.textViewCompanyName)
        description = itemView.findViewById(ViewIds.textViewDiscountName)
    }

}
