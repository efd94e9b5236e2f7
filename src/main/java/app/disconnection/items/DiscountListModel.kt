/*
 * Shows a whole list of discounts inside one row by building a nested Epoxy list on each bind.
 * Each discount becomes a TelvaRioDiscountModel that shares the same click consumer.
 */
package app.disconnection.items

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.cynetro.syrovel.domain.entities.Discount
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer

@EpoxyModelClass(layout = R.layout.bonus_disconnection_discount_list)
abstract class DiscountListModel : EpoxyModelWithHolder<DiscountListHolder>() {

    @EpoxyAttribute lateinit var discounts: List<Discount>
    @EpoxyAttribute lateinit var itemClicks: Consumer<String>

    override fun bind(holder: DiscountListHolder) {
        // withModels rebuilds the nested models from the current discounts every bind. An empty
        // list gives an empty inner list.
        holder.discountList.withModels {
            discounts.forEach {
                add(
                    TelvaRioDiscountModel()
                        .addDiscount(it)
                        .setOnDiscountClick(itemClicks)
                        .id(it.id)
                )
            }
        }
        super.bind(holder)
    }

}
