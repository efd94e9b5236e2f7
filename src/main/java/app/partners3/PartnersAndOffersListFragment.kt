/*
 * Shows a paged list of partners with accrual, pay, category and search filters, sending view
 * events to PartnerListViewModel signals and feeding view-model streams back into views. Arguments
 * built by newInstance are read through ArgumentDelegate properties, and onShow applies them to
 * the view model as the starting filters. initViews sets the initial button states, onAttach binds
 * every click, relay and data stream, and the public setters push outside filter changes into the
 * same relays. The shared selectedFilterIcon is rewritten by every filter change, so it always
 * reflects the most recent one.
 */
package app.partners3

import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.Page
import app.analytics3.PageUtils
import app.deeplink.toFeatureScreen
import app.di.filters.PartnersFiltersSheet
import app.navigation.NavigationScreen
import app.support.getColorCompat
import app.support.showDialogIfAbsent
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import contexts.ArgumentDelegate
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.entities.partners.PartnerList
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R

class PartnersAndOffersListFragment :
    BaseVmFragment<PartnerListViewModel>() {

    override fun getScreenName(): String = "PartnersAndOffersListFragment"

    override fun getAnalyticsEventName(): String = "PartnersAndOffersList"

    /**
     * Read from the "isProduce" argument; an empty value leaves the accrual button unselected in
     * initViews.
     */
    private val isProduce by ArgumentDelegate(IsProduceArgProperty("isProduce"))

    /**
     * Read from the "isConsume" argument; an empty value leaves the pay button unselected in
     * initViews.
     */
    private val isConsume by ArgumentDelegate(IsConsumeArgProperty("isConsume"))

    /**
     * When "sectionItems" is missing or null, this all-empty section is used; its empty code makes
     * onShow apply no category filter.
     */
    private val section by ArgumentDelegate(SectionArgProperty("sectionItems", PartnersAndOfferSection("", "", "", 0, "")))

    /**
     * The categories offered in the filter sheet. Their isSelected flags are cleared in place when
     * the view model reports that filters were cleared.
     */
    private val listSection by ArgumentDelegate(ListSectionArgProperty("listSection"))

    /**
     * Label for the category button; empty means the default "Категории" label. Set by onShow and
     * setCategoryTitle.
     */
    private var categoryTitle: String = ""

    private val filtersSubject = createRelay<List<String>>()

    /**
     * Carries the accrual filter to vm.accrualFilterSignal: "percentAccrual" when switched on, ""
     * when off, or whatever setAccumulateFilter receives.
     */
    private val accumulateSubject = createRelay<String>()

    /**
     * Carries the pay filter to vm.soldFilterSignal: "percentPay" when switched on, "" when off,
     * or whatever setSoldFilter receives.
     */
    private val soldSubject = createRelay<String>()

    /**
     * Emits when the search field gains focus and is bound to vm.openFiltersSignal in onAttach.
     */
    private val searchFocusSubject = createRelay<Unit>()

    /**
     * Each emission redraws the category button through updateCategoryButton.
     */
    private val refreshSubject = createRelay<Unit>()

    private val sectionsAdapter =
        PartnerListAdapter()

    /**
     * Created lazily, so the view model is obtained on first access rather than at fragment
     * construction.
     */
    override val viewModel: PartnerListViewModel by lazy { provideViewModel(PartnerListViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_partners_and_offers_list

    companion object {

        /**
         * The bundle keys must match the names passed to the argument properties above, or the
         * delegates will not find these values.
         */
        fun newInstance(
            isProduce: String,
            isConsume: String,
            section: PartnersAndOfferSection?,
            listSection: List<PartnersAndOfferSection>,
        ): PartnersAndOffersListFragment {
            return PartnersAndOffersListFragment().apply {
                this.arguments = bundleOf(
                    "isProduce" to isProduce,
                    "isConsume" to isConsume,
                    "sectionItems" to section,
                    "listSection" to listSection,
                )
            }
        }

        /**
         * With the defaults there is no accrual or pay filter and no section, so the delegate
         * falls back to the empty section and onShow requests an empty category list.
         */
        fun createScreen(
            isProduce: String = "",
            isConsume: String = "",
            section: PartnersAndOfferSection? = null,
            listSection: List<PartnersAndOfferSection>,
        ): NavigationScreen = newInstance(
            isProduce,
            isConsume,
            section,
            listSection,
        ).toFeatureScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        setupSearchView()
        val toolbar = requireView().findViewById<TextView>(R.id.accumulateButton).apply {
            updateSelection(this, isProduce.isEmpty())
        }
        val sold = requireView().findViewById<TextView>(R.id.soldButton).apply {
            updateSelection(this, isConsume.isEmpty())
        }
        // Runs before the view-model checks below because it may switch the shared filter icon
        // off, and those checks can switch it back on.
        updateCategoryButton()
        requireView().findViewById<RecyclerView>(R.id.partnersSectionsRV).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sectionsAdapter
        }
        requireView().findViewById<HorizontalScrollView>(R.id.horizontalScroll).apply {
            isHorizontalScrollBarEnabled = false
        }

        // A non-empty pay filter already held by the view model marks the button selected and
        // lights the icon, even when isConsume was empty.
        if (viewModel.consumeFilter.getOrDefault("").any()) {
            sold.apply {
                isSelected = true
                updateFilterIcon(true)
            }
        }

        // Same rule for the accrual button and the view model's produceFilter.
        if (viewModel.produceFilter.getOrDefault("").any()) {
            toolbar.apply {
                isSelected = true
                updateFilterIcon(true)
            }
        }
    }

    /**
     * Needs the view to exist, since every lookup goes through requireView.
     */
    override fun onAttach(vm: PartnerListViewModel) {
        val toolbar =
            requireView().findViewById<Toolbar>(R.id.toolbar)
        // Navigation icon clicks only trigger a filter reset here; no navigation is bound in this
        // method.
        toolbar.navigationClicks().bindTrigger(vm.resetFiltersSignal)

        // The sheet later receives these same section objects, so after a clear they all arrive
        // with isSelected false.
        vm.filtersClearedSignal.bindObservableFn { _ ->
            listSection.forEach { it.isSelected = false }
        }

        vm.filtersAppliedSignal.bindObservable(refreshConsumer())

        searchFocusSubject.bindTrigger(vm.openFiltersSignal)

        requireView().findViewById<TextView>(R.id.accumulateButton).setOnClickListener {
            onAccumulateClick(it)
        }

        requireView().findViewById<TextView>(R.id.soldButton).setOnClickListener {
            onSoldClick(it)
        }

        // Both buttons open the same sheet: the category button passes true as isCategory, the
        // filter icon below passes false.
        requireView().findViewById<TextView>(R.id.allFilterButton).clicks().map {true}.bindConsumer(categoryObserver)

        requireView().findViewById<TextView>(R.id.selectedFilterIcon).clicks().map {false}.bindConsumer(categoryObserver)

        vm.partnerListSource.observePage().bindConsumer(sectionsObserver)

        vm.partnerListSource.observeState().bindConsumer(stateObserver)

        // Every scroll-to-end event of the list triggers vm.refreshSignal.
        PageUtils.scrollToEndEvents(
            requireView().findViewById<RecyclerView>(R.id.partnersSectionsRV)
        ).bindTrigger(vm.refreshSignal)

        sectionsAdapter.getClicks().bindTrigger(vm.partnerSelectedSignal)

        filtersSubject.bindTrigger(vm.selectedFiltersSignal)

        accumulateSubject.bindTrigger(vm.accrualFilterSignal)

        soldSubject.bindTrigger(vm.soldFilterSignal)
        refreshSubject.subscribeTo {
            updateCategoryButton()
        }
        // Count text and count visibility come from separate streams; visibility is also set by
        // updateStateVisibility, so whichever emits last decides it.
        vm.filtersCount.getData().bindStateConsumer(countObserver)

        vm.filtersCount.state.bindStateConsumer(countVisibilityObserver)
    }

    /**
     * Applies the argument filters each time the screen is shown; it does not redraw the category
     * button.
     */
    override fun onShow(vm: PartnerListViewModel) {
        super.onShow(vm)
        // A section with code "abc" and any other title filters by ["abc"]; the empty default
        // section or the "Все партнеры" section sends an empty list.
        if (section.code.isNotEmpty() && section.title != "Все партнеры") {
            vm.applyFilters(
                isProduce = isProduce,
                isConsume = isConsume,
                selectedFilterId = listOf(section.code)
            )
        } else {

            vm.applyFilters(
                isProduce = isProduce,
                isConsume = isConsume,
                selectedFilterId = emptyList()
            )
        }
        // Only stores the title; the label changes at the next updateCategoryButton call, from
        // setCategoryTitle or refreshSubject.
        categoryTitle = if (section.title != "Все партнеры") {
            section.title
        } else {
            ""
        }
    }

    // A filter button is shown selected when its filter value is set.
    private fun updateSelection(view: View, isEmpty: Boolean) {
        view.isSelected = !isEmpty
    }

    /**
     * Toggles the pay filter: selecting emits "percentPay", deselecting emits "" to clear it, and
     * the shared icon follows this button's new state.
     */
    private fun onSoldClick(view: View) {
        if (view.isSelected) {
            view.isSelected = false
            soldSubject.accept("")
            updateFilterIcon(false)
        } else {
            view.isSelected = true
            soldSubject.accept("percentPay")
            updateFilterIcon(true)
        }
    }

    /**
     * Toggles the accrual filter: selecting emits "percentAccrual", deselecting emits "", and the
     * shared icon follows this button's new state.
     */
    private fun onAccumulateClick(view: View) {
        if (view.isSelected) {
            view.isSelected = false
            accumulateSubject.accept("")
            updateFilterIcon(false)
        } else {
            view.isSelected = true
            accumulateSubject.accept("percentAccrual")
            updateFilterIcon(true)
        }
    }

    /**
     * Unlike the accrual and pay setters, this goes straight to the view model and touches no
     * view.
     */
    fun setFilters(filters : List<String>) {
        viewModel.setSelectedFilters(filters)
    }

    /**
     * Emits the value and syncs the button, so "" deselects it and turns the icon off, and any
     * other value selects it.
     */
    fun setSoldFilter(sold : String) {
        soldSubject.accept(sold)
        val soldTextButton = requireView().findViewById<TextView>(R.id.soldButton)
        if (sold.isNotEmpty()) {
            soldTextButton.isSelected = true
            updateFilterIcon(true)
        } else {
            soldTextButton.isSelected = false
            updateFilterIcon(false)
        }
    }

    /**
     * Same as setSoldFilter, for accumulateSubject and the accrual button.
     */
    fun setAccumulateFilter(accumulate : String) {
        accumulateSubject.accept(accumulate)
        val accrualTextButton = requireView().findViewById<TextView>(R.id.accumulateButton)
        if (accumulate.isNotEmpty()) {
            accrualTextButton.isSelected = true
            updateFilterIcon(true)
        } else {
            accrualTextButton.isSelected = false
            updateFilterIcon(false)
        }
    }

    /**
     * Stores the title and redraws the button at once; an empty name restores the default label.
     */
    fun setCategoryTitle(filterName: String) {
        categoryTitle = filterName
        updateCategoryButton()
    }

    private fun updateCount(count: PartnerFilterCount) {
        requireView().findViewById<TextView>(R.id.toolbarCount).text = count.count.toString()
    }

    private val countObserver = Consumer<PartnerFilterCount> { count ->
        updateCount(count)
    }

    /**
     * The count shows only while the count request is in SUCCESS.
     */
    private val countVisibilityObserver = Consumer<LoadState> { state ->
        requireView().findViewById<TextView>(R.id.toolbarCount).isVisible = state == LoadState.SUCCESS
    }

    /**
     * A non-empty title shows selected with a white arrow and lights the icon; otherwise the
     * default label shows unselected with a black arrow and the icon off.
     */
    private fun updateCategoryButton() {
        if (categoryTitle.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.allFilterButton).apply {
                text = categoryTitle
                isSelected = true
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_expandable_white,
                    0
                )
                updateFilterIcon(true)
            }
        } else {
            requireView().findViewById<TextView>(R.id.allFilterButton).apply {
                text = "Категории"
                isSelected = false
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_expandable_black,
                    0
                )
                updateFilterIcon(false)
            }
        }
    }

    private fun setupSearchView() {
        val searchView =
            requireView().findViewById<SearchView>(R.id.searchView)
        // search_src_text is the SearchView's inner text field, looked up so its text can be
        // styled directly.
        val textView = searchView.findViewById<EditText>(R.id.search_src_text)

        textView.apply {
            setTextColor(resources.getColorCompat(R.color.black))
            setHintTextColor(resources.getColorCompat(R.color.light_gray))
            textSize = 16f
            typeface =
                ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
        }

        // Focus changes go to onSearchFocusChanged, which turns focus into a filters trigger.
        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(
                editText = textView,
                searchView = view,
                hasFocus = hasFocus
            )
        }
    }

    private val sectionsObserver = Consumer<Page<PartnerList>> { page ->
        submitSections(page)
    }

    private fun submitSections(page: Page<PartnerList>) {
        sectionsAdapter.submitPage(page)
    }

    private val stateObserver = Consumer<LoadState> { state ->
        updateStateVisibility(state)
    }

    /**
     * Each state shows one group: content on SUCCESS, shimmers on LOADING, the error view on
     * FAILURE; any other state hides all of them.
     */
    private fun updateStateVisibility(state: LoadState) {
        val isSuccess = state == LoadState.SUCCESS
        val isLoading = state == LoadState.LOADING
        val isFailure = state == LoadState.FAILURE

        requireView().apply {
            findViewById<View>(R.id.toolbarTitle).isVisible = isSuccess
            findViewById<View>(R.id.toolbarCount).isVisible = isSuccess
            findViewById<View>(R.id.partnersSectionsRV).isVisible = isSuccess
            findViewById<View>(R.id.searchView).isVisible = isSuccess
            findViewById<View>(R.id.horizontalScroll).isVisible = isSuccess

            findViewById<View>(R.id.toolbarShimmer).isVisible = isLoading
            findViewById<View>(R.id.viewShimmer).isVisible = isLoading

            findViewById<View>(R.id.viewError).isVisible = isFailure
        }
    }

    private fun onSearchFocusChanged(editText: EditText, searchView: View, hasFocus: Boolean) {
        // Focus is dropped at once, so the field never keeps it; only gaining focus emits, and
        // losing it is ignored.
        editText.clearFocus()
        if (hasFocus) {
            searchFocusSubject.accept(Unit)
        }
    }

    private val categoryObserver = Consumer<Boolean> { isCategory ->
        openCategoryDialog(isCategory)
    }

    /**
     * Passes the sheet the sections minus "all" and "popular", plus whether accrual and pay
     * filters are set in the view model.
     */
    private fun openCategoryDialog(isCategory: Boolean) {
        val produce = viewModel.produceFilter.getOrDefault("").any()
        val consume = viewModel.consumeFilter.getOrDefault("").any()
        // toMutableList makes a new list, so removeAll leaves listSection itself intact, though
        // the items are shared.
        val list = listSection.toMutableList().apply {
            removeAll { item ->
                (item.code == "all" || item.code == "popular")
            }
        }
        childFragmentManager.showDialogIfAbsent(
            PartnersFiltersSheet.newInstance(
                filters = list,
                isCategory = isCategory,
                isAccumulateSelected = produce,
                isSoldSelected = consume
            )
        )
    }

    /**
     * selectedFilterIcon is one indicator shared by all filters; each call overwrites it, so it
     * shows what the latest caller passed.
     */
    private fun updateFilterIcon(isSelected: Boolean) {
        if (isSelected) {
            requireView().findViewById<TextView>(R.id.selectedFilterIcon).isSelected = true
            requireView().findViewById<TextView>(R.id.selectedFilterIcon).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filter_new_white, 0, 0, 0)
        } else {
            requireView().findViewById<TextView>(R.id.selectedFilterIcon).isSelected = false
            requireView().findViewById<TextView>(R.id.selectedFilterIcon).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filter_new_black, 0, 0, 0)
        }
    }
}
