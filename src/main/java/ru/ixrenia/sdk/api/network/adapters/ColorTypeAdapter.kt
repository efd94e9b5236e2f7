/*
 * Gson adapter that keeps a colour's raw string beside its parsed ARGB int, so the value can be
 * written back exactly as it was received.
 */
package ru.ixrenia.sdk.api.network.adapters

import android.graphics.Color
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.ixrenia.sdk.api.network.entities.ColorType

/**
 * A colour travels as its hex string ("#RRGGBB" or "#AARRGGBB"); intValue is null when it does not
 * parse.
 */
internal class ColorTypeAdapter : JsonDeserializer<ColorType>, JsonSerializer<ColorType> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ColorType {
        val raw = if (json.isJsonNull) null else json.asString
        // Color.parseColor throws IllegalArgumentException for text it cannot read; that becomes a
        // null int while the raw string is kept. For example, "#FF0000" gives 0xFFFF0000, and a
        // JSON null gives null for both.
        val color = try {
            raw?.let { Color.parseColor(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
        return ColorType(raw, color)
    }

    override fun serialize(src: ColorType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.rawValue)
}
