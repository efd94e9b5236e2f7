/*
 * ViewModel factory driven by an injected map keyed by ViewModel class. create first tries the
 * exact requested class, then falls back to the first entry whose key is a subtype of it, and
 * calls get on the matched value.
 */
package injection2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import if_.a_2

class MapViewModelFactory(private val viewModels:
                          @JvmSuppressWildcards Map<Class<out ViewModel>, a_2<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: a_2<ViewModel>? = viewModels[modelClass]
        if (creator == null) {
            for((key, value) in viewModels){
                // When several keys are subtypes, the map's iteration order decides which one
                // wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }
        try {
            // The unchecked cast relies on the map key matching; any exception from get is
            // rethrown wrapped in RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
