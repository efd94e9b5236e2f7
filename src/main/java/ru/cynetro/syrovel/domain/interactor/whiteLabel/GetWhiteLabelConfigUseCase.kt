/*
 * Returns WhiteLabelConfigRepository.getConfig's Observable unchanged. The Void params argument is
 * ignored, so callers may pass null.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class GetWhiteLabelConfigUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<Void, WhiteLabelConfig>() {

    override fun createObservable(params: Void?): Observable<WhiteLabelConfig> {
        return whiteLabelConfigRepository.getConfig()
    }
}
