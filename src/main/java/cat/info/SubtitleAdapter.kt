/*
 * Lists SubtitleItem rows in a RecyclerView. Each row is inflated from PrivilegeDetailsBinding and
 * filled by SubtitleViewHolder, while BindingListAdapter holds and updates the items.
 */
package cat.info

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.PrivilegeDetailsBinding
import ru.cynetro.syrovel.domain.entities.SubtitleItem
import app.analytics3.BindingListAdapter

class SubtitleAdapter :
    BindingListAdapter<SubtitleItem, PrivilegeDetailsBinding>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingListAdapter.BindingViewHolder<SubtitleItem, PrivilegeDetailsBinding> {
        val binding = PrivilegeDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubtitleViewHolder(binding)
    }

    class SubtitleViewHolder (binding: PrivilegeDetailsBinding) : BindingListAdapter.BindingViewHolder<SubtitleItem, PrivilegeDetailsBinding>(binding) {

        override fun bind(item: SubtitleItem) {
            // The item title goes into hintText and the item text into textView.
            binding.hintText.text  = item.title
            binding.textView.text = item.text
        }

    }


}
