/*
 * Builds the Epoxy list for the disconnection screen: a fixed header, the bonus balance, the
 * spend-variant rows, a reasons header and the reason rows, in that order. Three consumers take in
 * the balance, the variants and the reasons. Each one replaces its stored state and calls
 * requestModelBuild, so buildModels reads the latest snapshot. Variant clicks go out through the
 * spendBonusClicks relay. Reason clicks and explanation edits go straight to the two consumers
 * that the host assigns.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain

import app.bonus.ui.TelvaRioCauseHeaderModel
import app.bonus.ui.TelvaRioCauseModel
import app.bonus.ui.TelvaRioHeaderModel
import app.bonus.ui.TelvaRioSpendBonusesModel
import app.bonus.ui.TelvaRioSpendHeaderModel
import app.bonus.ui.TelvaRioSpendVariantModel
import app.bonus.ui.BonusSpendVariant
import io.reactivex.functions.Consumer
import logging.Logger
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import app.support.formatWithSpaces
import com.airbnb.epoxy.EpoxyController
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.melrano.syrovel.R

internal class TelvaRioMainController : EpoxyController() {

    /**
     * Both consumers must be set before a build runs with a non-empty reason list, because
     * buildModels reads them for every reason row and reading a lateinit before it is assigned
     * throws.
     */
    lateinit var causeClicks: Consumer<Reason>
    lateinit var explanationChanged: Consumer<String>

    private val spendBonusClicks = PublishRelay.create<BonusSpendVariant>()
    private val discountClicks = PublishRelay.create<String>()
    private val bonusSpendVariants = mutableListOf<BonusSpendVariant>()
    /**
     * Shown as "0" until the first Balance arrives through consumeBonusCount.
     */
    private var bonusCount = "0"
    private val causeList = mutableListOf<Reason>()

    override fun buildModels() {
        val header = TelvaRioHeaderModel()
        header.id(ID_HEADER)
        header.descriptionRes(R.string.respect_your_decision)
        header.titleRes(R.string.bonus_account_will_close_after_confirmation)
        add(header)

        val spendBonuses = TelvaRioSpendBonusesModel()
        spendBonuses.id(ID_SPEND_BONUSES)
        spendBonuses.bonusCount(bonusCount)
        add(spendBonuses)

        val spendHeader = TelvaRioSpendHeaderModel()
        spendHeader.id(ID_SPEND_HEADER)
        spendHeader.titleRes(R.string.change_bonuses_for_sales_among_partners)
        add(spendHeader)

        if (bonusSpendVariants.isNotEmpty()) {
            bonusSpendVariants.forEachIndexed { index, spendVariant ->
                val variantModel = TelvaRioSpendVariantModel()
                // Ids depend on position: the third variant gets "spend_bonuses_variants2", so a
                // row keeps its id when the list is replaced by one of the same length.
                variantModel.id("$ID_SPEND_BONUSES_VARIANTS$index")
                variantModel.bonusSpendVariant(spendVariant)
                variantModel.itemClicks(spendBonusClicks)
                add(variantModel)
            }
        }

        val explanations = TelvaRioCauseHeaderModel()
        explanations.id(ID_EXPLANATIONS)
        explanations.descriptionRes(R.string.why_you_disconnect_from_program)
        explanations.titleRes(R.string.choose_one_answer)
        add(explanations)


        causeList.forEach { reason ->
            val causeModel = TelvaRioCauseModel()
            // Because isChecked is part of the id ("7true" versus "7false"), Epoxy treats a
            // toggled reason as a new model rather than an update of the old one.
            causeModel.id("${reason.id}${reason.isChecked}")
            causeModel.cause(reason)
            causeModel.onCauseClicks(causeClicks)
            causeModel.onExplanationChanged(explanationChanged)
            add(causeModel)
        }

    }

    fun consumeBonusCount() = Consumer<Balance> {
        bonusCount = it.bonuses.formatWithSpaces()
        requestModelBuild()
    }
    fun consumeBonusSpendVariant() = Consumer<List<BonusSpendVariant>>{
        bonusSpendVariants.clear()
        bonusSpendVariants.addAll(it)
        requestModelBuild()
    }
    fun consumeReasons() = Consumer<List<Reason>> {
        causeList.clear()
        Logger.tag("reasons").log(" ${it.size}")
        it.forEach { Logger.tag("reasons").log("${it.text} is checked: ${it.isChecked}") }
        // Rows appear in ascending sort order, from a sorted copy of the incoming list.
        causeList.addAll(it.sortedWith(ReasonSortComparator()))
        requestModelBuild()
    }

    fun discountClicks(): Observable<String> = discountClicks

    /**
     * True when either list is empty, not only when both are; the fragment uses this to decide
     * whether the loading placeholder may show.
     */
    fun isEmpty(): Boolean =
        causeList.isEmpty() || bonusSpendVariants.isEmpty()

    fun spendBonusVariantClicks() : Observable<BonusSpendVariant> = spendBonusClicks

    /**
     * Compares the sort fields with compareValues; the !! on each argument means neither reason
     * may be null.
     */
    class ReasonSortComparator: Comparator<Reason> {
        override fun compare(o1: Reason?, o2: Reason?): Int {
            return compareValues(o1!!.sort, o2!!.sort)
        }
    }

    companion object {
        private const val ID_HEADER = "header"

        private const val ID_EXPLANATIONS = "explanations"
        private const val ID_SPEND_HEADER = "spend_header"
        private const val ID_SPEND_BONUSES = "spend_bonuses"
        private const val ID_SPEND_BONUSES_VARIANTS = "spend_bonuses_variants"
        private const val ID_DISCOUNT_LIST = "discount_list"
    }
}
