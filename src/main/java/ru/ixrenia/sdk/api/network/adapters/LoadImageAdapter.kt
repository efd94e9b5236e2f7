package ru.ixrenia.sdk.api.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import ru.ixrenia.sdk.api.network.NetworkApi
import ru.ixrenia.sdk.api.network.entities.LoadImage

/**
 * An image travels as its url; the bitmap is fetched while the response is parsed (off the main
 * thread), and stays null when it cannot be loaded.
 */
internal class LoadImageAdapter(private val networkApi: NetworkApi) : JsonDeserializer<LoadImage>, JsonSerializer<LoadImage> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoadImage {
        val url = json.asString
        val bitmap = try {
            networkApi.getImage(url).get(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return LoadImage(url, bitmap)
    }

    override fun serialize(src: LoadImage, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.url)

    private companion object {
        const val IMAGE_TIMEOUT_SECONDS = 10L
    }
}
