/*
 * Fetches a product by picking one of three repository lookups, depending on which identifiers
 * Params carries, or returns an error observable when isError is set. String codes take priority
 * over numeric ids.
 */
package ru.cynetro.syrovel.domain.interactor.product

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProductRepository

class GetProductUseCase(private val productRepository: ProductRepository) : UseCase<GetProductUseCase.Params, Product>() {

    override fun createObservable(params: Params?): Observable<Product> {
        checkNotNull(params) { "GetProductUseCase.Params must not be null" }
        // isError short-circuits before any repository call and emits IllegalStateException
        // through the observable instead of throwing.
        return if (params.isError) {
            Observable.error(IllegalStateException("mocked error"))
        } else when {
                // Both codes non-empty: the lookup uses the section code and product code and
                // ignores the numeric ids.
                params.sectionCode.isNotEmpty() &&
                        params.productCode.isNotEmpty() -> {
                    productRepository.getProduct(params.sectionCode, params.productCode)
                }
            // Only sectionCode set: the section is found by code and the product by numeric id. A
            // productCode alone is ignored, so Params(5, 7, productCode = "x") falls through to
            // the id branch.
            params.sectionCode.isNotEmpty() -> {
                productRepository.getProduct(params.sectionCode, params.productId)
            }
            else -> {
                // Neither code set: both numeric ids are used, and productId defaults to 0L when
                // omitted.
                productRepository.getProduct(params.sectionId, params.productId)
            }
        }
    }

    data class Params(
            val sectionId: Long,
            val productId: Long = 0L,
            val isError: Boolean = false,
            val sectionCode: String = "",
            val productCode: String = ""
    )
}
