/*
 * Supplies user-facing text for a throwable, plus a default fallback message.
 */
package ru.cynetro.syrovel.data.remote.error

interface ErrorMessageTextFactory {
    fun getErrorMessageText(t: Throwable): String
    fun getDefaultMessageText(): String
}
