/*
 * Keeps a list of balance-difference details and turns each entry into one Epoxy row. A list
 * passed through consumeDetails replaces the old one and asks Epoxy to rebuild. Every row gets the
 * same subject, so a terms click from any row comes out of termsClicks.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import com.airbnb.epoxy.EpoxyController
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails

class BalanceDiffDetailController : EpoxyController() {

    private val termsClicksSubject: PublishSubject<String> = PublishSubject.create()
    private val balanceDiffDetails: MutableList<BalanceDiffDetails> = mutableListOf()

    val termsClicks: Observable<String> = termsClicksSubject

    fun consumeDetails(): Consumer<List<BalanceDiffDetails>> =
        Consumer<List<BalanceDiffDetails>> {
            // Clearing before adding means an empty list leaves no rows instead of keeping the old
            // ones; requestModelBuild then schedules buildModels.
            balanceDiffDetails.clear()
            balanceDiffDetails.addAll(it)
            requestModelBuild()
        }

    override fun buildModels() {
        balanceDiffDetails.mapIndexed { index, it ->
            BalanceDiffDetailESModel_().apply {
                // The id comes from the item's hash; equal entries are told apart by their position.
                id(it.hashCode(), index)
                balanceDiffDetails(it)
                termsClicks(this@BalanceDiffDetailController.termsClicksSubject)
            }
        }.forEach(::add)
    }
}
