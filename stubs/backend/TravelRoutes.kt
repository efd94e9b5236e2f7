// Stand-in: replacement of the app's server, which can't be had. The air-ticket calls of the travel
// tab, computed from the "travel" part of the seed's catalogue, the state and the request: the flight
// search over the daily schedule ("flights": offers for the asked cities or airports, dates, cabin and
// passengers, kept under a cache key), an offer's fares ("fares", airprice) and fare rules (dormetor),
// the countries and booking documents, the order (order/add; kept in BackendState.orders, unpaid until
// a test marks it; order/paystatus), the user's bonuses for it (bonuses/balance; bonuses/debit lowers
// the user's balance and what the order still costs), travel insurance (calc; load adds it to the
// order) and the documents' files (docs/..., a one-page PDF made here).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

fun travelRoutes(state: BackendState): List<Route> {
    val travel = state.catalog.getAsJsonObject("travel")
    val searches = ConcurrentHashMap<String, Search>()
    fun fare(key: String, cacheKey: String?): Pair<Offer, Int> {
        val search = searches[cacheKey] ?: throw ApiError(404, "PRICE_NOT_FOUND", "Тариф больше недоступен, повторите поиск")
        val (offerKey, fare) = key.substringBeforeLast('-') to key.substringAfterLast('-').toIntOrNull()
        val offer = search.offers.firstOrNull { it.key == key || it.key == offerKey }
            ?: throw ApiError(404, "PRICE_NOT_FOUND", "Тариф больше недоступен, повторите поиск")
        return offer to if (offer.key == key) 0 else fare!!
    }
    val avia = "mobile/travel/avia/{version}"
    return listOf(
        Route("POST", "$avia/airsearch", true) { call ->
            Search(travel, call).also { searches[it.cacheKey] = it }.json(travel)
        },
        Route("POST", "$avia/airprice", true) { call ->
            fare(call.body("priceKey")!!, call.body("searchCacheKey")).first.airPrice(travel)
        },
        Route("POST", "$avia/dormetor", true) { call ->
            val (offer, fare) = fare(call.body("priceKey")!!, call.body("priceCacheKey"))
            offer.rules(travel, fare)
        },
        Route("GET", "$avia/country", false) {
            JsonObject().apply { add("list", JsonObject().apply { travel.entries("countries").forEach { (k, v) -> addProperty(k, v.text("country_name")) } }) }
        },
        Route("GET", "$avia/document", false) { call ->
            if (call.query("providerId") != PROVIDER.toString()) throw ApiError(404, "NOT_FOUND", "Нет документов поставщика")
            JsonObject().apply { add("list", travel.getAsJsonObject("documents")) }
        },
        Route("POST", "$avia/order/add", true) { call ->
            val (offer, fare) = fare(call.body("priceKey")!!, call.body("priceCacheKey"))
            val order = offer.order(travel, fare, call, state)
            state.orders[order.get("order_id").asString] = order
            JsonObject().apply {
                addProperty("paymentHref", order.text("payment_href"))
                addProperty("backUrl", order.text("backUrl"))
                add("order", order)
            }
        },
        Route("GET", "$avia/order/paystatus", true) { call ->
            val order = state.orders.values.firstOrNull { it.text("id") == call.query("order") && it.text("user") == call.user.id }
                ?: throw ApiError(404, "NOT_FOUND", "Заказ не найден")
            paid(order, call)
            JsonObject().apply {
                add("order", order)
                addProperty("orderStatus", order.text("status"))
                addProperty("is_payed", order.get("paid").asBoolean)
            }
        },
        Route("POST", "$avia/bonuses/balance", true) { call ->
            userOrder(state, call, call.body("orderId"))
            val bonuses = travel.getAsJsonObject("bonuses")
            JsonObject().apply {
                add("balance", JsonObject().apply { addProperty("syrovel", call.user.balance); addProperty("miles", call.user.miles) })
                add("coefToRuble", bonuses.get("coefToRuble"))
                add("coefBonusesProduce", bonuses.get("coefBonusesProduce"))
            }
        },
        Route("POST", "$avia/bonuses/debit", true) { call ->
            val order = userOrder(state, call, call.body("orderId"))
            val (syrovel, miles) = call.body("syrovel")!!.toDouble() to call.body("miles")!!.toDouble()
            val rate = travel.getAsJsonObject("bonuses").getAsJsonObject("coefToRuble")
            val roubles = (syrovel / rate.get("syrovel").asDouble + miles / rate.get("miles").asDouble).roundToInt()
            val user = call.user
            if (syrovel < 0 || miles < 0 || syrovel > user.balance || miles > user.miles) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов")
            if (order.get("paid").asBoolean || roubles > order.get("totalAmount").asDouble) throw ApiError(400, "VALIDATION_ERROR", "Бонусов больше, чем стоит заказ")
            user.balance -= syrovel
            user.miles -= miles
            order.addProperty("totalAmount", order.get("totalAmount").asDouble - roubles)
            order.add("bonuses", JsonObject().apply { addProperty("syrovel", syrovel); addProperty("miles", miles) })
            JsonObject()
        },
        Route("POST", "mobile/travel/insurance/{version}/calc", true) { call -> insurance(travel, call.body!!) },
        Route("POST", "mobile/travel/insurance/{version}/load", true) { call ->
            val order = userOrder(state, call, call.body("order_id"))
            val price = insurance(travel, call.body!!).get("totalRur").asDouble
            order.addProperty("totalAmount", order.get("totalAmount").asDouble + price)
            order.add("insurance", JsonObject().apply { addProperty("program", call.body("insProgram")); addProperty("totalRur", price) })
            JsonObject()
        },
        // The app joins the documents' root (its base address without "api") and the file name, so the path may start with slashes
        Route("GET", "/*docs/{folder}/{file}", false, html = true, type = "application/pdf") { call -> JsonPrimitive(pdf(call.pathVars.getValue("file"))) }
    )
}

