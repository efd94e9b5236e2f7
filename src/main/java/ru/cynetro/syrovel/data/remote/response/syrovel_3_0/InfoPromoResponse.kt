package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

//Promo
data class InfoPromoResponse (
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val items: List<InfoPromoItemResponse>?
) : ModelResponse
