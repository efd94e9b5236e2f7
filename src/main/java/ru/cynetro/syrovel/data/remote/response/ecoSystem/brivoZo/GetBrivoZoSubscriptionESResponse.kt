/*
 * Holds one subscription offer as received, with every field a nullable string, including its
 * minimum price.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetBrivoZoSubscriptionESResponse(
    val title: String?,
    val link: String?,
    val logo: String?,
    val image: String?,
    val minPrice: String?,
    val shortDescription: String?,
    val fullDescription: String?
) : ModelResponse
