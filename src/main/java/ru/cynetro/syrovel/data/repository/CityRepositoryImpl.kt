package ru.cynetro.syrovel.data.repository

import io.reactivex.schedulers.Schedulers
import ie.k_2
import ru.cynetro.syrovel.data.assembler.CityAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.repository.CityRepository

class CityRepositoryImpl(private val apiService: SyrovelApiService,
                         private val preferences: Preferences,
                         private val rtdmHelper: RtdmHelper) : CityRepository {

    override fun getCities(): k_2<List<City>> {
        return apiService.getCities().g0 {
            CityAssembler().assembly(it.data)
        }
    }

    override fun setCity(city: City): k_2<City> {
        return apiService
            .setCity(city.id)
            .g0 { city }
            .K {
                // Position, id and name are stored together inside the block given to K, after the
                // setCity request in the chain.
                preferences.cityPosition = city.position
                preferences.cityId = city.id
                preferences.cityName = city.name

                rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.ChangeCity(city.id))
                    .G0(Schedulers.io())
                    .A0()

            }
    }
}
