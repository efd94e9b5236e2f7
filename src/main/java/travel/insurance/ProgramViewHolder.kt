/*
 * Holds the inflated coverage-row binding so the adapter reuses its views.
 */
package travel.insurance

import androidx.recyclerview.widget.RecyclerView
import ui.binding.InsuranceCoverHolderBinding

class ProgramViewHolder(val binding: InsuranceCoverHolderBinding) : RecyclerView.ViewHolder(binding.root)
