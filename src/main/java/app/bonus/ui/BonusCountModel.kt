/*
 * Epoxy row that shows the account's bonus count in a TitleHolder title, with the number enlarged
 * and colored and an icon placed right after it. bonusCount must be set before bind, and the text
 * is restyled on every bind.
 */
package app.bonus.ui

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.support.dpToPxRounded
import app.support.spToPx
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.melrano.syrovel.R

abstract class BonusCountModel : EpoxyModelWithHolder<TitleHolder>() {
    var bonusCount = "0"

    private fun styleBonusText(view: TextView) {
        val imgDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_point_green)
        val px = 20.dpToPxRounded()
        // A left edge of 5 makes the icon 5 px narrower than it is tall.
        imgDrawable?.setBounds(5, 0, px, px)
        // The spans assume the formatted string puts bonusCount at index 15, followed by one
        // character that the icon replaces. For "120", size and color cover 15 to 18 and the icon
        // covers 18 to 19. A shorter string makes setSpan throw.
        val leadingTextCount = 15
        val postfixTextCount = 1
        val img = bonusCount.length + leadingTextCount
        val imageSpan = imgDrawable?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }

        val textColor = ContextCompat.getColor(view.context, R.color.green_bonus_disconnection)
        val content = SpannableString(view.context.resources.getString(R.string.bonus_count_on_account, bonusCount))

        content.setSpan(imageSpan, img, img + postfixTextCount, 0)
        content.setSpan(AbsoluteSizeSpan(24F.spToPx()), leadingTextCount, img, 0)
        content.setSpan(ForegroundColorSpan(textColor), leadingTextCount, img, 0)
        view.text = content
    }

    override fun bind(holder: TitleHolder) {
        styleBonusText(holder.title)
        super.bind(holder)
    }

}
