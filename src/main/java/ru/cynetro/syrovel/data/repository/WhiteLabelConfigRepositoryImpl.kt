/*
 * Adapts the remote API to the domain repository contract: each method forwards its arguments to
 * one SyrovelApiService call, wrapping a code or partner id in a request body where needed, and
 * maps the response's data payload to a domain model with asModel. Only the injected service is
 * held, so calls need no particular order, and errors pass through map unchanged.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.EnterCodeRequest
import ru.cynetro.syrovel.data.remote.request.PartnerIdRequest
import ru.cynetro.syrovel.data.remote.response.asModel
import ru.cynetro.syrovel.domain.entities.whiteLabel.LogoutMessage
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class WhiteLabelConfigRepositoryImpl(
    private val apiService: SyrovelApiService
) : WhiteLabelConfigRepository {
    override fun enterActivatingCode(code: String): Observable<WhiteLabelConfig> =
        apiService.enterWhiteLabelActivatingCode(EnterCodeRequest(code)).map { it.data.asModel() }

    /**
     * Whatever messages holds, its toString becomes the single element of the LogoutMessage list.
     */
    override fun logout(): Observable<LogoutMessage> =
        apiService.whiteLabelLogOut().map { LogoutMessage(listOf(it.messages.toString())) }

    override fun getConfig(): Observable<WhiteLabelConfig> =
        apiService.getWhiteLabelConfig().map { it.data.asModel() }

    /**
     * Paging and filters go through as given and in this order; limit and offset are strings, so
     * nothing here checks they are numeric.
     */
    override fun getWhiteLabelList(
        order: String,
        limit: String,
        offset: String,
        filterCategory: List<String>,
        filterOfferType: List<String>
    ): Observable<WhiteLabelList> =
        apiService.getWhiteLabelList(order, limit, offset, filterCategory, filterOfferType)
            .map { it.data.asModel() }

    override fun getWhiteLabelDetail(id: String): Observable<WhiteLabelDetail> =
        apiService.getWhiteLabelDetails(id).map { it.data.asModel() }

    override fun getPromoCode(partnerId: String): Observable<WhiteLabelPromoCode> =
        apiService.getWhiteLabelPromoCode(PartnerIdRequest(partnerId)).map { it.data.asModel() }
}
