/*
 * Fetches smart banners for a claimant and posts feedback on one banner.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback

interface SmartBannerRepository {

    fun getSmartBanner(
        claimant: BannerClaimant
    ): Observable<List<SmartBanner>>

    /**
     * Feedback needs the banner it is about; the call emits Unit, so success carries no data.
     */
    fun postSmartBannerFeedback(
        smartBanner: SmartBanner,
        submittion: SmartBannerFeedback
    ): Observable<Unit>
}
