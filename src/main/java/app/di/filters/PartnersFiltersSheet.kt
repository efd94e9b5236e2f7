/*
 * Shows a filter bottom sheet that wraps a PartnerListFilterFragment shown as a child. newInstance
 * packs four values into the fragment arguments, and the argument delegates read them back by the
 * same keys. When the view is created, a one-time layout listener sizes the sheet to its content
 * and expands it, and then the child fragment is added. The apply methods pass the chosen filters
 * on to the parent fragment, so this sheet must be shown from a PartnersAndOffersListFragment.
 */
package app.di.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.melrano.syrovel.R.id as ViewIds
import app.partners3.PartnersAndOffersListFragment
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import contexts.ArgumentDelegate
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R

class PartnersFiltersSheet : BaseBottomSheetFragment() {

    /**
     * Each key here must match a key written in newInstance; renaming only one side makes the
     * lookup miss.
     */
    private val listSection by argument<List<PartnersAndOfferSection>>("filters")
    private val isItCategory by argument<Boolean>("isCategory")
    private val isAccumulateSelected by argument<Boolean>("isAccumulateSelected")
    private val isSoldSelected by argument<Boolean>("isSoldSelected")

    companion object FiltersFactory {
        fun newInstance(filters: List<PartnersAndOfferSection>, isCategory: Boolean, isAccumulateSelected: Boolean, isSoldSelected: Boolean): PartnersFiltersSheet {
            val fragment = PartnersFiltersSheet()
            fragment.arguments = bundleOf(
                "filters" to filters,
                "isCategory" to isCategory,
                "isAccumulateSelected" to isAccumulateSelected,
                "isSoldSelected" to isSoldSelected
            )
            return fragment
        }
    }

    override fun getCornerRadius(): Float = requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_common_filters, container)
    }

    /**
     * These answers configure the base sheet: not full screen, dismissed by a tap outside,
     * draggable, and it goes straight to expanded with no collapsed step.
     */
    override fun isFullScreen(): Boolean = false
    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun isDraggable(): Boolean = true
    override fun isSkipCollapsed(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Passes the four argument values through unchanged, so the child starts from the same
        // selections.
        val filtersFragment = PartnerListFilterFragment.newInstance(listSection, isItCategory, isAccumulateSelected, isSoldSelected)
        // Using the class name as the tag lets the child be found later with findFragmentByTag.
        val filtersFragmentTag = filtersFragment.javaClass.name
        childFragmentManager.beginTransaction()
            .replace(R.id.container, filtersFragment, filtersFragmentTag)
            .addToBackStack(null)
            .commit()
    }

    private fun setupViews() {
        val sheetContent = requireView().findViewById<FrameLayout>(ViewIds.bottomSheetContainer)
        // Views have no size until the first layout pass, so sizing waits until content is
        // measured; for content 600 px tall, minimumHeight and peekHeight both become 600 and the
        // sheet expands.
        sheetContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes with zero width or height are skipped and the listener stays registered;
                // it is removed after the first sized pass, so sizing happens once.
                if (sheetContent.measuredWidth > 0 && sheetContent.measuredHeight > 0) {
                    sheetContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sheetView.minimumHeight = sheetContent.height
                    behavior.peekHeight = sheetContent.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // The method reference fits View.OnClickListener because onCloseClicked takes a single
        // View.
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The cast throws if there is no parent fragment or it is of another type; the same holds for
     * the three methods below.
     */
    fun applyFilters(filters: List<String>) { (parentFragment as PartnersAndOffersListFragment).setFilters(filters) }

    fun applySoldFilter(sold: String) { (parentFragment as PartnersAndOffersListFragment).setSoldFilter(sold) }

    fun applyAccumulate(accumulate: String) { (parentFragment as PartnersAndOffersListFragment).setAccumulateFilter(accumulate) }

    fun applyFilterName(filterName: String) { (parentFragment as PartnersAndOffersListFragment).setCategoryTitle(filterName) }

}

// Reads a fragment argument by key (or the property name), falling back to the default value.
private inline fun <reified T> argument(key: String? = null, defaultValue: T? = null) =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argumentKey = key ?: property.name
        // Falls back to defaultValue when there are no arguments or the key is absent; for
        // example, argument<Boolean>("isSoldSelected") reads the bundle key "isSoldSelected".
        val value = thisRef.arguments?.get(argumentKey) ?: defaultValue
        // The reified T makes this check possible at runtime, but for
        // List<PartnersAndOfferSection> it checks only List, because element types are erased.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $argumentKey has different class type")
        }
        // Null passes the check above and reaches this cast.
        value as T
    }
