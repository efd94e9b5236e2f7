/*
 * Bottom sheet for one venue. The factory stores the venue and the optional event info in the
 * arguments, and on first creation onViewCreated puts an OnboardingScreen built from both into its
 * child container. The sheet cannot be dragged or closed by a tap outside it, so the close icon's
 * dismiss() is the dismissal wired here. Views looked up through findCachedView stay in a map by
 * id until onDestroyView clears it, so a new view hierarchy never gets views from the old one.
 */
package app.di.events

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R
import app.di.OnboardingScreen

class VenueBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Read from the arguments on every access; the !! throws if the fragment was created without
     * newInstance.
     */
    @get:SuppressLint("UseRequireInsteadOfGet")
    private val venue: EventVenue
        get() = arguments!!.getSerializable(EXTRA_VENUE) as EventVenue

    companion object Factory {
        fun newInstance(eventVenue: EventVenue, info: EventCommonInfo?) =
            VenueBottomSheetFragment().apply {
                // Event info may be null and is read back with a nullable cast.
                arguments = bundleOf(EXTRA_VENUE to eventVenue, EXTRA_EVENT_INFO to info)
            }

        private const val EXTRA_VENUE = "venue"
        private const val EXTRA_EVENT_INFO = "event_info"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_venue, container)
    }

    override fun isDraggable(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFitToContents(): Boolean = true

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.imageViewClose) as ImageView).setOnClickListener { dismiss() }

        // Runs only on a fresh creation, replacing whatever the container holds with a screen tagged
        // "TICKETS" on the child back stack; a restored sheet keeps its restored child screen.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                OnboardingScreen.newInstance(venue, arguments!!.getSerializable(EXTRA_EVENT_INFO) as EventCommonInfo?),
                "TICKETS"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Lives as long as the fragment, but is emptied with each destroyed view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // On a cache miss it falls back to findViewById on the current view. A found view is
        // stored. A missing view, or no view yet, gives null and is not cached, so the next call
        // looks again.
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
