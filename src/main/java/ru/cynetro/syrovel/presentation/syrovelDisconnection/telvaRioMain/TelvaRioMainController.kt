package ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain

import app.disconnection.items.BonusSpendVariant
import app.disconnection.items.CauseCheckableModel
import app.disconnection.items.CauseHeaderModel
import app.disconnection.items.DiscountListGroupModel
import app.disconnection.items.SpendBonusesModel
import app.disconnection.items.SpendVariantModel
import app.disconnection.items.TelvaRioHeaderModel
import app.support.formatWithSpaces
import com.airbnb.epoxy.EpoxyController
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Discount
import ru.cynetro.syrovel.domain.entities.Reason
import ru.melrano.syrovel.R

/**
 * The bank version of the disconnection screen's list (the ecosystem one is in
 * presentation.ecoSystem.syrovelDisconnection.telvaRioMain): header, bonus count, spend variants,
 * the affordable discounts and the sorted reasons. Each consume* consumer replaces its piece and
 * requests a rebuild.
 */
class TelvaRioMainController : EpoxyController() {

    /**
     * Both must be set before the first model build, since every reason row gets them.
     */
    private lateinit var causeClicks: Consumer<Reason>
    private lateinit var explanationChanged: Consumer<String>

    private val spendBonusClicks = com.jakewharton.rxrelay2.PublishRelay.create<BonusSpendVariant>()
    private val discountClicks = com.jakewharton.rxrelay2.PublishRelay.create<String>()
    private val bonusSpendVariants = mutableListOf<BonusSpendVariant>()
    private val discounts = mutableListOf<Discount>()

    /**
     * Shown until the first balance arrives.
     */
    private var bonusCount = "0"
    private val causeList = mutableListOf<Reason>()

    fun setCauseClicks(consumer: Consumer<Reason>) {
        causeClicks = consumer
    }

    fun setExplanationChanged(consumer: Consumer<String>) {
        explanationChanged = consumer
    }

    override fun buildModels() {
        TelvaRioHeaderModel()
            .titleRes(R.string.bonus_account_will_close_after_confirmation)
            .descriptionRes(R.string.respect_your_decision)
            .id(ID_HEADER)
            .addTo(this)

        SpendBonusesModel()
            .bonusCount(bonusCount)
            .setIdentifier(ID_SPEND_BONUSES)
            .addTo(this)

        bonusSpendVariants.forEachIndexed { index, spendVariant ->
            SpendVariantModel()
                .setSpendVariant(spendVariant)
                .setOnItemClick(spendBonusClicks)
                .setIdentifier("$ID_SPEND_BONUSES_VARIANTS$index")
                .addTo(this)
        }

        if (discounts.isNotEmpty()) {
            DiscountListGroupModel()
                .discounts(discounts.toList())
                .setOnDiscountClick(discountClicks)
                .setIdentifier(ID_DISCOUNT_LIST)
                .addTo(this)
        }

        CauseHeaderModel()
            .titleRes(R.string.choose_one_answer)
            .descriptionRes(R.string.why_you_disconnect_from_program)
            .setIdentifier(ID_EXPLANATIONS)
            .addTo(this)

        causeList.forEach { reason ->
            // The id includes the checked flag, so toggling a reason rebinds its row.
            CauseCheckableModel()
                .cause(reason)
                .setOnCauseClick(Consumer { causeClicks.accept(it) })
                .onExplanationChanged(Consumer { explanationChanged.accept(it) })
                .setIdentifier("${reason.id}${reason.isChecked}")
                .addTo(this)
        }
    }

    fun consumeBonusCount() = Consumer<Balance> {
        bonusCount = it.bonuses.formatWithSpaces()
        requestModelBuild()
    }

    fun consumeDiscounts() = Consumer<List<Discount>> {
        discounts.clear()
        discounts.addAll(it)
        requestModelBuild()
    }

    fun consumeBonusSpendVariant() = Consumer<List<BonusSpendVariant>> {
        bonusSpendVariants.clear()
        bonusSpendVariants.addAll(it)
        requestModelBuild()
    }

    fun consumeReasons() = Consumer<List<Reason>> {
        causeList.clear()
        // Sorted ascending by sort; reasons with equal sort keep their incoming order.
        causeList.addAll(it.sortedBy { reason -> reason.sort })
        requestModelBuild()
    }

    fun discountClicks(): Observable<String> = discountClicks

    fun spendBonusVariantClicks(): Observable<BonusSpendVariant> = spendBonusClicks

    /**
     * True while either list is still empty; the fragment then follows the load state for its
     * placeholder.
     */
    fun isEmpty(): Boolean = causeList.isEmpty() || bonusSpendVariants.isEmpty()

    companion object {
        private const val ID_HEADER = "header"
        private const val ID_EXPLANATIONS = "explanations"
        private const val ID_SPEND_BONUSES = "spend_bonuses"
        private const val ID_SPEND_BONUSES_VARIANTS = "spend_bonuses_variants"
        private const val ID_DISCOUNT_LIST = "discount_list"
    }
}
