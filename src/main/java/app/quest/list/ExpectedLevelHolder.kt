/*
 * Caches the views of one expected-level row so ExpectedLevelModel can fill them without repeated
 * lookups. Epoxy calls bindView when the holder is created, before any model bind, and that call
 * assigns every lateinit field, so reading one earlier throws. The model switches between
 * viewLayoutContent and viewError, and fills the header, icon, title and subtitle views.
 */
package app.quest.list

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.epoxy.EpoxyHolder

import ru.melrano.syrovel.R.id as ViewIds

class ExpectedLevelHolder : EpoxyHolder() {

    lateinit var itemView: View
    lateinit var rootViewExpectedLevel: View
    lateinit var textViewExpectedLevelHeader: TextView
    lateinit var imageViewLevelIcon: AppCompatImageView
    lateinit var textViewExpectedLevelTitle: TextView
    lateinit var textViewExpectedLevelSubTitle: TextView
    lateinit var textViewUpgradeLevelsDescription: TextView
    lateinit var viewLayoutContent: View
    lateinit var viewError: View

    /**
     * Looks up each child once by id inside itemView. The ids come from R.id aliased as ViewIds
     * and must exist in the view_expected_level layout that the model declares.
     */
    override fun bindView(itemView: View) {
        this.itemView = itemView
        rootViewExpectedLevel = itemView.findViewById(ViewIds.rootViewExpectedLevel)
        textViewExpectedLevelHeader = itemView.findViewById(ViewIds.textViewExpectedLevelHeader)
        imageViewLevelIcon = itemView.findViewById(ViewIds.imageViewLevelIcon)
        textViewExpectedLevelTitle = itemView.findViewById(ViewIds.textViewExpectedLevelTitle)
        textViewExpectedLevelSubTitle = itemView.findViewById(ViewIds.textViewExpectedLevelSubTitle)
        textViewUpgradeLevelsDescription = itemView.findViewById(ViewIds.textViewUpgradeLevelsDescription)
        viewLayoutContent = itemView.findViewById(ViewIds.viewLayoutContent)
        viewError = itemView.findViewById(ViewIds.viewError)
    }

}
