/*
 * Returns the travel API version from TravelSettingsRepository. The Void params argument is
 * ignored.
 */
package ru.cynetro.syrovel.domain.interactor.travel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.TravelSettingsRepository

class GetTravelApiVersionUseCase(
    private val travelSettingsRepository: TravelSettingsRepository
) : UseCase<Void, String>() {
    override fun createObservable(params: Void?): Observable<String> {
        return travelSettingsRepository.getApiVersion()
    }
}
