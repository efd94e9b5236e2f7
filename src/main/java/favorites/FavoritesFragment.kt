/*
 * Shows the favorites layout and wires only toolbar navigation. onAttach pushes toolbar navigation
 * clicks into the view model's toolbarClicks trigger and binds its navigationEvents to
 * refreshConsumer(), so the view model decides what a click leads to. getScreen wraps a fresh
 * instance as a NavigationScreen, and analytics reporting is switched off.
 */
package favorites

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import ru.melrano.syrovel.R
import view.binding.navigationClicks

class FavoritesFragment : BaseVmFragment<FavoritesViewModel>() {

    companion object {
        fun newInstance(): FavoritesFragment = FavoritesFragment()

        fun getScreen(): NavigationScreen = newInstance().toFeatureScreen()
    }

    override fun getLayoutId(): Int = R.layout.fragment_favorites

    override val viewModel: FavoritesViewModel by lazy { provideViewModel(FavoritesViewModel::class.java) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = FavoritesFragment::class.java.simpleName

    override fun initViews(view: View) {
    }

    override fun onAttach(vm: FavoritesViewModel) {
        // requireView throws if no view exists yet, so this binding relies on onAttach running
        // after the layout is inflated.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindTrigger(vm.toolbarClicks)
        vm.navigationEvents.bindObservable(refreshConsumer())
    }
}
