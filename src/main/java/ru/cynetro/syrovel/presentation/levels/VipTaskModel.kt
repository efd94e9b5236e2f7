/*
 * Epoxy model that writes a VipTask's title and target into the LevelBindingHolder's binding, and
 * clears its CompositeDisposable on unbind.
 */
package ru.cynetro.syrovel.presentation.levels

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import io.reactivex.disposables.CompositeDisposable
import ru.cynetro.syrovel.domain.entities.VipTask

abstract class VipTaskModel : EpoxyModelWithHolder<LevelBindingHolder>() {

    @EpoxyAttribute
    var vipTask: VipTask? = null

    private val detachHelper = CompositeDisposable()

    /**
     * A null vipTask leaves both labels untouched, so a recycled view keeps its previous text.
     */
    override fun bind(holder: LevelBindingHolder) {
        vipTask?.let { task ->
            with(holder.itemViewBinding) {
                labelLevelTitle.text = task.title
                labelLevelDescription.text = task.target
            }
        }
    }

    /**
     * clear disposes whatever detachHelper holds but keeps it usable for the next bind.
     */
    override fun unbind(holder: LevelBindingHolder) {
        super.unbind(holder)
        detachHelper.clear()
    }
}
