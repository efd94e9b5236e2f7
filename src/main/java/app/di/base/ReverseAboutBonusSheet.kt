/*
 * Shows a bottom sheet with help text for a reverse payment: a title and a list of text entries
 * taken from the payment's commonHelp. The payment comes in through the argument bundle built by
 * newInstance and is read in onCreate, where the adapter is also injected, so both are ready
 * before onViewCreated calls setupViews. Once the content has been laid out, the sheet is sized to
 * fit it and expanded. The close and back buttons both dismiss it.
 */
package app.di.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.reverse.AboutBonusAdapter
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.melrano.syrovel.R
import bottomsheet.BaseBottomSheetFragment

class ReverseAboutBonusSheet : BaseBottomSheetFragment() {

    @Inject lateinit var reverseAboutBonusAdapter: AboutBonusAdapter

    lateinit var payment: ReversePayment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Throws if the argument is missing or is not a ReversePayment; the key must match the one
        // used in newInstance.
        payment = arguments?.getSerializable("ARGUMENT_PAYMENT") as ReversePayment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_reverse_transfer_about_bonus, container, false)
    }

    /**
     * With isDraggable also returning false, the user cannot swipe the sheet away.
     */
    override fun isHideable(): Boolean {
        return false
    }

    override fun isSkipCollapsed(): Boolean {
        return false
    }

    override fun getCornerRadius(): Float {
        return resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val bottom: LinearLayout = requireView().findViewById(ViewIds.layoutContent)
        // Once measured, size the sheet to its content and open it fully
        bottom.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener fires on every layout pass; it waits for a non-zero size, then
                // removes itself so the sizing runs only once.
                if (bottom.measuredWidth > 0 && bottom.measuredHeight > 0) {
                    bottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Minimum height and peek height both take the content height, e.g. 640 px of
                    // content gives a 640 px peek, so the sheet is not collapsed below its
                    // content.
                    this@ReverseAboutBonusSheet.sheetContainer.minimumHeight = bottom.height
                    this@ReverseAboutBonusSheet.behavior.peekHeight = bottom.height
                    this@ReverseAboutBonusSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        requireView()
            .findViewById<MaterialButton>(ViewIds.buttonClose)
            .setOnClickListener(::onCloseClick)
        requireView()
            .findViewById<ImageButton>(ViewIds.buttonBack)
            .setOnClickListener(::onBackClick)
        // The title is null, and so blank, when the payment has no commonHelp.
        requireView()
            .findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = payment.commonHelp?.title
        requireView()
            .findViewById<RecyclerView>(ViewIds.recyclerView).adapter = reverseAboutBonusAdapter
        // Without commonHelp the adapter gets an empty list.
        reverseAboutBonusAdapter.setItems(payment.commonHelp?.text ?: listOf())
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * bundleOf stores the payment as a Serializable under the key that onCreate reads.
         */
        fun newInstance(payment: ReversePayment) =
            ReverseAboutBonusSheet().apply {
                arguments = bundleOf(
                    "ARGUMENT_PAYMENT" to payment
                )
            }
    }
}
