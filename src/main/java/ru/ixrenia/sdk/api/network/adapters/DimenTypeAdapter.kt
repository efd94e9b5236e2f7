package ru.ixrenia.sdk.api.network.adapters

import android.content.res.Resources
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.math.roundToInt
import ru.ixrenia.sdk.api.network.entities.DimenType

/**
 * A size travels in dp; floatValue holds it in whole pixels of this screen, as Design does for a
 * size read from a style.
 */
internal class DimenTypeAdapter : JsonDeserializer<DimenType>, JsonSerializer<DimenType> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DimenType {
        val dp = if (json.isJsonNull) null else json.asInt
        val px = dp?.let { (it * Resources.getSystem().displayMetrics.density).roundToInt().toFloat() }
        return DimenType(dp, px)
    }

    override fun serialize(src: DimenType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.rawValue)
}
