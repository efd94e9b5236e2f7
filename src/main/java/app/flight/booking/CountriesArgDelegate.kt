/*
 * Property getter that returns the ArrayList of Country stored in a fragment's arguments, or the
 * default when the Bundle or key is absent.
 */
package app.flight.booking

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.travel.flight.Country

class CountriesArgDelegate(
        private val argName: String?,
        private val defaultValue: Any?
) : Function2<Fragment, KProperty<*>, ArrayList<Country>> {
    override fun invoke(thisRef: Fragment, prop: KProperty<*>): ArrayList<Country> {
        val name = argName ?: prop.name
        val f = thisRef
        val v = f.arguments?.get(name) ?: defaultValue
        // Generic element types are erased, so only ArrayList can be tested; a non-list value
        // under the key throws ClassCastException naming the key.
        if (v != null && (v is ArrayList<*>).not()) throw ClassCastException("Property for $name has different class type")
        return v as ArrayList<Country>
    }
}
