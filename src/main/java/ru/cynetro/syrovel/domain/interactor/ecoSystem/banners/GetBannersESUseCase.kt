/*
 * Returns the banner list by delegating straight to the banners repository; the Void argument is
 * never read, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.banners

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BannersESRepository

class GetBannersESUseCase(private val repository: BannersESRepository) : UseCase<Void, List<Banner>>() {
    override fun createObservable(v: Void?): Observable<List<Banner>> = repository.getBanners()

}
