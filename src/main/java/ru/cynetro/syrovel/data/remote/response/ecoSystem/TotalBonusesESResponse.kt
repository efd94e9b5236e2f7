/*
 * Carries two non-null Double totals, bonuses received and bonuses spent, as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class TotalBonusesESResponse(
    val allBonusesReceived: Double,
    val allBonusesSpent: Double
): ModelResponse
