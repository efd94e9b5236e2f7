/*
 * Holds the views of the privilege-levels slider item: the root layout, an error view, the
 * horizontal levels list and its page indicator. PrivilegeLevelsModel toggles and configures these
 * views.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.cynetro.syrovel.presentation.views.RecyclerIndicatorView
import ru.melrano.syrovel.R

class LevelsSliderHolder : EpoxyHolder() {

    lateinit var layoutRoot: ViewGroup
    lateinit var recyclerViewLevelsSlider: EpoxyRecyclerView
    lateinit var recyclerIndicatorLevelsSlider: RecyclerIndicatorView
    lateinit var viewError: View

    /**
     * All four fields are lateinit, so reading any of them before bindView throws.
     */
    override fun bindView(itemView: View) {
        layoutRoot = itemView.findViewById(R.id.layoutRoot)
        viewError = itemView.findViewById(R.id.viewError)
        recyclerViewLevelsSlider = itemView.findViewById(R.id.recyclerViewLevelsSlider)
        recyclerIndicatorLevelsSlider = itemView.findViewById(R.id.recyclerIndicatorLevelsSlider)
    }
}
