/*
 * Lists notifications and funnels the deeplink from any row's action button into one subject,
 * exposed read-only as actionEvents.
 */
package listings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import subjects.ClickSubject
import ru.cynetro.syrovel.domain.entities.Notification
import ru.melrano.syrovel.R

class NotificationAdapter : RecyclerView.Adapter<NotificationViewHolder>() {
    /**
     * Starts empty, so no rows appear until setNotifications is called.
     */
    private var notifications: List<Notification> = listOf()

    private val actionSubject: ClickSubject<String> = ClickSubject.create()
    val actionEvents: Observable<String> = actionSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_notification, parent, false)
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position], actionSubject)
    }

    override fun getItemCount(): Int = notifications.size

    fun setNotifications(newList: List<Notification>) {
        // Replaces the list that getItemCount and onBindViewHolder read from.
        notifications = newList
    }
}
