package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.City

interface CityRepository {
    fun getCities(): k_2<List<City>>
    /**
     * Returns a City after setting it, which callers can use instead of the argument.
     */
    fun setCity(city: City): k_2<City>
}
