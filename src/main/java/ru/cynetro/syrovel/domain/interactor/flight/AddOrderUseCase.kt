/*
 * Creates a flight order and then caches it. The emitted OrderDetails comes from
 * FlightStateRepository.cacheOrderDetails rather than directly from createOrder.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.CreateOrderData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

class AddOrderUseCase(
    private val flightBookingRepository: FlightBookingRepository,
    private val flightStateRepository: FlightStateRepository
) : UseCase<CreateOrderData, OrderDetails>() {

    override fun createObservable(data: CreateOrderData?): Observable<OrderDetails> {
        requireNotNull(data)
        // flatMap runs the cache step only after createOrder emits, passing aviaClientWayId from
        // the same input. An error from either call ends the stream.
        return flightBookingRepository.createOrder(data)
            .flatMap { flightStateRepository.cacheOrderDetails(it, data.aviaClientWayId) }

    }
}