private const val PROVIDER = 1

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun JsonObject.entries(name: String) = getAsJsonObject(name).entrySet().map { it.key to it.value.asJsonObject }

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            null -> add(k, null)
            is JsonElement -> add(k, v)
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}

/** One flight of the schedule on one day. */
private class Leg(val flight: JsonObject, date: LocalDate) {
    val departure: LocalDateTime = date.atTime(LocalTime.parse(flight.text("departure")))
    val flightTime: String = flight.text("flightTime")!!
    val arrival: LocalDateTime = departure.plus(Duration.between(LocalTime.MIN, LocalTime.parse(flightTime)))
    val from = flight.text("from")!!
    val to = flight.text("to")!!
    val carrier = flight.text("carrier")!!
}

/** A search: its passengers and cabin, and the offers found, each an outbound flight and, for a round trip, a return one. */
private class Search(travel: JsonObject, call: Call) {
    val cacheKey: String = UUID.randomUUID().toString().replace("-", "")
    private val passengers = call.body!!.getAsJsonObject("passengers")
    val adult = passengers.get("adult").asInt
    val child = passengers.get("child")?.takeIf { !it.isJsonNull }?.asInt ?: 0
    val infant = passengers.get("infant")?.takeIf { !it.isJsonNull }?.asInt ?: 0
    val business = call.body("cabinClass") == "Business"
    val offers: List<Offer>

    init {
        val airports = travel.entries("airports").toMap()
        fun airportsOf(code: String) = if (code in airports) listOf(code) else airports.filterValues { it.text("city_code") == code }.keys.toList()
        val (from, to) = airportsOf(call.body("from")!!) to airportsOf(call.body("to")!!)
        val departure = LocalDate.parse(call.body("departureDate"))
        val back = call.body("returnDate")?.let { LocalDate.parse(it) }
        when {
            from.isEmpty() || to.isEmpty() -> throw ApiError(400, "VALIDATION_ERROR", "Неизвестный пункт вылета или прилёта")
            from.intersect(to.toSet()).isNotEmpty() || airports[from[0]]!!.text("city_code") == airports[to[0]]!!.text("city_code") ->
                throw ApiError(400, "VALIDATION_ERROR", "Пункты вылета и прилёта совпадают")
            departure.isBefore(LocalDate.now()) || back?.isBefore(departure) == true -> throw ApiError(400, "VALIDATION_ERROR", "Неверные даты поездки")
            adult < 1 || infant > adult -> throw ApiError(400, "VALIDATION_ERROR", "Неверный состав пассажиров")
        }
        fun legs(a: List<String>, b: List<String>, date: LocalDate) = travel.getAsJsonArray("flights").map { it.asJsonObject }
            .filter { it.text("from") in a && it.text("to") in b && it.get("seats").asInt >= adult + child && (!business || it.has("businessPrice")) }
            .map { Leg(it, date) }
        val outs = legs(from, to, departure)
        val trips = if (back == null) outs.map { listOf(it) } else outs.flatMap { o -> legs(to, from, back).map { listOf(o, it) } }
        offers = trips.mapIndexed { i, legs -> Offer(this, "$cacheKey.$i", legs) }
    }

