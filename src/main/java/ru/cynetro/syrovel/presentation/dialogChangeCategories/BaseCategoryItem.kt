/*
 * Renders one category row's selection badge and sends taps on it to selectButtonClicks. bind
 * first writes the bonus cost, then picks exactly one of four states: connected, connected on
 * card, unavailable or selectable. The helpers for those states may overwrite what the cost step
 * wrote. inverseSelection flips how the isSelected flag is shown, while partnersBlocked and
 * linkedToCard decide whether taps are dropped. The flags and the lateinit callback must be set
 * before bind, and the callback is read when a tap arrives.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.support.setDrawables
import app.support.setTextColorRes
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.presentation.levels.CategoryModel
import ru.cynetro.syrovel.presentation.levels.CategoryViewHolder
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

abstract class BaseCategoryItem : CategoryModel() {

    lateinit var selectButtonClicks: (Category) -> Unit

    var partnersBlocked = false

    var linkedToCard: Boolean = false

    var inverseSelection: Boolean = false

    @DrawableRes
    private fun getBackgroundRes() = if (isVisuallySelected()) {
        R.drawable.ic_syrovel_white_12dp
    } else {
        R.drawable.ic_syrovel_grey_12dp
    }

    @ColorRes
    private fun getTextColorRes() = if (isVisuallySelected()) {
        R.color.white
    } else {
        R.color.black_50
    }

    private fun isVisuallySelected(): Boolean {
        val selectedFlag = category.isSelected
        // xor lets inverseSelection flip the display: isSelected=true with inverseSelection=true
        // shows as unselected, and isSelected=false with inverseSelection=true shows as selected.
        return selectedFlag xor inverseSelection
    }

    private fun isLocked(): Boolean {
        // && binds tighter than ||, so a row is locked when partners are blocked and it is not a
        // partner category, or when it is linked to a card without inverseSelection. Example:
        // partnersBlocked=true with type BASE is locked even when inverseSelection is true.
        return partnersBlocked && category.type != Category.Type.FROM_PARTNERS || (linkedToCard && !inverseSelection)
    }

    private fun bindConnectedOnCard(holder: CategoryViewHolder) {
        // Resetting first hides the currency icon set by bindCost and replaces its text, so a
        // connected row shows only the label.
        resetHolder(holder)
        holder.selectionIndicator.setText(R.string.levels_category_connected_to_your_card)
        holder.selectionIndicatorContainer.setEnabled(true)
        holder.selectionIndicator.setTextColorRes(R.color.white)
    }

    private fun bindConnected(holder: CategoryViewHolder) {
        resetHolder(holder)
        holder.selectionIndicator.setText(R.string.levels_category_connected)
        holder.selectionIndicatorContainer.setEnabled(true)
        holder.selectionIndicator.setTextColorRes(R.color.white)
    }

    private fun bindCost(holder: CategoryViewHolder) {
        // The cost text survives only on the selectable path, because every other branch of bind
        // calls resetHolder and overwrites it.
        holder.selectionIndicator.text = category.costForBonuses.toString()
        holder.currencyIndicator?.visibility = View.VISIBLE
        holder.currencyIndicator?.setImageResource(getBackgroundRes())
        holder.selectionIndicator.setTextColorRes(getTextColorRes())
    }

    /**
     * Returns the badge to a disabled, non-toggle look and clears what bindSelectable or bindCost
     * may have set earlier on this holder.
     */
    private fun resetHolder(holder: CategoryViewHolder) {
        holder.selectionIndicatorContainer.setEnabled(false)
        holder.selectionThumb?.visibility = View.GONE
        holder.selectionIndicatorContainer.setBackgroundResource(R.drawable.bg_round_corners_category_badge)
        holder.selectionIndicator.setDrawables(end = null)
        holder.currencyIndicator?.visibility = View.GONE
        // The single-argument setTextAppearance exists only from API 23, so older devices need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= 23) {
            holder.selectionIndicator.setTextAppearance(R.style.MediumText17)
        } else holder.selectionIndicator.setTextAppearance(holder.selectionIndicator.context, R.style.MediumText17)
    }

    private fun bindUnavailable(holder: CategoryViewHolder) {
        resetHolder(holder)
        holder.selectionIndicator.setText(R.string.levels_category_not_available)
        holder.selectionIndicatorContainer.setEnabled(false)
        holder.selectionIndicator.setTextColorRes(R.color.black_50)
    }

    private fun bindSelectable(holder: CategoryViewHolder) {
        holder.selectionIndicatorContainer.setEnabled(true)
        holder.selectionIndicatorContainer.setBackgroundResource(R.drawable.bg_category_selection_button)
        holder.selectionThumb?.visibility = View.VISIBLE
        (holder.selectionThumb?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = if (isVisuallySelected()) {
                Gravity.END
            } else {
                Gravity.START
            }
            holder.selectionThumb?.layoutParams = it
        }
        // Card-linked rows without inverseSelection are dimmed to half opacity, matching the
        // second half of isLocked.
        val alpha = if (linkedToCard && !inverseSelection) 0.5f else 1.0f
        holder.imageViewCategoryIcon.alpha = alpha
        holder.textViewCategoryName.alpha = alpha
        holder.textViewCategoryBonusPercents.alpha = alpha
        holder.descriptionView?.alpha = alpha
        holder.selectionIndicatorContainer.alpha = alpha
        // A new click subscription is made on every bind and handed to addDisposable. isLocked and
        // category are read at tap time, so a tap is dropped while the row is locked.
        holder.selectionIndicatorContainer.clicks()
                .filter { !isLocked() }
                .map { category }
                .subscribe { selectButtonClicks(it) }.let { addDisposable(it) }
        holder.selectionIndicatorContainer.isSelected = isVisuallySelected()
        if (Build.VERSION.SDK_INT >= 23) {
            holder.selectionIndicator.setTextAppearance(R.style.BoldText17)
        } else holder.selectionIndicator.setTextAppearance(holder.selectionIndicator.context, R.style.BoldText17)
    }

    override fun bind(holder: CategoryViewHolder) {
        super.bind(holder)

        // A cost of 0 clears the text, the end drawable and the currency icon instead of showing
        // "0".
        if (category.costForBonuses != 0) {
            bindCost(holder)
        } else {
            holder.selectionIndicator.text = null
            holder.selectionIndicator.setDrawables(end = null)
            holder.currencyIndicator?.visibility = View.GONE
        }


        // Order matters here. isSelected wins over blockedOnCard, and the unavailable state is
        // skipped when inverseSelection is set. Everything else falls through to the toggle.
        if (category.isSelected) {
            bindConnected(holder)
        } else if (category.blockedOnCard) {
            bindConnectedOnCard(holder)
        } else if (partnersBlocked && category.type != Category.Type.FROM_PARTNERS && !inverseSelection) {
            bindUnavailable(holder)
        } else {
            bindSelectable(holder)
        }
    }
}
