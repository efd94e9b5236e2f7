package ru.cynetro.syrovel.domain.helpers

/**
 * Debug logging as the data layer calls it: a tag and a message.
 */
interface LoggerWrapper {

    fun d(tag: String, message: String)
}
