/*
 * Hosts a ParticipateFragment for one offer inside a bottom sheet that opens expanded. newInstance
 * stores the offer id in the arguments, and onViewCreated reads it back and places the child
 * fragment into R.id.container through the child fragment manager. Closing hides the keyboard and
 * dismisses; the public dismissAndRefresh lets other code dismiss the sheet and send a parent
 * OfferEsFragment back a page.
 */
package participate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.di.offers.OfferEsFragment
import ru.melrano.syrovel.R
import app.di.partners.ParticipateFragment
import app.support.hideKeyboard

class ParticipateSheetFragment : BaseBottomSheetFragment() {

    private val cachedViews = mutableMapOf<Int, View>()

    override fun isFullScreen() = false

    override fun isNestedScrollEnabled() = false

    override fun isExpandedOnShow() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutId = R.layout.bottom_sheet_participate_es
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.imageViewClose) as ImageView).setOnClickListener { onCloseClick(view, it) }
        // requireNotNull fails only on a null arguments; a bundle without "offer_id" yields 0 from
        // getLong.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                ParticipateFragment.newInstance(requireNotNull(arguments?.getLong("offer_id"))),
                "ParticipateFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onCloseClick(root: View, v: View) {
        hideKeyboard(root)
        dismiss()
    }

    /**
     * Same per-view id cache as the other sheets: null when there is no view or no view with that
     * id.
     */
    fun findCachedView(
        @IdRes id: Int
    ): View? = cachedViews[id] ?: view?.findViewById<View>(id)?.also { view -> cachedViews[id] = view }

    /**
     * onPageBackRequested is called only when parentFragment is an OfferEsFragment.
     */
    fun dismissAndRefresh() {
        dismiss()
        (parentFragment as? OfferEsFragment)?.onPageBackRequested()
    }

    companion object {

        /**
         * The key "offer_id" must match the one onViewCreated reads; a sheet created without this
         * factory has null arguments, and onViewCreated then throws.
         */
        fun newInstance(offerId: Long): ParticipateSheetFragment {
            val bundle = bundleOf("offer_id" to offerId)
            return ParticipateSheetFragment().apply {
                setArguments(bundle)
            }
        }
    }
}
