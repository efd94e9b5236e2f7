/*
 * Reads the quest list and privilege levels, and sends categories to change.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.QuestList

interface PrivilegeLevelsRepository {
    fun getQuestList(): Observable<QuestList>

    fun getPrivilegeLevels(): Observable<List<PrivilegeLevel>>

    /**
     * Takes the categories to change and emits a list of Category back.
     */
    fun changeCategories(categoryList: List<Category>): Observable<List<Category>>
}
