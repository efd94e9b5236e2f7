package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import com.airbnb.epoxy.EpoxyController
import hf.b_2
import ie.k_2
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails

class BalanceDiffDetailController : EpoxyController() {

    private val termsClicksSubject: b_2<String> = b_2.b1()
    private val balanceDiffDetails: MutableList<BalanceDiffDetails> = mutableListOf()

    val termsClicks: k_2<String> = termsClicksSubject

    fun consumeDetails(): Consumer<List<BalanceDiffDetails>> =
        Consumer<List<BalanceDiffDetails>> {
            // Replaces the whole list rather than appending, then asks Epoxy to rebuild from it.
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
