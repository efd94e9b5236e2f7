/*
 * Shows a non-draggable bottom sheet that explains a reverse payment's rate. newInstance packs the
 * payment and privilege level into arguments, onCreate reads them back after injection, and
 * onViewCreated calls setupViews to fill the title, the text and the colored level name.
 * setupViews also waits for the first layout with a nonzero size, then sets the sheet's minimum
 * and peek heights to the content height and expands it. The close and back buttons both just
 * dismiss the sheet.
 */
package app.di.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.support.getLevelSyrovelColor
import app.support.getPrivilegeLevelName
import bottomsheet.BaseBottomSheetFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.bottom_sheet_reverse_transfer_about_course.*
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.melrano.syrovel.R

class ReversePaymentCourseSheet : BaseBottomSheetFragment()
{
    /**
     * Both fields are read from arguments in onCreate, so the sheet must be built through
     * newInstance; if either entry is missing, the non-null cast throws.
     */
    private lateinit var payment: ReversePayment
    private lateinit var levelType: PrivilegeLevel.Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        payment = arguments?.getSerializable("ARGUMENT_PAYMENT") as ReversePayment
        levelType = arguments?.getSerializable("ARGUMENT_LEVEL_TYPE") as PrivilegeLevel.Type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_reverse_transfer_about_course, container, false)
    }

    override fun shouldExpandFully() = false

    override fun shouldFitToContents() = false

    override fun getCornerRadius(): Float =
        resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun isDraggable() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun setupViews() {
        // Here container is the layout's root view from the synthetic accessors, not the
        // onCreateView parameter, which is out of scope in this method.
        container.let { root ->
            // Once the content is measured, open the sheet at the content's height
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A layout pass can report a zero size before the sheet is shown, so the
                    // listener stays attached until both dimensions are positive and then removes
                    // itself, which makes the sizing run once. For content measured 640 px tall,
                    // the sheet's minimum height and peek height both become 640 and it opens
                    // expanded.
                    if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        sheetContainer.apply { minimumHeight = root.height }
                        getBottomSheetBehavior().peekHeight = root.height
                        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        closeButton.setOnClickListener(::onCloseButtonClick)
        backButton.setOnClickListener(::onBackButtonClick)
        // rateHelp may be null, and then both texts are set to null, so the views show nothing.
        title.text = payment.rateHelp?.title
        content.text = payment.rateHelp?.text
        levelName.run {
            text = getPrivilegeLevelName(levelType, requireContext())
            // getLevelSyrovelColor yields a color resource id, which is resolved against the
            // current context.
            setTextColor(ContextCompat.getColor(requireContext(), levelType.getLevelSyrovelColor()))
        }
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onBackButtonClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * The arguments bundle keeps the payment and level across fragment recreation, which is
         * why onCreate reads them from it.
         */
        fun newInstance(payment: ReversePayment, leveType: PrivilegeLevel.Type): ReversePaymentCourseSheet =
            ReversePaymentCourseSheet().apply {
                arguments = bundleOf(
                    "ARGUMENT_PAYMENT" to payment,
                    "ARGUMENT_LEVEL_TYPE" to leveType
                )
            }
    }
}

/**
 * This helper is private to this file, so the same helper in the rules sheet does not clash.
 * BottomSheetBehavior.from throws unless sheetContainer's layout params carry a
 * BottomSheetBehavior.
 */
private fun BaseBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(sheetContainer)

