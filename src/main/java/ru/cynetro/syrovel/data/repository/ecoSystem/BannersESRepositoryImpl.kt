/*
 * Loads the single banner from the remote API and wraps it in a one-item list of domain Banner
 * values, filling absent fields with defaults.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner
import ru.cynetro.syrovel.domain.repository.ecoSystem.BannersESRepository

internal class BannersESRepositoryImpl(
    private val apiService: SyrovelApiService
) : BannersESRepository {

    override fun getBanners(): Observable<List<Banner>> {
        return apiService.getBannerES()
            .map { it.data }
            .map { banner ->
                listOf<Banner>(
                    with(banner.banner) {
                        // Missing fields become empty strings or false, and a missing id becomes
                        // -1. An id that is not a number after trimming makes toLong throw, so the
                        // stream emits an error.
                        Banner(
                            id = id?.trim()?.toLong() ?: -1L,
                            showBanner = showBanner ?: false,
                            title = title ?: "",
                            text = text ?: "",
                            color = color ?: "",
                            image = image ?: "",
                            link = link ?: ""
                        )
                    }
                )
            }
    }
}
