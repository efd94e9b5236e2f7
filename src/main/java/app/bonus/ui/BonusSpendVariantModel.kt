/*
 * Epoxy row that shows one BonusSpendVariant and sends taps on the row to the itemClicks relay.
 * Both lateinit properties must be set before bind, and each click subscription lives in
 * disposables until unbind.
 */
package app.bonus.ui

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.Relay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BonusSpendVariantModel : EpoxyModelWithHolder<BonusSpendVariantHolder>() {
  private val disposables: CompositeDisposable = CompositeDisposable()

  lateinit var bonusSpendVariant: BonusSpendVariant
  lateinit var itemClicks: Relay<BonusSpendVariant>

  override fun bind(holder: BonusSpendVariantHolder) {
    // The lambda reads bonusSpendVariant when the click happens, so the relay gets the value
    // current at that time.
    holder.item.clicks()
      .subscribe { itemClicks.accept(bonusSpendVariant) }
      .addDisposable()
    holder.logo.setImageResource(bonusSpendVariant.logo)
    holder.variant.text = holder.variant.context.getString(bonusSpendVariant.title)
    super.bind(holder)
  }

  override fun unbind(holder: BonusSpendVariantHolder) {
    super.unbind(holder)
    // clear, unlike dispose, leaves the composite usable, so the model can be bound again after
    // unbind.
    disposables.clear()
  }

  protected fun Disposable.addDisposable() {
    disposables.add(this)
  }
}
