package ru.cynetro.syrovel.domain.interactor.cities

import ie.k_2
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CityRepository

class GetCitiesUseCase(private val cityRepository: CityRepository) : UseCase<Void?, List<City>>() {
    /**
     * Takes no input; the argument is ignored and may be null.
     */
    override fun createObservable(v: Void?): k_2<List<City>> = cityRepository.getCities()
}
