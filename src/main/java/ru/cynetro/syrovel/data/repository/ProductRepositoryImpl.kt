/*
 * Turns product responses from the API service into domain Product values, with one API call for
 * each way of identifying a product. Each method maps the response's data field through
 * ProductAssembler, so results and errors both arrive through the returned Observable.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.ProductAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.repository.ProductRepository

class ProductRepositoryImpl(
    private val apiService: SyrovelApiService
) : ProductRepository {

    /**
     * A new ProductAssembler is created for each emitted response, and every method below repeats
     * this same mapping.
     */
    override fun getProduct(sectionId: Long, productId: Long): Observable<Product> =
        apiService.getProduct(sectionId, productId).map { ProductAssembler().assembly(it.data) }

    override fun getLanbeZaProduct(sectionId: Long, productId: Long): Observable<Product> =
            apiService.getLanbeZaProduct(sectionId, productId).map { ProductAssembler().assembly(it.data) }

    /**
     * The overloads differ only in whether the section and the product are identified by a numeric
     * id or by a string code.
     */
    override fun getProduct(sectionCode: String, productId: Long): Observable<Product> =
        apiService.getProduct(sectionCode, productId).map { ProductAssembler().assembly(it.data) }

    override fun getProduct(sectionCode: String, productCode: String): Observable<Product> =
        apiService.getProduct(sectionCode, productCode).map { ProductAssembler().assembly(it.data) }

}
