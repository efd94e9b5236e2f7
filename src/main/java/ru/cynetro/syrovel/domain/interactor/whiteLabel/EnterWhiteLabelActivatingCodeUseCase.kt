/*
 * Submits an activating code to WhiteLabelConfigRepository.enterActivatingCode and returns the
 * resulting Observable of WhiteLabelConfig.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class EnterWhiteLabelActivatingCodeUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<EnterWhiteLabelActivatingCodeUseCase.Params, WhiteLabelConfig>() {

    override fun createObservable(params: Params?): Observable<WhiteLabelConfig> {
        // Null params throws IllegalStateException before the repository is reached. The code
        // string is forwarded as is, even when empty.
        return whiteLabelConfigRepository.enterActivatingCode(
            params?.code ?: error("EnterWhiteLabelActivatingCodeUseCase.Params must not be null")
        )
    }

    /**
     * code is non-null, so only a missing Params object can trigger the error above.
     */
    class Params(
        val code: String
    )
}
