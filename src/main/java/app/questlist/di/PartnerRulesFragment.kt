/*
 * Hosts a PartnerRulesSheet under the home bottom-bar tab and keeps a per-id cache of looked-up
 * views. The cache is cleared when the view is destroyed, so no view from an old hierarchy is
 * returned.
 */
package app.questlist.di

import android.view.View

import androidx.fragment.app.Fragment

import app.core.di.BottomBarFragment
import app.core.di.MainTab
import ui.partnerrules.PartnerRulesSheet

class PartnerRulesFragment : BottomBarFragment() {
    fun clearViewCache() {
        cachedViews5.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getCurrentTab() = MainTab.HOME
    /**
     * Each call builds a new sheet that shares this fragment's arguments.
     */
    override fun getCurrentFragment(): Fragment = PartnerRulesSheet().apply { arguments = this@PartnerRulesFragment.arguments }
    var cachedViews5: MutableMap<Int, View> = mutableMapOf()

    // Looks the view up in the fragment's root view once and caches it by id
    fun getViewById(id: Int): View? {
        // A missing root view or id returns null without caching, so the lookup runs again on the
        // next call.
        return cachedViews5.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    companion object
}
