/*
 * Binds one PrivilegeLevel into a PrivilegeLevelHolder row: bind runs the per-section helpers,
 * then picks colours, backgrounds and clickability by whether the level is the current one. Click
 * handlers are wired only for the current level, and each result goes through addDisposable into
 * subscriptions, which unbind hands to f. textColorRes is state shared between bind and
 * applyColorToView and must be set before the view traversal reads it. Epoxy's annotation
 * processor generates the concrete subclass that fills the @EpoxyAttribute fields.
 */
package ru.cynetro.syrovel.presentation.levels

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import gc.d_2
import me.a_2
import me.b_2
import oe.e_2

import app.support.PrivilegeLevelResources
import app.support.numberToPlainString
import app.support.setFormattedText
import app.support.setTextColorRes
import app.support.setTintColor

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.melrano.syrovel.R

@EpoxyModelClass
abstract class PrivilegeLevelModel2 : EpoxyModelWithHolder<PrivilegeLevelHolder>() {

    /**
     * Every lateinit attribute must be set before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var privilegeLevel: PrivilegeLevel

    @EpoxyAttribute
    lateinit var partnersAndOffersClicks: e_2<Unit>

    @EpoxyAttribute
    lateinit var exchangeClicks: e_2<Unit>

    @EpoxyAttribute
    lateinit var partnerSberbankClicks: e_2<Long>

    @EpoxyAttribute
    lateinit var categoriesWithExtraBonusesClicks: e_2<Unit>

    /**
     * A colour resource id rather than a colour value; bind overwrites it on every call.
     */
    private var textColorRes: Int = R.color.black

    private val subscriptions = a_2()

    private fun bindGroupBonusExchange(holder: PrivilegeLevelHolder) {
        // True only for THE_GREATEST_SYROVEL; every other type passes false.
        val isGratness = privilegeLevel.type == PrivilegeLevel.Type.THE_GREATEST_SYROVEL
        d_2.e(holder.groupBonusExchange, 0, 1, null).accept(isGratness)
        if (privilegeLevel.isCurrentLevel) {
            d_2.a(holder.groupBonusExchange)
                .B0(exchangeClicks)
                .let(this::addDisposable)
        }
    }

    private fun bindCategories(holder: PrivilegeLevelHolder) {
        // Visible only when the count is neither null nor zero: null or 0 hides the group, 5 shows
        // it.
        val isVisible = privilegeLevel.categoriesCount?.takeIf { it != 0 } != null
        d_2.e(holder.groupCategoriesWithExtraBonuses, 0, 1, null).accept(isVisible)
        holder.textViewCategoryCount.setFormattedText(
            R.string.x_categories,
            numberToPlainString(privilegeLevel.categoriesCount)
        )
        // As in the other helpers, clicks are wired only for the current level.
        if (privilegeLevel.isCurrentLevel) {
            d_2.a(holder.groupCategoriesWithExtraBonuses)
                .B0(categoriesWithExtraBonusesClicks)
                .let(this::addDisposable)
        }
    }

    private fun bindBackground(holder: PrivilegeLevelHolder) {
        holder.constraintLayoutLevel
            .setBackgroundResource(PrivilegeLevelResources.getLevelGradientDrawable(privilegeLevel.type))
    }

    private fun bindIcon(holder: PrivilegeLevelHolder) {
        holder.imageViewLevelIcon
            .setImageResource(PrivilegeLevelResources.getLevelProfileIcon(privilegeLevel.type))
    }

    private fun bindName(holder: PrivilegeLevelHolder) {
        holder.textViewLevelTitle.text = privilegeLevel.name
    }

    private fun bindSimpleBackground(holder: PrivilegeLevelHolder) {
        holder.constraintLayoutLevel
            .setBackgroundResource(PrivilegeLevelResources.getLevelStrokeDrawable(privilegeLevel.type))
    }

    private fun bindPartnerBonuses(holder: PrivilegeLevelHolder) {
        // A null or empty partner bonus hides the group, but its percent text is still written.
        val isVisible = !privilegeLevel.bonusesFromPartners.isNullOrEmpty()
        d_2.e(holder.groupPartnerBonuses, 0, 1, null).accept(isVisible)
        val appContext = holder.textViewPartnerBonuses.context
        holder.textViewPartnerBonusesPercents.text = privilegeLevel.bonusesFromPartners
        // Picks the label by whether a Sberbank bonus also exists: with bonusesFromSberbank null
        // or empty the partner-only string is used, otherwise the combined one.
        val text = when {
            privilegeLevel.bonusesFromSberbank.isNullOrEmpty() -> R.string.levels_partner_only_bonuses
            else -> R.string.levels_partner_bonuses
        }
        holder.textViewPartnerBonuses.text = appContext.getString(text)
        if (privilegeLevel.isCurrentLevel) {
            d_2.a(holder.groupPartnerBonuses)
                .B0(partnersAndOffersClicks)
                .let(this::addDisposable)
        }
    }

