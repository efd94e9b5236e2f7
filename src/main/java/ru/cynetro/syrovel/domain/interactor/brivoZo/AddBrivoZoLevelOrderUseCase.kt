/*
 * Turns a Params value into the level repository's createLevelOrder observable. The email and
 * phone are passed through unchanged, even when null, and the chosen category type is passed as a
 * byte.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class AddBrivoZoLevelOrderUseCase(private val brivoZoLevelRepository: BrivoZoLevelRepository) :
    UseCase<AddBrivoZoLevelOrderUseCase.Params, BrivoZoLevelOrder>() {

    data class Params(
        val email: String?,
        val phone: String?,
        val paid: BrivoZoLevelCategories.Type
    )


    override fun createObservable(params: Params?): Observable<BrivoZoLevelOrder> {
        require(params != null) { "AddBrivoZoLevelOrderUseCase.Params must not be null" }
        return brivoZoLevelRepository.createLevelOrder(
            params.email,
            params.phone,
            params.paid.ordinal.toByte()
        )
    }

}
