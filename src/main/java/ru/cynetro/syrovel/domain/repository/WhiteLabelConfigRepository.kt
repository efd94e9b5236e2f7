package ru.cynetro.syrovel.domain.repository

import reactive.Observable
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
     * limit and offset are Strings, not Ints, so callers convert numbers before calling. sort is
     * nullable, and both id lists are required.
     */
    fun getWhiteLabelList(
        limit: String,
        offset: String,
        sort: String?,
        collectionsIds: List<String>,
        labelsIds: List<String>,
    ): Observable<WhiteLabelList>

    fun getWhiteLabelDetail(id: String): Observable<WhiteLabelDetail>
}
