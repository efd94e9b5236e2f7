/*
 * Shows the fare rules of a DormeTor, passed serialized in the fragment arguments, inside a bottom
 * sheet with a list of its legs. initViews fills the text with the fare rules of the first leg's
 * first segment and hands the legs to FlightRulesAdapter. onAttach wires the adapter's clicks into
 * the view model's legClickSource and subscribes legIndexClick to legClickSink, so a chosen index
 * comes back through the view model and swaps the shown rules.
 */
package dormetor.ui

import app.flight.adapters.FlightRulesAdapter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.binding.CloseTitleBinding
import ui.binding.RulesBinding
import contexts.ArgumentDelegate
import contexts.withArgs
import kotlin.reflect.KProperty
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment

class DormeTorFragment :
  BaseBottomSheetFragment<DormeTorViewModel>() {

  override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_rules
  override val viewModel: DormeTorViewModel by lazy { createViewModel(DormeTorViewModel::class.java) }
  override fun getTrackingName(): String = "RulesBottomSheetFragment"

  // Reads the DormeTor passed in the fragment arguments
  private val dormeTor: DormeTor by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
    val key = "DORMETOR"
    val value = thisRef.arguments?.get(key)
    if (value != null && value !is DormeTor) {
      throw ClassCastException("Property for $key has different class type")
    }
    // A missing argument also fails here, because null cannot be cast to the non-null DormeTor
    // type.
    value as DormeTor
  }

  private var legsAdapter = FlightRulesAdapter()

  override fun isFullHeight() = false

  fun isHideable() = false

  override fun initViews(view: View) {
    super.initViews(view)

    with(CloseTitleBinding.bind(view)) {
      closeIcon.setOnClickListener { viewModel.closeDormeTor() }
      titleView.setText(getTitleRes())
    }

    getInnerContainer()?.let { container ->
      with(RulesBinding.bind(container)) {
        rulesSubtitle.setText(R.string.flight_rules_subtitle)
        // first() throws NoSuchElementException when legs, or the first leg's segments, are empty.
        rulesText.text = dormeTor.legs.first().segments.first().fareRules
        legsAdapter.legs = dormeTor.legs
        rulesRecycler.adapter = legsAdapter
      }
    }
  }

  override fun onAttach(vm: DormeTorViewModel) {
    // The lateinit field must be set before the adapter receives it below; reading
    // tariffRulesClick earlier throws UninitializedPropertyAccessException.
    tariffRulesClick = vm.legClickSource.consumer
    vm.legClickSink.bindObservable(legIndexClick)
    legsAdapter.tariffRulesClick = tariffRulesClick
  }

  private val legIndexClick = Consumer<Int> { pos ->
    with(RulesBinding.bind(requireView().findViewById<ViewGroup>(R.id.bottomSheetRules))) {
      legsAdapter.selectedPosition = pos
      // Position 100 shows the penalty rules of the first segment
      if (pos == 100) {
        if (dormeTor.legs.isNotEmpty() && dormeTor.legs.first().segments.isNotEmpty()) {
          rulesText.text = dormeTor.legs.first().segments.first().fareRulesPenalties
        }
      } else {
        // Any other index picks that leg's first segment: with 3 legs, pos 2 shows the fareRules
        // of the leg at index 2, while pos 5 keeps the old text but still becomes the selected
        // position.
        if (pos < dormeTor.legs.size && dormeTor.legs.get(pos).segments.isNotEmpty()) {
          rulesText.text = dormeTor.legs.get(pos).segments.first().fareRules
        }
      }
      legsAdapter.refresh()
    }
  }

  lateinit var tariffRulesClick: io.reactivex.functions.Consumer<Int>

  override fun getTitleRes(): Int = R.string.flight_rules_title

  companion object {
    fun newInstance(dormeTor: DormeTor): DormeTorFragment = DormeTorFragment().withArgs {
      // The key must match the one read by the dormeTor delegate.
      putSerializable("DORMETOR", dormeTor)
    }
  }
}
