/*
 * Shows a mixed list of NorleRexItem entries in a RecyclerView and turns taps on its rows into
 * NorleRexUiEvent values. setItems fills the backing list, and getItemViewType maps each item's
 * class to an integer. onCreateViewHolder inflates the binding for that integer, and
 * onBindViewHolder passes the item to the holder method for its class, which first checks that the
 * binding has the expected type. Every holder shares the adapter's one serialized relay, so all
 * click listeners feed a single stream exposed as uiEvents. A privileges block hosts a nested
 * adapter of this same class, and that adapter's events are passed on into the outer relay.
 */
package app.norlerex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.cynetro.syrovel.domain.entities.AddCatsItem
import ru.cynetro.syrovel.domain.entities.CatItem
import ru.cynetro.syrovel.domain.entities.FAQImageCode
import ru.cynetro.syrovel.domain.entities.HelpItem
import ru.cynetro.syrovel.domain.entities.NorleRexItem
import ru.cynetro.syrovel.domain.entities.NoCardsItem
import ru.cynetro.syrovel.domain.entities.PrivsBlockWithNestedItems
import ru.cynetro.syrovel.domain.entities.ProcessedItem
import ru.cynetro.syrovel.domain.entities.ProgressItem
import ru.cynetro.syrovel.domain.entities.SubtitleItem
import ru.cynetro.syrovel.domain.entities.WelcomeBonusItem
import ru.melrano.syrovel.R
import ui.binding.HelpItemBinding
import ui.binding.ItemNorleRexProgressBinding
import ui.binding.ItemNorleRexSubtitleBinding
import ui.binding.NorleRexCategoryItemBinding
import ui.binding.NorleRexItemBinding
import ui.binding.NoCardsBinding
import ui.binding.PrivacyItemBinding
import ui.binding.PrivsBlockBinding
import ui.binding.WelcomeBonusItemBinding

class NorleRexAdapter : RecyclerView.Adapter<NorleRexAdapter.NorleRexViewHolder>() {

    private val items = mutableListOf<NorleRexItem>()

    /**
     * Returns the relay itself, typed as an Observable; a PublishRelay keeps no history, so
     * subscribers get only events accepted after they subscribe.
     */
    val uiEvents: Observable<NorleRexUiEvent>
        get() = relay

    /**
     * The elements are copied into the adapter's own list, so later changes to the newItems list
     * do not reach it, and notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(newItems: List<NorleRexItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The same item classes must appear here, in onCreateViewHolder and in onBindViewHolder; an
     * item of any other class throws here, before a view is created for it.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AddCatsItem -> addCatsViewType
        is ProgressItem -> progressViewType
        is WelcomeBonusItem -> welcomeBonusViewType
        is ProcessedItem -> processedViewType
        is CatItem -> catViewType
        is HelpItem -> helpViewType
        is SubtitleItem -> subtitleViewType
        is NoCardsItem -> noCardsViewType
        is PrivsBlockWithNestedItems -> privsBlockViewType
        else -> throw IllegalArgumentException("Error, unsupported item type")
    }

    override fun onBindViewHolder(holder: NorleRexViewHolder, position: Int) {
        // Each branch calls the bind method whose binding check matches the view type picked in
        // getItemViewType; for example a ProcessedItem gets type 6, a PrivacyItemBinding and then
        // bindProcessed.
        when (val item = items[position]) {
            is AddCatsItem -> holder.bindAddCats(item)
            is PrivsBlockWithNestedItems -> holder.bindPrivsBlock(item)
            is ProgressItem -> holder.bindProgress(item)
            is WelcomeBonusItem -> holder.bindWelcomeBonus(item)
            is ProcessedItem -> holder.bindProcessed(item)
            is CatItem -> holder.bindCat(item)
            is HelpItem -> holder.bindHelp(item)
            is SubtitleItem -> holder.bindSubtitle(item)
            is NoCardsItem -> holder.bindNoCards(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NorleRexViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Binding classes do not follow item names: AddCatsItem uses NorleRexItemBinding and
        // ProcessedItem uses PrivacyItemBinding, and bindAddCats and bindProcessed check for those
        // classes.
        val binding: ViewBinding = when (viewType) {
            addCatsViewType -> {
                NorleRexItemBinding.inflate(inflater, parent, false)
            }
            progressViewType -> {
                ItemNorleRexProgressBinding.inflate(inflater, parent, false)
            }
            welcomeBonusViewType -> {
                WelcomeBonusItemBinding.inflate(inflater, parent, false)
            }
            processedViewType -> {
                PrivacyItemBinding.inflate(inflater, parent, false)
            }
            catViewType -> {
                NorleRexCategoryItemBinding.inflate(inflater, parent, false)
            }
            helpViewType -> {
                HelpItemBinding.inflate(inflater, parent, false)
            }
            subtitleViewType -> {
                ItemNorleRexSubtitleBinding.inflate(inflater, parent, false)
            }
            noCardsViewType -> {
                NoCardsBinding.inflate(inflater, parent, false)
            }
            privsBlockViewType -> {
                PrivsBlockBinding.inflate(inflater, parent, false)
            }
            else -> throw IllegalArgumentException("Error, unsupported view type")
        }
        // Every holder receives the same relay, so events from all rows arrive on uiEvents.
        return NorleRexViewHolder(binding, relay)
    }

    /**
     * toSerialized lets accept be called from more than one thread while subscribers still get
     * events one at a time.
     */
    private val relay: Relay<NorleRexUiEvent> = PublishRelay.create<NorleRexUiEvent>().toSerialized()