    private fun bindSberbankBonuses(holder: PrivilegeLevelHolder) {
        val isVisible = !privilegeLevel.bonusesFromSberbank.isNullOrEmpty()
        d_2.e(holder.groupSberbankBonuses, 0, 1, null).accept(isVisible)
        val appContext = holder.groupSberbankBonuses.context
        val bonus = appContext.getString(R.string.levels_bonuses)
        // The bonus word is appended only when missing: a value already containing it is shown as
        // is, any other value gets a space and the word added, and a null value makes the safe
        // call yield null, which is not false, so null is shown.
        holder.textViewSberbankBonusesPercents.text =
            if (privilegeLevel.bonusesFromSberbank?.contains(bonus) != false) {
                privilegeLevel.bonusesFromSberbank
            } else {
                "${privilegeLevel.bonusesFromSberbank} $bonus"
            }
        if (privilegeLevel.isCurrentLevel) {
            d_2.a(holder.groupSberbankBonuses)
                // every click is passed on as the same fixed value
                .g0 { 1195588L }
                .B0(partnerSberbankClicks)
                .let(this::addDisposable)
        }
    }

    /**
     * Only TextView and ImageView are recoloured; any other view type is left unchanged.
     */
    private fun applyColorToView(view: View) {
        if (view is TextView) {
            view.setTextColorRes(textColorRes)
        } else if (view is ImageView) {
            view.setTintColor(textColorRes)
        }
    }

    /**
     * Collects every subscription made during bind into subscriptions so that unbind can reach
     * them.
     */
    protected fun addDisposable(disposable: b_2) {
        subscriptions.a(disposable)
    }

    override fun bind(holder: PrivilegeLevelHolder) {
        bindName(holder)
        bindPartnerBonuses(holder)
        bindSberbankBonuses(holder)
        bindCategories(holder)
        bindGroupBonusExchange(holder)
        bindIcon(holder)
        // Current level: white text, gradient background, and the expiry message when present,
        // else the default "your level" string.
        if (privilegeLevel.isCurrentLevel) {
            textColorRes = R.color.white

            bindBackground(holder)

            if (privilegeLevel.expirationDateMessage.isNotEmpty()) {
                holder.textViewYourLevel.text = privilegeLevel.expirationDateMessage
            } else {
                holder.textViewYourLevel.setFormattedText(R.string.levels_your_level)
            }
        } else {
            // Other levels: black text, stroke-only background and the plain level string.
            textColorRes = R.color.black

            bindSimpleBackground(holder)

            holder.textViewYourLevel.setFormattedText(R.string.levels_simple_level)
        }

        // Runs after textColorRes is set so the colour matches this bind; it reaches the direct
        // children, the children of any FrameLayout, and one level further inside LinearLayout or
        // ConstraintLayout children, and nothing deeper.
        holder.constraintLayoutLevel
            .children
            .forEach { view: View ->
                applyColorToView(view)
                if (view is FrameLayout) {
                    // Group frames are clickable only for the current level, matching the click
                    // wiring in the bind helpers.
                    view.isClickable = privilegeLevel.isCurrentLevel
                    view.children.forEach { child ->
                        if (child is LinearLayout) {
                            child.children.forEach(::applyColorToView)
                        }
                        if (child is ConstraintLayout) {
                            child.children.forEach(::applyColorToView)
                        }
                        if (child is ImageView) {
                            applyColorToView(child)
                            // Image children inside frames are tinted and then shown only for the
                            // current level.
                            child.isVisible = privilegeLevel.isCurrentLevel
                        }
                    }
                }
            }

        // Comes after the traversal, so these per-type colours are the ones kept for title and
        // icon if the traversal also reached those views.
        if (!privilegeLevel.isCurrentLevel) {
            holder.textViewLevelTitle
                .setTextColorRes(PrivilegeLevelResources.getLevelSyrovelColor(privilegeLevel.type))
            holder.imageViewLevelIcon
                .setTintColor(PrivilegeLevelResources.getLevelSyrovelColor(privilegeLevel.type))
        }
    }

    /**
     * The base unbind runs first, then subscriptions, the collection that addDisposable fed during
     * bind, goes to f.
     */
    override fun unbind(holder: PrivilegeLevelHolder) {
        super.unbind(holder)
        subscriptions.f()
    }

    companion object
}
