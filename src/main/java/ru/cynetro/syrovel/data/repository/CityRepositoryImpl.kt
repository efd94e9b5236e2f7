/*
 * Exposes the city list and the city choice through the API. setCity records the chosen city in
 * Preferences and posts an RTDM city-change event only after the API confirms it.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.CityAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.repository.CityRepository

class CityRepositoryImpl(private val apiService: SyrovelApiService,
                         private val preferences: Preferences,
                         private val rtdmHelper: RtdmHelper) : CityRepository {

    /**
     * Each response's data goes through a new CityAssembler to become domain City objects.
     */
    override fun getCities(): Observable<List<City>> {
        return apiService.getCities().map {
            CityAssembler().assembly(it.data)
        }
    }

    override fun setCity(city: City): Observable<City> {
        return apiService
            .setCity(city.id)
            .map { city }
            .doOnNext {
                // Position, id and name are written only once the API emits, so a failed request
                // leaves the stored city unchanged.
                preferences.cityPosition = city.position
                preferences.cityId = city.id
                preferences.cityName = city.name

                // The RTDM post is subscribed separately on the io scheduler, so its outcome never
                // reaches the stream setCity returns.
                rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.ChangeCity(city.id))
                    .subscribeOn(Schedulers.io())
                    .subscribe()

            }
    }
}
