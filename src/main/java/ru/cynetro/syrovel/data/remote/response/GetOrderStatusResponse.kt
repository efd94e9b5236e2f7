/*
 * Holds the order status JSON as Gson reads it: a map from string keys to lists of entries, where
 * each entry carries one item's codes, links, raw date strings, price and payments. Properties
 * with SerializedName take their JSON key from the annotation, and the rest use their Kotlin
 * names. Every property is nullable, so callers must supply their own defaults.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Extending HashMap lets the top-level JSON object's arbitrary keys become map keys, and map()
 * reads only the first value list.
 */
class GetOrderStatusResponse : HashMap<String, List<GetOrderStatusResponse.Content>>(), ModelResponse {
    data class Content(
        val type: String?,
        val qr: String?,
        val bar: String?,
        val pdf: String?,
        val deepLink: String?,
        val oferta: String?,
        val writeOffRules: String?,
        val itemId: String?,
        val orderId: String?,
        val itemName: String?,
        @SerializedName("coupon")
        val code: String?,
        val pin: String?,
        @SerializedName("pincode_description")
        val pinTitle: String?,
        val partnerLink: String?,
        val email: String?,
        @SerializedName("coupons_start")
        val couponsStart: String?,
        @SerializedName("coupons_end")
        val couponsEnd: String?,
        @SerializedName("discount_value")
        val discountValue: String?,
        @SerializedName("company_name")
        val companyName: String?,
        @SerializedName("prod_img")
        val prodImg: String?,
        val conditions: List<String>?,
        @SerializedName("where_to_use")
        val whereToUse: String?,
        val price: Number?,
        val rules: String?,
        val currency: String?,
        val payments: List<OrderPayments>?,
        @SerializedName("start_date_of_sales")
        val startDateOfSales: String?,
        @SerializedName("end_date_of_sales")
        val endDateOfSales: String?
    )
}
