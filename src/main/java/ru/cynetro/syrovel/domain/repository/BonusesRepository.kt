/*
 * Declares the bonus programme reads and actions, each as an Observable. Reads emit an entity or a
 * list, and actions with no result emit Unit.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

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

    fun getData(): Observable<BonusDataCombined>

    fun getLevelCurrent(): Observable<BonusLevel>

    fun getTotalBonuses(): Observable<TotalBonuses>

    fun getAllCards(): Observable<List<BonusCard>>

    fun getPersonalRecommendations(): Observable<List<Discount>>

    fun getDisconnectionReasons(): Observable<List<Reason>>

    /**
     * Lists the categories available for one card. payCardCategories takes the same
     * BonusCategoryAvailable items together with an interval, so its input can be built from this
     * output.
     */
    fun getCategoriesAvailable(cardId: String): Observable<List<BonusCategoryAvailable>>

    fun payCardCategories(categories: List<BonusCategoryAvailable>, interval: BonusCategoryInterval): Observable<Unit>

    fun getCategoriesFromCards(): Observable<List<Category>>

    /**
     * Takes category identifiers as plain strings, unlike payCardCategories, which takes full
     * category objects.
     */
    fun addSbkCategories(categories: List<String>): Observable<Unit>

    fun getSbkInfo(): Observable<SbkInfo>

    /**
     * checkTransferToClient and convertBonuses take the same ConvertationRule, so one rule value
     * can be checked and then converted. The check emits a result object, and the conversion emits
     * Messages.
     */
    fun checkTransferToClient(rule: ConvertationRule): Observable<CheckTransferToClientResult>

    fun convertBonuses(rule: ConvertationRule): Observable<Messages>

    fun getPackagesAndCards(): Observable<BonusPackagesAndCards>
}
