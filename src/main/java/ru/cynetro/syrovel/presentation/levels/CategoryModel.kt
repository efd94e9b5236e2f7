/*
 * Fills one category row from a Category: its icon, name, percent, description, connection label
 * and an optional info icon. Clicks on the info icon emit the category hint to categoryInfoClicks.
 * That subscription is kept in a CompositeDisposable, which unbind clears, so each bind starts
 * without subscriptions from earlier binds.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.support.loadImage
import app.support.setFormattedText
import ru.cynetro.syrovel.domain.entities.Category
import ru.melrano.syrovel.R

abstract class CategoryModel : EpoxyModelWithHolder<CategoryViewHolder>() {
    @EpoxyAttribute
    lateinit var category: Category

    @EpoxyAttribute
    lateinit var categoryInfoClicks: Consumer<String>

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun bind(holder: CategoryViewHolder) {
        holder.imageViewCategoryIcon.loadImage(category.getCategoryFile())
        holder.textViewCategoryName.text = category.name
        // The percent string gets a comma as its decimal separator, so "12.5" reaches x_percents
        // as "12,5".
        holder.textViewCategoryBonusPercents.setFormattedText(
            R.string.x_percents,
            category.percent.replace('.', ',')
        )

        // An empty profitText clears the view's existing text.
        if (category.profitText.isNotEmpty()) {
            holder.textViewCategoryDescription.text = category.profitText
        } else {
            holder.textViewCategoryDescription.text = ""
        }

        // Cards with blockedOnCard set get the connected-to-your-card label, and all other cards
        // get the plain connected label.
        val connectedIndicatorTextRes = if (category.blockedOnCard) {
            R.string.levels_category_connected_to_your_card
        } else {
            R.string.levels_category_connected
        }
        holder.selectionIndicator.setText(connectedIndicatorTextRes)

        holder.categoryInfo?.visibility = if (!category.hint.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null hint returns here without a click subscription, while an empty hint still
        // subscribes even though the icon is hidden.
        val hint = category.hint ?: return

        holder.categoryInfo?.clicks()?.map { hint }?.subscribe(categoryInfoClicks)?.let { addDisposable(it) }
    }

    override fun unbind(holder: CategoryViewHolder) {
        super.unbind(holder)
        disposables.clear()
    }
}
