package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner

/**
 * Source of ecosystem banners, delivered as one whole list per call.
 */
interface BannersESRepository {

    fun getBanners(): k_2<List<Banner>>
}
