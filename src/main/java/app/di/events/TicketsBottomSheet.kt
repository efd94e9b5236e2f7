/*
 * Shows tickets for one event in a bottom sheet that fills the screen and cannot be dragged or
 * hidden. Only a close button dismisses it. The sheet must be built with newInstance so its
 * arguments carry the EventCommonInfo, which onViewCreated reads and passes to a TicketsFragment
 * hosted in the child container. Views looked up through getCachedView are kept until the view is
 * destroyed.
 */
package app.di.events

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ru.melrano.syrovel.R.id as ViewIds
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.melrano.syrovel.R

class TicketsBottomSheet : BaseBottomSheetFragment() {

    override fun isDraggable(): Boolean = false
    override fun isHideable(): Boolean = false
    override fun isFullScreen(): Boolean = true

    /**
     * Maps view id to view, for the current view hierarchy only.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up by id once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed layout. Clearing them makes the next view lookup
        // fresh views instead of reusing old ones.
        clearViewCache()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the sheet's own layout; the result of super is not used.
        return inflater.inflate(R.layout.bottom_sheet_tickets, container)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.closeButton) as ImageView).setOnClickListener { dismiss() }
        // The key must match the one written in newInstance.
        val eventInfo = arguments!!.getSerializable("eventCommonInfo") as EventCommonInfo
        // TicketsFragment is placed in R.id.container under the tag "TICKETS" and recorded on the
        // child back stack, only on a fresh creation; a restored sheet keeps its restored child.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(
            R.id.container,
            TicketsFragment.createInstance(eventInfo),
            "TICKETS"
        ).addToBackStack(null).commit()
    }

    companion object {

        fun newInstance(eventCommonInfo: EventCommonInfo): TicketsBottomSheet {
            val ticketsBottomSheet = TicketsBottomSheet()
            // Stores the event under the key that onViewCreated reads back.
            ticketsBottomSheet.arguments = bundleOf("eventCommonInfo" to eventCommonInfo)
            return ticketsBottomSheet
        }
    }
}
