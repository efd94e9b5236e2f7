/*
 * Renders one way to spend bonuses as a list row. bind shows the variant's logo and label and
 * sends the bound variant to the shared relay on each row click; unbind clears that click
 * subscription. A TransactionVariant gets the transfer_bonuses_to format filled with its
 * converterTitle, and any other variant gets its own title string resource.
 */
package app.disconnection.items

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.melrano.syrovel.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.view.clicks

@EpoxyModelClass(layout = R.layout.bonus_disconnection_bonus_spend_item)
abstract class BonusSpendModel : EpoxyModelWithHolder<LogoVariantHolder>() {

    @EpoxyAttribute lateinit var itemClicks: com.jakewharton.rxrelay2.Relay<BonusSpendVariant>
    @EpoxyAttribute lateinit var bonusSpendVariant: BonusSpendVariant

    /**
     * Keeps click subscriptions from bind until unbind clears them; clear leaves the container
     * usable for the next bind.
     */
    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun bind(holder: LogoVariantHolder) {

        // The lambda reads bonusSpendVariant when the click happens, so the relay receives
        // whichever variant is bound at that moment.
        addDisposable(holder.item.clicks().subscribe { itemClicks.accept(bonusSpendVariant) })

        holder.logo.setImageResource(bonusSpendVariant.logo)

        // Kotlin cannot smart-cast a mutable lateinit property, so the branch below casts
        // explicitly even after the is check.
        when (bonusSpendVariant) {
            is BonusSpendVariant.TransactionVariant -> holder.variant.text = String.format(holder.variant.context.getString(R.string.transfer_bonuses_to), (bonusSpendVariant as BonusSpendVariant.TransactionVariant).converterTitle)
            else -> holder.variant.text = holder.variant.context.getString(bonusSpendVariant.title)
        }
        super.bind(holder)
    }

    override fun unbind(holder: LogoVariantHolder) {
        super.unbind(holder)
        disposables.clear()
    }

}
