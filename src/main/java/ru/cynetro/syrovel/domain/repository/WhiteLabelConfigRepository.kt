package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.LogoutMessage
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode

interface WhiteLabelConfigRepository {

    fun getConfig() : Observable<WhiteLabelConfig>

    /**
     * This emits the same WhiteLabelConfig type as getConfig, so one handler can take either
     * result.
     */
    fun enterActivatingCode(code: String): Observable<WhiteLabelConfig>

    fun logout(): Observable<LogoutMessage>

    fun getPromoCode(code: String): Observable<WhiteLabelPromoCode>

    /**
     * limit and offset are Strings, not Ints, so callers convert numbers before calling. All
     * arguments, both filter lists included, are required.
     */
    fun getWhiteLabelList(
        order: String,
        limit: String,
        offset: String,
        filterCategory: List<String>,
        filterOfferType: List<String>,
    ): Observable<WhiteLabelList>

    fun getWhiteLabelDetail(id: String): Observable<WhiteLabelDetail>
}
