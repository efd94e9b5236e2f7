/*
 * Holds the views of one level card in an Epoxy list, so a model's bind code can set texts, icon
 * and visibility without repeated lookups. Epoxy calls bindView on each holder it creates, passing
 * the inflated item view. Every lateinit field is unset until then, and reading one earlier throws
 * UninitializedPropertyAccessException. The group fields are typed as plain View, so bind code can
 * show or hide whole blocks of the card without knowing their concrete layout class.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class LevelViewHolder2 : EpoxyHolder() {

    /**
     * This is the same object as the item view passed to bindView, only cast to ViewGroup.
     */
    lateinit var rootView: ViewGroup

    lateinit var levelCardView: CardView
    lateinit var constrainLayoutLevel: ViewGroup
    lateinit var imageViewLevelIcon: ImageView
    lateinit var textViewLevelTitle: TextView
    lateinit var textViewYourLevel: TextView
    lateinit var textViewPartnerBonuses: TextView
    lateinit var textViewPartnerBonusesPercents: TextView
    lateinit var textViewSberbankBonusesPercents: TextView
    lateinit var textViewCategoryCount: TextView
    /**
     * The View-typed fields below expose only View members; setting text on them needs a cast.
     */
    lateinit var groupPartnerBonuses: View
    lateinit var groupSberbankBonuses: View
    lateinit var groupCategoriesWithExtraBonuses: View
    lateinit var groupGetBrivoZoInsteadCategories: View
    lateinit var textViewBrivoZoTitle: TextView
    lateinit var frameLayoutBrivoZoSubTitle: View
    lateinit var textViewBrivoZoSubTitle: TextView
    lateinit var groupBonusExchange: View

    override fun bindView(itemView: View) {
        // This cast throws ClassCastException if the root of the item layout is not a ViewGroup.
        rootView = itemView as ViewGroup
        // All remaining fields are children found by id under the same item view.
        levelCardView = itemView.findViewById(R.id.levelCardView)
        constrainLayoutLevel = itemView.findViewById(R.id.constraintLayoutLevel)
        imageViewLevelIcon = itemView.findViewById(R.id.imageViewLevelIcon)
        textViewLevelTitle = itemView.findViewById(R.id.textViewLevelTitle)
        textViewYourLevel = itemView.findViewById(R.id.textViewYourLevel)
        textViewPartnerBonuses = itemView.findViewById(R.id.textViewPartnerBonuses)
        textViewPartnerBonusesPercents = itemView.findViewById(R.id.textViewPartnerBonusesPercents)
        textViewSberbankBonusesPercents = itemView.findViewById(R.id.textViewSberbankBonusesPercents)
        textViewCategoryCount =itemView.findViewById(R.id.textViewCategoryCount)
        groupPartnerBonuses =itemView.findViewById(R.id.groupPartnerBonuses)
        groupSberbankBonuses = itemView.findViewById(R.id.groupSberbankBonuses)
        groupCategoriesWithExtraBonuses = itemView.findViewById(R.id.groupCategoriesWithExtraBonuses)
        groupGetBrivoZoInsteadCategories = itemView.findViewById(R.id.groupGetBrivoZoInsteadCategories)
        textViewBrivoZoTitle = itemView.findViewById(R.id.textViewBrivoZoTitle)
        frameLayoutBrivoZoSubTitle = itemView.findViewById(R.id.frameLayoutBrivoZoSubTitle)
        textViewBrivoZoSubTitle = itemView.findViewById(R.id.textViewBrivoZoSubTitle)
        groupBonusExchange  = itemView.findViewById(R.id.groupBonusExchange)
    }
}
