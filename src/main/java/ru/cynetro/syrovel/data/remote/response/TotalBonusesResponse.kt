/*
 * Carries the totals of bonuses received and spent as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class TotalBonusesResponse(
    val allBonusesReceived: Double,
    val allBonusesSpent: Double
) : ModelResponse
