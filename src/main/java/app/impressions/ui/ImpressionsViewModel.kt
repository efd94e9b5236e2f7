/*
 * Drives the impressions screen: it loads the bonus balance and event categories, loads block
 * lists for the selected category (optionally narrowed by filters), loads single paged blocks,
 * runs text search and turns clicks into navigation. The UI pushes input into the EventRelay
 * fields and reads results from the StateHolder, StateRelay and SharedRelay fields, and all wiring
 * between them is set up in onInit. selectedCategory is the hub: a new value clears the filters
 * and reloads blocks. currentFilters and awaitingInit are the shared state that decide how later
 * requests are built, and category-block loads and searches are grouped under tags so they can be
 * disposed together.
 */
package app.impressions.ui

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.impressions.ui.SearchState2 as SearchState
import impressions.blocks.LoadingState
import app.di.cinemas.CinemasListScreen
import app.events.EventCardFragment
import filters.FiltersBlock
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.BlockClickActionType
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.melrano.syrovel.R
import app.di.VenuesMapFragment

class ImpressionsViewModel(
    private val getImpressionsCategoriesUseCase: GetImpressionsCategoriesUseCase,
    private val getAllImpressionsBlocksUseCase: GetAllImpressionsBlocksUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val getImpressionsPagedBlockContentUseCase: GetImpressionsPagedBlockContentUseCase,
    private val searchImpressionsUseCase: SearchImpressionsUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * Currently selected category; each value sent here reaches loadCategoryBlocks through the two
     * subscriptions made in onInit.
     */
    val selectedCategory: StateRelay<EventCategory> = StateRelay()

    /**
     * Sending on clearFiltersSubject resets currentFilters to an empty list through the binding in
     * onInit, so a new category starts unfiltered, and the tag of the previous category's block
     * request is disposed before anything else. A tours category only emits toursClickEmitter and
     * loads no blocks; any other category requests all its blocks with an empty filter list and a
     * null third argument, writing into blocksState.
     */
    private fun loadCategoryBlocks(category: EventCategory) {
        sendReplay(clearFiltersSubject, Unit)
        disposeTag(TAG_GET_IMPRESSIONS_VIA_CATEGORY)
        if (category.isTours()) {
            sendReplay(toursClickEmitter, Unit)
        } else {
            subscribeUseCase(
                getAllImpressionsBlocksUseCase.params(category, emptyList(), null),
                observeResult(blocksState)
            ).addDisposableTagged(TAG_GET_IMPRESSIONS_VIA_CATEGORY)
        }
    }

    private fun navigateToCinemas() {
        val route = CinemasListScreen.newInstance()
        pushSecondaryRoute(route)
    }

    /**
     * Looks the id up in the loaded categories; if categories haven't loaded or no id matches,
     * nothing happens. A match is both replayed to selectedCategoryEvents and set as
     * selectedCategory, which triggers the block reload wired in onInit.
     */
    private fun selectCategoryById(id: String) {
        val category = categoriesState.getData().getOrDefault(listOf())
            .firstOrNull { it.id == id }
        if (category != null) {
            sendReplay(selectedCategoryEvents, category)
            sendState(selectedCategory, category)
        }
    }

    /**
     * Input for a new filter selection; an empty list is handled as clearing all filters.
     */
    val blockFilterResults: EventRelay<List<FiltersBlock>> = EventRelay()

    fun onInit() {
        subscribeUseCase(getBonusesBalanceUseCase, observeResult(balanceState)).addDisposableRef()
        subscribeUseCase(getImpressionsCategoriesUseCase, observeResult(categoriesState)).addDisposableRef()
        // the first selection after (re)loading categories always loads its blocks, even if unchanged
        selectedCategory.observable.filter { awaitingInit }.doOnNext { awaitingInit = false }.bindObservable { loadCategoryBlocks(it) }
        // Every later selection reloads blocks only when it differs from the previous one, so
        // re-selecting the current category keeps its blocks and filters.
        selectedCategory.observable.distinctUntilChanged().bindObservable { loadCategoryBlocks(it) }
        bindEvent(blockLoadRequests) { block ->
            sendReplay(blockState, block to LoadingState.LOADING)
            if (currentFilters.hasValue()) {
                val (lists, user) = splitFilters(currentFilters.value)
                // Uses the selected category and current filters; on success the loaded block is
                // paired with SUCCESS, on error the originally requested block is paired with
                // FAILURE. It is registered by reference, not under the category tag that
                // loadCategoryBlocks disposes.
                val gaibuc = getImpressionsPagedBlockContentUseCase.params(selectedCategory.value, lists, user, block)
                    .onNextData { sendReplay(blockState, it to LoadingState.SUCCESS) }
                    .onNextError { sendReplay(blockState, block to LoadingState.FAILURE) }
                subscribeUseCase(gaibuc).addDisposableRef()
            }
        }
        bindEvent(eventClicks) { pushSecondaryRoute(EventCardFragment.newInstance(it.id)) }
        bindEvent(locationsClickEmitter) { pushSecondaryRoute(VenuesMapFragment.newInstance()) }
        bindEvent(pagedCategoryUpdateRequests) {
            // Nothing is sent before a category is selected; otherwise the pair carries the
            // category and the current filters, falling back to an empty list.
            if (selectedCategory.hasValue()) {
                sendReplay(pagedCategoryUpdate, selectedCategory.value to currentFilters.getOrDefault(listOf()))
            }
        }
        bindEvent(blockFilterResults) { filters ->
            sendState(currentFilters, filters)
            // An empty result is handled as a reset: clearFiltersSubject fires and
            // selectedFilterCount keeps its previous value. A non-empty result updates the count,
            // then, if a category is selected, reloads its blocks with the split filters under the
            // same tag as an unfiltered load, so a later category switch disposes this request
            // too.
            if (filters.isEmpty()) {
                sendReplay(clearFiltersSubject, Unit)
            } else {
                sendState(selectedFilterCount, totalFilterCount(filters))
                if (!selectedCategory.hasValue()) return@bindEvent
                val category = selectedCategory.value
                val (lists, user) = splitFilters(filters)
                val gaibuc = getAllImpressionsBlocksUseCase.params(category, lists, user)
                subscribeUseCase(gaibuc, observeResult(blocksState)).addDisposableTagged(TAG_GET_IMPRESSIONS_VIA_CATEGORY)
            }
        }
        bindEvent(bottomBarClickEmitter) {
            pushSecondaryRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }
        bindEvent(carouselActionEmitter) {
            when (it.action) {
                BlockClickActionType.CINEMAS -> navigateToCinemas()
                // SELECT_CATEGORY needs a non-null arg or the !! throws; an id not among the
                // loaded categories is ignored by selectCategoryById, and every other action type
                // is ignored here.
                BlockClickActionType.SELECT_CATEGORY -> selectCategoryById(it.arg!!)
                else -> {}
            }
        }
        bindReplay(clearFiltersSubject, { sendState(currentFilters, emptyList()) })
        bindEvent(searchQueryRelay) { query ->
            sendState(searchState, SearchState.Loading)
            // Loading is sent for every query first. Queries shorter than three characters, such
            // as "ab", dispose any running search and show Empty; from "abc" on a search is
            // started.
            if (query.length < 3) {
                disposeTag(TAG_SEARCH_IMPRESSIONS)
                sendState(searchState, SearchState.Empty)
            } else {
                subscribeUseCase(
                    searchImpressionsUseCase.params(query)
                        .onNextData { result ->
                            sendState(searchState, SearchState.Loaded(
                                query = query,
                                categories = categoriesState.getData().getOrDefault(listOf()),
                                selectedCategory = selectedCategory.value,
                                result = result
                            ))
                        }
                        .onNextError {
                            // A failed search falls back to Typing with the same query rather than
                            // to a separate error state.
                            sendState(searchState, SearchState.Typing(query))
                        }
                ).addDisposableTagged(TAG_SEARCH_IMPRESSIONS)
            }
        }
        // A category picked inside search only rebuilds a Loaded state with that category, keeping
        // query, categories and result; it never changes selectedCategory and is ignored in any
        // other search state.
        bindState(categorySelectSubject) {
            if (!searchState.hasValue()) return@bindState
            val oldState = searchState.value as? SearchState.Loaded ?: return@bindState
            sendState(searchState, SearchState.Loaded(
                query = oldState.query,
                categories = oldState.categories,
                selectedCategory = it,
                result = oldState.result
            ))
        }
        bindEvent(searchCancelSubject) {
            // An absent search state counts as Inactive here, so a cancel closes an open search,
            // while a cancel when already inactive emits searchExitSubject instead.
            if (searchState.getOrDefault(SearchState.Inactive) != SearchState.Inactive) {
                resetSearchState()
            } else {
                sendReplay(searchExitSubject, Unit)
            }
        }
        bindEvent(viewModelReadySignal) {
            // When categories are loaded and non-empty the first one is selected; an empty or
            // unloaded list selects nothing.
            if (categoriesState.getData().hasValue()) {
                categoriesState.getData().value.run {
                    if (this.isNotEmpty()) {
                        val first = first()
                        sendReplay(selectedCategoryEvents, first)
                        sendState(selectedCategory, first)
                    }
                }
            }
        }
    }

    fun reloadCategories() {
        // Setting awaitingInit first makes the next selectedCategory value reload blocks even if
        // it equals the current category.
        awaitingInit = true
        subscribeUseCase(getImpressionsCategoriesUseCase, observeResult(categoriesState)).addDisposableRef()
    }

    fun setSearchActive(isActive: Boolean) {
        // Activating search disposes any running search and shows Empty. Deactivating applies only
        // when the state holds no query; an absent state counts as Idle here, unlike the Inactive
        // default in the cancel handler, so Inactive is sent, while an already Inactive state is
        // not sent again.
        if (isActive) {
            disposeTag(TAG_SEARCH_IMPRESSIONS)
            sendState(searchState, SearchState.Empty)
        } else if (!(searchState.hasValue() && searchState.value.hasQuery())) {
            if (searchState.getOrDefault(SearchState.Idle) != SearchState.Inactive) {
                sendState(searchState, SearchState.Inactive)
            }
        }
    }

    fun resetSearchState() {
        sendState(searchState, SearchState.Inactive)
    }

    val eventClicks: EventRelay<Event> = EventRelay()

    val blockLoadRequests: EventRelay<Block.PagedBlock> = EventRelay()

    val pagedCategoryUpdateRequests = EventRelay<Unit>()

    val bottomBarClickEmitter: EventRelay<Unit> = EventRelay()

    val carouselActionEmitter: EventRelay<EventBlockHeaderButton> = EventRelay()

    val categoriesState: StateHolder<List<EventCategory>> = StateHolder()

    val blocksState: StateHolder<List<Block>> = StateHolder()

    val balanceState: StateHolder<Balance> = StateHolder()

    /**
     * Loading progress of single paged blocks, one pair per transition from LOADING to SUCCESS or
     * FAILURE.
     */
    val blockState: SharedRelay<Pair<Block.PagedBlock, LoadingState>> = SharedRelay()

    val pagedCategoryUpdate: SharedRelay<Pair<EventCategory, List<FiltersBlock>>> = SharedRelay()

    /**
     * Filters in effect for paged-block loads and category updates; starts empty and is reset to
     * empty whenever clearFiltersSubject fires.
     */
    private val currentFilters = StateRelay<List<FiltersBlock>>(emptyList())

    val selectedFilterCount = StateRelay<Int>()

    val clearFiltersSubject = SharedRelay<Unit>()

    val selectedCategoryEvents = SharedRelay<EventCategory>()

    val locationsClickEmitter = EventRelay<Unit>()

    val searchQueryRelay = EventRelay<String>()

    val searchState = StateRelay<SearchState>()

    val categorySelectSubject = StateRelay<EventCategory>()

    val searchCancelSubject = EventRelay<Unit>()

    val searchExitSubject = SharedRelay<Unit>()

    val toursClickEmitter = SharedRelay<Unit>()

    val viewModelReadySignal = EventRelay<Unit>()

    /**
     * True until the first selection after onInit or reloadCategories is handled; read and cleared
     * by the first selectedCategory subscription in onInit.
     */
    private var awaitingInit = true

    /**
     * Disposal tags: one groups category and filtered block loads, the other groups searches.
     */
    private companion object {
        const val TAG_GET_IMPRESSIONS_VIA_CATEGORY = "Get Impressions via eventCategory"
        const val TAG_SEARCH_IMPRESSIONS = "Search Impressions"
    }
}
