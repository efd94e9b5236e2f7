/*
 * Shows a bottom sheet that switches between two HTML texts, terms and where-to-use, through a
 * radio group, and reports what the user taps. Texts and flags come from fragment arguments set by
 * newInstance and are read through argument delegates that default to empty strings or false.
 * onViewCreated first sizes the sheet to its measured content and then fills the views, and
 * onResume expands the sheet again after a pause. Taps in the text go into a relay that
 * itemsClicks pairs with the current tab's key, while the partner and return buttons call
 * listeners set from outside and then dismiss.
 */
package app.garsalia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.support.setHtmlText
import bottomsheet.BaseBottomSheetFragment
import contexts.argument
import contexts.withArgs
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.bottom_sheet_gift_certificate_terms_and_where_to_use.*
import ru.melrano.syrovel.R

class TermsBottomSheet : BaseBottomSheetFragment() {

    companion object {
        private const val ARGUMENT_TERMS_TITLE = "ARGUMENT_TERMS_TITLE"
        private const val ARGUMENT_WHERE_TO_TITLE = "ARGUMENT_WHERE_TO_TITLE"
        private const val ARGUMENT_TERMS_DATA = "ARGUMENT_TERMS_DATA"
        private const val ARGUMENT_WHERE_TO_USE_DATA = "ARGUMENT_WHERE_TO_USE_DATA"
        private const val ARGUMENT_LINK_PARTNER = "ARGUMENT_LINK_PARTNER"
        private const val ARGUMENT_SHOW_RETURN_BUTTON = "ARGUMENT_SHOW_RETURN_BUTTON"

        /**
         * Keeps every text in the fragment's arguments so it is still there when the fragment is
         * recreated; an empty string is stored as given.
         */
        fun newInstance(
            termsTitle: String,
            whereToTitle: String,
            terms: String,
            whereToUse: String,
            linkPartner: String,
            showReturnButton: Boolean
        ) = TermsBottomSheet().withArgs {
            putSerializable(ARGUMENT_TERMS_TITLE, termsTitle)
            putSerializable(ARGUMENT_WHERE_TO_TITLE, whereToTitle)
            putSerializable(ARGUMENT_TERMS_DATA, terms)
            putSerializable(ARGUMENT_WHERE_TO_USE_DATA, whereToUse)
            putSerializable(ARGUMENT_LINK_PARTNER, linkPartner)
            putBoolean(ARGUMENT_SHOW_RETURN_BUTTON, showReturnButton)
        }
    }

    private val termsTitle: String by argument(ARGUMENT_TERMS_TITLE, "")
    private val whereToUseTitle: String by argument(ARGUMENT_WHERE_TO_TITLE, "")
    private val terms: String by argument(ARGUMENT_TERMS_DATA, "")
    private val whereToUse: String by argument(ARGUMENT_WHERE_TO_USE_DATA, "")
    private val linkPartner: String by argument(ARGUMENT_LINK_PARTNER, "")
    private val showReturnButton: Boolean by argument(ARGUMENT_SHOW_RETURN_BUTTON, false)

    /**
     * Set on each pause so the next resume runs setupSheetSizeAndBehavior, which clears it again.
     */
    private var needsSheetSetup = false
    private var onItemSelected: ((title: String) -> Unit)? = null
    private var onReturnClick: (() -> Unit)? = null
    /**
     * Receives taps from the HTML text; toSerialized makes emissions from different threads reach
     * subscribers one at a time.
     */
    private val items: Relay<String> = PublishRelay.create<String>().toSerialized()
    /**
     * Starts at the terms key and is switched only by onRadioChecked.
     */
    private var selectedArgumentKey = ARGUMENT_TERMS_DATA

    /**
     * The key is read on each emission, so a tap made while the where-to-use tab is shown yields
     * (ARGUMENT_WHERE_TO_USE_DATA, emitted string).
     */
    fun itemsClicks(): Observable<Pair<String, String>> = items.map {
        selectedArgumentKey to it
    }

