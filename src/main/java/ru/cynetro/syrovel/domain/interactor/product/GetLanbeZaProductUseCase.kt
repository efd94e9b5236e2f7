/*
 * Fetches one product from the product repository by numeric section and product ids; Params is
 * required.
 */
package ru.cynetro.syrovel.domain.interactor.product

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProductRepository

class GetLanbeZaProductUseCase(private val productRepository: ProductRepository) : UseCase<GetLanbeZaProductUseCase.Params, Product>() {

    override fun createObservable(params: Params?): Observable<Product> {
        // A null Params makes checkNotNull throw IllegalStateException from this method before the
        // repository is called, and smart-casts params to non-null for the next line.
        checkNotNull(params) { "GetProductUseCase.Params must not be null" }
        return productRepository.getLanbeZaProduct(params.sectionId, params.productId)
    }

    data class Params(
            val sectionId: Long,
            val productId: Long
    )
}
