/*
 * Waits three seconds and then fetches the smart banners for the given claimant from the
 * repository, emitting the repository's lists unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.smartbanners

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository

class GetScreenSmartbannersUseCase(private val smartBannerRepository: SmartBannerRepository) :
    UseCase<BannerClaimant, List<SmartBanner>>() {

    override fun createObservable(params: BannerClaimant?): Observable<List<SmartBanner>> {
        // A null claimant throws IllegalArgumentException while the stream is built, before
        // anything subscribes.
        require(params != null) { "Please, provide a banner claimant for this usecase so we can fetch a correct smart banner for you" }

        // Banners are requested only after a three second delay
        return Observable
            .just(Unit)
            .delay(3, TimeUnit.SECONDS)
            .flatMap { smartBannerRepository.getSmartBanner(params) }
    }
}
