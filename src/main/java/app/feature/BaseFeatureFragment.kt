/*
 * Base fragment that answers FeatureProvider calls by delegating to the view-model fragment that
 * subclasses supply through requireViewModel.
 */
package app.feature

import android.view.View
import app.core.di.BottomBarFragment
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature

/**
 * Base fragment with [FeatureProvider] functionality.
 */
abstract class BaseFeatureFragment : BottomBarFragment(), FeatureProvider {

    /**
     * Cleared in onDestroyView so cached views do not outlive the fragment's view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    abstract fun requireViewModel(): FeatureViewModelFragment<*>

    override fun getCurrentFragment(): FeatureViewModelFragment<*> {
        return requireViewModel()
    }

    override fun getFeature(): Feature {
        return requireViewModel().getFeature()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
