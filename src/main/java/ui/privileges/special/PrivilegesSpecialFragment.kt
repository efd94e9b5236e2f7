/*
 * Shows the special-privileges screen by binding its views to the streams of
 * PrivilegesSpecialViewModel.specialData. onAttach wires toolbar navigation and the continue
 * button to refreshListener, then subscribes to loaded data, errors and load state. Data fills the
 * list and the header, errors fill the error view, and each load state switches between the
 * shimmer, the content container and the error view. Every view is looked up through requireView,
 * so these calls only work while the fragment's view exists.
 */
package ui.privileges.special

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import app.deeplink.toFeatureScreen
import privileges.PrivilegesSpecialAdapter
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecial
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecialItem
import ru.melrano.syrovel.R
import view.binding.navigationClicks as events
import com.jakewharton.rxbinding3.view.clicks
import app.support.loadImage
import app.support.setCustomError

class PrivilegesSpecialFragment : BaseVmFragment<PrivilegesSpecialViewModel>() {
    companion object {
        fun newInstance() = PrivilegesSpecialFragment().toFeatureScreen()
    }

    override fun getScreenName(): String = "MyPrivilegesSpecialFragment"

    override fun getLayoutId(): Int = R.layout.fragment_my_privileges_special
    override fun getAnalyticsEventName(): String = "My Privileges Special"

    override val viewModel by lazy { createViewModel(PrivilegesSpecialViewModel::class.java) }

    /**
     * Created once with the fragment and reused by every renderItems call.
     */
    private val itemsAdapter = PrivilegesSpecialAdapter()

    override fun initViews(view: View) = Unit

    override fun onAttach(vm: PrivilegesSpecialViewModel) {
        // Both toolbar navigation clicks and continue-button clicks are bound to the same
        // refreshListener.
        requireView().findViewById<Toolbar>(R.id.toolbar).events() bindTo refreshListener
        requireView().findViewById<MaterialButton>(R.id.buttonContinue).clicks() bindTo refreshListener

        // Each emission re-renders the list first, then the image, title and button text.
        subscribeTarget(vm.specialData.getData()) { data ->
            renderItems(data.items)
            renderSpecial(data)
        }
        // Only sets the error content; whether the error view is visible is decided by the FAILURE
        // branch of the state subscription.
        subscribeSource(vm.specialData.error) {
            requireView().findViewById<View>(R.id.viewError).setCustomError(it.indication)
        }
        // Each handled state shows exactly one of the loading shimmer, the content container or
        // the error view; any other state leaves visibility unchanged.
        subscribeTarget(vm.specialData.state) { state ->
            when (state) {
                LoadState.LOADING -> {
                    requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.viewLoading).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.container).visibility = View.GONE
                }
                LoadState.SUCCESS -> {
                    requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.viewLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.container).visibility = View.VISIBLE
                }
                LoadState.FAILURE -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.viewLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.container).visibility = View.GONE
                    requireView().findViewById<View>(R.id.viewError).visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
    }

    private fun renderSpecial(special: PrivilegesSpecial) {
        requireView().findViewById<ImageView>(R.id.specialImage).loadImage(special.imageURL)
        requireView().findViewById<TextView>(R.id.specialTitle).text = special.title
        requireView().findViewById<MaterialButton>(R.id.buttonContinue).text = special.buttonText
    }

    /**
     * Sets the layout manager and adapter again on each call, then passes the new items to the
     * shared adapter instance.
     */
    private fun renderItems(items: List<PrivilegesSpecialItem>) {
        requireView().findViewById<RecyclerView>(R.id.specialList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.specialList).adapter = itemsAdapter
        itemsAdapter.addItems(items)
    }

}
