/*
 * Loads onboarding section media for the given networkId, as a list in one Observable.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia

interface OnboardingSectionRepository {

    fun getOnboardingSection(networkId: String): Observable<List<OnboardingSectionMedia>>

}
