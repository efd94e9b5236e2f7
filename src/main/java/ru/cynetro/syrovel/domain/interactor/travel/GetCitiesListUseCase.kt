/*
 * Runs a city search through SearchCityRepository with the query taken from Params.
 */
package ru.cynetro.syrovel.domain.interactor.travel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SearchCityRepository

class GetCitiesListUseCase(private val searchCityRepository: SearchCityRepository) :
    UseCase<GetCitiesListUseCase.Params, SearchCity>() {

    class Params(
        val query: String = ""
    )

    override fun createObservable(params: Params?): Observable<SearchCity> {
        /**
         * Null params and a default Params() both search with an empty string.
         */
        val query = params?.query ?: ""
        return searchCityRepository.searchCities(query)
    }
}
