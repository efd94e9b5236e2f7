/*
 * Combines two repository streams into one list of services whose cards carry app details. The
 * services and the app list are each requested once and paired by zipWith. Each card is then
 * matched by numeric id against the app list before the services are emitted.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoServicesWithAppsUseCase(
    private val brivoZoRepository: BrivoZoRepository
) : UseCase<Void, List<BrivoZoService>>() {

    override fun createObservable(params: Void?): Observable<List<BrivoZoService>> {

        val brivoZoServices = brivoZoRepository.getServices()
        // zipWith pairs one item from each source per emission, and an error from either source
        // ends the result with that error.
        val brivoZoMobileServices = brivoZoRepository.getServiceApp()

        // Fills the mobile fields of every card from the app entry with the same id
        return brivoZoServices.zipWith(brivoZoMobileServices, { services, mobileServices ->
            services.flatMap { service ->
                service.cards.map { card ->
                    mobileServices.list.firstOrNull { app ->
                        app.id.trim().toLong() == card.id
                    }.also {
                        // An app id that is not a whole number after trimming makes toLong throw,
                        // which fails the stream. A card with no matching app gets empty strings.
                        card.pkgForMobile = it?.appId ?: ""
                    }
                    mobileServices.list.firstOrNull { app ->
                        app.id.trim().toLong() == card.id
                    }.also {
                        card.iconForMobile = it?.icon?:""
                    }
                    mobileServices.list.firstOrNull { app ->
                        app.id.trim().toLong() == card.id
                    }.also {
                        card.nameForMobile = it?.name ?: ""
                    }
                    mobileServices.list.firstOrNull { app ->
                        app.id.trim().toLong() == card.id
                    }.also {
                        card.subTitleForMobile = it?.subTitle ?: ""
                    }
                }
            }

            // The list emitted is the one received, and its cards were changed in place above.
            services
        })
    }
}
