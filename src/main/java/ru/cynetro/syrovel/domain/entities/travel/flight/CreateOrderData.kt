package ru.cynetro.syrovel.domain.entities.travel.flight

/**
 * Unlike AirPriceInfo and DormeTorInfo, this class is not Serializable.
 */
data class CreateOrderData(

    val aviaClientWayId: String,
    val providerId: Int,
    val priceKey: String,
    val priceCacheKey: String,
    val email: String,
    val phoneNumber: String,
    val passengerFields: List<PassengerInput>,

)
