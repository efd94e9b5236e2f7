/*
 * Shows update-info details as a RecyclerView list of mixed rows. setItems fills the list.
 * getItemViewType maps each item's runtime type to an int, onCreateViewHolder inflates the binding
 * for that int, and onBindViewHolder calls a ViewHolder bind method that casts the binding back.
 * All holders share one relay, so clicks on help rows come out as events from getEvents.
 */
package app.updateinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.BulletDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HeaderDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HelpDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HowItWorksDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.SubtitleDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetailItem
import ui.binding.HowItUpdateInfoBinding
import ui.binding.ItemUpdateInfoSubtitleBinding
import ui.binding.ItemUpdateWithBulletBinding
import ui.binding.UpdateInfoDefaultBinding
import ui.binding.UpdateInfoHeaderBinding
import ui.binding.UpdateInfoHelpBinding

class UpdateInfoAdapter : RecyclerView.Adapter<UpdateInfoAdapter.ViewHolder>() {
    /**
     * The adapter's own copy of the rows: setItems replaces it as a whole, and the other callbacks
     * read it by position.
     */
    private val items = mutableListOf<UpdateInfoDetailItem>()
    /**
     * A publish relay, so getEvents subscribers get only events sent after they subscribe. It is
     * serialized so that accept calls from several threads are delivered one at a time.
     */
    private val eventRelay: Relay<UpdateInfoUiEvent> = PublishRelay.create<UpdateInfoUiEvent>().toSerialized()

    /**
     * getItemViewType returns these ints and onCreateViewHolder matches them, so they must stay in
     * step: the bind methods rely on that pairing to cast the binding.
     */
    private val updateInfoViewType = 0
    private val subtitleViewType = 1
    private val headerViewType = 2
    private val bulletViewType = 3
    private val howItWorksViewType = 4
    private val helpViewType = 5

    /**
     * Copies newItems into the owned list, so later changes to the caller's list do not show here;
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(newItems: List<UpdateInfoDetailItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            updateInfoViewType -> UpdateInfoDefaultBinding.inflate(inflater, parent, false)
            headerViewType -> UpdateInfoHeaderBinding.inflate(inflater, parent, false)
            bulletViewType -> ItemUpdateWithBulletBinding.inflate(inflater, parent, false)
            subtitleViewType -> ItemUpdateInfoSubtitleBinding.inflate(inflater, parent, false)
            howItWorksViewType -> HowItUpdateInfoBinding.inflate(inflater, parent, false)
            helpViewType -> UpdateInfoHelpBinding.inflate(inflater, parent, false)
            else -> {
                throw IllegalArgumentException("Error, unsupported view type")
            }
        }
        // Every holder gets the same relay, so any row can send events into getEvents.
        return ViewHolder(binding, eventRelay)
    }

    /**
     * Order matters here: UpdateInfoDetailItem is checked last so the specific types above match
     * first, and only the remaining items get the default title layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is HeaderDetailItem -> {
                holder.bindHeader(item)
            }
            is SubtitleDetailItem -> {
                holder.bindSubtitle(item)
            }
            is BulletDetailItem -> {
                holder.bindBullet(item)
            }
            is HowItWorksDetailItem -> {
                holder.bindHowItWorks(item)
            }
            is HelpDetailItem -> {
                holder.bindHelp(item)
            }
            is UpdateInfoDetailItem -> {
                holder.bindUpdateInfo(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Checks types in the same order as onBindViewHolder, so both pick the same layout for a given
     * item.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderDetailItem -> headerViewType
            is SubtitleDetailItem -> subtitleViewType
            is BulletDetailItem -> bulletViewType
            is HowItWorksDetailItem -> howItWorksViewType
            is HelpDetailItem -> helpViewType
            is UpdateInfoDetailItem -> updateInfoViewType
            else -> {
                throw IllegalArgumentException("Error, unsupported item type")
            }
        }
    }

    /**
     * Exposed as Observable, so callers can subscribe but cannot push events.
     */
    fun getEvents() : Observable<UpdateInfoUiEvent> = eventRelay

    /**
     * Holds whichever binding onCreateViewHolder inflated. Each bind method casts it to the type
     * its row needs.
     */
    class ViewHolder(
        private val binding: ViewBinding,
        private val relay: Relay<UpdateInfoUiEvent>
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindUpdateInfo(item: UpdateInfoDetailItem) {
            // A failed cast means the view type and the item type disagree. invalidBindingError
            // then throws IllegalStateException.
            val binding = binding as? UpdateInfoDefaultBinding ?: invalidBindingError()
            binding.title.text = item.title
            // Visibility is set both ways on every bind because a recycled view may still be
            // hidden from an earlier row. A title of "  " is hidden.
            binding.title.isGone = item.title.isNullOrBlank()
        }

        fun bindHowItWorks(item: HowItWorksDetailItem) {
            val binding = binding as? HowItUpdateInfoBinding ?: invalidBindingError()
            binding.descriptionItemImageView.loadImage(item.imageUrl)
            binding.descriptionItemTitle.text = item.title
            binding.descriptionItemSubTitle.text = item.subtitle
        }

        fun bindSubtitle(item: SubtitleDetailItem) {
            val binding = binding as? ItemUpdateInfoSubtitleBinding ?: invalidBindingError()
            binding.subtitleView.text = item.title
            binding.subtitleView.isGone = item.title.isNullOrBlank()
        }

        fun bindHeader(item: HeaderDetailItem) {
            val binding = binding as? UpdateInfoHeaderBinding ?: invalidBindingError()
            binding.headerText.text = item.title
        }

        fun bindBullet(item: BulletDetailItem) {
            val binding = binding as? ItemUpdateWithBulletBinding ?: invalidBindingError()
            binding.title.text = item.title
        }

        fun bindHelp(item: HelpDetailItem) {
            val binding = binding as? UpdateInfoHelpBinding ?: invalidBindingError()
            binding.iconHw.loadImage(item.imageUrl)
            binding.hwText.text = item.title
            // Each bind replaces the old listener, so a recycled view opens the current item's
            // link. A null linkUrl makes the click do nothing.
            binding.updateInfoHelpView.setOnClickListener {
                item.linkUrl?.let { link ->
                    relay.accept(UrlAction2(link))
                }
            }
        }

        /**
         * Returns Nothing, so it can sit after ?: and the cast result stays non-null.
         */
        private fun invalidBindingError(): Nothing {
            error("Error, invalid binding!")
        }
    }
}
