/*
 * Shows service cards in one of two layouts picked by a single adapter-wide flag. One is a compact
 * card with partner name, HTML subtitle and rounded image. The other is an installation row with
 * an open/download button and dividers between rows. Row taps go to cardClickListener and button
 * taps to pkgClickListener, and only BRIVOZO cards trigger either. setInstallationMode sets the
 * view type for every row, so call it before items are laid out. It does not refresh existing
 * rows.
 */
package prime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.support.dpToPx
import kotlinx.android.synthetic.main.item_list_brivozo_service_installation.view.*
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.melrano.syrovel.R
import app.support.dpToPxRounded
import app.support.fromHtml
import app.support.resolveMediaUrl

/**
 * Карточки сервисов
 */
class PrimeServicesCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The only view types getItemViewType returns; onCreateViewHolder throws for any other
         * value.
         */
        private const val VIEW_TYPE_CARD = 0
        private const val VIEW_TYPE_INSTALLATION = 1
    }

    /**
     * Read for every position, so all rows share one layout.
     */
    private var installationMode = false

    private var cards = mutableListOf<BrivoZoService.Card>()

    var cardClickListener: ((card: BrivoZoService.Card) -> Unit)? = null
    /**
     * Receives card.pkgForMobile when the button on a BRIVOZO installation row is tapped.
     */
    var pkgClickListener: ((packageStr: String) -> Unit)? = null

    fun setCards(cards: List<BrivoZoService.Card>) {
        this.cards.clear()
        this.cards.addAll(cards)

        notifyDataSetChanged()
    }

    fun setInstallationMode(enabled: Boolean) {
        installationMode = enabled
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored; with installationMode true, every position yields 1.
        return if (installationMode) VIEW_TYPE_INSTALLATION else VIEW_TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_CARD -> {
                val view = inflater.inflate(R.layout.item_list_brivozo_service_card, parent, false)
                return CardViewHolder(view)
            }
            VIEW_TYPE_INSTALLATION -> {
                val view = inflater.inflate(R.layout.item_list_brivozo_service_installation, parent, false)
                return InstallationViewHolder(view)
            }
            else -> {
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own type, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        when (holder.itemViewType) {
            VIEW_TYPE_CARD -> {
                val cardHolder = holder as CardViewHolder
                cardHolder.bindCard(cards[position])
            }
            VIEW_TYPE_INSTALLATION -> {
                val installationHolder = holder as InstallationViewHolder
                // With three cards, only position 2 counts as the last item.
                val isLastItem = position == itemCount - 1
                installationHolder.bindInstallation(cards[position], isLastItem)
            }
        }

    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindCard(card: BrivoZoService.Card) {
            itemView.textViewTitle.run {
                // The card layout's title is the partner name, not the card's own name.
                text = card.additionalParams.partnerName
            }

            itemView.textViewSubtitle.run {
                text = card.name.fromHtml()
            }

            itemView.imageViewIcon.run {
                Glide.with(itemView.context)
                        .load(resolveMediaUrl(card.image, itemView.context))
                        .placeholder(R.drawable.bg_common_picture_placeholder)
                        .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                        .into(this)
            }

            // Rebinding replaces the listener, so a recycled view reports its current card.
            itemView.setOnClickListener { v -> onCardClicked(card, v) }
        }

        private fun onCardClicked(card: BrivoZoService.Card, view: View) {
            // Only BRIVOZO cards react to clicks; other types ignore them.
            when (card.type) {
                BrivoZoService.Type.BRIVOZO -> cardClickListener?.invoke(card)
                else -> Unit
            }
        }
    }

    inner class InstallationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindInstallation(card: BrivoZoService.Card, isLastCard: Boolean) {

            Glide.with(itemView.context)
                    .load(resolveMediaUrl(card.iconForMobile, itemView.context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(itemView.imageViewIcon)

            itemView.textViewTitle.text = card.nameForMobile
            itemView.textViewSubtitle.text = card.subTitleForMobile.fromHtml()

            // Only the label depends on install state; the button's click action is the same
            // either way.
            if (card.isInstalled) {
                itemView.buttonAction.text = itemView.context.getString(
                        R.string.brivozo_subscription_is_active_service_installation_open_btn_text)
            } else {
                itemView.buttonAction.text = itemView.context.getString(
                        R.string.brivozo_subscription_is_active_service_installation_download_btn_text)
            }

            // The last row hides its divider and gets 16 dp of bottom padding. Other rows show the
            // divider and reset bottom padding to 0, which also clears padding left on a reused
            // view that was last before.
            if (isLastCard) {
                itemView.viewDivider.visibility = View.GONE
                itemView.itemContent.setPadding(
                        itemView.itemContent.paddingLeft,
                        itemView.itemContent.paddingTop,
                        itemView.itemContent.paddingRight,
                        16.dpToPxRounded())
            } else {
                itemView.viewDivider.visibility =
                        if (isLastCard) View.GONE else View.VISIBLE
                itemView.itemContent.setPadding(
                        itemView.itemContent.paddingLeft,
                        itemView.itemContent.paddingTop,
                        itemView.itemContent.paddingRight,
                        0)
            }

            // A tap on the row opens the card; a tap on the button passes pkgForMobile instead.
            // Both apply only to BRIVOZO cards.
            itemView.setOnClickListener { v -> onInstallationClicked(card, v) }

            itemView.buttonAction
                    .setOnClickListener { v -> onDownloadClicked(card, v) }
        }

        private fun onInstallationClicked(card: BrivoZoService.Card, view: View) {
            when (card.type) {
                BrivoZoService.Type.BRIVOZO -> cardClickListener?.invoke(card)
                else -> Unit
            }
        }

        private fun onDownloadClicked(card: BrivoZoService.Card, view: View) {
            when (card.type) {
                BrivoZoService.Type.BRIVOZO -> pkgClickListener?.invoke(card.pkgForMobile)
                else -> Unit
            }
        }
    }
}
