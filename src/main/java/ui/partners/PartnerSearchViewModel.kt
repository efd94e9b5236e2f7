/*
 * Holds the search filters as state relays and feeds them to a Paginator of Bonus pages of 20
 * items. The fragment pushes debounced text into searchChars. The handler bound in onPause
 * normalizes that text, stores it in searchQuery and asks the pager for its first page, and the
 * loader reads the relays when each page loads. Partner ids arriving on clickTimeSubject become a
 * details route.
 */
package ui.partners

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.questlist.di.PartnerDetailsFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnersSectionDetailsUseCase
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.PageLoader
import app.analytics3.Paginator

class PartnerSearchViewModel(
        private val getPartnersListUseCase: GetPartnersSectionDetailsUseCase,
        preferences: Preferences) : BaseViewModel(preferences) {

    val searchQuery = StateRelay("")

    /**
     * These values go unchanged into every page request, and nothing in this class updates them.
     */
    val maxPoints = StateRelay(0)
    val minPoints = StateRelay(0)
    val sortType = StateRelay("all")

    val partnersPager = Paginator(
            object : PageLoader<Bonus> {
                // Reads the relays when a page is requested, not when the pager is built, so a
                // reload uses the newest query.
                override fun loadPage(page: Int, pageSize: Int): io.reactivex.Observable<out Collection<Bonus>> {
                    val min = minPoints.value
                    val max = maxPoints.value
                    val sortType = sortType.value
                    // A blank query is passed as null rather than as text.
                    val searchQuery: String? = searchQuery.value.takeIf { it.isNotBlank() }
                    val params = GetPartnersSectionDetailsUseCase.Params(
                            sortType, pageSize, min, max, searchQuery, page
                    )
                    return getPartnersListUseCase.createObservable(params)
                            .map { it.bonuses }
                            .doOnError {
                                val errorMessage = errorParser.parse(it)
                                sendReplay(errorEvent, errorMessage)
                            }
                            .compose(ioToMainTransformer())
                }

            }, DEFAULT_PAGE_SIZE
    )
    private val errorEvent = SharedRelay<ErrorMessage>()
    val searchChars = EventRelay<CharSequence>()
    val clickTimeSubject = EventRelay<Long>()
    val loadingState = StateRelay<Boolean>()

    override fun onPause() {
        // With "abc" stored, typing "ab" gives query "", which differs, so the list reloads with
        // no text filter. With "" stored, "ab" changes nothing. Clearing the field only sets
        // loadingState to true and keeps the old query.
        bindEvent(searchChars) { searchChars ->
            sendState(loadingState, searchChars.isEmpty())

            val query = if (searchChars.length >= 3) searchChars.toString() else ""

            if (query != searchQuery.value && searchChars.isNotEmpty()) {
                appMetricaHelper.reportSearch(searchChars.toString())
                // Stores query, so text shorter than 3 characters is stored as "".
                sendState(searchQuery, query)
                reloadPages()
            }
        }

        observeClickTime()
    }

    private fun observeClickTime() {
        // Each emitted id pushes a new details screen.
        bindEvent(clickTimeSubject) { partnerId ->
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(partnerId))
        }
    }

    private fun reloadPages() {
        // Restarts paging from the first page with the filters now in the relays.
        partnersPager.requestFirstPage()
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }

}
