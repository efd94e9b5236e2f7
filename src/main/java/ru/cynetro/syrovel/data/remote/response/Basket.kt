/*
 * Remote response model holding a basket id and nullable AdditionalParams borrowed from
 * GetProductResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class Basket(
    val id: String,
    val additionalParams: GetProductResponse.AdditionalParams?
)
