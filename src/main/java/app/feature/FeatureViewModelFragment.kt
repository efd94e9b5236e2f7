/*
 * Fragment base that starts watching its feature toggle each time it is shown, so a disabled
 * feature redirects on display.
 */
package app.feature

import android.view.View
import app.analytics3.BaseVmFragment

abstract class FeatureViewModelFragment<VM : FeatureToggleViewModel> : BaseVmFragment<VM>(),
    FeatureProvider {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onShow(vm: VM) {
        super.onShow(vm)
        vm.observeToggle(getFeature())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

}
