/*
 * Defines the consumer session lifecycle: session start, refresh with or without a new JWTToken,
 * expiry, app pause, user interaction and dropping the session. It also declares an active-session
 * check and nullable listener slots for start, refresh and expiry, which clearListeners resets.
 */
package ru.cynetro.syrovel.data.remote.error

import ru.cynetro.syrovel.domain.entities.JWTToken

interface SessionHandler {
    fun onNewConsumerSession(token: JWTToken)
    fun onConsumerSessionRefreshed(token: JWTToken)
    fun onConsumerSessionRefreshed()
    fun onSessionExpired()
    fun isConsumerSessionActive(): Boolean
    fun setOnConsumerSessionStarted(listener: (() -> Unit)?)
    fun getOnConsumerSessionStarted(): (() -> Unit)?
    fun setRefreshListener(listener: (() -> Unit)?)
    fun getRefreshListener(): (() -> Unit)?
    fun setExpiryListener(listener: (() -> Unit)?)
    fun getExpiryListener(): (() -> Unit)?
    fun onAppPaused()
    fun onNewConsumerInteraction()
    fun clearListeners()
    fun dropConsumerSession()
}
