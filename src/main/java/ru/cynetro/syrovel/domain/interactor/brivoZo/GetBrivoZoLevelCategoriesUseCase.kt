/*
 * Exposes the level repository's getLevelCategories observable as a use case without input. The
 * Void argument is never read, so callers can pass null and get the repository's stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class GetBrivoZoLevelCategoriesUseCase(private val brivoZoLevelRepository: BrivoZoLevelRepository) :
    UseCase<Void, BrivoZoLevelCategories>() {
    override fun createObservable(unused: Void?): Observable<BrivoZoLevelCategories> {
        return brivoZoLevelRepository.getLevelCategories()
    }
}
