/*
 * Fetches a payment's status by its id from the booking repository.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.travel.flight.PaymentStatus
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

/**
 * Статус платежа
 */
class GetPaymentStatusUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<String, PaymentStatus>() {

    /**
     * A null paymentId throws IllegalArgumentException before any stream is built.
     * subscribeOn(Schedulers.io()) runs the subscription to the repository stream on RxJava's IO
     * pool.
     */
    override fun createObservable(paymentId: String?): Observable<PaymentStatus> =
        flightBookingRepository.getPaymentStatus(requireNotNull(paymentId))
            .subscribeOn(Schedulers.io())

}
