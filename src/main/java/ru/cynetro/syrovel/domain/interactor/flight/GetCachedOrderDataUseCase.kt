/*
 * Returns the cached order details from the flight state repository. The Unit params are never
 * read, and the cast only types the stream with a nullable element.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightStateRepository

/**
 * Получение данных о заказе (из кэша)
 */
class GetCachedOrderDataUseCase(
    private val flightStateRepository: FlightStateRepository
) : UseCase<Unit, OrderDetails?>() {

    override fun createObservable(params: Unit?): Observable<OrderDetails?> =
        flightStateRepository.getOrderDetailsCache() as Observable<OrderDetails?>

}
