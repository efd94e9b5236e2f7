// Stand-in: Google Analytics' e-commerce ProductAction (play-services-analytics-impl is not served); keeps the
// action and the fields set.
package com.google.android.gms.analytics.ecommerce

class ProductAction(private val action: String) {

    private val fields = LinkedHashMap<String, Any>()

    private fun put(key: String, value: Any) = apply { fields[key] = value }

    fun setCheckoutOptions(value: String) = put("checkoutOptions", value)
    fun setCheckoutStep(value: Int) = put("checkoutStep", value)
    fun setTransactionId(value: String) = put("transactionId", value)
    fun setTransactionAffiliation(value: String) = put("affiliation", value)
    fun setTransactionRevenue(value: Double) = put("revenue", value)
    fun setTransactionCouponCode(value: String) = put("coupon", value)

    override fun toString() = "$action$fields"
}
