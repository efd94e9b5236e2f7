/*
 * Narrows the privilege levels stream down to the current level by splitting each list into single
 * items and keeping only the flagged ones.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import io.reactivex.rxkotlin.toObservable

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

class GetCurrentLevelUseCase(private val repository: PrivilegeLevelsRepository) : UseCase<Unit, PrivilegeLevel>() {
    // Flattens the list of levels and keeps only the current one
    override fun createObservable(data: Unit?): Observable<PrivilegeLevel> {
        // For each list the repository emits, a list of three levels with only the second flagged
        // yields one item; with none flagged it yields nothing, and with two flagged it yields
        // both.
        return repository.getPrivilegeLevels()
                .flatMap { it.toObservable() }
                .filter { it.isCurrentLevel }
    }
}
