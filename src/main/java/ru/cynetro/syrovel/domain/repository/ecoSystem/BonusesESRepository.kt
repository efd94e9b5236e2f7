package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Discount
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses

/**
 * Groups bonus reads: personal recommendations, bonus totals and the reasons offered for
 * disconnection.
 */
interface BonusesESRepository {

    fun getPersonalRecommendations(): k_2<List<Discount>>

    fun getTotalBonuses(): k_2<TotalBonuses>

    fun getDisconnectionReasons(): k_2<List<Reason>>
}
