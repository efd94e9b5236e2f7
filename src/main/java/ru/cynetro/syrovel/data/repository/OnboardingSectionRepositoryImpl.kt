/*
 * Loads the media items of one onboarding section type from the remote API and maps each item to
 * an OnboardingSectionMedia, in the order the response gives.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository

class OnboardingSectionRepositoryImpl(
    private val apiService: SyrovelApiService
) : OnboardingSectionRepository {

    override fun getOnboardingSection(onboardingSectionType: String): Observable<List<OnboardingSectionMedia>> {
        return apiService.getOnboardingSection(onboardingSectionType)
            .map { it.data }
            .map { data ->
                data.map { item ->
                    OnboardingSectionMedia(
                        item.title,
                        item.description,
                        OnboardingSectionMedia.Type.parseType(item.showType),
                        item.image?:"",
                        item.video
                    )
                }
            }
    }
}
