/*
 * Exposes the levels screen as a navigation destination whose feature logic comes from
 * LevelsFragment, keeping the home tab selected.
 */
package ru.cynetro.syrovel.presentation.levels

import app.deeplink.toFeatureScreen
import app.feature.BaseFeatureFragment
import app.feature.FeatureViewModelFragment
import app.navigation.NavigationScreen
import app.core.di.MainTab

class LevelsFragment2 : BaseFeatureFragment() {

    companion object {
        fun newInstance(): NavigationScreen = LevelsFragment2().toFeatureScreen()
    }

    /**
     * A new LevelsFragment is built on every call.
     */
    override fun requireViewModel(): FeatureViewModelFragment<*> {
        return LevelsFragment()
    }

    override fun getCurrentTab(): MainTab {
        return MainTab.HOME
    }


}
