/*
 * Shows a bottom sheet for a completed task, using a TaskCompleted passed in through newInstance.
 * onViewCreated reads the task back from the arguments. It fills in the title, description, button
 * text and image, and lists the task's items through PrivilegesAdapter. The close icon and the
 * button both dismiss the sheet. When the parent fragment is a SyrovelTransferFragment, dismissing
 * also clears its amount and navigates back.
 */
package app.privileges.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.error.FullHeightBottomSheet
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import app.privileges.PrivilegesAdapter
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.melrano.syrovel.R
import app.sheets.SyrovelTransferFragment

class PrivilegeTaskSheet : FullHeightBottomSheet() {

    companion object Factory {

        /**
         * The task is stored in the arguments under the key that onViewCreated reads, so it is
         * restored together with the fragment's arguments.
         */
        fun newInstance(taskCompleted: TaskCompleted): PrivilegeTaskSheet {
            val privilegeTaskSheet = PrivilegeTaskSheet()
            privilegeTaskSheet.arguments = bundleOf("TASK_COMPLETED_PARAM" to taskCompleted)
            return privilegeTaskSheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_my_privileges_task_completed_sheet_dialog, container)
    }

    /**
     * The sheet is not kept expanded, and a touch outside it cancels it.
     */
    override fun isSheetAlwaysExpanded(): Boolean {
        return false
    }

    fun isSkipCollapsed(): Boolean {
        return false
    }

    fun getPeekHeight(): Int {
        return -2
    }

    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return true
    }

    fun isDraggable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no task is in the arguments, the text views, image and list keep what the layout
        // defines.
        val taskCompleted = (arguments?.getSerializable("TASK_COMPLETED_PARAM") as TaskCompleted?)
        taskCompleted?.let {
            with(requireView()) {
                findViewById<TextView>(R.id.my_privileges_sheet_task_title).text = it.title
                findViewById<TextView>(R.id.my_privileges_sheet_task_description).text = it.description
                findViewById<MaterialButton>(R.id.my_privileges_sheet_task_button).text = it.buttonText
                // The placeholder shows until the image at imageURL has loaded.
                Glide.with(requireContext()).load(it.imageURL)
                    .placeholder(ru.melrano.syrovel.R.drawable.ic_update_info)
                    .into(findViewById<AppCompatImageView>(R.id.my_privileges_sheet_task_icon))
                showTasks(it.items)
            }
        }

        // These handlers are set outside the let block, so the sheet can be dismissed whether or
        // not a task was passed.
        with(requireView()) {
            findViewById<ImageView>(R.id.my_privileges_sheet_task_close).setOnClickListener { dismiss() }
            findViewById<MaterialButton>(R.id.my_privileges_sheet_task_button).setOnClickListener { dismiss() }
        }

    }

    /**
     * A RecyclerView lays out nothing without a layout manager, so one is set together with a new
     * adapter before the items are handed over.
     */
    private fun showTasks(tasks: List<PrivilegesItem>) {
        val adapter = PrivilegesAdapter()
        with(requireView().findViewById<RecyclerView>(R.id.my_privileges_sheet_task_rv)) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.setItems(tasks)
    }

    /**
     * The parent calls are skipped when the sheet is not hosted by a SyrovelTransferFragment. The
     * amount is cleared before navigating back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? SyrovelTransferFragment)?.clearAmountInput()
        (parentFragment as? SyrovelTransferFragment)?.navigateBack()
    }
}
