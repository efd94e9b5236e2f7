/*
 * Shows an update prompt whose arguments carry an update type and an address. The companion builds
 * the argument bundle from an UpdateAppState and wraps a new fragment as a fragment screen or a
 * feature screen. initViews then reads the type to set the skip control's visibility and keeps the
 * address. onAttach wires clicks: the update button opens the address in a viewing activity, and
 * skip calls refresh.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.deeplink.toFragmentScreen
import kotlinx.android.synthetic.main.fragment_update.*
import com.jakewharton.rxbinding3.view.clicks
import ru.cynetro.syrovel.domain.entities.UpdateAppState
import ru.cynetro.syrovel.domain.entities.UpdateAppType
import ru.melrano.syrovel.R

class UpdateFragment : BaseVmFragment<UpdateViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_update

    /**
     * Stays hard when TYPE is absent; the when block is then skipped and skip keeps its layout
     * visibility.
     */
    private var updateType: UpdateAppType = UpdateAppType.hard
    private var updateUrl: String? = null

    override fun getScreenName() = "UpdateFragment"

    override fun getAnalyticsEventName() = "Check update"

    override val viewModel: UpdateViewModel by lazy { provideViewModel(UpdateViewModel::class.java) }

    override fun initViews(view: View) {
        (arguments?.getSerializable("TYPE") as? UpdateAppType)?.let {
            updateType = it

            // A hard update cannot be skipped
            when(updateType) {
                UpdateAppType.hard -> {
                    textViewSkip.visibility = View.GONE
                }
                else -> {
                    textViewSkip.visibility = View.VISIBLE
                }
            }
        }

        (arguments?.getSerializable("URL") as? String)?.let {
            updateUrl = it
        }
    }

    override fun onAttach(vm: UpdateViewModel) {
        buttonUpdate.clicks().subscribeThrottled {
            run {
                val uri = Uri.parse(updateUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                requireActivity().startActivity(intent)
            }
        }

        textViewSkip.clicks().subscribeThrottled { refresh() }
    }

    companion object {
        /**
         * Both factories store the TYPE and URL keys that initViews reads; only the screen wrapper
         * differs.
         */
        fun newFragmentScreen(updateAppState: UpdateAppState) =
            bundleOf(
                "TYPE" to updateAppState.type,
                "URL" to updateAppState.url
            ).let {
                UpdateFragment().apply {
                    arguments = it
                }.toFragmentScreen()
            }

        fun newFeatureScreen(updateAppState: UpdateAppState) =
            bundleOf(
                "TYPE" to updateAppState.type,
                "URL" to updateAppState.url
            ).let {
                UpdateFragment().apply {
                    arguments = it
                }.toFeatureScreen()
            }
    }
}
