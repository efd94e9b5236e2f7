/*
 * Reads every element of a JSON array as a string into a set, so duplicates collapse. A null or
 * empty array gives an empty set.
 */
package jsonutils

import org.json.JSONArray

fun jsonArrayToSet(jsonArray: JSONArray?): Set<String> {
    return if (jsonArray != null && jsonArray.length() > 0) {
        (0 until jsonArray.length()).mapTo(mutableSetOf()) { jsonArray.getString(it) }
    } else {
        setOf()
    }
}
