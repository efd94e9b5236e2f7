package ru.cynetro.syrovel.domain.interactor.flight

import ie.k_2
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.CreateOrderData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

class AddOrderUseCase(
    private val flightBookingRepository: FlightBookingRepository,
    private val flightStateRepository: FlightStateRepository
) : UseCase<CreateOrderData, OrderDetails>() {

    override fun createObservable(data: CreateOrderData?): k_2<OrderDetails> {
        // A null data throws IllegalArgumentException before any order is created; later lines
        // rely on the smart cast.
        requireNotNull(data)
        return flightBookingRepository.createOrder(data)
            .S { flightStateRepository.cacheOrderDetails(it, data.aviaClientWayId) }

    }
}
