/*
 * Fetches the media list for one onboarding section type. A caller sets the type through params,
 * and createObservable passes that type's type value to the repository and returns its observable
 * unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.onboardingSection

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository

class GetOnboardingSectionUseCase(
    private val onboardingSectionRepository: OnboardingSectionRepository
) : UseCase<GetOnboardingSectionUseCase.Params, List<OnboardingSectionMedia>>() {

    /**
     * Stores the section type in the inherited params property and returns this, so the call can
     * be chained.
     */
    fun params(onboardingSectionType: OnboardingSectionType): GetOnboardingSectionUseCase {
        params = GetOnboardingSectionUseCase.Params(onboardingSectionType)
        return this
    }

    /**
     * A null Params makes checkNotNull throw IllegalStateException.
     */
    override fun createObservable(params: Params?): Observable<List<OnboardingSectionMedia>> {
        return onboardingSectionRepository.getOnboardingSection(
            checkNotNull(params).onboardingSectionType.type
        )
    }

    data class Params(val onboardingSectionType: OnboardingSectionType)
}
