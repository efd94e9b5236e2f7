/*
 * Shows a list of BrivoZoService cards in one of two row layouts, chosen for the whole list by
 * installationMode. setCards replaces the backing list and refreshes all rows. onCreateViewHolder
 * inflates the layout for the view type, and onBindViewHolder hands the card at that position to
 * the matching holder. Both holders load an image with Glide and send clicks to the onCardClick
 * and onLinkClick callbacks. Those callbacks are read when a click happens, so they can be set
 * before or after binding.
 */
package ui.brivozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.support.dpToPxRounded
import app.support.fromHtml
import app.support.resolveMediaUrl

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import app.support.dpToPx

import kotlinx.android.synthetic.main.item_list_brivozo_service_card_es.view.*
import kotlinx.android.synthetic.main.item_list_brivozo_service_installation_es.view.btnDownload
import kotlinx.android.synthetic.main.item_list_brivozo_service_installation_es.view.itemContent
import kotlinx.android.synthetic.main.item_list_brivozo_service_installation_es.view.viewDivider

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.melrano.syrovel.R

class BrivoZoCardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val VIEW_TYPE_CARD = 0
        private const val VIEW_TYPE_INSTALLATION = 1

    }

    var onCardClick: ((card: BrivoZoService.Card) -> Unit)? = null
    var onLinkClick: ((link: String) -> Unit)? = null
    /**
     * Read by getItemViewType for every position, so all rows use the same layout; it has no
     * setter logic, so after changing it a refresh such as setCards is needed for rows to be
     * re-created.
     */
    var installationMode: Boolean = false

    private val cards = mutableListOf<BrivoZoService.Card>()

    override fun getItemViewType(position: Int): Int = if (installationMode) VIEW_TYPE_INSTALLATION else VIEW_TYPE_CARD

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own type rather than on installationMode, so each cast
        // matches the class onCreateViewHolder made for that type.
        when (holder.itemViewType) {
            VIEW_TYPE_CARD -> (holder as CardViewHolder).bind(cards[position])
            // Only the final position counts as last: with 3 cards, position 2 gets true and
            // positions 0 and 1 get false.
            VIEW_TYPE_INSTALLATION -> (holder as InstallationViewHolder).bind(cards[position], position == itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_CARD -> {
                val view = inflater.inflate(R.layout.item_list_brivozo_service_card_es, parent, false)
                CardViewHolder(view)
            }
            VIEW_TYPE_INSTALLATION -> {
                val view = inflater.inflate(R.layout.item_list_brivozo_service_installation_es, parent, false)
                InstallationViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int = cards.size

    /**
     * Copies the given items into the private list, so later changes to the caller's list are not
     * seen until setCards is called again.
     */
    fun setCards(cards: List<BrivoZoService.Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(card: BrivoZoService.Card) {

            itemView.apply {
                tvCategory.text = card.additionalParams.partnerName
                tvTitle.text = card.name.fromHtml()

                // The placeholder shows while loading. CenterCrop runs before RoundedCorners, whose 6 dp
                // radius is applied to the result.
                Glide.with(context)
                        .load(resolveMediaUrl(card.image, context))
                        .placeholder(R.drawable.bg_common_picture_placeholder)
                        .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                        .into(ivImage)
            }

            // Clicks reach onCardClick only for BRIVOZO cards. Other types, and clicks with no
            // callback set, do nothing.
            itemView.setOnClickListener {
                when (card.type) {
                    BrivoZoService.Type.BRIVOZO -> onCardClick?.invoke(card)
                    else -> {}
                }
            }
        }

    }

    inner class InstallationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(card: BrivoZoService.Card, last: Boolean) {

            itemView.apply {
                // Uses the same placeholder and crop-then-round chain as the card row, but with
                // the mobile icon instead of the card image.
                Glide.with(context)
                        .load(resolveMediaUrl(card.iconForMobile, context))
                        .placeholder(R.drawable.bg_common_picture_placeholder)
                        .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                        .into(ivImage)

                tvCategory.text = card.nameForMobile
                tvTitle.text = card.subTitleForMobile.fromHtml()

                // An installed service gets the open label, any other the download label.
                if (card.isInstalled) {
                    btnDownload.text = context.getString(R.string.brivozo_subscription_is_active_service_installation_open_btn_text)
                } else {
                    btnDownload.text = context.getString(R.string.brivozo_subscription_is_active_service_installation_download_btn_text)
                }

                // Both branches set the divider and bottom padding because holders are reused: a
                // row once bound as last must get its divider and zero padding back when rebound
                // at another position.
                if (last) {
                    viewDivider.visibility = View.GONE
                    itemContent.setPadding(
                            itemContent.paddingLeft,
                            itemContent.paddingTop,
                            itemContent.paddingRight,
                            16.dpToPxRounded()
                    )
                } else {
                    viewDivider.visibility = View.VISIBLE
                    itemContent.setPadding(
                            itemContent.paddingLeft,
                            itemContent.paddingTop,
                            itemContent.paddingRight,
                            0
                    )
                }
            }

            // Row clicks behave as in CardViewHolder, forwarding only BRIVOZO cards to
            // onCardClick.
            itemView.setOnClickListener {
                when (card.type) {
                    BrivoZoService.Type.BRIVOZO -> onCardClick?.invoke(card)
                    else -> {}
                }
            }

            // The button passes pkgForMobile to onLinkClick, and does so only for BRIVOZO cards.
            itemView.btnDownload.setOnClickListener {
                when (card.type) {
                    BrivoZoService.Type.BRIVOZO -> onLinkClick?.invoke(card.pkgForMobile)
                    else -> {}
                }
            }

        }

    }
}
