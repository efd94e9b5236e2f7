package ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import imageloader.FeatureComponent
import imageloader.ImageKind
import media.MediaFolder
import picker.R

/**
 * Адаптер для отображения списка папок.
 *
 * Каждый элемент представляет одну папку (`MediaFolder`), отображая:
 * - превью первого изображения в папке
 * - ее название;
 * - количество элементов в ней.
 *
 * При нажатии на элемент вызывается переданный callback-обработчик.
 *
 * Используется `imageLoader` для подгрузки изображений.
 */
class FolderAdapter(
    context: Context,
    imageLoader: FeatureComponent,
    private val folderClickListener: (MediaFolder) -> Unit
) : BaseImageAdapter<FolderAdapter.FolderViewHolder>(context, imageLoader) {

    private val folders: MutableList<MediaFolder> = mutableListOf()

    /**
     * Привязывает данные конкретной папки к ViewHolder.
     */
    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // An out-of-range position returns early and leaves the holder unbound rather than
        // throwing.
        val folder = folders.getOrNull(position) ?: return
        // Assumes every folder has at least one item, since first() throws on an empty list.
        imageLoader.load(folder.items.first(), holder.imageView, ImageKind.FOLDER)
        holder.nameView.text = folder.folderName
        holder.numberView.text = folder.items.size.toString()
        // The listener is set on every bind so a recycled view reports the folder it now shows.
        holder.itemView.setOnClickListener {
            folderClickListener(folder)
        }
    }

    /**
     * Создаёт объект ViewHolder для данного типа элемента.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // Passing parent applies its layout params, and RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_folder, parent, false)
        return FolderViewHolder(view)
    }

    /**
     * Обновляет список папок.
     */
    fun setFolders(list: List<MediaFolder>?) {
        // A null list keeps the previous folders, but the list is still redrawn.
        if (list != null) {
            folders.clear()
            // Elements are copied, so later changes to the caller's list do not reach the adapter.
            folders.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Возвращает общее количество элементов в списке папок.
     */
    override fun getItemCount(): Int {
        return folders.size
    }

    /**
     * ViewHolder для отображения одной папки:
     * - [imageView] — превью;
     * - [nameView] — имя папки;
     * - [numberView] — количество файлов.
     */
    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val numberView: TextView = itemView.findViewById(R.id.tv_number)
    }
}
