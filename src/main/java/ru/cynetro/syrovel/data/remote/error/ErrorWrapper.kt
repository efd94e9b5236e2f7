/*
 * Top-level JSON object whose error field holds the Error payload.
 */
package ru.cynetro.syrovel.data.remote.error

data class ErrorWrapper(
        val error: Error
)
