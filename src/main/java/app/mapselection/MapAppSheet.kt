/*
 * Presents a bottom sheet that lists the given navigation apps; when one is tapped, it closes the
 * sheet and opens that app with a route to point. The init block fills the adapter and subscribes
 * to its clicks before any view exists. onViewCreated then attaches the adapter to the list and
 * wires the close button, and onDismiss disposes the click subscription.
 */
package app.mapselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.GeoPoint2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.bottom_sheet_map_app_selection.*
import ru.cynetro.syrovel.domain.entities.NavigationApp
import ru.melrano.syrovel.R

class MapAppSheet(
    private val applicationList: List<NavigationApp>,
    val point: GeoPoint2
) : BottomSheetDialogFragment() {

    // The fragment manager recreates the sheet through this constructor; the recreated sheet lists no app.
    constructor() : this(emptyList(), GeoPoint2(0.0, 0.0))

    private val adapter = MapAppAdapter()

    /**
     * Kept so that onDismiss can stop handling taps once the sheet is gone.
     */
    private var subscription: Disposable? = null

    init {
        adapter.setItems(applicationList)
        subscription = adapter.getItemClicks()
            .subscribe { app ->
                dismiss()
                // mapType has to be a MapApp constant name, as produced by findInstalledApps,
                // because buildRouteIntent resolves it with valueOf.
                val intent = NavigationIntents().buildRouteIntent(app.mapType, point.latitude, point.longitude)
                requireActivity().startActivity(intent)
            }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_map_app_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvItems.adapter = adapter
        ibClose.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        subscription?.dispose()
    }
}
