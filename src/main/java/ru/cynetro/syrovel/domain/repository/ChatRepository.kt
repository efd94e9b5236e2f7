/*
 * Declares how the chat address is obtained, emitted as a String through an Observable.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

interface ChatRepository {

    fun getChatUrl(): Observable<String>
}
