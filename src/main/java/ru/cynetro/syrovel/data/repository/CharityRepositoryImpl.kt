/*
 * Adapts the remote API's charity calls into domain results. Fund details are mapped through
 * toCharityFund, and the fund list is wrapped into CharityInfo. Transfers are forwarded as a
 * CharityTransferRequest. Each method returns the API's observable with at most a map applied, so
 * errors and threading come unchanged from the API service.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.CharityTransferRequest
import ru.cynetro.syrovel.data.remote.response.toCharityFund
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.repository.CharityRepository

class CharityRepositoryImpl(private val apiService: SyrovelApiService) : CharityRepository {

    override fun getCharityFundDetails(fondId: String) =
        apiService.getCharityFundDetails(fondId)
            .map { it.data.toCharityFund() }

    /**
     * The platform value is fixed to android here, while transfers take it from the caller.
     */
    override fun getCharityFundList() = apiService.getCharityFundList("android")
        .map {
            // orEmpty stops a missing list or headline from reaching CharityInfo as null.
            CharityInfo(
                list = it.data.list.orEmpty(),
                headline = it.data.headline.orEmpty()
            )
        }

    /**
     * flag goes to the request's rulesAgree field and amount to sum; these values are passed through
     * without checks.
     */
    override fun postCharityTransfer(fondId: String, currency: String, amount: Int, flag: Boolean, platform: String, source: String) =
        apiService.postCharityTransfer(CharityTransferRequest(
            fondId = fondId,
            currency = currency,
            sum = amount,
            rulesAgree = flag,
            platform = platform,
            source = source
        ))
}
