/*
 * Declares the contract for fetching banners as an RxJava Observable list.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner

interface BannersESRepository {

    fun getBanners(): Observable<List<Banner>>
}
