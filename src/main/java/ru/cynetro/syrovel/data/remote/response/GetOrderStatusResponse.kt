package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Keys are never read by the mappers; map() takes only the first value's list, and HashMap gives
 * no order, so with several keys which list is used is unspecified.
 */
class GetOrderStatusResponse : HashMap<String, List<GetOrderStatusResponse.Content>>(), ModelResponse {
    /**
     * Every field may be absent; dates stay raw strings until a mapper parses them in its own
     * format.
     */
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
        @c_2("coupon")
        val code: String?,
        val pin: String?,
        @c_2("pincode_description")
        val pinTitle: String?,
        val partnerLink: String?,
        val email: String?,
        @c_2("coupons_start")
        val couponsStart: String?,
        @c_2("coupons_end")
        val couponsEnd: String?,
        @c_2("discount_value")
        val discountValue: String?,
        @c_2("company_name")
        val companyName: String?,
        @c_2("prod_img")
        val prodImg: String?,
        val conditions: List<String>?,
        @c_2("where_to_use")
        val whereToUse: String?,
        val price: Number?,
        val rules: String?,
        val currency: String?,
        val payments: List<OrderPayments>?,
        @c_2("start_date_of_sales")
        val startDateOfSales: String?,
        @c_2("end_date_of_sales")
        val endDateOfSales: String?
    )
}
