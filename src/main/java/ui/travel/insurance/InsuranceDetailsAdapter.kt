/*
 * Lists travel insurance details as text rows: one row per selected member, then one row with the
 * travel dates, then one row per included option. setInsurance stores the insurance, rebuilds the
 * option list from its flags and refreshes the whole list. getItemCount and onBindViewHolder both
 * derive row positions from the count of selected members. With null insurance the list is empty.
 */
package ui.travel.insurance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InsuranceInfoBinding
import app.dateformat.DateFormatters
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.melrano.syrovel.R

class InsuranceDetailsAdapter : RecyclerView.Adapter<InsuranceDetailsAdapter.ViewHolder>() {

    private var insurance: Insurance? = null

    private var options: List<InsuranceOption> = emptyList()

    /**
     * Counts member pairs whose second component is true; returns zero when there is no insurance.
     */
    private fun selectedMembersCount(): Int =
        insurance?.members?.count { (_, selected) -> selected } ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val insurance = requireNotNull(insurance)
        val context = holder.binding.root.resources
        val text = when {
            // Example: with 2 selected members and 3 options, positions 0–1 are members, 2 is the
            // date row, and 3–5 map to options[0..2] via position - 2 - 1.
            position in 0 until selectedMembersCount() -> {
                // Filters again on every bind, so position indexes the selected members only, not
                // the raw members list.
                val passenger = insurance.members.filter { (_, selected) -> selected }[position].first
                context.getString(
                    R.string.placeholder_surname_name_middlename,
                    passenger.lastName,
                    passenger.firstName,
                    passenger.middleName
                )
            }
            position == selectedMembersCount() -> {
                context.getString(
                    R.string.travel_insurance_dates_placeholder,
                    insurance.dateBeginTravel.format(DateFormatters.dateFormatter),
                    insurance.dateEndTravel.format(DateFormatters.dateFormatter)
                )
            }
            else -> {
                context.getString(
                    R.string.travel_insurance_included_option_placeholder,
                    context.getString(options[position - selectedMembersCount() - 1].labelRes)
                )
            }
        }
        holder.binding.root.text = text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        InsuranceInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun setInsurance(insurance: Insurance?) {
        this.insurance = insurance
        // Options are added in a fixed order (sport, baggage, lawyer, special case, prudent),
        // which decides their row order.
        val options = mutableListOf<InsuranceOption>()
        if (insurance != null) {
            if (insurance.isOptionSport) {
                options.add(InsuranceOption.SPORT)
            }
            if (insurance.isOptionBaggage) {
                options.add(InsuranceOption.BAGGAGE)
            }
            if (insurance.isOptionLawyer) {
                options.add(InsuranceOption.LAWYER)
            }
            if (insurance.isOptionSpecialCase) {
                options.add(InsuranceOption.SPECIAL_CASE)
            }
            if (insurance.isOptionPrudent) {
                options.add(InsuranceOption.PRUDENT)
            }
        }
        this.options = options
        notifyDataSetChanged()
    }

    /**
     * One date row is always counted when insurance is set, even with no selected members or
     * options.
     */
    override fun getItemCount(): Int = insurance?.let {
        selectedMembersCount() + 1 + options.size
    } ?: 0

    class ViewHolder(val binding: InsuranceInfoBinding) : RecyclerView.ViewHolder(binding.root)

    enum class InsuranceOption(@StringRes val labelRes: Int) {
        SPORT(R.string.travel_insurance_sport),
        BAGGAGE(R.string.travel_insurance_luggage_protection),
        LAWYER(R.string.travel_insurance_lawyer),
        SPECIAL_CASE(R.string.travel_insurance_special_case),
        PRUDENT(R.string.travel_insurance_prudent),
    }

}
