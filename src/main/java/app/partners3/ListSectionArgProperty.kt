/*
 * Reads the fragment argument under the given name or else the property's name, falling back to
 * the default, and returns it as a MutableList of PartnersAndOfferSection. Only the list type is
 * checked, not its elements; any non-list value throws ClassCastException.
 */
package app.partners3

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection

class ListSectionArgProperty(private val name: String?, private val default: List<PartnersAndOfferSection>? = null)
    : (Fragment, KProperty<*>) -> MutableList<PartnersAndOfferSection> {

    override operator fun invoke(thisRef: Fragment, property: KProperty<*>): MutableList<PartnersAndOfferSection> {
        val key = name ?: property.name
        val value: Any? = thisRef.arguments?.get(key) ?: default
        return when (value) {
            null, is MutableList<*> -> value as MutableList<PartnersAndOfferSection>
            else -> throw ClassCastException("Property for $key has different class type")
        }
    }
}
