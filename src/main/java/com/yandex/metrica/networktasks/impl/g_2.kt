/*
 * Returns true when the timestamp, in seconds, lies ahead of now or is at least delta seconds old.
 */
package com.yandex.metrica.networktasks.impl

class g_2(
    private val timeProvider: h_2,
) {
    constructor() : this(
        timeProvider = h_2(),
    )

    fun a(timestamp: Long, delta: Long, tag: String): Boolean {
        val currentTime = (System.currentTimeMillis() / 1000)
        return currentTime < timestamp || ((currentTime - timestamp) >= delta)
    }
}
