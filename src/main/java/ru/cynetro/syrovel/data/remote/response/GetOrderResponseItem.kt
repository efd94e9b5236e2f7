/*
 * Holds one item of an order response, with nullable text, codes, links and rules; Gson fills
 * pinTitle from the JSON name pincode_description. The nested key/value groups stay private and
 * are read only through getOrderItemFields.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetOrderResponseItem(
    val name: String?,
    private val fields: List<List<GetOrderResponseItemField>>?,
    val qrCode: GetOrderResponseQrCode?,
    val barCode: GetOrderResponseItemUrl?,
    val coupon: String?,
    val pdf: String?,
    val deeplink: String?,
    val address: GetOrderResponseAddress?,
    val googlePay: Any?,
    val cancelButton: GetOrderResponseCancelButton?,
    val itemTitle: String?,
    val messages: UIOrderTitlesResponse?,
    val rulesFile: String?,
    val oferta: String?,
    val writeOffRules: String?,
    val conditionsText: String?,
    val rulesText: String?,
    val isLanbeZa: Boolean,
    val offerMechanic: String?,
    val canCopyPromocode: Boolean,
    val pin: String?,
    @field:SerializedName("pincode_description")
    val pinTitle: String?,
    val partnerLink: String?,
    val type: String?
) {
    /**
     * Flattens the groups in order, so [[a,b],[c]] gives three pairs. A null key or value becomes
     * an empty string, and null fields give an empty list.
     */
    fun getOrderItemFields(): List<Pair<String, String>> {
        return fields?.flatten()?.map { Pair(it.key ?: "", it.value ?: "") } ?: emptyList()
    }
}
