/*
 * Shows one Operation as a non-draggable, always-expanded bottom sheet. newInstance stores the
 * operation in the arguments, and the lazy operation property reads it back. onViewCreated fills
 * every view from it and picks among bindPrice, bindBalanceDiff and bindBalanceDiffAtPricePlace by
 * which of cost and balanceDiff are present. When balance diff details exist, a child fragment is
 * put into the container on first creation only. Analytics is injected in onCreate, and a screen
 * view is logged on every resume.
 */
package app.operations

import app.analytics4.Analytics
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
import bottomsheet.BaseBottomSheetFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment
import ru.melrano.syrovel.R
import app.support.DatePattern
import app.support.format
import app.support.getColorCompat
import app.support.loadImage
import app.support.setDrawables

class OperationDetailFragment : BaseBottomSheetFragment() {

  /**
   * This is read on first access, so the fragment must have been built through newInstance;
   * without the argument the cast to Operation fails.
   */
  private val operation: Operation by lazy {
    arguments?.getSerializable("ARGUMENT_OPERATION") as Operation
  }

  override fun isDraggable(): Boolean = false
  override fun isHideable(): Boolean = false

  @Inject
  lateinit var analyticsHelper: Analytics

  private val screenName: String = "Operation detail"
  private val screenTag: String = "OperationBottomSheetDialogFragment"

