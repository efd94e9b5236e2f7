package ru.cynetro.syrovel.domain.interactor.levels

import ie.k_2

import io.reactivex.rxkotlin.toObservable

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

/**
 * Takes no input: the Unit argument is ignored and may be null.
 */
class GetCurrentLevelUseCase(private val repository: PrivilegeLevelsRepository) : UseCase<Unit, PrivilegeLevel>() {
    // Flattens the list of levels and keeps only the current one
    override fun createObservable(data: Unit?): k_2<PrivilegeLevel> {
        // Uses the same repository call as GetPrivilegeLevelsUseCase, so both read one source of
        // levels.
        return k_2.adapt(repository.getPrivilegeLevels())
                .S { it.toObservable() }
                .Q { it.isCurrentLevel }
    }
}
