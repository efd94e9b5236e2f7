package ru.cynetro.syrovel.data.remote.response

/**
 * Every field is nullable because the server may leave any of them out.
 */
data class GetBrivoZoSubscriptionResponse(
    val title: String?,
    val link: String?,
    val logo: String?,
    val image: String?,
    val minPrice: String?,
    val shortDescription: String?,
    val fullDescription: String?
) : ModelResponse
