package analytics.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.SortedMap
import java.util.TreeMap

/**
 * Stores a sorted String map column as a JSON object; null stays null both ways.
 */
class SortedMapConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromMap(map: SortedMap<String, String>?): String? = map?.let { gson.toJson(it) }

    @TypeConverter
    fun toMap(json: String?): SortedMap<String, String>? = json?.let {
        TreeMap<String, String>(gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type))
    }
}
