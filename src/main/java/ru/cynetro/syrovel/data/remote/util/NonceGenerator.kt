/*
 * Builds a random 15-character string from a 62-symbol pool of Latin letters and digits, creating
 * a new SecureRandom on each call.
 */
package ru.cynetro.syrovel.data.remote.util

import java.security.SecureRandom

object NonceGenerator {
    private val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    private const val NONCE_LENGTH = 15
    private const val NO_SEPARATOR = ""

    fun generateNext(): String {
        val random = SecureRandom()
        // Each position draws its own index in 0 until 62, so a symbol may repeat within one
        // result.
        return (1..NONCE_LENGTH)
            .map { random.nextInt(charPool.size) }
            .map(charPool::get)
            .joinToString(NO_SEPARATOR)
    }
}
