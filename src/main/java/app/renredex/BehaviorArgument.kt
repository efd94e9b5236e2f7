/*
 * Reads a Behavior for a Fragment property from its arguments, under the given key or else the
 * property name, falling back to the default.
 */
package app.renredex

import androidx.fragment.app.Fragment
import app.renredex.ExecutionDetailsFragment.Behavior
import kotlin.reflect.KProperty

class BehaviorArgument(private val key: String?, private val defaultValue: Any?) :
    Function2<Fragment, KProperty<*>, Behavior> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        thisRef: Fragment,
        property: KProperty<*>
    ): Behavior {
        val thisKey = key ?: property.name
        val value = (thisRef.arguments?.get(thisKey) ?: defaultValue)
        // Only a non-null value of another type is rejected here.
        if (value != null && value !is Behavior) {
            throw ClassCastException("Property for $thisKey has different class type")
        }
        return value as Behavior
    }

}
