/*
 * Binds a PartnerGroup to a GroupViewHolder: title, description, and an info icon shown only when
 * the group has a non-empty hint. Clicks on the icon emit the hint to groupInfoClicks. Each such
 * subscription is kept in hintBinder and cleared on unbind, so recycled holders do not pile up
 * click listeners.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.PartnerGroup

abstract class PartnerGroupModel : EpoxyModelWithHolder<GroupViewHolder>() {

    @EpoxyAttribute
    lateinit var group: PartnerGroup

    /**
     * DoNotHash keeps this consumer out of the model's equality, so a new consumer alone does not
     * count as a changed model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var groupInfoClicks: Consumer<String>

    private val hintBinder = CompositeDisposable()

    protected fun bindHintTo(binder: Disposable) {
        hintBinder.add(binder)
    }

    override fun bind(holder: GroupViewHolder) {
        with(holder) {
            super.bind(holder)
            textViewTitle.text = group.title
            textViewDescription.text = group.description
            infoIconView?.visibility = if (group.hint.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An empty hint still subscribes here, but the icon is GONE, so no click can reach it.
            group.hint?.let { hint ->
                // Each click on the info icon emits the group's hint
                infoIconView?.let { it.clicks() }
                    ?.map { _: Unit -> hint }
                    ?.subscribe(groupInfoClicks)
                    ?.let {
                        bindHintTo(it)
                    }
            }
        }
    }

    override fun unbind(holder: GroupViewHolder) {
        super.unbind(holder)
        // clear disposes the subscriptions while leaving the container usable for the next bind.
        hintBinder.clear()
    }
}
