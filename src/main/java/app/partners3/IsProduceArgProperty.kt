/*
 * Reads a String from the fragment's arguments, keyed by the given name or else the property's
 * name, falling back to the default when absent; any other stored type throws ClassCastException.
 */
package app.partners3

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class IsProduceArgProperty(private val name: String?, private val default: String? = null)
    : (Fragment, KProperty<*>) -> String {

    override operator fun invoke(thisRef: Fragment, property: KProperty<*>): String {
        val key = name ?: property.name
        val value: Any? = thisRef.arguments?.get(key) ?: default
        return when (value) {
            null, is String -> value as String
            else -> throw ClassCastException("Property for $key has different class type")
        }
    }
}
