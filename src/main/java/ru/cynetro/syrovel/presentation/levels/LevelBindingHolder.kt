/*
 * Epoxy holder that creates a LevelInfoBinding from each item view once, in bindView, for models
 * to reuse.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import ui.binding.LevelInfoBinding
import com.airbnb.epoxy.EpoxyHolder

class LevelBindingHolder : EpoxyHolder() {
    lateinit var itemViewBinding: LevelInfoBinding

    override fun bindView(itemView: View) {
        itemViewBinding = LevelInfoBinding.bind(itemView)
    }
}