    override fun isSkipCollapsed() = false

    override fun isDraggable() = false

    val isFullHeightDisabled = false

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    fun setOnItemSelected(listener: ((title: String) -> Unit)?) {
        onItemSelected = listener
    }

    fun setOnReturnClick(listener: (() -> Unit)?) {
        onReturnClick = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is discarded, and this layout is returned instead without being
        // attached to container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_gift_certificate_terms_and_where_to_use, container, false)
    }

    override fun onPause() {
        super.onPause()
        needsSheetSetup = true
    }

    override fun onResume() {
        super.onResume()
        if (needsSheetSetup) {
            setupSheetSizeAndBehavior()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheetLayout()
        setupContent()
    }

    private fun setupSheetLayout() {
        val bottomSheet: RelativeLayout = rootLayout
        // Once the content is measured, size the sheet to it
        bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can run before the content has a size, and waiting until both
                // sides are positive keeps the sheet from being pinned to zero height.
                if (bottomSheet.measuredWidth > 0 && bottomSheet.measuredHeight > 0) {
                    // Removed first so the sizing runs only once, on the first measured pass.
                    bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Replaces the oversized minimum height set below with the real content
                    // height, and sets the peek to the same height.
                    getSheetView().minimumHeight = bottomSheet.height
                    getBehavior().setPeekHeight(bottomSheet.height)
                    getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        // Stretch the sheet container until the content height is known
        val layoutParamsDown: ViewGroup.LayoutParams = getSheetView().layoutParams
        // Until the listener runs, the container fills its parent with a minimum height of
        // Int.MAX_VALUE - 1, so the content is laid out with full room before it is measured.
        layoutParamsDown.height = ViewGroup.LayoutParams.MATCH_PARENT
        getSheetView().layoutParams = layoutParamsDown
        getSheetView().minimumHeight = Int.MAX_VALUE - 1
        ibClose.setOnClickListener(this@TermsBottomSheet::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupContent() {
        infoTextView.setHtmlText(terms, items)
        rbTerms.text = termsTitle
        rbWhereToUse.text = whereToUseTitle
        // The return button is shown only on the terms tab, and only when the caller asked for it.
        buttonReturnOrder.isGone = !showReturnButton
        rgTerms.setOnCheckedChangeListener(this::onRadioChecked)
        buttonReturnOrder.setOnClickListener(this::onReturnButtonClicked)
        buttonToPartnerSite.setOnClickListener(this::onPartnerButtonClicked)
    }

    private fun onRadioChecked(radioGrouop: RadioGroup, checkedId: Int) {
        // Any other id, such as -1 when the group is cleared, leaves the views unchanged.
        when (checkedId) {
            rbTerms.id -> {
                buttonReturnOrder.isGone = !showReturnButton
                buttonToPartnerSite.isGone = true
                selectedArgumentKey = ARGUMENT_TERMS_DATA
                infoTextView.setHtmlText(terms, items)
            }
            rbWhereToUse.id -> {
                buttonReturnOrder.isGone = true
                // The terms branch hides this button again, so it is visible only while
                // where-to-use is selected.
                buttonToPartnerSite.isVisible = true
                selectedArgumentKey = ARGUMENT_WHERE_TO_USE_DATA
                infoTextView.setHtmlText(whereToUse, items)
            }
        }
    }

    private fun onReturnButtonClicked(view: View) {
        // The listener runs before dismiss, and the sheet still closes when no listener is set.
        onReturnClick?.invoke()
        dismiss()
    }

    private fun onPartnerButtonClicked(view: View) {
        onItemSelected?.invoke(linkPartner)
        dismiss()
    }

    private fun setupSheetSizeAndBehavior() {
        // Re-applied after every pause, so the sheet comes back expanded and skips the collapsed
        // state.
        getBehavior().setSkipCollapsed(true)
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        needsSheetSetup = false
    }

}
