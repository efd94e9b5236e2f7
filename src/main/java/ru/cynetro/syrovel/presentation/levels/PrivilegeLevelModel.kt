/*
 * Renders one privilege level as an Epoxy card, filling the title, icon, bonus rows, category
 * count, promo block and exchange entry from privilegeLevel and brivoZoLevelStatus, then
 * recoloring the card. The current level gets a gradient background, white text and tint, and
 * clickable frames whose clicks go to the injected Consumer attributes. Every other level gets a
 * stroke background, black content and its own level color on the title and icon. Click
 * subscriptions collect in one CompositeDisposable that unbind clears, so they end when the view
 * is recycled. Every lateinit attribute must be set before bind runs.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.support.getLevelGradientDrawable
import app.support.getLevelProfileIcon
import app.support.getLevelStrokeDrawable
import app.support.getLevelSyrovelColor
import app.support.numberToPlainString
import app.support.setFormattedText
import app.support.setTextColorRes
import app.support.setTintColor
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.melrano.syrovel.R

@EpoxyModelClass
abstract class PrivilegeLevelModel : EpoxyModelWithHolder<LevelViewHolder2>() {

    @EpoxyAttribute
    lateinit var privilegeLevel: PrivilegeLevel

    @EpoxyAttribute
    lateinit var partnersAndOffersClicks: Consumer<Unit>

    @EpoxyAttribute
    lateinit var exchangeClicks: Consumer<Unit>

    @EpoxyAttribute
    lateinit var partnerSberbankClicks: Consumer<Long>

    @EpoxyAttribute
    lateinit var categoriesWithExtraBonusesClicks: Consumer<Unit>

    @EpoxyAttribute
    var brivoZoLevelStatus: BrivoZoLevelStatus? = null

    @EpoxyAttribute
    lateinit var brivoZoInsteadCategoriesClicks: Consumer<Boolean>

    /**
     * Any Number is accepted, and bind truncates it with toInt: 212.7 becomes a height of 212
     * pixels.
     */
    @EpoxyAttribute
    lateinit var cardHeight: Number

    /**
     * This state is shared between bind and applyTextColor. bind sets it before the children pass
     * so each applyTextColor call reads the color for this level.
     */
    private var textColorRes: Int = R.color.black

    /**
     * Holds every click subscription made during bind. unbind clears it rather than disposing it,
     * so the same container can accept new subscriptions on the next bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * The section binders run before the color pass, so their text and visibility are already in
     * place when the children are recolored.
     */
    override fun bind(holder: LevelViewHolder2) {
        bindTitle(holder)
        bindPartnerBonuses(holder)
        bindSberbankBonuses(holder)
        bindCategories(holder)
        bindBrivoZoStatus(holder)
        bindBonusExchange(holder)
        bindIcon(holder)
        // The existing params object is changed and assigned back, which makes the card request a
        // new layout at the fixed height.
        holder.levelCardView.layoutParams =
            holder.levelCardView.layoutParams.apply { height = cardHeight.toInt() }

        if (privilegeLevel.isCurrentLevel) {
            textColorRes = R.color.white
            bindCurrentBackground(holder)
            // An empty expirationDateMessage falls back to the generic your-level string.
            if (privilegeLevel.expirationDateMessage.isNotEmpty()) {
                holder.textViewYourLevel.text = privilegeLevel.expirationDateMessage
            } else {
                holder.textViewYourLevel.setFormattedText(R.string.levels_your_level)
            }
        } else {
            textColorRes = R.color.black
            bindSimpleBackground(holder)
            holder.textViewYourLevel.setFormattedText(R.string.levels_simple_level)
        }

        // The walk covers only direct children and, inside each FrameLayout, one more level plus
        // the children of LinearLayout or ConstraintLayout wrappers. Views nested deeper keep
        // whatever color they had.
        holder.constrainLayoutLevel.children.forEach { container ->
            applyTextColor(container)
            if (container is FrameLayout) {
                // Frames accept clicks only on the current level, which is also the only case
                // where the binders subscribe to clicks.
                container.isClickable = privilegeLevel.isCurrentLevel
                container.children.forEach { innerView ->
                    if (innerView is LinearLayout) {
                        innerView.children.forEach {
                            applyTextColor(it)
                        }
                    }
                    if (innerView is ConstraintLayout) {
                        innerView.children.forEach {
                            applyTextColor(it)
                        }
                    }
                    if (innerView is ImageView) {
                        applyTextColor(innerView)
                        // ImageViews placed directly in a frame are tinted, and they are shown
                        // only for the current level.
                        innerView.isVisible = privilegeLevel.isCurrentLevel
                    }
                }
            }
        }

        // For the other levels, these lines replace whatever color the pass above gave the title
        // and icon with the color of the level type.
        if (privilegeLevel.isCurrentLevel.not()) {
            holder.textViewLevelTitle.setTextColorRes(
                privilegeLevel.type.getLevelSyrovelColor()
            )
            holder.imageViewLevelIcon.setTintColor(
                privilegeLevel.type.getLevelSyrovelColor()
            )
        }
    }

    /**
     * A TextView gets textColorRes as its text color and an ImageView gets it as a tint. Any other
     * view type is left unchanged.
     */
    private fun applyTextColor(container: View) {
        if (container is TextView) {
            container.setTextColorRes(textColorRes)
        } else if (container is ImageView) {
            container.setTintColor(textColorRes)
        }
    }

    override fun unbind(holder: LevelViewHolder2) {
        super.unbind(holder)
        disposables.clear()
    }

    private fun bindTitle(holder: LevelViewHolder2) {
        holder.textViewLevelTitle.text = privilegeLevel.name
    }

    private fun bindIcon(holder: LevelViewHolder2) {
        holder.imageViewLevelIcon.setImageResource(
            privilegeLevel.type.getLevelProfileIcon()
        )
    }

    private fun bindPartnerBonuses(holder: LevelViewHolder2) {
        // The group is visible only when the percentage string is non-null and non-empty. A null
        // value counts as length 0.
        holder.groupPartnerBonuses
            .isVisible = (privilegeLevel.bonusesFromPartners?.length ?: 0) > 0
        with(holder.textViewPartnerBonuses) {
            holder.textViewPartnerBonusesPercents.text = privilegeLevel.bonusesFromPartners
            // The wording depends on the other bonus field: when that field is null or empty, the
            // partner-only string is used.
            text =
                if (privilegeLevel.bonusesFromSberbank.isNullOrEmpty())
                    context.getString(R.string.levels_partner_only_bonuses)
                else
                    context.getString(R.string.levels_partner_bonuses)
        }

        if (privilegeLevel.isCurrentLevel) {
            // Each click is forwarded as Unit, and the subscription lasts until unbind.
            holder.groupPartnerBonuses.clicks().subscribe(partnersAndOffersClicks).addTo()
        }
    }

    private fun bindSberbankBonuses(holder: LevelViewHolder2) {
        holder.groupSberbankBonuses
            .isVisible = (privilegeLevel.bonusesFromSberbank?.length ?: 0) > 0
        holder.textViewSberbankBonusesPercents
            .text = privilegeLevel.bonusesFromSberbank

        if (privilegeLevel.isCurrentLevel) {
            // Each click is mapped to the fixed partner id constant before it reaches the
            // consumer.
            holder.groupSberbankBonuses
                .clicks()
                .map { SBERBANK_PARTNER_ID }
                .subscribe(partnerSberbankClicks)
                .addTo()
        }
    }

    private fun bindCategories(holder: LevelViewHolder2) {
        // The group is hidden for both a null and a zero count, but the count text is formatted
        // regardless of visibility.
        holder.groupCategoriesWithExtraBonuses.isVisible =
            privilegeLevel.categoriesCount != null && privilegeLevel.categoriesCount != 0
        holder.textViewCategoryCount
            .setFormattedText(
                R.string.x_categories,
                privilegeLevel.categoriesCount.numberToPlainString()
            )

        if (privilegeLevel.isCurrentLevel) {
            holder.groupCategoriesWithExtraBonuses
                .clicks()
                .subscribe(categoriesWithExtraBonusesClicks)
                .addTo()
        }
    }

    private fun bindBrivoZoStatus(holder: LevelViewHolder2) {
        // The elvis branch runs only when brivoZoLevelStatus is null. The block's last expression
        // is an if without an else, so it yields Unit and never null.
        brivoZoLevelStatus?.run {
            // Needs all three: an active button, the THE_GREATEST_SYROVEL level, and messages
            // present.
            holder.groupGetBrivoZoInsteadCategories.isVisible =
                isButtonActive &&
                        privilegeLevel.type == PrivilegeLevel.Type.THE_GREATEST_SYROVEL &&
                        messages != null
            holder.textViewBrivoZoTitle.text = messages?.title
            holder.textViewBrivoZoSubTitle.text = messages?.buttonTitle
            // An activated promocode turns the subtitle from a framed button into plain text:
            // paddings are removed, the frame background is cleared, the height wraps, and the
            // text becomes 14sp white at 60% opacity.
            if (isPromocodeActivated) {
                holder.textViewBrivoZoTitle.setPadding(0, 0, 0, 0)
                holder.frameLayoutBrivoZoSubTitle.background = null
                holder.frameLayoutBrivoZoSubTitle.layoutParams =
                    holder.frameLayoutBrivoZoSubTitle.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                holder.textViewBrivoZoSubTitle.setPadding(0, 0, 0, 0)
                holder.textViewBrivoZoSubTitle.setTextColorRes(R.color.white)
                holder.textViewBrivoZoSubTitle.textSize = 14f
                holder.textViewBrivoZoSubTitle.alpha = 0.6f
            }
            if (privilegeLevel.isCurrentLevel) {
                // Each click reports whether the promocode is already activated
                holder.groupGetBrivoZoInsteadCategories
                    .clicks()
                    .map { isPromocodeActivated }
                    .subscribe(brivoZoInsteadCategoriesClicks)
                    .addTo()
            }
        } ?: run {
            holder.groupGetBrivoZoInsteadCategories.isVisible = false
        }
    }

    private fun bindBonusExchange(holder: LevelViewHolder2) {
        // Only the THE_GREATEST_SYROVEL level shows the exchange entry.
        holder.groupBonusExchange.isVisible =
            privilegeLevel.type == PrivilegeLevel.Type.THE_GREATEST_SYROVEL
        // As with the other sections, only the current level forwards clicks.
        if (privilegeLevel.isCurrentLevel) {
            holder.groupBonusExchange.clicks().subscribe(exchangeClicks).addTo()
        }
    }

    /**
     * Both background drawables are chosen by level type: a gradient here for the current level,
     * and a stroke outline in bindSimpleBackground for the others.
     */
    private fun bindCurrentBackground(holder: LevelViewHolder2) {
        holder.constrainLayoutLevel.setBackgroundResource(
            privilegeLevel.type.getLevelGradientDrawable()
        )
    }

    private fun bindSimpleBackground(holder: LevelViewHolder2) {
        holder.constrainLayoutLevel.setBackgroundResource(
            privilegeLevel.type.getLevelStrokeDrawable()
        )
    }

    /**
     * Adds a subscription to this model's disposables, so the next unbind releases it.
     */
    protected fun Disposable.addTo() {
        disposables.add(this)
    }

    companion object {
        /**
         * A fixed Long id sent to partnerSberbankClicks on each click of the second bonus group.
         */
        private const val SBERBANK_PARTNER_ID = 1195588L
    }
}
