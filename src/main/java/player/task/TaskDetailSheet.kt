/*
 * Shows one task's details in a bottom sheet: partner, task name, an expiry date, an HTML
 * description that can be expanded and collapsed, and a list of games. newInstance packs the task,
 * game list and completion flag into the arguments, and onViewCreated reads them back under the
 * same keys. Game clicks from the adapter are passed to the two public callbacks. After the first
 * real layout, ExpandOnLayoutListener sizes the sheet to its content, expands it and turns off
 * dragging, so the close button dismisses it.
 */
package player.task

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.DateFormatter
import app.support.DatePattern
import app.support.setHtmlText
import app.support.dpToPxRounded
import app.support.loadImage
import app.support.pageCount
import app.ui.helpers.LinkClickTouchListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.bottom_sheet_player_task_detail_new.*
import player.tasks.GamesAdapter
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.cynetro.syrovel.domain.entities.player.playerMain.TasksList
import ru.melrano.syrovel.R

class TaskDetailSheet : SuperBottomSheetFragment() {
    /**
     * Shared link movement method; it is attached to the description only while the description is
     * expanded.
     */
    private val movementMethod by lazy { LinkMovementMethod.getInstance() }
    /**
     * Installed on the description while it is collapsed, when its movement method is cleared.
     */
    private val touchBlocker by lazy { LinkClickTouchListener() }

    /**
     * Receives the adapter's secondary clicks. The lambda is read at each emission, so it can be
     * set after the view is created.
     */
    var gameClickCallback: (GamesList) -> Unit = {}
    /**
     * Receives the adapter's item clicks (getItemClicks), despite its name.
     */
    var gameLongClickCallback: (GamesList) -> Unit = {}

    /**
     * Passed to setHtmlText together with the description, so outside code can subscribe to what
     * that helper emits.
     */
    val descriptionSubject = PublishRelay.create<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState)
        .let { inflater.inflate(R.layout.bottom_sheet_player_task_detail_new, container) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        close_button.setOnClickListener { onCloseClick(it) }

        // The task argument is required: a missing one fails this non-null cast. The game list may
        // be null.
        val item = arguments?.getSerializable("task") as TasksList
        val gameList = arguments?.getSerializable("game_list") as? ArrayList<GamesList>
        val isCompletedTask = arguments?.getBoolean("completed task")

        sheet_title.text = getString(R.string.my_tasks_bottom_dialog_title, item.partner.name)
        task_partner_name.text = item.partner.name
        task_name.text = item.name

        // The date row shows only when the flag is explicitly false. A null flag, for example with
        // no arguments, hides the row the same way a completed task does.
        if (isCompletedTask == false) {
            val date = DateFormatter.parse(item.endDate)?.let { DateFormatter.format(it, DatePattern.DEFAULT) }
            expires_date.text = getString(R.string.my_tasks_bottom_dialog_date, date)
        } else {
            expires_date.visibility = View.GONE
        }

        task_description.setHtmlText(item.description, descriptionSubject)

        task_logo.loadImage(
            item.partner.image,
            placeholderRes = R.drawable.ic_circle_placeholder,
            errorRes = R.drawable.ic_circle_placeholder,
            circle = true
        )

        task_description.apply {
            // The toggle appears only when the description's pageCount is greater than the view's
            // maxLines. Otherwise it keeps the visibility set in the layout.
            if (item.description.pageCount() > maxLines) {
                task_description_toggle.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { onDescriptionToggle(task_description, it) }
                }
            }
            // Inside apply this resolves to the TextView's own movementMethod, so the description
            // starts collapsed with no scrolling.
            movementMethod = null
            setOnTouchListener(touchBlocker)
        }

        val adapter = GamesAdapter()
        games_recycler.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        adapter.setItems(gameList)
        adapter.getSecondaryClicks().subscribe { gameClickCallback(it) }
        adapter.getItemClicks().subscribe { gameLongClickCallback(it) }

        view.viewTreeObserver.addOnGlobalLayoutListener(ExpandOnLayoutListener(view, this))
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Chooses a branch by comparing the toggle's current text with the two label strings. Any
     * other text does nothing.
     */
    private fun onDescriptionToggle(descriptionView: AppCompatTextView, clickedView: View) {
        val toggler = (clickedView as TextView)
        when (toggler.text) {
            getString(R.string.task_description_show_more_text) -> {
                toggler.text = getString(R.string.task_description_show_less_text)
                // In TextView, setting a pixel maxHeight replaces the earlier line limit, so the
                // text grows up to 180dp and scrolls through movementMethod.
                descriptionView.maxHeight =          180.dpToPxRounded()
                descriptionView.movementMethod = movementMethod
            }
            getString(R.string.task_description_show_less_text) -> {
                // Returns to the top first, so the three collapsed lines show the start of the
                // text rather than a scrolled part.
                descriptionView.scrollTo(0, 0)
                toggler.text = getString(R.string.task_description_show_more_text)
                descriptionView.maxLines = 3
                descriptionView.movementMethod = null
                descriptionView.setOnTouchListener(touchBlocker)
            }
        }
    }

    // Sizes and expands the sheet once its content has been measured.
    internal class ExpandOnLayoutListener(
        private val view: View, private val sheet: TaskDetailSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Skips passes that have not yet been measured. The listener is removed before sizing,
            // so the sheet is sized only once.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutView = view
                // The sheet's member extensions need the sheet as dispatch receiver.
                with(sheet) {
                    // Setting both minimum height and peek height to the content height makes the
                    // expanded sheet match its content. Turning off dragging leaves the close
                    // button as the way out.
                    sheet.sheetContainer.minimumHeight = layoutView.height
                    sheet.bottomSheetBehavior.peekHeight = layoutView.height
                    sheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    sheet.bottomSheetBehavior.isDraggable = false
                }
            }
        }
    }

    val SuperBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(sheetContainer)

    /**
     * Looked up again on each access. It needs the dialog to exist, because requireNotNull throws
     * when the dialog is null.
     */
    val SuperBottomSheetFragment.sheetContainer: View
        get() = requireNotNull(dialog).findViewById<View>(R.id.super_bottom_sheet)

    companion object {
        // These keys must match the ones onViewCreated reads, including the space in "completed
        // task".
        fun newInstance(task: TasksList, list: ArrayList<GamesList>?, isCompletedTask: Boolean) =
            TaskDetailSheet().apply { arguments = bundleOf(
                "task" to task, "game_list" to list, "completed task" to isCompletedTask) }
    }

}
