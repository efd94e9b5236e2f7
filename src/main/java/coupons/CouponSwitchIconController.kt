package coupons

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockType
import ru.cynetro.syrovel.presentation.views.dotsIndicator.bindDrawable
import ru.melrano.syrovel.R

class CouponSwitchIconController {

    /**
     * Set on every bindSwitch call; the lazy animatedDrawable below reads it on first use, so
     * bindSwitch must run before any click.
     */
    private lateinit var context: Context

    var onSwitchListener: ((ProductListType?) -> Unit)? = null

    var onCompleteCallback: (() -> Unit)? = null

    /**
     * One drawable instance is shared by every view this controller binds, and it is started and
     * stopped through this single reference.
     */
    private val animatedDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_progress_main_animated_gray) as AnimatedVectorDrawable
    }

    fun bindSwitch(block: CouponBlock, switchType: ProductListType?, imageViewSwitchIcon: AppCompatImageView) {
        context = imageViewSwitchIcon.context
        // Only ITEMS_BLOCK gets a type: the passed switchType if given, else the one named by the
        // first switch entry. Any other block type, or a null result, returns here without
        // touching the view.
        val currentSwitchType = when (block.type) {
            CouponsBlockType.ITEMS_BLOCK -> switchType ?: ProductListType.fromTitle(block.switchList?.firstOrNull())
            else -> null
        } ?: return
        val switchList = block.switchList ?: emptyList()

        // The icon is shown only when there are at least two entries to cycle between.
        imageViewSwitchIcon.visibility = if (switchList.isNotEmpty() && switchList.size > 1) View.VISIBLE else View.GONE
        if (imageViewSwitchIcon.visibility == View.VISIBLE) {
            imageViewSwitchIcon.setImageResource(currentSwitchType.iconRes)
            // Reports the current type right away, before any click, so the listener starts in
            // step with the shown icon.
            onSwitchListener?.invoke(currentSwitchType)
            imageViewSwitchIcon.setThrottleClickListener(
                action = SwitchClickListener(imageViewSwitchIcon, this@CouponSwitchIconController, currentSwitchType, switchList, block)::onClick
            )
        }
    }

    private class SwitchClickListener(
        private val view: AppCompatImageView,
        private val controller: CouponSwitchIconController,
        private val switchType: ProductListType,
        private val switchList: List<String?>,
        private val block: CouponBlock
    ) {

        fun onClick(it: View) {
            view.setImageResource(android.R.color.transparent)

            // sets animated drawable to the view
            view.bindDrawable(controller.animatedDrawable)
            controller.animatedDrawable.start()
            // The switch is applied 100 ms later, so the progress animation is on screen first.
            view.postDelayed({ applySwitch(view, controller, switchType, switchList, block) }, 100)

        }

        private companion object {

            /**
             * Проверяет нужно ли переключать тип списка для вывода,
             * и если да, то меняет тип списка для вывода
             */
            private fun applySwitch(
                view: AppCompatImageView,
                controller: CouponSwitchIconController,
                switchType: ProductListType,
                switchList: List<String?>,
                block: CouponBlock
            ) {
                // The view may have been hidden during the delay; then the switch is skipped and
                // the animation is not stopped here.
                if (view.isVisible) {
                    // переключаем состояние
                    val switchTypeString = switchType.title
                    val newProductListType = try {
                        // Takes the entry after the current title. With ["A","B","C"] and "B",
                        // index 1+1 gives "C"; with "C", index 3 throws and the catch wraps to
                        // "A". A title missing from the list gives index -1+1, the first entry.
                        ProductListType.fromTitle(switchList[switchList.indexOf(switchTypeString) + 1])
                    } catch (e: IndexOutOfBoundsException) {
                        // first() needs a non-empty list, which holds because the click listener
                        // is only set when there are two or more entries.
                        ProductListType.fromTitle(switchList.first())
                    }

                    if (block.type == CouponsBlockType.ITEMS_BLOCK) controller.onSwitchListener?.invoke(newProductListType)

                    controller.animatedDrawable.stop()
                    view.background = null
                    newProductListType?.run { view.setImageResource(iconRes) }

                    // Runs after the new icon is set, once per applied switch.
                    controller.onCompleteCallback?.invoke()
                }
            }
        }
    }
}