    /**
     * RecyclerView uses these numbers to reuse holders, so they must be distinct; two item kinds
     * that shared a number could get each other's bindings and fail in createBindingError.
     */
    private val addCatsViewType = 0
    private val catViewType = 1
    private val helpViewType = 2
    private val subtitleViewType = 3
    private val progressViewType = 4
    private val welcomeBonusViewType = 5
    private val processedViewType = 6
    private val noCardsViewType = 7
    private val privsBlockViewType = 8

    /**
     * Wraps whatever binding onCreateViewHolder made; each bind method smart-casts binding to the
     * class it needs and throws when the class differs.
     */
    class NorleRexViewHolder(
        private val binding: ViewBinding,
        val relay: Relay<NorleRexUiEvent>
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindAddCats(item: AddCatsItem) {
            if (binding !is NorleRexItemBinding) throw createBindingError()
            binding.selectButton.setText(item.buttonText)
            // Setting the listener on every bind replaces the one left by an earlier item in a
            // reused row.
            binding.selectButton.setOnClickListener { relay.accept(AddCatsClick()) }
            binding.title.setText(item.title)
            binding.text.setText(item.text)
            // The image is loaded only for a non-null, non-blank URL, which goes through
            // resolveMediaUrl with the view's context before Glide loads it.
            item.imageUrl?.let {
                if (!it.isBlank()) Glide.with(binding.root.context).load(
                    resolveMediaUrl(
                        it,
                        binding.root.context
                    )
                ).into(binding.image)
            }
        }

        fun bindCat(item: CatItem) {
            if (binding !is NorleRexCategoryItemBinding) throw createBindingError()
            // The whole row is clickable, and the event carries the full CatItem.
            binding.root.setOnClickListener { relay.accept(CatItemClick(item)) }
            binding.text.setText(item.title)
            binding.icon.loadCatImage(item.image)
        }

        fun bindHelp(item: HelpItem) {
            if (binding !is HelpItemBinding) throw createBindingError()
            // Only the info and question codes get an icon and a click handler; any other code
            // clears both, so a reused row drops its previous listener.
            when (item.imageCode) {
                FAQImageCode.info -> {
                    binding.iconHw.setImageResource(R.drawable.ic_my_priv_help_hw)
                    binding.hwClick.setOnClickListener { relay.accept(HelpHwClick()) }
                }
                FAQImageCode.question -> {
                    binding.iconHw.setImageResource(R.drawable.ic_my_priv_help_qa)
                    // A question row emits HelpQaClick only when rulesLink is non-null; with a
                    // null link the tap does nothing.
                    binding.hwClick.setOnClickListener {
                        item.rulesLink?.let {
                            relay.accept(HelpQaClick(it))
                        }
                    }
                }
                else -> {
                    binding.iconHw.setImageDrawable(null)
                    binding.hwClick.setOnClickListener(null)
                }
            }
            binding.textHw.setText(item.title)
        }

        fun bindNoCards(item: NoCardsItem) {
            if (binding !is NoCardsBinding) throw createBindingError()
            binding.title.setText(item.title)
            binding.text.setText(item.text)
            binding.createCardButton.setText(item.buttonText)
            // With a null buttonLink the tap emits nothing.
            binding.createCardButton.setOnClickListener {
                item.buttonLink?.let {
                    relay.accept(NoCardsClick(it))
                }
            }
        }

        /**
         * The nested adapter is this same class, so block items may be of any supported type;
         * events pass to the main thread before entering the outer relay.
         */
        fun bindPrivsBlock(item: PrivsBlockWithNestedItems) {
            if (binding !is PrivsBlockBinding) throw createBindingError()
            binding.cardContentList.layoutManager = LinearLayoutManager(binding.root.context)
            val norleRexAdapter = NorleRexAdapter()
            norleRexAdapter.setItems(item.blockItems)
            // Forward events of the nested list to this list's relay
            norleRexAdapter.uiEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { relay.accept(it) }
            binding.cardContentList.adapter = norleRexAdapter
        }

        fun bindProcessed(item: ProcessedItem) {
            if (binding !is PrivacyItemBinding) throw createBindingError()
            binding.title.setText(item.title)
            binding.text.setText(item.text)
            item.imageUrl?.let {
                if (!it.isBlank()) Glide.with(binding.root.context)
                    .load(resolveMediaUrl(it, binding.root.context))
                    .into(binding.image)
            }
        }

        /**
         * A null or blank URL hides the icon and the optional background; otherwise both are shown
         * and the image is loaded circle-cropped.
         */
        fun bindCatIcon(catUrl: String?, catIcon: AppCompatImageView, bg: AppCompatImageView? = null) {
            if (catUrl == null || catUrl.isBlank()) {
                catIcon.visibility = View.GONE
                bg?.visibility = View.GONE
            } else {
                catIcon.visibility = View.VISIBLE
                bg?.visibility = View.VISIBLE
                catIcon.loadCatImage(catUrl)
            }
        }

        fun bindProgress(item: ProgressItem) {
            if (binding !is ItemNorleRexProgressBinding) throw createBindingError()
            binding.title.text = item.title
            bindCatIcons(binding, item.catIcons)
            binding.watchOrEdit.text = item.buttonText
            binding.watchOrEdit.setOnClickListener { relay.accept(ProgressClick(item)) }
            binding.progressView.apply {
                // The progress view is shown and filled only when both progressLeft and
                // progressRight are non-null, and it is hidden otherwise.
                if (item.progressRight != null && item.progressLeft != null) {
                    binding.progressView.visibility = View.VISIBLE
                    updateBalances(
                        item.progressLeft ?: 0,
                        item.progressRight ?: 1,
                        item.progressPercent,
                        item.rightValuePrefix,
                        item.currency
                    )
                } else {
                    binding.progressView.visibility = View.GONE
                }
            }
        }

        fun bindSubtitle(item: SubtitleItem) {
            if (binding !is ItemNorleRexSubtitleBinding) throw createBindingError()
            binding.title.text = item.title
            binding.text.text = item.text
            // The text is always assigned, but its view is hidden when the text is null or blank.
            binding.text.visibility = if (!item.text.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        fun bindWelcomeBonus(item: WelcomeBonusItem) {
            if (binding !is WelcomeBonusItemBinding) throw createBindingError()
            binding.title.text = item.title
            binding.text.text = item.text
            binding.timeText.text = item.lifeTimeText

            // The local val allows a smart cast to String for resolveMediaUrl; unlike other binds,
            // isNullOrEmpty lets a blank but non-empty URL through to the remote load.
            val imageUrl = item.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                Glide
                    .with(binding.root.context)
                    .load(R.drawable.ic_norlerex_welcome)
                    .into(binding.image)
            } else {
                Glide
                    .with(binding.root.context)
                    .load(resolveMediaUrl(imageUrl, binding.root.context))
                    .into(binding.image)
            }
        }

        // With more than three icons, two are shown next to a counter of the rest
        private fun bindCatIcons(
            binding: ItemNorleRexProgressBinding,
            list: List<String>
        ) = with(binding) {
            // Example with five URLs: the counter shows 5 - 2 = 3, catIcon1 shows a plain gray
            // circle, catIcon3 gets list[0], catIcon2 gets list[1], and list[2] to list[4] are not
            // loaded.
            if (list.size > 3) {
                catNumberText.visibility = View.VISIBLE
                catNumberText.text = (list.size - 2).toString()
                catIcon1.visibility = View.VISIBLE
                catIcon1.setImageResource(R.drawable.bg_cool_gray_circle)
                bindCatIcon(list[0], catIcon3, catIcon3bg)
                bindCatIcon(list[1], catIcon2, catIcon2bg)
            } else {
                // Slots fill from catIcon3 leftward; with one URL only catIcon3 and its background
                // stay visible, and catIcon2 and catIcon1 are hidden through their null entries.
                catNumberText.visibility = View.GONE
                bindCatIcon(list.getOrNull(2), catIcon1)
                bindCatIcon(list.getOrNull(1), catIcon2, catIcon2bg)
                bindCatIcon(list.getOrNull(0), catIcon3, catIcon3bg)
            }
        }

        /**
         * The same gray circle serves as placeholder and error image, so a failed load still
         * leaves a circle in the slot.
         */
        private fun AppCompatImageView.loadCatImage(catUrl: String) {
            Glide.with(context)
                .load(resolveMediaUrl(catUrl, context))
                .placeholder(R.drawable.bg_cool_gray_circle)
                .error(R.drawable.bg_cool_gray_circle)
                .circleCrop()
                .into(this)
        }

        /**
         * error throws IllegalStateException with this message as soon as it is called, so a view
         * type and binding that do not match surface as that exception.
         */
        private fun createBindingError(): Throwable =
            error("Error, invalid binding!")

    }
}
