package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.partners.OffersList

import sa.c_2

data class OffersListResponse(
    @c_2("id")
    val id: Int?,
    @c_2("name")
    val name: String?,
    @c_2("code")
    val code: String?,
    @c_2("preview")
    val preview: String?,
    @c_2("category")
    val category: String?,
    @c_2("partnerId")
    val partnerId: String?,
    @c_2("partnerName")
    val partnerName: String?,
    @c_2("partnerLogo")
    val partnerLogo: String?,
    @c_2("labels")
    val labels: LabelsResponse?,
    @c_2("isLanbeZa")
    val isLanbeZa: String?
) : ModelResponse

/**
 * Every null field gets a default: 0 for id and an empty string for text. Labels become a one-item
 * list, or an empty list when absent.
 */
fun OffersListResponse.asModel() = OffersList(
    id = id?.toInt() ?: 0,
    name = name.orEmpty(),
    code = code.orEmpty(),
    preview = preview.orEmpty(),
    category = category.orEmpty(),
    partnerId = partnerId.orEmpty(),
    partnerName = partnerName.orEmpty(),
    partnerLogo = partnerLogo.orEmpty(),
    labels = labels?.let { listOf(it.asModel()) } ?: emptyList(),
    isLanbeZa = isLanbeZa.orEmpty()
)
