/*
 * Turns a vote status string into an enum carrying a message text and an activation flag.
 */
package ru.cynetro.syrovel.domain.entities.rating

/**
 * activation is true only for AVAILABLE, and msgType is empty for AVAILABLE and UNKNOWN.
 */
enum class StatusVote(val type: String, val msgType: String, val activation: Boolean) {
    VOTED("voted", "Вы уже поставили оценку", false),
    NOT_AVAILABLE("not_available", "Приобретите купон, чтобы поставить оценку", false),
    AVAILABLE("available", "", true),
    UNKNOWN("", "", false);

    companion object {
        fun parseType(type: String?): StatusVote {
            // Lowercasing lets "VOTED" map to VOTED, while null and "" fall through to UNKNOWN.
            val normalizedType = type?.lowercase()
            return when (normalizedType) {
                VOTED.type -> VOTED
                NOT_AVAILABLE.type -> NOT_AVAILABLE
                AVAILABLE.type -> AVAILABLE
                else -> UNKNOWN
            }
        }
    }
}