  override fun isAlwaysExpanded(): Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run before onResume uses analyticsHelper, because reading an unset lateinit
    // property throws.
    AndroidSupportInjection.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.bottom_sheet_operation, container, false)
  }

  override fun onResume() {
    super.onResume()
    analyticsHelper.trackScreen(requireActivity(), screenName, screenTag)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (operation.balanceDiffDetails)?.takeIf { savedInstanceState == null }?.let {
      // Reached only when savedInstanceState is null. After recreation the child fragment manager
      // restores this fragment itself, so replacing it again would add a second copy. The
      // transaction is also put on the back stack.
      val fragment = BalanceDiffDetailsFragment.newInstance(it)
      childFragmentManager
        .beginTransaction()
        .replace(R.id.container, fragment, "BalanceDiffDetailsFragment")
        .apply { addToBackStack(null) }
        .commit()
    }

    requireView().findViewById<ImageView>(R.id.imageViewIcon).loadImage(
      operation.iconUrl,
      placeholderRes = R.drawable.ic_operations_details_icon_placeholder,
      errorRes = R.drawable.ic_operations_details_icon_placeholder
    )

    requireView().findViewById<TextView>(R.id.textview_title).text = operation.title
    requireView().findViewById<TextView>(R.id.textview_payment_method).text = operation.paymentMethod
    // Without a cost, the balance diff is shown in the price's place.
    if (operation.balanceDiff != null && operation.cost != null) {
      // When both values are present, the price and the separate balance-diff badge are both
      // shown. When neither is present, no branch runs, so all three layouts keep their inflated
      // visibility.
      bindPrice()
      bindBalanceDiff()
    } else if (operation.balanceDiff != null && operation.cost == null) {
      bindBalanceDiffAtPricePlace()
    } else if (operation.cost != null) {
      bindPrice()
    }
    requireView().findViewById<AppCompatImageButton>(R.id.imageButton_close).setOnClickListener { onCloseClick(it) }
    requireView().findViewById<TextView>(R.id.textViewRefund).visibility = if (operation.isRefund) View.VISIBLE else View.GONE

    // The text is the formatted date, followed by ", " and the time when operationTimeFormatted is
    // non-empty. With no date, the view is hidden even if a time exists.
    operation.date?.let {
      val dateString = StringBuilder(it.format(DatePattern.DEFAULT))
      if (!operation.operationTimeFormatted.isNullOrEmpty()) {
        dateString.append(", ")
        dateString.append(operation.operationTimeFormatted)
      }
      with(requireView().findViewById<TextView>(R.id.textViewDateTime)) {
        text = dateString.toString()
        visibility = View.VISIBLE
      }
    } ?: run {
      with(requireView().findViewById<TextView>(R.id.textViewDateTime)) {
        visibility = View.GONE
      }
    }
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun bindBalanceDiff() {
    val layout = requireView().findViewById<LinearLayout>(R.id.linearLayoutBalanceDiff)
    // Callers reach this only with a non-null balanceDiff, so in practice the layout is made
    // visible.
    layout.visibility = if (operation.balanceDiff != null) View.VISIBLE else View.GONE

    val balanceDiff = (operation.balanceDiff ?: 0.0).toDouble()
    val balanceDiffCurrencyRaw = operation.balanceDiffCurrency
    // The currency colour applies only to positive diffs: AFL uses scooter and any other currency
    // uses shamrock. Zero or negative diffs use salmon whatever the currency, so a diff of -50 in
    // AFL is salmon.
    val colorResDark = when (balanceDiffCurrencyRaw) {
      OperationCurrency.AFL -> R.color.scooter
      else -> R.color.shamrock
    }
    val colorRes = if (balanceDiff > 0) colorResDark else R.color.salmon
    val colorResolved = resources.getColorCompat(colorRes)

    requireView().findViewById<TextView>(R.id.textview_balance_diff).text = requireContext().formatBalanceDiffWithSign(balanceDiff)
    // The icon follows the same split: the miles icon for AFL, the default icon otherwise.
    val iconRes = when (balanceDiffCurrencyRaw) {
      OperationCurrency.AFL -> R.drawable.ic_miles_white_30dp
      else -> R.drawable.ic_syrovel_white_24dp
    }
    requireView().findViewById<ImageView>(R.id.imageview_balance_diff_icon).setImageResource(iconRes)
    // SRC_ATOP paints the colour only where the background drawable is already drawn, so its shape
    // is kept and only its colour changes.
    layout.background.setColorFilter(colorResolved, PorterDuff.Mode.SRC_ATOP)
  }

  private fun bindBalanceDiffAtPricePlace() {
    val layout = requireView().findViewById<LinearLayout>(R.id.linearLayoutBalanceDiffAtPricePlace)
    layout.visibility = View.VISIBLE

    val balanceDiff = (operation.balanceDiff ?: 0.0).toDouble()
    // This uses the same signed text as the badge, but with no currency colour or icon; the end
    // drawable is fixed.
    with(requireView().findViewById<TextView>(R.id.textViewBalanceDiffAtPricePlace)) {
      this.text = requireContext().formatBalanceDiffWithSign(balanceDiff)
      setDrawables(end = R.drawable.ic_point_black)
    }
  }

  private fun bindPrice() {
    val layout = requireView().findViewById<LinearLayout>(R.id.linearLayoutPrice)
    layout.visibility = View.VISIBLE
    val cost = (operation.cost ?: 0.0).toDouble()

    // For MILES, the price uses formatCostWithSpace and the separate miles label is shown. For any
    // other currency, formatCostInRubles is used and the label is hidden. Both negate the cost, so
    // a cost of 120 gets the sign that signPrefix gives to -120.
    if (operation.currency == OperationCurrency.MILES) {
      requireView().findViewById<TextView>(R.id.textview_price).text = requireContext().formatCostWithSpace(cost)
      requireView().findViewById<TextView>(R.id.textViewCurrencyMiles).visibility = View.VISIBLE
    } else {
      requireView().findViewById<TextView>(R.id.textview_price).text = requireContext().formatCostInRubles(cost)
      requireView().findViewById<TextView>(R.id.textViewCurrencyMiles).visibility = View.GONE
    }
  }

  companion object {
    /**
     * The key must match the one read by the lazy operation property.
     */
    fun newInstance(operation: Operation) =
      OperationDetailFragment().apply { arguments = bundleOf("ARGUMENT_OPERATION" to operation) }
  }
}
