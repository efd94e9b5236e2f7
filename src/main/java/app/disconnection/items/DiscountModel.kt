/*
 * Fills one discount row from a Discount and reports clicks as a single path string.
 */
package app.disconnection.items

import app.support.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.cynetro.syrovel.domain.entities.Discount
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer

@EpoxyModelClass(layout = R.layout.bonus_disconnection_discount)
abstract class DiscountModel : EpoxyModelWithHolder<DiscountHolder>() {

    @EpoxyAttribute lateinit var itemClicks: Consumer<String>
    @EpoxyAttribute lateinit var discount: Discount

    override fun bind(holder: DiscountHolder) {
        holder.companyLogo.loadImage(discount.logo)
        holder.companyName.text = discount.name
        holder.description.text = discount.description
        // Inserts discount.cheapest into the R.string.of format.
        holder.cheapest.text = holder.cheapest.context.resources.getString(R.string.of, discount.cheapest)
        // The consumer receives sectionCode and id joined by a slash, so sectionCode food and id
        // 42 give "food/42".
        holder.item.setOnClickListener { itemClicks.accept("${discount.sectionCode}/${discount.id}") }
    }

}
