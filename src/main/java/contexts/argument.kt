package contexts

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument by its key (the property name when no key is given), falling back to [default];
 * a value of another type throws ClassCastException.
 */
inline fun <reified T> argument(key: String? = null, default: T? = null): ArgumentDelegate<T> =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argKey = key ?: property.name
        val value = thisRef.arguments?.get(argKey) ?: default
        if (value != null && value !is T) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        value as T
    }
