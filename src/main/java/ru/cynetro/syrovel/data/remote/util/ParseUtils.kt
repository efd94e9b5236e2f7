/*
 * Offers reified type checks and a converter that turns numeric or textual values into Long ids,
 * giving null for any other type.
 */
package ru.cynetro.syrovel.data.remote.util

inline fun <reified T> checkMatchType(value: Any?): Boolean = value is T

inline fun <reified T> checkType(value: Any?): T? = if (value is T) value else null

inline fun <reified T> List<Any>.checkTypes(): List<T> {
    return filterIsInstance<T>()
}

/**
 * Float and Double are truncated toward zero, so 12.9 becomes 12, while a String is parsed as a
 * whole decimal number.
 */
fun getLongId(value: Any?): Long? {
    return when {
        value is Float -> value.toLong()
        value is Int -> value.toLong()
        value is Double -> value.toLong()
        value is String -> value.toLong()
        value is Long -> value
        else -> null
    }
}
