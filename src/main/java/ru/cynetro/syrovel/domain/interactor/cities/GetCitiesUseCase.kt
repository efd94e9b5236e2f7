/*
 * Loads the list of cities from the repository. The nullable Void parameter is never read, so
 * callers may pass null.
 */
package ru.cynetro.syrovel.domain.interactor.cities

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CityRepository

class GetCitiesUseCase(private val cityRepository: CityRepository) : UseCase<Void?, List<City>>() {
    override fun createObservable(v: Void?): Observable<List<City>> = cityRepository.getCities()
}
