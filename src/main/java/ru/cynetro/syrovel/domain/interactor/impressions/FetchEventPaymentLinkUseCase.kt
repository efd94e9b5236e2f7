/*
 * Requests a payment link string for an event order from the impressions repository. params stores
 * the seven values as a Params on the use case, and createObservable passes each field of the
 * Params it receives to the repository.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class FetchEventPaymentLinkUseCase(
    private val impressionsRepository: ImpressionsRepository
) : UseCase<FetchEventPaymentLinkUseCase.Params, String>() {

    class Params(
        val orderId: String,
        val fullName: String,
        val phone: String,
        val email: String,
        val syrovelAmount: Int?,
        val milesAmount: Int?,
        val dateOnDevice: String
    )

    /**
     * Replaces the inherited params value with a new Params and returns this same use case through
     * apply, so the call can be chained.
     */
    fun params(
        orderId: String,
        fullName: String,
        phone: String,
        email: String,
        syrovelAmount: Int?,
        milesAmount: Int?,
        dateOnDevice: String
    ) = apply { params = Params(orderId, fullName, phone, email, syrovelAmount, milesAmount, dateOnDevice) }

    override fun createObservable(params: FetchEventPaymentLinkUseCase.Params?): Observable<String> {
        // A missing Params stops here with IllegalStateException from error, so the repository is
        // never asked for a link.
        val p = params ?: error("Required value was null.")
        // Named arguments keep the five String fields from being swapped unnoticed. A null
        // syrovelAmount or milesAmount is passed on as null.
        return impressionsRepository.fetchEventPaymentLink(
            orderId = p.orderId,
            fullName = p.fullName,
            phone = p.phone,
            email = p.email,
            syrovelAmount = p.syrovelAmount,
            milesAmount = p.milesAmount,
            dateOnDevice = p.dateOnDevice,
        )
    }

}
