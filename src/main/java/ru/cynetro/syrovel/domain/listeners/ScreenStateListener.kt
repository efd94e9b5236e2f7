package ru.cynetro.syrovel.domain.listeners

import ie.k_2

/**
 * Screen state has only two values, ON and OFF.
 */
interface ScreenStateListener {

    fun getStateObservable(): k_2<State>
    enum class State {
        ON,
        OFF
    }
}
