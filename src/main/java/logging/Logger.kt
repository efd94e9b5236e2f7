/*
 * Routes every call straight to Timber's global trees and keeps no state of its own; the Tagged
 * helper calls Timber.tag right before each write, since that tag holds only for the next log
 * call.
 */
package logging

import timber.log.Timber

/**
 * The app's log facade: plain calls write untagged, tag/withTag/tagged/forTag give a logger that writes
 * under one tag. Hands on to Timber.
 */
object Logger {

    /**
     * Only this form and Tagged.log pass args, for format-style filling of the message.
     */
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String?) = Timber.d(message)

    /**
     * JvmStatic lets Java call Logger.debug and Logger.error(String) without INSTANCE; every other
     * member needs INSTANCE from Java.
     */
    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable?) = Timber.e(throwable)

    fun logError(message: String?) = Timber.e(message)

    fun logError(throwable: Throwable?) = Timber.e(throwable)

    fun logException(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    /**
     * The four tag functions behave alike: each returns a new Tagged, and nothing is cached.
     */
    fun tag(tag: String) = Tagged(tag)

    fun withTag(tag: String) = Tagged(tag)

    fun tagged(tag: String) = Tagged(tag)

    fun forTag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {

        fun log(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun d(message: String?) = Timber.tag(tag).d(message)

        fun debug(message: String?) = Timber.tag(tag).d(message)

        fun info(message: String?) = Timber.tag(tag).i(message)

        fun warn(message: String?) = Timber.tag(tag).w(message)

        fun error(message: String?) = Timber.tag(tag).e(message)

        fun error(throwable: Throwable?, message: String?) = Timber.tag(tag).e(throwable, message)
    }
}