    /** What [seat] (the fare of one seat) comes to for all passengers: infants without a seat pay a tenth. */
    fun total(seat: Int) = seat * (adult + child) + seat / 10 * infant

    fun json(travel: JsonObject) = obj(
        "prices" to jsonArray(offers.map { it.price(travel) }),
        "feeRules" to JsonArray()
    ).also { dictionaries(travel, offers.flatMap { it.legs }, it) }
}

/** The airlines, airports, equipments and cities of [legs], keyed by their codes, added to [out]. */
private fun dictionaries(travel: JsonObject, legs: List<Leg>, out: JsonObject) {
    val airports = travel.getAsJsonObject("airports")
    val cities = travel.getAsJsonObject("cities")
    val codes = legs.flatMap { listOf(it.from, it.to) }.distinct()
    out.add("airlines", obj(*legs.map { it.carrier }.distinct().map { it to travel.getAsJsonObject("airlines").get(it) }.toTypedArray()))
    out.add("airports", obj(*codes.map { it to airport(travel, it) }.toTypedArray()))
    out.add("equipments", obj(*legs.map { it.flight.text("equipment")!! }.distinct()
        .map { it to obj("code" to it, "internationalName" to travel.getAsJsonObject("equipments").get(it)) }.toTypedArray()))
    out.add("cities", obj(*codes.map { airports.getAsJsonObject(it).text("city_code")!! }.distinct()
        .map { it to cities.getAsJsonObject(it).deepCopy().apply { addProperty("code", it) } }.toTypedArray()))
}

private fun airport(travel: JsonObject, code: String): JsonObject {
    val a = travel.getAsJsonObject("airports").getAsJsonObject(code)
    val city = travel.getAsJsonObject("cities").getAsJsonObject(a.text("city_code"))
    return obj("code" to code, "name" to a.text("airport_name"), "internationalName" to a.text("airport_name_int"),
        "cityCode" to a.text("city_code"), "cityName" to city.text("city_name"),
        "internationalCityName" to city.text("city_name_int"), "countryCode" to a.text("country_code"))
}

private class Offer(val search: Search, val key: String, val legs: List<Leg>) {
    /** The fare of one seat on all the legs. */
    private val seat = legs.sumOf { it.flight.get(if (search.business) "businessPrice" else "price").asInt }
    private val cabin = if (search.business) "Business" else "Economy"

    private fun segment(i: Int, leg: Leg) = obj(
        "key" to "$key.$i", "origin" to leg.from, "destination" to leg.to,
        "departureDate" to leg.departure.toString(), "arrivalDate" to leg.arrival.toString(),
        "carrier" to leg.carrier, "operatingCarrier" to leg.carrier, "flightNumber" to leg.flight.text("number"),
        "equipment" to leg.flight.text("equipment"), "flightTime" to leg.flightTime
    )

    private fun route() = obj("legs" to jsonArray(legs.mapIndexed { i, leg -> obj("segments" to jsonArray(listOf(segment(i, leg)))) }))

    private fun seconds() = jsonArray(legs.map { JsonPrimitive(ChronoUnit.SECONDS.between(it.departure, it.arrival)) })

    private fun bonuses(total: Int) = jsonArray(listOf(obj("value" to total / 100, "currency" to "BON"), obj("value" to total / 50, "currency" to "AFL")))

    private fun weight(kg: Int?) = kg?.let { obj("value" to it, "unit" to "Kg") }

    fun price(travel: JsonObject): JsonObject {
        val total = search.total(seat)
        val baggage = legs.minOf { it.flight.get("baggage").asInt }
        return obj(
            "aviaClientWayId" to "${legs.first().from}-${legs.first().to}", "key" to key, "price" to total,
            "seatsCount" to legs.minOf { it.flight.get("seats").asInt }, "route" to route(), "cacheKey" to search.cacheKey,
            "baggageCount" to baggage, "carryOnCount" to 1, "baggageMaxWeight" to weight(if (baggage > 0) 23 else null),
            "carryOnMaxWeight" to weight(10), "bonusesProduce" to bonuses(total), "refund" to "NonRefundable",
            "travelTimeLegs" to seconds(), "labels" to JsonArray(), "isFeeAllowed" to false, "providerId" to PROVIDER
        )
    }

