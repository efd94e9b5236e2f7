/*
 * Shows charity funds in a RecyclerView, one row per fund with a title, an optional short
 * description and a circular avatar. submitFunds replaces the backing list and redraws every row.
 * Tapping a row sends the fund id both to fundIdStream subscribers and to the onFundSelected
 * callback, so either kind of listener works. The row holder is an inner class, so it reads the
 * adapter's selectedPosition, relay and callback directly.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dpToPx
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.melrano.syrovel.R

class CharityFundAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, but editing it directly does not notify the RecyclerView; submitFunds is
     * the path that also triggers a redraw.
     */
    var funds: MutableList<CharityFund> = mutableListOf()

    // Start margin of the avatar in dp; 0 keeps the margin from the layout.
    var selectedPosition = 0

    var onFundSelected: ((String) -> Unit)? = null

    /**
     * Serialized so that accept calls from different threads are delivered one at a time; a
     * PublishRelay does not replay, so clicks made before anyone subscribes are lost.
     */
    private val fundId: Relay<String> = PublishRelay.create<String>().toSerialized()
    val fundIdStream: Observable<String> get() = fundId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharityFundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_charity_fund, parent, false)
        return CharityFundViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fund = funds[position]
        (holder as CharityFundViewHolder).bind(fund)
    }

    override fun getItemCount(): Int = funds.size

    /**
     * There is only one view type, so onCreateViewHolder always builds a CharityFundViewHolder and
     * the cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int = 0

    fun submitFunds(funds: List<CharityFund>) {
        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the adapter until it is submitted again.
        this.funds.clear()
        this.funds.addAll(funds)
        // Redraws all rows without item animations, because no per-item change is computed.
        notifyDataSetChanged()
    }

    inner class CharityFundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(fund: CharityFund) = with(itemView) {
            title(fund.title)
            // let returns Unit after the call, so the elvis branch runs only when shortDescription
            // is null, which hides the view.
            fund.shortDescription?.let {
                shortDescription(it)
            } ?: shortDescription(null)

            // Only a nonzero value goes through dpToPx into marginStart; with 0 the layout's own
            // margin stays.
            if (selectedPosition != 0) {
                val params = avatar.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = selectedPosition.dpToPx()
            }
            // The same placeholder drawable is used while loading and on error.
            avatar.loadImage(
                    link = fund.image,
                    placeholderRes = R.drawable.bg_avatar_placeholder,
                    errorRes = R.drawable.bg_avatar_placeholder,
                    circle = true
            )
            // Set again on every bind so that a recycled row reports the fund it currently shows,
            // not the one it showed before.
            setOnClickListener { onItemClick(fund, it) }
        }

        private fun title(text: String?) {
            title.text = text
        }

        private fun shortDescription(text: String?) {
            when (text) {
                null -> shortDescription.visibility = View.GONE
                else -> shortDescription.apply {
                    visibility = View.VISIBLE
                    setText(text)
                }
            }
        }

        private fun onItemClick(item: CharityFund, view: View) {
            // A null id is sent as an empty string on both channels, in this order: relay first,
            // then the callback.
            fundId.accept(item.id.orEmpty())
            onFundSelected?.invoke(item.id.orEmpty())
        }

        /**
         * Each view is looked up on first access and then cached for this holder.
         */
        val title by lazy { itemView.findViewById<AppCompatTextView>(ViewIds.title) }
        val avatar by lazy { itemView.findViewById<AppCompatImageView>(ViewIds.avatar) }
        val shortDescription by lazy { itemView.findViewById<TextView>(ViewIds.shortDescription) }
    }
}
