/*
 * BrivoZo user-info response with a nullable active flag and a nullable subscription list.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetBrivoZoUserInfoResponse(
    val isActive: Boolean?,
    val items: List<Subscription>?
) : ModelResponse {

    /**
     * One subscription entry, where prices, period and end date arrive as raw strings.
     */
    data class Subscription(
        val id: String?,
        val title: String?,
        val logo: String?,
        val newPrice: String?,
        val oldPrice: String?,
        val currency: String?,
        val period: String?,
        val subtitle: String?,
        val dateEnd: String?
    )
}
