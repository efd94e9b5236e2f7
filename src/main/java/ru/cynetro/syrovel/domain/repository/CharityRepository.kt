/*
 * Declares listing charity funds, reading one fund's details and sending a transfer to a fund.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.CharityInfo

interface CharityRepository {

    fun getCharityFundList(): Observable<CharityInfo>

    fun getCharityFundDetails(fundId: String): Observable<CharityFund>

    /**
     * Only the account, fund and an Int amount are required; saveTemplate defaults to true, and
     * platform and source default to fixed strings.
     */
    fun postCharityTransfer(
        fromAccount: String,
        fundId: String,
        amount: Int,
        saveTemplate: Boolean = true,
        platform: String = "android",
        source: String = "omni"
    ): Observable<Unit>

}
