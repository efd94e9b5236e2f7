/*
 * Property getter that returns the FlightDocuments stored in a fragment's arguments, or the
 * default when the Bundle or key is absent.
 */
package app.flight.booking

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.FlightDocuments

class DocumentsArgDelegate(
        private val argName: String?,
        private val defaultValue: Any?
) : Function2<Fragment, KProperty<*>, FlightDocuments> {
    override fun invoke(thisRef: Fragment, prop: KProperty<*>): FlightDocuments {
        val name = argName ?: prop.name
        val f = thisRef
        val v = f.arguments?.get(name) ?: defaultValue
        // A value of any other class under the key throws ClassCastException whose message names
        // the key.
        if (v != null && (v is FlightDocuments).not()) throw ClassCastException("Property for $name has different class type")
        return v as FlightDocuments
    }
}
