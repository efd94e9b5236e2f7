/*
 * Shows a fixed bottom sheet with a radio group for choosing one of three certificate sort orders
 * and reports each change through the callback property. onCreate injects dependencies and reads
 * the starting sort from the arguments. onViewCreated sizes the sheet to its content with a
 * one-shot layout listener, checks the button for the current sort, and only then starts listening
 * for changes. After a pause, onResume repeats the sizing and expansion through
 * setupExpandedSheet. sortFromId and sortInput map between radio-button ids and sort values in
 * opposite directions.
 */
package giftCertificates.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics4.Analytics
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.melrano.syrovel.R

class GiftCertificatesSortSheet : BaseBottomSheetFragment(){
    companion object {
        private const val ARGUMENT_SORT_TYPE = "ARGUMENT_SORT_TYPE"

        fun newInstance(sort: GiftCertificatesSort.FieldsSort?) = GiftCertificatesSortSheet().apply {
            arguments = bundleOf(ARGUMENT_SORT_TYPE to sort)
        }
    }

    private var peekHeight: Int = 0
    /**
     * Set in onCreate, which runs before bindListeners reads it; it is then overwritten on every
     * radio change.
     */
    private lateinit var sortType: GiftCertificatesSort.FieldsSort
    /**
     * Defaults to a no-op, so choices are dropped unless the caller assigns it; it is not stored
     * in the arguments, so a recreated sheet starts with the no-op again.
     */
    var callback: (GiftCertificatesSort.FieldsSort) -> Unit = {}

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dagger.android.support.AndroidSupportInjection.inject(this)
        // A missing or null argument falls back to PRICE_ASC, the same button sortInput checks for
        // any value it does not match.
        sortType = arguments?.getSerializable(ARGUMENT_SORT_TYPE) as? GiftCertificatesSort.FieldsSort ?: GiftCertificatesSort.FieldsSort.PRICE_ASC
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_gift_sertificates_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayoutListener()
        bindListeners()
    }

    /**
     * Any unmatched id maps to PRICE_ASC, including the -1 that RadioGroup reports when its
     * selection is cleared.
     */
    private fun sortFromId(@IdRes id: Int): GiftCertificatesSort.FieldsSort {
        return when (id) {
            R.id.by_sort_price_desc_radio_button -> GiftCertificatesSort.FieldsSort.PRICE_DESC
            R.id.by_sort_price_asc_radio_button -> GiftCertificatesSort.FieldsSort.PRICE_ASC
            R.id.by_sort_active_to_asc_radio_button -> GiftCertificatesSort.FieldsSort.END_SALE
            else -> GiftCertificatesSort.FieldsSort.PRICE_ASC
        }
    }

    /**
     * Unlike setupLayoutListener, this turns on fit-to-contents and requests expansion at once,
     * then sizes the sheet again after the container's next measured layout.
     */
    private fun setupExpandedSheet() {
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val bottomSheetContainer = requireView().findViewById<LinearLayoutCompat>(R.id.bottom_sheet_container)
        bottomSheetContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (bottomSheetContainer.measuredWidth > 0 && bottomSheetContainer.measuredHeight > 0) {
                    bottomSheetContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sheetContainer.minimumHeight = bottomSheetContainer.height
                    behavior.peekHeight = bottomSheetContainer.height
                    peekHeight = bottomSheetContainer.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    // Set on pause so the sheet is laid out and expanded again on resume
    private var pendingLayoutRequired = false

    override fun onPause() {
        super.onPause()
        pendingLayoutRequired = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume, so initial sizing comes only from
        // setupLayoutListener; after any pause it is true and the sheet is re-expanded once.
        if (pendingLayoutRequired){
            setupExpandedSheet()
            pendingLayoutRequired = false
        }
    }

    override fun isHideable() = false

    override fun isDraggable() = false

    override fun isExpandable() = false

    override fun getBackgroundColor() = ContextCompat.getColor(requireContext(), android.R.color.transparent)

    override fun getCornerRadius() = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    private fun setupLayoutListener(){
        val bottomSheetContainer = requireView().findViewById<LinearLayoutCompat>(R.id.bottom_sheet_container)
        bottomSheetContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Same guard as the resume path; for a container 480 px tall, the minimum height,
                // the behavior's peek height and the peekHeight field all become 480 before the
                // sheet expands.
                if (bottomSheetContainer.measuredWidth > 0 && bottomSheetContainer.measuredHeight > 0) {
                    bottomSheetContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sheetContainer.minimumHeight = bottomSheetContainer.height
                    behavior.peekHeight = bottomSheetContainer.height
                    peekHeight = bottomSheetContainer.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    /**
     * Maps a sort back to its radio button, the reverse of sortFromId; values other than
     * PRICE_DESC and END_SALE check the ascending price button, and requireView means it can run
     * only once the view exists.
     */
    private val sortInput = Consumer<GiftCertificatesSort.FieldsSort> { sortType ->
        requireView().findViewById<RadioGroup>(R.id.radio_sorts_group).apply {
            when(sortType) {
                GiftCertificatesSort.FieldsSort.PRICE_DESC -> check(R.id.by_sort_price_desc_radio_button)
                GiftCertificatesSort.FieldsSort.END_SALE -> check(R.id.by_sort_active_to_asc_radio_button)
                else -> check(R.id.by_sort_price_asc_radio_button)
            }
        }
    }


    private fun bindListeners() {
        requireView().findViewById<MaterialButton>(R.id.close_button)
            .setOnClickListener {
                dismiss()
            }

        // Runs before the change listener is attached, so checking the initial button does not
        // echo the incoming sort back through the callback.
        sortInput.accept(sortType)

        requireView().findViewById<RadioGroup>(R.id.radio_sorts_group).setOnCheckedChangeListener { _, id ->
            val sort = sortFromId(id)
            // Kept in sortType before notifying, so the field always holds the latest selection.
            sortType = sort
            callback.invoke(sort)
        }
    }
}

/**
 * A second copy of the filter sheet's extensions; being private to each file, the two do not
 * clash.
 */
private val BaseBottomSheetFragment.behavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(sheetContainer)

private val BaseBottomSheetFragment.sheetContainer: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
