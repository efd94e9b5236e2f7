/*
 * Binds ListBanner items to preview cards and exposes taps on them as a stream of the tapped
 * banner. onCreateViewHolder hands the adapter's single relay to every holder, so all rows publish
 * into clicks.
 */
package ui.promo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics3.BindingListAdapter
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner
import ru.melrano.syrovel.R
import ui.binding.GoodsPreviewBinding

class BannerAdapter : BindingListAdapter<ListBanner, GoodsPreviewBinding>() {
    /**
     * Serialized, so accepts from any thread reach subscribers one at a time. A PublishRelay never
     * errors or completes and delivers only to current subscribers, so taps made before anyone
     * subscribes to clicks are not received.
     */
    private val clickSubject: Relay<ListBanner> = PublishRelay.create<ListBanner>().toSerialized()

    val clicks: Observable<ListBanner> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ListBanner, GoodsPreviewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GoodsPreviewBinding.inflate(inflater, parent, false)
        return BannerViewHolder(binding, clickSubject)
    }

    class BannerViewHolder(
        binding: GoodsPreviewBinding,
        private val itemClickSubject: Relay<ListBanner>
    ) : BindingListAdapter.BindingViewHolder<ListBanner, GoodsPreviewBinding>(binding) {
        override fun bind(item: ListBanner) {
            binding.backgroundImage.loadImage(link = item.image, placeholderRes = R.color.mercury, errorRes = R.color.mercury)
            // Empty colors keep the layout's defaults. A non-empty value must be parseable by
            // Color.parseColor, such as "#FF0000", or the call throws IllegalArgumentException.
            if (item.bannerColor.isNotEmpty())
                binding.backgroundBanner.setCardBackgroundColor(Color.parseColor(item.bannerColor))
            if (item.textColor.isNotEmpty())
                binding.title.setTextColor(Color.parseColor(item.textColor))
            binding.title.text = item.partnerName
            binding.subtitle.text = item.subtitle
            binding.root.setOnClickListener {
                itemClickSubject.accept(item)
            }
        }
    }
}
