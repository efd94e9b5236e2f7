/*
 * Tracks one shared consumer session with two timers. An expiry timer ends the session after 15
 * minutes without interaction. A refresh timer calls the refresh listener at 80% of the token TTL.
 * onNewConsumerSession starts both timers, onNewConsumerInteraction and onAppPaused restart the
 * expiry timer, and the no-argument onConsumerSessionRefreshed re-arms the refresh timer with the
 * last TTL. Timer callbacks are posted to a Handler bound to the Looper of the thread that first
 * touches this object, so listeners run there rather than on timer threads.
 */
package app.analytics3

import android.os.Handler
import java.util.Timer
import java.util.TimerTask
import logging.Logger
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.domain.entities.JWTToken

object SessionManager : SessionHandler {
  /**
   * 15 * 60_000 = 900,000 ms of inactivity before the local session ends.
   */
  private const val CONSUMER_SESSION_LOCAL_EXPIRATION_TIME_MILLIS = 15 * 60_000L

  private var sessionActive = false
  private var refreshTimer: Timer? = null
  private var expiryTimer: Timer? = null
  private val handler = Handler()
  /**
   * Holds the last TTL given to startRefreshTimer, which the no-argument refresh reuses; it starts
   * at 10 minutes.
   */
  private var sessionTtlMillis = 10 * 60_000L

  /**
   * Replaces any pending expiry timer, so only the latest delay counts; when it fires, it stops
   * refreshes and ends the session.
   */
  private fun restartExpiryTimer(newDelay: Long) {
    Logger.log("New local session with delay $newDelay")
    expiryTimer.cancelTimer()
    expiryTimer = Timer()
    expiryTimer.scheduleTimer(newDelay) {
      refreshTimer.cancelTimer()
      onSessionExpired()
    }
  }

  private fun startRefreshTimer(ttlMillis: Long) {
    // For a TTL of 600,000 ms, the refresh fires after 600,000 * 0.8 = 480,000 ms.
    sessionTtlMillis = ttlMillis

    refreshTimer.cancelTimer()
    refreshTimer = null
    // A cancelled Timer cannot take new tasks, so a new one is created on each call.
    val timer = Timer()
    // Refresh the session before its TTL runs out
    timer.scheduleTimer((ttlMillis * 0.8).toLong()) { refreshListener() }
    refreshTimer = timer
  }

  /**
   * cancel ends the timer thread and drops its scheduled tasks, and purge clears them from the
   * queue; a null timer is ignored.
   */
  private fun Timer?.cancelTimer() {
    this?.apply {
      cancel()
      purge()
    }
  }

  /**
   * Schedules a single run after delayMillis; a null receiver schedules nothing.
   */
  private fun Timer?.scheduleTimer(delayMillis: Long, block: () -> Unit) {
    this?.schedule(object : TimerTask() {
      override fun run() {
        // The block is posted rather than run here, so it executes on the handler's thread; the
        // task then cancels itself.
        handler.runBlock(block)
        try {
          cancel()
        } catch (e: IllegalStateException) {
          Logger.logException(e, "Timer has already been cancelled")
        }
      }
    }, delayMillis)
  }

  private fun Handler.runBlock(block: () -> Unit) {
    post { block() }
  }

  private var expiryListener: () -> Unit = {}

  private var refreshListener: () -> Unit = {}

  private var onConsumerSessionStarted: () -> Unit = {}

  /**
   * Null listeners become no-op lambdas, so callers can invoke them without checks.
   */
  override fun setExpiryListener(listener: (() -> Unit)?) { expiryListener = listener ?: {} }

  override fun getExpiryListener() = expiryListener

  override fun setRefreshListener(listener: (() -> Unit)?) { refreshListener = listener ?: {} }

  override fun getRefreshListener() = refreshListener

  override fun setOnConsumerSessionStarted(listener: (() -> Unit)?) { onConsumerSessionStarted = listener ?: {} }

  override fun getOnConsumerSessionStarted() = onConsumerSessionStarted

  /**
   * onConsumerSessionStarted is kept; only the expiry and refresh listeners are reset.
   */
  override fun clearListeners() {
    expiryListener = {}
    refreshListener = {}
  }

  override fun dropConsumerSession() {
    sessionActive = false
  }

  override fun isConsumerSessionActive(): Boolean = sessionActive

  override fun onAppPaused() {
    restartExpiryTimer(CONSUMER_SESSION_LOCAL_EXPIRATION_TIME_MILLIS)
  }

  override fun onConsumerSessionRefreshed(freshJwtToken: JWTToken) {
  }

  override fun onNewConsumerInteraction() {
    // Interaction only extends an active session and never starts one.
    if (sessionActive) {
      restartExpiryTimer(CONSUMER_SESSION_LOCAL_EXPIRATION_TIME_MILLIS)
    }
  }

  override fun onNewConsumerSession(freshJwtToken: JWTToken) {
    sessionActive = true

    // Both timers are armed before onConsumerSessionStarted runs directly on the calling thread.
    restartExpiryTimer(CONSUMER_SESSION_LOCAL_EXPIRATION_TIME_MILLIS)
    startRefreshTimer(freshJwtToken.getTtlInMillis())
    onConsumerSessionStarted()
  }

  override fun onSessionExpired() {
    Logger.log("Local session destroyed")

    sessionActive = false

    expiryTimer.cancelTimer()
    refreshTimer.cancelTimer()

    // Posting makes the listener run after the current message, even when this is called on the
    // handler's thread.
    handler.runBlock { expiryListener() }
  }

  override fun onConsumerSessionRefreshed() {
    startRefreshTimer(sessionTtlMillis)
  }
}
