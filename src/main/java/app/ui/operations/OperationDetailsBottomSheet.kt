/*
 * Shows one Operation in a bottom sheet: title, icon, payment method, amount, refund mark and
 * date. The Operation comes lazily from the arguments bundle that newInstance fills. Dependencies
 * are injected in onCreate. onViewCreated binds every view through findCachedView, which keeps
 * lookups in viewCache until onDestroyView clears them. Which amount layout is shown depends on
 * which of balanceDiff and cost are present, and optional balance-diff details are embedded as a
 * child fragment.
 */
package app.ui.operations

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.analytics4.Analytics
import dagger.android.support.AndroidSupportInjection
import app.support.DateFormatter
import app.support.DatePattern
import app.support.getColorCompat
import app.support.loadImage
import app.support.setDrawables
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailFragment
import ru.melrano.syrovel.R
import javax.inject.Inject

class OperationDetailsBottomSheet : BaseBottomSheetFragment() {
    /**
     * Maps view ids to views found in the current view hierarchy; entries are valid only until
     * onDestroyView clears the map.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Inject
    lateinit var analyticsHelper: Analytics

    /**
     * Read on first access; the cast throws if the arguments lack ARGUMENT_OPERATION, so the sheet
     * must be created through newInstance.
     */
    private val operation: Operation by lazy { arguments?.getSerializable(ARGUMENT_OPERATION) as Operation }

