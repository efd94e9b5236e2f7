package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails

import com.airbnb.epoxy.EpoxyController
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails

/**
 * One row per balance-diff entry; all rows share one subject for terms clicks, exposed as
 * termsClicks.
 */
class BalanceDiffDetailController: EpoxyController() {

    private val balanceDiffDetails = mutableListOf<BalanceDiffDetails>()
    private val termsClicksSubject: PublishSubject<String> = PublishSubject.create<String>()
    val termsClicks: Observable<String> = termsClicksSubject

    /**
     * Each accepted list fully replaces the previous one; an empty list leaves no rows.
     */
    fun consumeDetails(): Consumer<List<BalanceDiffDetails>> {
        return Consumer {
            balanceDiffDetails.clear()
            balanceDiffDetails.addAll(it)
            requestModelBuild()
        }
    }

    override fun buildModels() {
        balanceDiffDetails.forEachIndexed { index, it ->
            add(BalanceDiffDetailModel2().apply {
                // Entries that are equal are told apart by their position.
                id(it.hashCode(), index)
                balanceDiffDetails(it)
                termsClicks(termsClicksSubject)
            })
        }
    }

}
