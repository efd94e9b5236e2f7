/*
 * Drives an icon button that steps an items block through the OfferListType labels in its
 * switchList. bindSwitch picks the current type, shows the icon only when there are at least two
 * labels, and reports the current type to switchListener right away. Each throttled click shows a
 * spinner, then 100 ms later moves to the next label, reports it and calls onSwitchFinished.
 * context is set in bindSwitch before drawableLazy can first be read, which happens only inside
 * the click handler.
 */
package ui.lanbeza

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockWrapper
import ru.melrano.syrovel.R

class SwitchIconBinder {
    /**
     * Gets the current type at bind time and the next type after each switch; it gets null when
     * the next label matches no type.
     */
    var switchListener: ((OfferListType?) -> Unit)? = null
    var onSwitchFinished: (() -> Unit)? = null

    /**
     * Built on the first click and then shared by every icon this binder serves.
     */
    private val drawableLazy = lazy {
        ContextCompat.getDrawable(
            context, R.drawable.ic_progress_main_animated_gray
        ) as AnimatedVectorDrawable
    }
    private lateinit var context: Context
    fun bindSwitch(
        block: LanbeZaBlockWrapper,
        selectedType: OfferListType?,
        imageViewSwitchIcon: AppCompatImageView
    ) {
        context = imageViewSwitchIcon.context
        // For ITEMS_BLOCK the caller's selection wins over the first label; other block types get
        // null, and then nothing below runs and the icon's visibility stays as it was.
        val type = when (block.blockType) {
            LanbeZaBlockType.ITEMS_BLOCK -> selectedType
                ?: OfferListType.fromLabel(block.switchList?.firstOrNull())
            else -> null
        }
        if (type != null) {
            val iconList = block.switchList ?: listOf()
            // For example, ["itemsBlock"] hides the icon and ["itemsBlock", "itemsListRows"] shows
            // it.
            imageViewSwitchIcon.isVisible =
                iconList.isNotEmpty() && iconList.size > 1
            if (imageViewSwitchIcon.isVisible) {
                imageViewSwitchIcon.setImageResource(type.iconRes)
                switchListener?.invoke(type)
                imageViewSwitchIcon.setThrottleClickListener {
                    // A transparent image replaces the icon so the spinning background shows
                    // through.
                    imageViewSwitchIcon.setImageResource(
                        android.R.color.transparent
                    )
                    imageViewSwitchIcon.setBackground(
                        drawableLazy.value
                    )
                    drawableLazy.value.start()
                    imageViewSwitchIcon.postDelayed({
                        // If the view was hidden within those 100 ms, the switch does not happen.
                        if (imageViewSwitchIcon.isVisible) {
                            // type is the value captured when bindSwitch ran. With labels
                            // [itemsBlock, itemsBigPreview, itemsListRows] and type ITEMS_LIST,
                            // the index is 2 + 1 = 3, which is past the end. A label missing from
                            // the list gives -1 + 1 = 0, the first entry.
                            val index = iconList.indexOf(type.label) + 1
                            // Past the end of the list the switch wraps around to the first type
                            val newType = try {
                                OfferListType.fromLabel(iconList[index])
                            } catch (e: IndexOutOfBoundsException) {
                                OfferListType.fromLabel(iconList.first())
                            }
                            when (block.blockType) {
                                LanbeZaBlockType.ITEMS_BLOCK -> switchListener?.invoke(
                                    newType
                                )
                                else -> Unit
                            }
                            // The spinner is stopped and removed; when the label matched no type,
                            // no icon is set and the image stays transparent.
                            drawableLazy.value.stop()
                            imageViewSwitchIcon.background = null
                            if (newType != null) {
                                imageViewSwitchIcon.setImageResource(newType.iconRes)
                            }
                            // Runs after switchListener, even when newType is null.
                            onSwitchFinished?.invoke()
                        }
                    }, 100)
                }
            }
        }
    }
}
