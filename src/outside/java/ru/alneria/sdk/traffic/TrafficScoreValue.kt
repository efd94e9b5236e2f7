/*
 * Pairs a state, defaulting to PENDING, with a nullable score that callers must still pass.
 */
package ru.alneria.sdk.traffic

data class TrafficScoreValue(
    val state: TrafficScoreState = TrafficScoreState.PENDING,
    val score: Int?
)
