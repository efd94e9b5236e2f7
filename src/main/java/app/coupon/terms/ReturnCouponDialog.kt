/*
 * A bottom-sheet dialog about returning an order coupon, whose title and text come from arguments
 * set by newInstance and fall back to string resources. Once the content has been laid out with a
 * nonzero size, the sheet is set to that height and expanded. Each of its three buttons dismisses
 * the sheet: one opens the dialer first, one runs the confirm listener first, and one only closes.
 * The confirm listener lives only in a field set through setOnConfirmListener, not in the
 * arguments bundle.
 */
package app.coupon.terms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import app.support.setHtmlText as setFormattedText
import app.di.filters.behavior
import app.di.filters.sheetView
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.bottom_sheet_return_order_coupon.*
import ru.melrano.syrovel.R

class ReturnCouponDialog : BaseBottomSheetFragment() {

    // region delegates
    private val titleDelegate: String? by lazy { arguments?.getString("DIALOG_TITLE_KEY") }
    private val textDelegate: String? by lazy { arguments?.getString("DIALOG_TEXT_KEY") }
    // endregion

    private var onConfirmListener: (() -> Unit)? = null

    /**
     * Passing null clears the listener, so the confirm button then only dismisses.
     */
    fun setOnConfirmListener(listener: (() -> Unit)?) {
        onConfirmListener = listener
    }

    private fun onCallClick(view: View) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // flag keeps the dialer activity out of recents.
        startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100")).apply {
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
        )
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, while the dialog is still attached.
        onConfirmListener?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) = dismiss()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base view returned by super is discarded; the coupon layout is inflated instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_return_order_coupon, container)
    }

    fun isCancelableOnBack() = false

    override fun isCancelableOnTouchOutside() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainView = contentLayout

        // проверяем после отрисовки экрана
        mainView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can run before measurement and report zero sizes, so the listener
                // waits for the first nonzero size and then removes itself, which resizes the
                // sheet only once.
                if (mainView.measuredWidth > 0 && mainView.measuredHeight > 0) {
                    mainView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Устанавилваем высоту dialog в размер mainView
                    sheetView.minimumHeight = mainView.height
                    // A peek height equal to the content height, together with the expanded state,
                    // shows the whole content with no partially collapsed position.
                    behavior.peekHeight = mainView.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // A null title or text, including one passed explicitly to newInstance, selects the
        // resource default; the text is rendered through setHtmlText.
        titleText.text = titleDelegate ?: getString(R.string.orders_order_return_coupon_title)
        messageText.setFormattedText(textDelegate ?: getString(R.string.orders_order_return_coupon_description))

        callButton.setOnClickListener { onCallClick(it) }
        confirmButton.setOnClickListener { onConfirmClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
    }

    companion object {
        fun newInstance(title: String? = null, text: String? = null): ReturnCouponDialog =
                ReturnCouponDialog().apply {
                    // Null values are still put into the bundle, and getString then returns null,
                    // so the defaults apply.
                    arguments = bundleOf("DIALOG_TITLE_KEY" to title, "DIALOG_TEXT_KEY" to text)
                }
    }
}
