/*
 * Formats the bonus-on-account string for a title view and decorates it with spans: the bonus
 * count is enlarged and coloured green, and a point icon is placed on the character right after
 * it. The spans are rebuilt on every bind, before the superclass bind runs.
 */
package app.disconnection.items

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.melrano.syrovel.R
import app.support.dpToPxRounded
import app.support.spToPx

abstract class BonusCountModel : EpoxyModelWithHolder<TitleHolder>() {
    var bonusCount = "0"

    private fun applyBonusSpans(view: TextView) {
        val bonusIcon = ContextCompat.getDrawable(view.context, R.drawable.ic_point_green)
        bonusIcon?.setBounds(5, 0, 20.dpToPxRounded(), 20.dpToPxRounded())

        // Spans assume the count begins at character 15 of the formatted string; for bonusCount
        // "120" the size and colour spans cover 15 until 18 and the icon replaces character 18.
        val conditionStartIndex = 15
        val bonusIconIndex = bonusCount.length + conditionStartIndex
        val bonusIconSpan = bonusIcon?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }
        val greenTextColor = ContextCompat.getColor(view.context, R.color.green_bonus_disconnection)

        val textWithIcon = SpannableString(view.context.resources.getString(R.string.bonus_count_on_account, bonusCount))
        textWithIcon.setSpan(bonusIconSpan, bonusIconIndex, bonusIconIndex+1, 0)
        textWithIcon.setSpan(AbsoluteSizeSpan(24f.spToPx()), conditionStartIndex, bonusIconIndex, 0)
        textWithIcon.setSpan(ForegroundColorSpan(greenTextColor), conditionStartIndex, bonusIconIndex, 0)

        view.text = textWithIcon
    }

    override fun bind(holder: TitleHolder) {
        applyBonusSpans(holder.title)
        super.bind(holder)
    }
}
