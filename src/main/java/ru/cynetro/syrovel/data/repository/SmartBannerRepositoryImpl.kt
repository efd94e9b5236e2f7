/*
 * Fetches smart banners for a screen and reports reactions to them. getSmartBanner builds a
 * request from the claimant's screenId and the device and user ids held in preferences, then
 * converts the reply with SmartBannersAssembler. For every emitted list it starts a DELIVERED
 * feedback post per banner before the list moves downstream. postSmartBannerFeedback maps the
 * domain feedback to an RtdmHelper event and hands sending to rtdmHelper, which the DELIVERED
 * posts also go through.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import ru.cynetro.syrovel.data.assembler.SmartBannersAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.BannerClaimantRequest
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository

class SmartBannerRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val rtdmHelper: RtdmHelper,
    private val preferences: Preferences
) : SmartBannerRepository {

    /**
     * A one-to-one translation. Because this when is returned as a value and has no else branch, a
     * new SmartBannerFeedback constant will not compile until it gets a branch here.
     */
    private fun makeFeedbackType(banner: SmartBanner, feedback: SmartBannerFeedback): RtdmHelper.FeedbackEvent {
        return when (feedback) {
            SmartBannerFeedback.LIKE -> RtdmHelper.FeedbackEvent.Like
            SmartBannerFeedback.DISLIKE -> RtdmHelper.FeedbackEvent.Dislike
            SmartBannerFeedback.DO_NOT_SHOW -> RtdmHelper.FeedbackEvent.NotShow
            SmartBannerFeedback.NOT_INTERESTED -> RtdmHelper.FeedbackEvent.NotInteresting
            SmartBannerFeedback.PRETTY_COOL -> RtdmHelper.FeedbackEvent.Awesome
            SmartBannerFeedback.OPENED -> RtdmHelper.FeedbackEvent.Opened
            SmartBannerFeedback.IGNORED -> RtdmHelper.FeedbackEvent.Ignored
            SmartBannerFeedback.DELIVERED -> RtdmHelper.FeedbackEvent.Delivered
        }
    }

    override fun getSmartBanner(type: BannerClaimant): Observable<List<SmartBanner>> {
        // Preferences are read each time this method is called, so the request carries whatever
        // device and user ids are stored at that moment.
        val request = BannerClaimantRequest(
            type.screenId,
            preferences.deviceId,
            preferences.userOwId
        )

        return apiService.getSmartBanners(request)
            .map { SmartBannersAssembler.assembly(it.data) }
            .doOnNext {
                //высылаем delivered фидбек на все баннеры
                for (banner in it) {
                    // Each post is subscribed on its own on the io scheduler with empty handlers.
                    // Its result and any error are dropped, so a failed report neither delays nor
                    // breaks the banner stream.
                    postSmartBannerFeedback(banner, SmartBannerFeedback.DELIVERED)
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, {})
                }
            }
    }

    override fun postSmartBannerFeedback(smartBanner: SmartBanner, feedback: SmartBannerFeedback): Observable<Unit> {
        val feedbackType = makeFeedbackType(smartBanner, feedback)
        // A banner whose eventId is null is still reported, with "" passed in its place.
        return rtdmHelper.postWidgetFeedback(smartBanner.eventId ?: "", smartBanner.contactId, feedbackType)
    }
}