    private fun fares(travel: JsonObject) = travel.getAsJsonArray("fares").map { it.asJsonObject }

    private fun fareSeat(fare: JsonObject) = (seat * fare.get("factor").asDouble).roundToInt()

    /** Bags a passenger checks in at [fare]: one with a fare that includes it, else what every flight includes. */
    private fun bag(fare: JsonObject) = if (fare.get("baggage").asBoolean) 1 else legs.minOf { it.flight.get("baggage").asInt }

    /** The fares this offer is sold at, each with its price for all passengers, baggage and refund terms. */
    fun airPrice(travel: JsonObject): JsonObject {
        val fares = fares(travel)
        val types = listOf("Adult" to search.adult, "Child" to search.child, "Infant" to search.infant).filter { it.second > 0 }
        return obj(
            "prices" to jsonArray(fares.mapIndexed { f, fare ->
                val total = search.total(fareSeat(fare))
                val bag = bag(fare)
                obj("key" to "$key-$f", "totalPrice" to total, "taxes" to total / 10,
                    "details" to jsonArray(types.map { (type, _) ->
                        val one = if (type == "Infant") fareSeat(fare) / 10 else fareSeat(fare)
                        obj("segments" to jsonArray(legs.indices.map {
                            obj("segmentKey" to "$key.$it", "baggageCount" to bag, "carryOnCount" to 1, "cabinClass" to cabin,
                                "fareCode" to "F$f", "brandName" to fare.text("brand"), "baggageMaxWeight" to weight(if (bag > 0) 23 else null))
                        }), "price" to one, "taxes" to one / 10, "passengerType" to type, "platingCarrier" to legs.first().carrier)
                    }),
                    "isFeeAllowed" to false, "brandName" to fare.text("brand"),
                    "brandOptions" to jsonArray(listOf(obj("groupName" to "Багаж", "name" to "Багаж 23 кг",
                        "chargeable" to if (bag > 0) "Included" else "Paid", "descriptions" to JsonArray()))),
                    "bonusesProduce" to bonuses(total), "refund" to fare.text("refund"), "exchange" to fare.text("exchange"))
            }),
            "feeRules" to JsonArray(), "cacheKey" to search.cacheKey,
            "passengers" to obj("adult" to search.adult, "child" to search.child, "infant" to search.infant),
            "route" to route(), "providerId" to PROVIDER, "travelTimeLegs" to seconds(),
            "matrixTariffs" to jsonArray(fares.map { fare ->
                obj("name" to fare.text("brand"), "items" to jsonArray(listOf(
                    obj("code" to "baggage", "group_name" to "Багаж", "name" to "Багаж", "value" to if (fare.get("baggage").asBoolean) "Есть" else "Нет"),
                    obj("code" to "refund", "group_name" to "Возврат", "name" to "Возврат", "value" to if (fare.text("refund") == "NonRefundable") "Нет" else "Платно")
                )))
            })
        ).also { dictionaries(travel, legs, it) }
    }

    /** The rules of fare [f] on each leg. */
    fun rules(travel: JsonObject, f: Int): JsonObject {
        val fare = fares(travel).getOrNull(f) ?: throw ApiError(404, "PRICE_NOT_FOUND", "Тариф больше недоступен, повторите поиск")
        return obj(
            "airports" to jsonArray(legs.flatMap { listOf(it.from, it.to) }.distinct().map { airport(travel, it) }),
            "legs" to jsonArray(legs.map { leg ->
                obj("segments" to jsonArray(listOf(obj("origin" to leg.from, "destination" to leg.to,
                    "fareRules" to fare.text("rules"), "fareRulesPenalties" to fare.text("penalties")))))
            })
        )
    }

