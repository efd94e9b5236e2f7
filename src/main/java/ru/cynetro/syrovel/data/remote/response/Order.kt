/*
 * Holds generated coupon files grouped by String key; the whole map may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class Order(
    val generatedFiles: Map<String, List<GetProductResponse.GeneratedFileCoupon>>?
)
