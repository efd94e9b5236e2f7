/*
 * Exposes the native timestamp of an event handle as a Duration, read through an external call.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Событие ввода
 */
open class InputEvent(handle: Long) : Event(handle) {
    val timestamp: Duration
        get() = _timestamp()

    private external fun _timestamp(): Duration

    companion object {
    }
}