    private val screenTitle: String = "Operation detail"
    private val analyticsTag: String = "OperationESBottomSheetDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onCreate fills analyticsHelper before onResume first uses it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_operation_es, container, false)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so that later findCachedView calls search the new
        // view rather than returning stale ones.
        clearViewCache()
    }

    fun hasToolbar(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun shouldExpandFully(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet is tracked again and not just its first
        // display.
        analyticsHelper.trackScreen(requireActivity(), screenTitle, analyticsTag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only when details exist is a BalanceDiffDetailFragment placed into R.id.container
        // through the child fragment manager and added to its back stack.
        operation.balanceDiffDetails?.let {
            val fragmentManager: FragmentManager = childFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.container, BalanceDiffDetailFragment.newInstance(it), BALANCE_DIFF_DETAILS_ES_TAG)
                .addToBackStack(null)
                .commit()
        }

        (findCachedView(R.id.imageViewIcon) as ImageView).loadImage(
            operation.iconUrl,
            R.drawable.ic_operations_details_icon_placeholder,
            R.drawable.ic_operations_details_icon_placeholder,
            requestOptions = com.bumptech.glide.request.RequestOptions.centerCropTransform()
        )

        (findCachedView(R.id.textViewTitle) as TextView).text = operation.title
        (findCachedView(R.id.textViewPaymentMethod) as TextView).text = operation.paymentMethod

        // Both amounts bind price and balance diff; balanceDiff alone goes into the price slot;
        // cost alone binds price; with neither, no amount layout is made visible here.
        when {
            operation.balanceDiff != null && operation.cost != null -> {
                bindPrice()
                bindBalanceDiff()
            }
            operation.balanceDiff != null && operation.cost == null -> {
                bindBalanceDiffAtPricePlace()
            }
            operation.cost != null -> {
                bindPrice()
            }
        }
        (findCachedView(R.id.imageButtonClose) as AppCompatImageButton).setOnClickListener(this::dismissOnClick)
        (findCachedView(R.id.textViewRefund) as TextView).visibility =
            if (operation.isRefund) View.VISIBLE else View.GONE

        // A date of type it formatted with DatePattern.DEFAULT gets ", " plus
        // operationTimeFormatted appended only when that text is non-empty; with no date the view
        // is hidden.
        operation.date?.let {
            val date = StringBuilder(
                DateFormatter.formatDate(
                    date = it,
                    pattern = DatePattern.DEFAULT
                )
            )
            if (operation.operationTimeFormatted.isNullOrEmpty().not()) {
                date.append(", ")
                date.append(operation.operationTimeFormatted)
            }
            (findCachedView(R.id.textViewDateTime) as TextView).text = date.toString()
            (findCachedView(R.id.textViewDateTime) as TextView).visibility = View.VISIBLE
        } ?: run {
            (findCachedView(R.id.textViewDateTime) as TextView).visibility = View.GONE
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun bindBalanceDiff() {
        // A null balanceDiff falls back to 0.0, which here would pick salmon.
        val balanceDiffValue = operation.balanceDiff?.toDouble() ?: 0.0
        // Positive diffs are scooter for AFL and shamrock for any other currency; zero or negative
        // ones are salmon, so -150.0 shows salmon.
        val colorResId = if (balanceDiffValue > 0) {
            if (operation.balanceDiffCurrency == OperationCurrency.AFL) {
                R.color.scooter
            } else {
                R.color.shamrock
            }
        } else {
            R.color.salmon
        }

        val balanceDiffBackground = findCachedView(R.id.linearLayoutBalanceDiff) as LinearLayout
        // Visible whenever called from onViewCreated, because that branch already requires a
        // non-null balanceDiff.
        balanceDiffBackground.visibility = if (operation.balanceDiff != null) View.VISIBLE else View.GONE
        val color = getColorCompat(colorResId)

        (findCachedView(R.id.textViewBalanceDiff) as TextView).text = OperationAmountFormatter.formatBalanceDiff(requireContext(), balanceDiffValue)

        val icon = if (operation.balanceDiffCurrency == OperationCurrency.AFL) {
            R.drawable.ic_miles_white_30dp
        } else {
            R.drawable.ic_syrovel_white_24dp
        }

        (findCachedView(R.id.imageViewBalanceDiffCurrency) as ImageView).setImageResource(icon)

        // SRC_ATOP tints the existing background drawable with the chosen colour while keeping its
        // shape.
        balanceDiffBackground.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun bindBalanceDiffAtPricePlace() {
        val balanceDiffBackground = findCachedView(R.id.linearLayoutBalanceDiffAtPricePlace) as LinearLayout
        balanceDiffBackground.visibility = View.VISIBLE

        // Uses the same formatting as bindBalanceDiff but with no colour tint or currency icon;
        // the text gets a point drawable at its end instead.
        val balanceDiffValue = operation.balanceDiff ?: 0

        (findCachedView(R.id.textViewBalanceDiffAtPricePlace) as TextView).text = OperationAmountFormatter.formatBalanceDiff(requireContext(), balanceDiffValue.toDouble())

        (findCachedView(R.id.textViewBalanceDiffAtPricePlace) as TextView).setDrawables(end = R.drawable.ic_point_black)
    }

    private fun bindPrice() {
        (findCachedView(R.id.linearLayoutPrice) as LinearLayout).visibility = View.VISIBLE
        val priceValue = operation.cost?.toDouble() ?: 0.0
        // MILES prices use formatCost and show the miles label; every other currency uses the
        // ruble format and hides that label.
        if (operation.currency == OperationCurrency.MILES) {
            (findCachedView(R.id.textViewPrice) as TextView).text = OperationAmountFormatter.formatCost(requireContext(), priceValue)
            (findCachedView(R.id.textViewCurrencyMiles) as TextView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.textViewPrice) as TextView).text =
                OperationAmountFormatter.formatRubleCost(requireContext(), priceValue)
            (findCachedView(R.id.textViewCurrencyMiles) as TextView).visibility = View.GONE
        }

    }

    companion object {
        private const val BALANCE_DIFF_DETAILS_ES_TAG = "BalanceDiffDetailsESFragment"
        private const val ARGUMENT_OPERATION = "ARGUMENT_OPERATION"

        /**
         * The operation is stored under ARGUMENT_OPERATION and later read back with
         * getSerializable, so Operation must be Serializable.
         */
        fun newInstance(operation: Operation) =
            OperationDetailsBottomSheet().apply {
                arguments = bundleOf(ARGUMENT_OPERATION to operation)
            }
    }

    /**
     * Searches the fragment's view once per id and caches only non-null results, so a miss is
     * retried next call; before the view exists or after it is destroyed this returns null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }
}
