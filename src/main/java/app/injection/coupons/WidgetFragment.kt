/*
 * Hosts CouponsFragment under the bottom bar and hands it this fragment's own arguments. The
 * reported tab comes from the stored widget id: SALES maps to COUPONS and every other id to HOME.
 * create builds the fragment with both arguments set and wraps it as a screen.
 */
package app.injection.coupons

import androidx.core.os.bundleOf
import app.core.di.BottomBarFragment
import app.core.di.MainTab
import app.deeplink.toFragmentScreen
import ru.cynetro.syrovel.domain.entities.WidgetId

class WidgetFragment : BottomBarFragment() {

    override fun getCurrentFragment() = CouponsFragment.newInstance(arguments)

    override fun getCurrentTab(): MainTab {
        val widgetId = arguments.getWidgetId()
        return if (widgetId == WidgetId.SALES) MainTab.COUPONS else MainTab.HOME
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_WIDGET = "ARG_WIDGET"

        fun create(isRoot: Boolean = false, widgetId: WidgetId = WidgetId.SALES) =
                newInstance(isRoot, widgetId).run { toFragmentScreen() }

        private fun newInstance(isRoot: Boolean, widgetId: WidgetId) =
                WidgetFragment().apply {
                    // ARGUMENT_IS_ROOT is the key that ExperienceFragment reads for its root flag.
                    arguments = bundleOf(
                            "ARGUMENT_IS_ROOT" to isRoot,
                            ARG_WIDGET to widgetId.ordinal
                    )
                }

    }

}
