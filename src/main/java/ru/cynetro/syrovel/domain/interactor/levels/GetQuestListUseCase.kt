/*
 * Fetches the quest list from the privilege levels repository and returns its stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.QuestList
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

class GetQuestListUseCase(private val privilegeLevelsRepository: PrivilegeLevelsRepository) : UseCase<GetQuestListUseCase.Params, QuestList>() {
    /**
     * Empty marker type used only as the input type.
     */
    class Params

    /**
     * The input is ignored, so null is accepted here.
     */
    override fun createObservable(data: Params?): Observable<QuestList> {
        return privilegeLevelsRepository.getQuestList()
    }
}
