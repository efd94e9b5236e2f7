/*
 * Applies a caller-supplied transformation to the stored flight SearchState through
 * FlightStateRepository and returns the repository's Observable of the state.
 */
package ru.cynetro.syrovel.domain.interactor.travel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

class UpdateSearchStateUseCase(private val flightStateRepository: FlightStateRepository) :
    UseCase<UpdateSearchStateUseCase.Params, SearchState>() {

    /**
     * patcher maps a SearchState to its replacement. The repository receives the function, not a
     * finished state.
     */
    class Params(
        val patcher: (SearchState) -> SearchState
    )

    override fun createObservable(params: Params?): Observable<SearchState> {
        /**
         * Null params makes requireNotNull throw IllegalArgumentException before the repository is
         * called.
         */
        val searchStatePatcher: (SearchState) -> SearchState = requireNotNull(params?.patcher)
        return flightStateRepository.patchSearchState(searchStatePatcher)
    }
}
