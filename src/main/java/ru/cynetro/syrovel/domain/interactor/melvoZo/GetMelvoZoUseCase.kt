/*
 * Loads MelvoZo data for one section name by passing Params.section straight to the repository.
 */
package ru.cynetro.syrovel.domain.interactor.melvoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository

class GetMelvoZoUseCase(
    private val melvoZoRepository: MelvoZoRepository
) : UseCase<GetMelvoZoUseCase.Params, MelvoZo>() {

    data class Params(
        val section: String
    )

    override fun createObservable(params: Params?): Observable<MelvoZo> {
        /**
         * A null Params throws IllegalStateException. The section string itself is forwarded as it
         * is, with no blank check.
         */
        val requiredParams  = params ?: throw IllegalStateException("GameId must not be null")
        val section = requiredParams.section
        return melvoZoRepository.getDataForMelvoZo(section)
    }
}
