/*
 * Joins the online service list with the mobile app list: zipWith pairs each getServices emission
 * with one getServiceApp emission and fills every card's mobile fields. An app id that is not
 * numeric throws NumberFormatException, which reaches subscribers as an error.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoServicesWithAppsESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<Void, List<BrivoZoService>>() {

    override fun createObservable(v: Void?): Observable<List<BrivoZoService>> {
        // Fills each card's mobile fields from the app whose trimmed id matches the card id
        return repository.getServices().zipWith(repository.getServiceApp()) { onlineList, mobileList ->
            onlineList.flatMap { service ->
                service.cards.map { card ->
                    card.pkgForMobile = mobileList.list.find { app -> app.id.trim().toLong() == card.id }?.appId ?: ""
                    card.iconForMobile = mobileList.list.find { app -> app.id.trim().toLong() == card.id }?.icon ?: ""
                    card.nameForMobile = mobileList.list.find { app -> app.id.trim().toLong() == card.id }?.name ?: ""
                    card.subTitleForMobile = mobileList.list.find { app -> app.id.trim().toLong() == card.id }?.subTitle ?: ""
                }
            }
            // Emits the same list it received; its cards were updated in place above, and any
            // field with no matching app is set to an empty string.
            onlineList
        }
    }
}
