package ru.cynetro.syrovel.domain.helpers

import timber.log.Timber

/**
 * Writes log lines under the caller's tag through Timber.
 */
class LoggerWrapper {

    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable, message)
    }
}
