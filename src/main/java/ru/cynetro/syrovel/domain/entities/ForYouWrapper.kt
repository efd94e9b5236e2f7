/*
 * Bundles an integer type with an optional title, icon, products, sellers, index and smart banner,
 * each of which defaults to null.
 */
package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

data class ForYouWrapper(
    val type: Int,
    val title: String? = null,
    val titleIcon: String? = null,
    val product: Product? = null,
    val products: List<Product>? = null,
    val sellers: List<SellerDetail>? = null,
    val index: Int? = null,
    val smartBanner: SmartBanner? = null
)
