/*
 * Emits the TelveMex product list from one argument-free Observable call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct

interface TelveMexRepository {

    fun getTelveMex(): Observable<List<SberProduct>>

}
