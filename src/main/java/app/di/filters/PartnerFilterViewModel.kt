/*
 * Tracks the filter screen's selection, made of section codes plus the "percentAccrual" and
 * "percentPay" flags, and asks GetFiltersCountUseCase for a matching count, publishing results to
 * filterCountResult. applyInitialFilters seeds the code set and flags. onPause sends a first count
 * request and then attaches the event handlers. The title, category and code handlers each send a
 * new count request. Once codeSelections has delivered codes, later title and category requests
 * use those codes instead of the seeded set.
 */
package app.di.filters

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase

class PartnerFilterViewModel(
    private val getFiltersCountUseCase: GetFiltersCountUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val filterCountResult = StateHolder<PartnerFilterCount>()
    private val selectedSectionsState = StateRelay<List<PartnersAndOfferSection>>()
    val sections = EventRelay<List<PartnersAndOfferSection>>()

    val titleSelected = EventRelay<String>()
    val categorySelected = EventRelay<String>()
    val clearSelectionAction = SharedRelay<Unit>()
    val summaryText = SharedRelay<String>()
    val categoryText = SharedRelay<String>()
    val titleText = SharedRelay<String>()
    val clearAllRequests = EventRelay<Unit>()
    val clearCompleted = SharedRelay<Unit>()
    val selectedCount = SharedRelay<Int>()
    val codeSelections = EventRelay<List<String>>()
    val codeSelectionState = StateRelay<List<String>>()

    /**
     * Insertion-ordered and free of duplicates. Only applyInitialFilters fills it.
     */
    private val selectedCodeSet = linkedSetOf<String>()
    /**
     * The !in guards keep at most one of each flag here.
     */
    private val accrualFlags = mutableListOf<String>()
    /**
     * Holds the flags and the titles or categories chosen later. The handlers add without
     * checking, so a title chosen twice is stored twice.
     */
    private val selectedTitles = mutableListOf<String>()

    fun applyInitialFilters(
        filter: List<PartnersAndOfferSection>,
        percentAccrual: Boolean,
        percentPay: Boolean
    ) {
        // Publishes the whole list, unselected sections included, so clearAllRequests can reset
        // every section later.
        selectedSectionsState.sendState(filter)
        filter.forEach { selectedSectionsState ->
            if (selectedSectionsState.isSelected) selectedCodeSet.add(selectedSectionsState.code)
        }
        if (percentAccrual && "percentAccrual" !in accrualFlags) accrualFlags.add("percentAccrual")
        if (percentPay && "percentPay" !in accrualFlags) accrualFlags.add("percentPay")
        // With both flags true and empty lists, selectedTitles becomes [percentAccrual,
        // percentPay]. A repeat call adds nothing.
        selectedTitles.addAll(accrualFlags.filter { it !in selectedTitles })
    }

    override fun onPause() {
        // This first request sends accrualFlags, not selectedTitles, along with the seeded codes.
        getFiltersCountUseCase.params(
                    GetFiltersCountUseCase.Params(
                        selectedCodeSet.toList(),
                        accrualFlags
                    )
                ).subscribe(observeResult(filterCountResult)).addDisposableRef()

        sections.bindEvent {
            selectedCount.sendReplay(it.size)
            clearSelectionAction.consumer().accept(Unit)
            // For example, [A] gives "A", [A, B, C] gives "A, +2", and an empty list gives "".
            val summary = when {
                it.isEmpty() -> ""
                it.size < 2  -> it[0].title
                else         -> "${it[0].title}, +${it.size - 1}"
            }
            summaryText.consumer().accept(summary)
        }

        titleSelected.bindEvent { title ->
            // An unchecked pay box sends an empty title, which drops its flag.
            if (title.isNotEmpty()) {
                selectedTitles.add(title)
            } else {
                // remove drops only the first "percentPay", so a duplicate would remain.
                selectedTitles.remove("percentPay")
            }
            titleText.consumer().accept(title)
            getFiltersCountUseCase.params(
                        GetFiltersCountUseCase.Params(
                            if (codeSelectionState.hasValue()) codeSelectionState.value
                            else selectedCodeSet.toList(),
                            selectedTitles
                        )
                    ).subscribe(observeResult(filterCountResult)).addDisposableRef()
        }

        categorySelected.bindEvent {category->
            // An unchecked accrual box sends an empty category, which drops its flag.
            if (category.isNotEmpty()) {
                selectedTitles.add(category)
            } else {
                // remove drops only the first "percentAccrual".
                selectedTitles.remove("percentAccrual")
            }
            categoryText.consumer().accept(category)
            getFiltersCountUseCase.params(
                        GetFiltersCountUseCase.Params(
                            if (codeSelectionState.hasValue()) codeSelectionState.value
                            else selectedCodeSet.toList(),
                            selectedTitles
                        )
                    ).subscribe(observeResult(filterCountResult)).addDisposableRef()
        }
        clearAllRequests.bindEvent {
            clearCompleted.sendReplay(Unit)
            // Clears isSelected on the sections passed to applyInitialFilters. selectedCodeSet and
            // codeSelectionState keep their codes.
            selectedSectionsState.value.forEach {categoryItem->
                categoryItem.isSelected = false }
        }

        codeSelections.bindEvent { codes ->

            codeSelectionState.sendState(codes)
            // This request passes a copy of selectedTitles, whereas the title and category
            // handlers pass the live list.
            getFiltersCountUseCase.params(GetFiltersCountUseCase.Params(codes, selectedTitles.toList())).subscribe(observeResult(filterCountResult)).addDisposableRef()
        }
    }
}
