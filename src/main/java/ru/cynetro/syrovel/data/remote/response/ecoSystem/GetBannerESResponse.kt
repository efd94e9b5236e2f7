/*
 * Banner reply wrapping one nested Banner whose fields are all nullable, so callers must check
 * each of them, including showBanner.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

class GetBannerESResponse(
    val banner: Banner
) : ModelResponse {
    data class Banner(
        val id: String?,
        val showBanner: Boolean?,
        val image: String?,
        val link: String?,
        val title: String?,
        val text: String?,
        val color: String?
    )
}
