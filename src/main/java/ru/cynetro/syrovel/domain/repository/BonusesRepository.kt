package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.CheckTransferToClientResult
import ru.cynetro.syrovel.domain.entities.ConvertationRule
import ru.cynetro.syrovel.domain.entities.Discount
import ru.cynetro.syrovel.domain.entities.Messages
import ru.cynetro.syrovel.domain.entities.Reason
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.cynetro.syrovel.domain.entities.bonuses.BonusDataCombined
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards
import ru.cynetro.syrovel.domain.entities.sbk.SbkInfo

interface BonusesRepository {

    fun getData(): k_2<BonusDataCombined>

    fun getLevelCurrent(): k_2<BonusLevel>

    fun getTotalBonuses(): k_2<TotalBonuses>

    fun getAllCards(): k_2<List<BonusCard>>

    fun getPersonalRecommendations(): k_2<List<Discount>>

    fun getDisconnectionReasons(): k_2<List<Reason>>

    /**
     * Lists the categories available for the card with this id.
     */
    fun getCategoriesAvailable(cardId: String): k_2<List<BonusCategoryAvailable>>

    /**
     * Pays for the chosen categories over the given interval; the result carries no value.
     */
    fun payCardCategories(categories: List<BonusCategoryAvailable>, interval: BonusCategoryInterval): k_2<Unit>

    fun getCategoriesFromCards(): k_2<List<Category>>

    /**
     * Categories are plain strings here, unlike the objects payCardCategories takes.
     */
    fun addSbkCategories(categories: List<String>): k_2<Unit>

    fun getSbkInfo(): k_2<SbkInfo>

    /**
     * Takes the same rule type as convertBonuses.
     */
    fun checkTransferToClient(rule: ConvertationRule): k_2<CheckTransferToClientResult>

    /**
     * The result is Messages, not an updated balance.
     */
    fun convertBonuses(rule: ConvertationRule): k_2<Messages>

    fun getPackagesAndCards(): k_2<BonusPackagesAndCards>
}