    /** The order of fare [f] for the request's passengers (as many of each type as were searched), unpaid. */
    fun order(travel: JsonObject, f: Int, call: Call, state: BackendState): JsonObject {
        val body = call.body!!
        val fare = fares(travel).getOrNull(f) ?: throw ApiError(404, "PRICE_NOT_FOUND", "Тариф больше недоступен, повторите поиск")
        val passengers = body.getAsJsonArray("passengers").map { it.asJsonObject }
        if (body.get("agreement")?.asBoolean != true) throw ApiError(400, "VALIDATION_ERROR", "Нужно согласие с условиями оферты")
        val counts = listOf("Adult", "Child", "Infant").map { t -> passengers.count { it.text("type") == t } }
        if (counts != listOf(search.adult, search.child, search.infant)) throw ApiError(400, "VALIDATION_ERROR", "Пассажиры не совпадают с поиском")
        if (passengers.any { it.text("lastName").isNullOrBlank() || it.text("firstName").isNullOrBlank() || it.getAsJsonObject("document").text("number").isNullOrBlank() })
            throw ApiError(400, "VALIDATION_ERROR", "Заполните данные пассажиров")
        val id = state.newOrderId()
        val total = search.total(fareSeat(fare)).toDouble()
        val now = LocalDateTime.now().withNano(0)
        val dtoPassengers = passengers.mapIndexed { i, p ->
            val doc = p.getAsJsonObject("document")
            obj("passenger_id" to i + 1, "id" to i + 1, "airbooking_id" to id.toInt(), "type" to p.text("type"), "dateOfBirth" to p.text("dateOfBirth"),
                "firstName" to p.text("firstName"), "lastName" to p.text("lastName"), "middleName" to p.text("middleName").orEmpty(),
                "firstNameTransliteration" to latin(p.text("firstName")!!), "lastNameTransliteration" to latin(p.text("lastName")!!),
                "middleNameTransliteration" to latin(p.text("middleName").orEmpty()), "email" to p.text("email"), "phone" to p.text("phone"),
                "isMale" to if (p.get("isMale").asBoolean) "1" else "0", "documentType" to doc.text("type"), "documentNumber" to doc.text("number"),
                "documentSeries" to doc.text("series"), "documentExpirationDate" to doc.text("expirationDate"),
                "documentIssuerCountryCode" to doc.text("issuerCountryCode"), "citizenshipCountryCode" to doc.text("citizenshipCountryCode"))
        }
        val cities = travel.getAsJsonObject("cities")
        val segments = legs.mapIndexed { i, leg ->
            val (from, to) = airport(travel, leg.from) to airport(travel, leg.to)
            val airline = travel.getAsJsonObject("airlines").getAsJsonObject(leg.carrier).text("name")
            obj("id" to i + 1, "segment_id" to i + 1, "airbooking_id" to id.toInt(), "leg_num" to i, "carrierName" to airline,
                "carrierCode" to leg.carrier, "operatingCarrierName" to airline, "operatingCarrierCode" to leg.carrier,
                "operatingFlightNumber" to leg.flight.text("number"), "flightNumber" to leg.flight.text("number"),
                "equipmentCode" to leg.flight.text("equipment"), "equipmentName" to travel.getAsJsonObject("equipments").get(leg.flight.text("equipment")).asString,
                "departureCityName" to from.text("cityName"), "departureCityCode" to from.text("cityCode"), "departureAirportName" to from.text("name"),
                "departureAirportCode" to leg.from, "departureDateTime" to leg.departure.toString(), "departureTerminal" to "",
                "arrivalCityName" to to.text("cityName"), "arrivalCityCode" to to.text("cityCode"), "arrivalAirportName" to to.text("name"),
                "arrivalAirportCode" to leg.to, "arrivalDateTime" to leg.arrival.toString(), "arrivalTerminal" to "", "duration" to leg.flightTime,
                "cabinClass" to cabin, "brandName" to fare.text("brand"), "fareCode" to "F$f")
        }
        val bag = bag(fare)
        val booking = obj("airbooking_id" to id.toInt(), "order_id" to id.toInt(), "id" to "AB$id", "pnr" to jsonArray(listOf(JsonPrimitive("P$id"))),
            "status" to "PendingConfirmation", "statusChangedByExternal" to false, "totalAmount" to total, "refund" to fare.text("refund"),
            "exchange" to fare.text("exchange"), "itineraryType" to if (legs.size > 1) "RoundTrip" else "Single",
            "passengers" to jsonArray(dtoPassengers), "route" to obj("legs" to jsonArray(segments.map { obj("segments" to jsonArray(listOf(it))) })),
            "passengersSegments" to jsonArray(dtoPassengers.flatMap { p -> segments.map { s ->
                obj("passengerId" to p.get("id"), "segmentId" to s.get("id"), "baggageCount" to bag, "baggageMaxWeight" to 23 * bag,
                    "baggageMaxWeightUnit" to "Kg", "carryOnCount" to 1, "carryOnMaxWeight" to 10, "carryOnMaxWeightUnit" to "Kg")
            } }))
        val payment = billingUrl(call, id)
        // The billing page leads back to the app's return address, which the payment screen watches for
        val back = billingUrl(call, "return/travel")
        return obj("order_id" to id.toInt(), "id" to "AV$id", "user" to call.user.id, "paid" to false,
            "phone" to passengers.first().text("phone"), "email" to passengers.first().text("email"),
            "totalAmount" to total, "totalAmountWithoutBonuses" to total, "status" to "Created", "paymentStatus" to "Created",
            "creationDate" to now.toString(), "paymentTimeLimit" to now.plusMinutes(20).toString(),
            "payment_href" to payment, "backUrl" to back, "successUrl" to back, "failUrl" to back, "provider_id" to PROVIDER, "fee" to 0.0,
            "rules" to rules(travel, f), "airBookings" to jsonArray(listOf(booking)),
            "cities" to obj(*legs.flatMap { listOf(it.from, it.to) }.map { airport(travel, it).text("cityCode")!! }.distinct()
                .map { it to cities.getAsJsonObject(it).deepCopy().apply { addProperty("code", it) } }.toTypedArray()),
            "airlinePictures" to obj(*legs.map { it.carrier }.distinct()
                .map { it to obj("png" to travel.getAsJsonObject("airlines").getAsJsonObject(it).text("image_png")) }.toTypedArray()),
            "dictionary" to obj("insuranceTypes" to travel.getAsJsonObject("insurance").get("types")))
    }
}

