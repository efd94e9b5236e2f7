package app.core.di

import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.StatusBarUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.melrano.syrovel.R

/**
 * The main screen: the bottom bar (menu_main or menu_main_es, by client type) over a container
 * that holds the selected tab's root fragment. MainNavViewModel turns a selected item into the
 * tab's root.
 */
class MainBottomBarFragment : BaseVmFragment<MainNavViewModel>() {

    companion object {
        private const val ARG_TAB_ID = "ARG_TAB_ID"
        private const val ARG_TAG_ORDER_FROM = "ARG_TAG_ORDER_FROM"

        /**
         * tabId is a menu item id (MainTab.X.tabId, R.id.actionX); the bar opens on that tab.
         * tagOrderFrom (set when the info-permission step opens the bar) is only kept in the
         * arguments.
         */
        fun newInstance(tabId: Int = R.id.actionHome, tagOrderFrom: Boolean = false): MainBottomBarFragment =
            MainBottomBarFragment().apply {
                arguments = bundleOf(ARG_TAB_ID to tabId, ARG_TAG_ORDER_FROM to tagOrderFrom)
            }

        fun newScreen(tabId: Int = R.id.actionHome, tagOrderFrom: Boolean = false): NavigationScreen =
            newInstance(tabId, tagOrderFrom).toFeatureScreen()

        fun create(tabId: Int, isRoot: Boolean): NavigationScreen =
            newInstance(tabId).markAsRoot(isRoot).toFeatureScreen()
    }

    override val viewModel: MainNavViewModel by lazy { provideViewModel(MainNavViewModel::class.java) }

    private lateinit var bottomNavigation: BottomNavigationView

    override fun getLayoutId(): Int = R.layout.fragment_main_bottom_bar

    override fun getAnalyticsEventName(): String = "MainBottomBar"

    override fun initViews(view: View) {
        bottomNavigation = view.findViewById(R.id.bottomNavigation)
        if (bottomNavigation.menu.size() == 0) {
            bottomNavigation.inflateMenu(viewModel.getMenuRes())
        }
        bottomNavigation.setOnItemSelectedListener { item ->
            viewModel.getMenuItemClicks().accept(item)
            true
        }
    }

    override fun onAttach(vm: MainNavViewModel) {
        vm.getTabChanges().bindObservableFn { (tab, fragmentFactory) ->
            if (bottomNavigation.selectedItemId != tab.tabId) {
                bottomNavigation.menu.findItem(tab.tabId)?.isChecked = true
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragmentFactory().markAsRoot(true))
                .commitAllowingStateLoss()
        }
        vm.getToolbarColor().bindStateFn { color -> StatusBarUtils.setStatusBarColor(this, color) }
        // The first attach opens the tab named in the arguments; later attaches keep what is shown.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val tabId = arguments?.getInt(ARG_TAB_ID, R.id.actionHome) ?: R.id.actionHome
            val item = bottomNavigation.menu.findItem(tabId) ?: bottomNavigation.menu.findItem(R.id.actionHome)
            item?.let { vm.getMenuItemClicks().accept(it) }
        }
    }
}
