// Stand-in: Google Analytics' e-commerce Product (play-services-analytics-impl is not served); keeps the fields set.
package com.google.android.gms.analytics.ecommerce

/**
 * Unlike the Google Analytics Product, this stub has no setPosition, setCustomDimension or
 * setCustomMetric.
 */
class Product {

    private val fields = LinkedHashMap<String, Any>()

    private fun put(key: String, value: Any) = apply { fields[key] = value }

    fun setId(value: String) = put("id", value)
    fun setName(value: String) = put("name", value)
    fun setCategory(value: String) = put("category", value)
    fun setBrand(value: String) = put("brand", value)
    fun setVariant(value: String) = put("variant", value)
    fun setPrice(value: Double) = put("price", value)
    fun setQuantity(value: Int) = put("quantity", value)
    fun setCouponCode(value: String) = put("coupon", value)

    override fun toString() = fields.toString()
}
