/*
 * Shows an insurance card in one of two states, chosen by the insurance property. With no
 * insurance it shows a slogan, three advantage lines and an add button. With an insurance it shows
 * the chosen program's title, a details list filled through the adapter, and change and delete
 * buttons. The host assigns insurance and wires the three click callbacks; the view holds no other
 * state.
 */
package ru.cynetro.syrovel.presentation.travel.booking.check.insurance

import ui.travel.insurance.InsuranceDetailsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import ui.binding.ViewInsuranceBinding
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsuranceProgram
import ru.melrano.syrovel.R

class InsuranceView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    /**
     * Passing this card as the parent puts the inflated layout's views directly inside the card.
     */
    private val binding: ViewInsuranceBinding = ViewInsuranceBinding.inflate(LayoutInflater.from(context), this)
    private val adapter: InsuranceDetailsAdapter = InsuranceDetailsAdapter()

    init {
        binding.recyclerView.adapter = adapter
    }

    /**
     * Every assignment rebinds all views, even when the value is unchanged; null means no
     * insurance is chosen.
     */
    var insurance: Insurance? = null
        set(value) {
            field = value
            bindDescription(binding.descriptionTextView, value)
            binding.advantage1TextView.isVisible = value == null
            binding.advantage2TextView.isVisible = value == null
            binding.advantage3TextView.isVisible = value == null
            binding.addInsuranceButton.isVisible = value == null
            binding.recyclerView.isVisible = value != null
            adapter.setInsurance(value)
            binding.changeInsuranceButton.isVisible = value != null
            binding.deleteInsuranceButton.isVisible = value != null
        }

    private fun bindDescription(view: TextView, insurance: Insurance?) {
        val text = insurance?.let {
            // first throws if no program is marked available, so an insurance set here needs at
            // least one available program; with several available, the first in list order is
            // shown.
            val (program, _) = insurance.insPrograms.first { (_, isAvailable) -> isAvailable }
            // The program title is inserted into the user-choice placeholder. The when has no else
            // branch, so adding an InsuranceProgram value stops this from compiling until the new
            // value is handled.
            view.resources.getString(
                R.string.travel_insurance_placeholder_user_choice,
                view.resources.getString(
                    when (program) {
                        InsuranceProgram.MINIMAL -> R.string.travel_insurance_minimal_title
                        InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_sufficient_title
                        InsuranceProgram.MAXIMAL -> R.string.travel_insurance_maximal_title
                    }
                )
            )
        } ?: view.resources.getString(R.string.travel_insurance_ad_slogan)

        view.text = text
    }

    /**
     * Each call replaces the button's previous listener; all three setters wrap the callback in
     * the same throttle helper.
     */
    fun setOnAddInsuranceClick(onClick: () -> Unit) {
        binding.addInsuranceButton.setThrottleClickListener { onClick() }
    }

    fun setOnChangeInsuranceClick(onClick: () -> Unit) {
        binding.changeInsuranceButton.setThrottleClickListener { onClick() }
    }

    fun setOnDeleteInsuranceClick(onClick: () -> Unit) {
        binding.deleteInsuranceButton.setThrottleClickListener { onClick() }
    }

}
