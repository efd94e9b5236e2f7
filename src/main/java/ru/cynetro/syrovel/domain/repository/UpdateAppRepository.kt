/*
 * Emits the app update state from one argument-free Observable call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.UpdateAppState

interface UpdateAppRepository {

    fun getUpdateState(): Observable<UpdateAppState>
}
