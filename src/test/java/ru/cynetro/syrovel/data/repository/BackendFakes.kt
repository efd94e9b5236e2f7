/*
 * Fakes for the backend tests: a fixed device description, and a SessionHandler that only records
 * each new consumer session into a list the caller owns. Because the caller owns the list, it can
 * read it and share it across several handlers.
 */
package ru.cynetro.syrovel.data.repository

import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.domain.entities.JWTToken

/** The device the test requests come from. */
internal object TestDevice : DeviceMetaInfo {
    override val appVersion = "test"
    override val userAgentInfo = "test"
    override val model = "robolectric"
}

/** Records the consumer sessions the repository starts. */
internal class RecordingSessions(private val started: MutableList<JWTToken>) : SessionHandler {
    /**
     * The only member that records anything; refreshes, expiry and listeners are ignored, and the
     * listener getters return null.
     */
    override fun onNewConsumerSession(token: JWTToken) { started += token }
    override fun onConsumerSessionRefreshed(token: JWTToken) = Unit
    override fun onConsumerSessionRefreshed() = Unit
    override fun onSessionExpired() = Unit
    /**
     * True once any session has been recorded in the shared list.
     */
    override fun isConsumerSessionActive() = started.isNotEmpty()
    override fun setOnConsumerSessionStarted(listener: (() -> Unit)?) = Unit
    override fun getOnConsumerSessionStarted(): (() -> Unit)? = null
    override fun setRefreshListener(listener: (() -> Unit)?) = Unit
    override fun getRefreshListener(): (() -> Unit)? = null
    override fun setExpiryListener(listener: (() -> Unit)?) = Unit
    override fun getExpiryListener(): (() -> Unit)? = null
    override fun onAppPaused() = Unit
    override fun onNewConsumerInteraction() = Unit
    override fun clearListeners() = Unit
    override fun dropConsumerSession() = Unit
}
