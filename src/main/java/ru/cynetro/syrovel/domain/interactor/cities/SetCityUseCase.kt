/*
 * Saves the chosen city through the repository and returns its Observable of City. The city to
 * store travels in Params.
 */
package ru.cynetro.syrovel.domain.interactor.cities

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CityRepository

class SetCityUseCase(private val cityRepository: CityRepository) : UseCase<SetCityUseCase.Params, City>() {

    override fun createObservable(params: Params?): Observable<City> {
        // Null params throw IllegalStateException while the Observable is being built, before the
        // repository is reached.
        if (params == null) {
            throw IllegalStateException("SetCityUseCase.Params must not be null")
        }
        return cityRepository.setCity(params.city)
    }

    data class Params(val city: City)
}
