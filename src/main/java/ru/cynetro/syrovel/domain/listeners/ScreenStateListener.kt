/*
 * Declares a source of ON and OFF screen states delivered through an Observable.
 */
package ru.cynetro.syrovel.domain.listeners

import io.reactivex.Observable

interface ScreenStateListener {

    fun getStateObservable(): Observable<State>
    enum class State {
        ON,
        OFF
    }
}
