/*
 * Response that carries a list of PopularPartner items as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetPopularPartnersResponse(
    val list: List<PopularPartner>
): ModelResponse
