/*
 * Holds the banner list, the single banner and the offers parsed by Gson, and converts them into
 * the domain MelvoZo.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo

class MelvoZoResponse(
    @SerializedName("banners") val listBanner: List<ListBannerResponse>?,
    @SerializedName("banner") val banner: BannerResponse?,
    @SerializedName("offers") val offers: List<GoodsOfferResponse>?
) : ModelResponse {
    fun asModel(): MelvoZo {
        return MelvoZo(
            listBanner = (listBanner ?: emptyList()).map { it.asModel() },
            offers = (offers ?: emptyList()).map { it.asModel() },
            banner = banner?.asModel()
        )
    }
}
