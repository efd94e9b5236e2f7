/*
 * Gson adapter that reads and writes LocalDateTime as an ISO date-time string, one class serving
 * both directions.
 */
package ru.cynetro.syrovel.data.remote.api

import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

/**
 * Serialize/Deserialize LocalDateTime from/to ISO date-time format - 2019-12-30T00:00:00
 * @see LocalDateTime
 */
class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
    /**
     * ISO_DATE_TIME also accepts a trailing offset or zone and drops it, so
     * "2019-12-30T10:15:30+03:00" gives 2019-12-30T10:15:30, while a bare date such as
     * "2019-12-30" fails.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime =
        LocalDateTime.parse(json.asJsonPrimitive.asString, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * A LocalDateTime has no offset, so none is written, and the fraction appears only when
     * nanoseconds are non-zero: 2019-12-30T00:00 becomes "2019-12-30T00:00:00".
     */
    override fun serialize(src: LocalDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src.format(DateTimeFormatter.ISO_DATE_TIME))
}
