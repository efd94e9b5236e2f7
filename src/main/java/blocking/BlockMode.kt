package blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.brivozo.tooltip.TooltipData
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.presentation.views.TooltipView

/**
 * Screen opened over the main screen to show one tooltip message (PrivilegesViewModel pushes it with
 * the confirmation result). SyrovelActivity counts it among the screens that leave a pending deep
 * link waiting.
 */
class BlockMode : Fragment() {

    companion object {
        private const val ARG_TOOLTIP = "ARG_TOOLTIP"

        fun newScreen(args: TooltipData): NavigationScreen =
            BlockMode().apply { arguments = bundleOf(ARG_TOOLTIP to args) }.toFeatureScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TooltipView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = arguments?.getSerializable(ARG_TOOLTIP) as? TooltipData ?: return
        (view as TooltipView).setIcon(data.iconRes)
        // Shown at once and hidden after 3 seconds, as the privileges screen shows its tooltip.
        view.show(null, 3L, data.message, null, true, null, null)
    }
}
