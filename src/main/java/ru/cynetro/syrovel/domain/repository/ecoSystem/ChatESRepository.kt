/*
 * Declares a single query that emits a chat URL as a String Observable.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable

interface ChatESRepository {
    fun getChatUrl(): Observable<String>
}
