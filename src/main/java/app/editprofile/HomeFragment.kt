/*
 * Bottom-bar fragment for the HOME tab that hosts a new EditProfileEsFragment and caches view
 * lookups by id until its view is destroyed.
 */
package app.editprofile

import androidx.fragment.app.Fragment
import app.core.di.BottomBarFragment
import app.core.di.MainTab

class HomeFragment : BottomBarFragment() {

    val cachedViews: MutableMap<Int, android.view.View> = LinkedHashMap()

    override fun getCurrentTab(): MainTab = MainTab.HOME

    /**
     * Failed lookups, including those made while no view exists, return null and are not cached,
     * so a later call searches again.
     */
    fun getViewById(id: Int): android.view.View? {
        var cachedView = cachedViews[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<android.view.View>(id) ?: return null
            cachedViews[id] = cachedView
        }
        return cachedView
    }

    override fun getCurrentFragment(): Fragment {
        return EditProfileEsFragment()
    }

    fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object
}
