/*
 * Declares the flight booking calls, each as an Observable. They cover country, price and rule
 * lookups and order creation. After that come steps keyed by a numeric order id: bonus balance,
 * paying with bonuses, documents and adding insurance for a passenger. Insurance can also be
 * priced on its own through calculateInsurance before it is added.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking
import ru.cynetro.syrovel.domain.entities.travel.flight.AirPriceInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.DormeTorInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.entities.travel.flight.CreateOrderData
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesBalance
import ru.cynetro.syrovel.domain.entities.travel.flight.PaymentStatus
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePrice

/**
 * Every order-scoped call takes the order id as an Int. debitBonuses passes both the amount and
 * the bonus amount as Double, so fractional values go through unchanged. getPaymentStatus takes a
 * plain String, unlike createOrder, which takes a typed CreateOrderData.
 */
interface FlightBookingRepository {

    /** получить список стран */
    fun getCountries(): Observable<List<Country>>

    /** получить список цен на авиаперелет */
    fun getAirPricesList(priceInfo: AirPriceInfo): Observable<AirPrice>

    /**
     * получить список правил авиаперелетов
     * */
    fun getDormeTorList(rulesInfo: DormeTorInfo): Observable<DormeTor>

    /**
     * Для создания заказа
     * json - параметр
     * */
    fun createOrder(json: CreateOrderData): Observable<OrderDetails>

    /**
     * Получение бонусного баланса для авиабилета
     * */
    fun getBonusesBalance(orderId: Int, currency: String): Observable<FlightBonusesBalance>

    /**
     * оплата авиабилета бонусным балансом
     * */
    fun debitBonuses(orderId: Int, amount: Double, bonusAmount: Double): Observable<Unit>


    /**
     * получить документы на авиабилет
     * */

    fun getFlightDocumentsList(orderId: Int): Observable<FlightDocuments>

    /**
     * проверить статус платежа
     * json - параметр
     * */
    fun getPaymentStatus(json: String): Observable<PaymentStatus>

    /** добавляет страховку пассажиру **/
    fun addInsurance(orderId: Int, insurance: Insurance, passenger: AirBooking.Passenger): Observable<Unit>

    /** получить стоимость страховки **/
    fun calculateInsurance(insurance: Insurance): Observable<InsurancePrice>
}
