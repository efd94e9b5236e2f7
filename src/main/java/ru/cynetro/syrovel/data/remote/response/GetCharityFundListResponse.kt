/*
 * Holds a list of charity funds with an optional headline.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.CharityFund

data class GetCharityFundListResponse(
    val list: List<CharityFund>?,
    val headline: String?
) : ModelResponse
