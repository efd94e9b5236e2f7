/*
 * Combines the user profile with the state of the LanbezaSection and ChatBlock toggles, fetched
 * together in one request. Zip waits for one item from each source and builds a single copied
 * profile from the pair. The togglesRepository argument goes to ToggledUseCase and is read here
 * through that superclass.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository
import ru.cynetro.syrovel.domain.repository.ProfileRepository

/**
 * Profile whose LanbeZa and chat flags are also gated by their feature toggles.
 */
class GetToggledProfileUseCase(
    private val profileRepository: ProfileRepository,
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<Void, Profile>(togglesRepository) {

    override fun createObservable(params: Void?): Observable<Profile> {
        // Each flag needs both sides: a profile true with its toggle unavailable gives false, and
        // a profile false stays false whatever the toggle says. An error from either source ends
        // the result with that error.
        return Observable.zip(
            profileRepository.getProfile(),
            togglesRepository.getTogglesState(
                listOf(Feature.LanbezaSection, Feature.ChatBlock)
            ).toObservable(),
            { profile: Profile, toggles: Map<Feature, Toggle> ->
                // A missing toggle counts as available
                profile.copy(
                    isLanbeZa = toggles[Feature.LanbezaSection]?.isAvailable != false && profile.isLanbeZa,
                    isChatEnabled = toggles[Feature.ChatBlock]?.isAvailable != false && profile.isChatEnabled
                )
            }
        )
    }
}
