/*
 * Shows a bottom sheet that lists files and reports a tapped file's url to a callback the caller
 * sets. newInstance puts the list into the arguments bundle, and onViewCreated reads it back into
 * an anonymous adapter that shows each name in a platform one-line list item. The close icon
 * dismisses the sheet. setOnFileClick can be called before or after the view exists, because each
 * click reads the current listener when it happens.
 */
package files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.whiteLabel.File
import ru.melrano.syrovel.R

/**
 * Lists an offer's files by name; a tap hands the file's url to the listener set with setOnFileClick.
 */
class FilesSheet : SuperBottomSheetFragment() {

    /**
     * Defaults to a no-op, so taps do nothing until setOnFileClick is called. The listener is not
     * kept in the arguments bundle, so a sheet the system recreates starts with the no-op again.
     */
    private var onFileClick: (String) -> Unit = {}

    fun setOnFileClick(listener: (String) -> Unit) {
        onFileClick = listener
    }

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, a missing key or a value of another type all give an empty list, and
        // the sheet then shows no rows. The cast is unchecked, so element types are not verified
        // here.
        @Suppress("UNCHECKED_CAST")
        val files = arguments?.getSerializable(ARG_FILES) as? List<File> ?: emptyList()
        with(view.findViewById<RecyclerView>(R.id.recyclerViewFiles)) {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // position is bounded by getItemCount, which returns files.size, so this index
                    // stays inside the list.
                    val file = files[position]
                    (holder.itemView as TextView).text = file.name
                    // The listener is set again on every bind, so a recycled row drops the url of
                    // its previous position.
                    holder.itemView.setOnClickListener { onFileClick(file.url) }
                }

                override fun getItemCount() = files.size
            }
        }
        view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_FILES = "files"

        /**
         * Copies the list into a new ArrayList for the bundle, so later changes to the caller's
         * list do not reach the sheet.
         */
        fun newInstance(files: List<File>) = FilesSheet().apply {
            arguments = bundleOf(ARG_FILES to ArrayList(files))
        }
    }
}
