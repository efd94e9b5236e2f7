/*
 * Lists Notification rows and merges every row's action-button deep links into one actionClicks
 * stream. Callers assign notifications directly, and the setter does not notify the adapter, so
 * the caller must trigger a refresh.
 */
package searchnotifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.melrano.syrovel.R

class NotificationAdapter : RecyclerView.Adapter<NotificationViewHolder>() {

    var notifications: List<Notification> = listOf()

    /**
     * One relay is shared by every row, so all action clicks arrive on actionClicks. It is exposed
     * only as Observable.
     */
    private val actionClicksRelay = PublishSubject.create<String>()
    val actionClicks: Observable<String> = actionClicksRelay

    override fun getItemCount(): Int = notifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_notification_es, parent, false
            )
        )

    override fun onBindViewHolder(viewHolder: NotificationViewHolder, position: Int) {
        // position indexes notifications directly, so the list must not change between a notify
        // call and binding.
        viewHolder.bind(notifications[position], actionClicksRelay)
    }
}
