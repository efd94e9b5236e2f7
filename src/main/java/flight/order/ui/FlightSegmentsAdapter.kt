/*
 * Shows a flight's segments in one RecyclerView, with a transfer row between each neighbouring
 * pair. Rows alternate by position: even positions are segments and odd positions are transfers,
 * so n segments give 2n − 1 rows and row p maps to segment p / 2. Transfer rows are not stored.
 * Each one is computed at bind time from the arrival of the segment above it and the departure of
 * the segment below. Assigning segments redraws the whole list.
 */
package flight.order.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import ui.binding.SegmentDetailsBinding
import ui.binding.ViewHolderTransferInfoBinding

/**
 * [RecyclerView.Adapter] отображающий список сегментов перелета и пересадок.
 * Для каждой пересадки используется отдельный [ViewHolderTransferInfoBinding],
 * для остальных [SegmentDetailsBinding].
 *
 * [segments] - список сегментов перелета.
 */
class FlightSegmentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var segments: List<SegmentCardView.Segment> = listOf()
        set(value) {
            field = value
            // No diff is computed, and every row is rebound, because each segment accounts for two
            // positions and they all shift together.
            notifyDataSetChanged()
        }

    /**
     * viewType only comes from getItemViewType, which returns just these two values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_SEGMENT -> SegmentViewHolder(
                SegmentDetailsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            VIEW_TRANSFER -> TransferViewHolder(
                ViewHolderTransferInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }

    /**
     * With three segments, rows 0, 2 and 4 are segments and rows 1 and 3 are transfers.
     */
    override fun getItemViewType(position: Int): Int =
        if (position % 2 == 0)
            VIEW_SEGMENT
        else
            VIEW_TRANSFER

    /**
     * Three segments give 3 * 2 - 1 = 5 rows, ending on a segment, so no transfer row trails the
     * list.
     */
    override fun getItemCount(): Int =
        segments.size * 2 - 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_SEGMENT -> {
                holder as SegmentViewHolder
                holder.bind(segments[position / 2])
            }
            VIEW_TRANSFER -> {
                holder as TransferViewHolder

                // Integer division maps transfer row 3 to segment 1, so that row shows the gap
                // between segments 1 and 2. The last row is always even, so segmentUpPosition + 1
                // stays inside the list.
                val segmentUpPosition = position / 2
                // The city shown is where the upper segment lands, which is where the transfer
                // takes place.
                val arrivalCityName = segments[segmentUpPosition].arrivalCityNameWhere

                // Время между прилетом из предыдущего сегмента(segmentUpPosition)
                // и отправлением в следующем сегменте(segmentUpPosition + 1)
                val duration = Duration.between(
                    segments[segmentUpPosition].arrivalDateTime,
                    segments[segmentUpPosition + 1].departureDateTime
                )

                holder.bind(arrivalCityName, duration)
            }
        }
    }

    companion object {
        private const val VIEW_SEGMENT = 0
        private const val VIEW_TRANSFER = 1
    }
}
