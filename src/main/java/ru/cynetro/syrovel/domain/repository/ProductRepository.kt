/*
 * Fetches a Product by String or Long id with a seller id, or by String id and lang.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Product

interface ProductRepository {

    fun getProduct(
        id: String,
        sellerId: Long
    ): Observable<Product>

    /**
     * Overloads are chosen by argument type: a String id with a String second argument picks this
     * one.
     */
    fun getProduct(
        id: String,
        lang: String
    ): Observable<Product>

    fun getProduct(
        id: Long,
        sellerId: Long
    ): Observable<Product>

    fun getLanbeZaProduct(
        id: Long,
        sellerId: Long,
    ): Observable<Product>
}