/** The user's order [id]; the server refuses others' and unknown orders. */
private fun userOrder(state: BackendState, call: Call, id: String?): JsonObject =
    state.orders[id]?.takeIf { it.text("user") == call.user.id } ?: throw ApiError(404, "NOT_FOUND", "Заказ не найден")

/** A paid order gets its tickets: the order and its booking move on to paid and ticketed. */
private fun paid(order: JsonObject, call: Call) {
    if (!order.get("paid").asBoolean) return order.addProperty("status", "PendingPayment")
    order.addProperty("status", "Paid")
    order.addProperty("paymentStatus", "Confirmed")
    order.getAsJsonArray("airBookings")[0].asJsonObject.apply {
        addProperty("status", "Ticketed")
        addProperty("tickets_href", "http://${call.header("host")}/docs/avia/tickets_${order.text("order_id")}.pdf")
    }
}

/** The insurance's price: per insured person and day, its program's daily rate and each chosen option's, in the program's currency and in roubles. */
private fun insurance(travel: JsonObject, body: JsonObject): JsonObject {
    val insurance = travel.getAsJsonObject("insurance")
    val rate = insurance.getAsJsonObject("dailyRates").get(body.text("insProgram").orEmpty())
        ?: throw ApiError(400, "VALIDATION_ERROR", "Выберите программу страхования")
    val members = body.getAsJsonArray("members").size()
    val days = ChronoUnit.DAYS.between(LocalDate.parse(body.text("dateBeginTravel")), LocalDate.parse(body.text("dateEndTravel"))) + 1
    if (members == 0 || days < 1) throw ApiError(400, "VALIDATION_ERROR", "Выберите застрахованных и даты поездки")
    val options = listOf("isOptionSport", "isOptionBaggage", "isOptionSpecialCase", "isOptionLawyer", "isOptionPrudent").count { body.get(it).asBoolean }
    val total = days * members * (rate.asDouble + options * insurance.get("optionRate").asDouble)
    val country = travel.getAsJsonObject("countries").getAsJsonObject(body.text("countryCode"))
    return obj("total" to total, "totalRur" to (total * insurance.get("currencyRate").asDouble).roundToInt(),
        "currency" to insurance.text("currency"), "currencyRate" to insurance.get("currencyRate"), "region" to (country?.text("country_name") ?: "Весь мир"))
}

private val cyrillic = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя"
private val latinLetters = listOf("a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "i", "k", "l", "m", "n", "o", "p", "r", "s", "t", "u", "f",
    "kh", "ts", "ch", "sh", "shch", "ie", "y", "", "e", "iu", "ia")

/** A name in Latin letters, as tickets print it. */
private fun latin(name: String) = name.map { c ->
    val i = cyrillic.indexOf(c.lowercaseChar())
    if (i < 0) c.toString() else latinLetters[i].let { if (c.isUpperCase()) it.uppercase() else it }
}.joinToString("")

/** A one-page PDF that names the document. */
private fun pdf(title: String): String {
    val text = "BT /F1 18 Tf 40 780 Td (${title.filter { it.isLetterOrDigit() || it in "._- " }}) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    return out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString()
}
