/*
 * Fills one notification row from a Notification. Views are found once at construction. bind sets
 * the texts, shows the action button only when hasAction holds, and emits the deeplink into the
 * adapter's subject on each button click. An image, when present, is loaded after layout with a
 * height of half its width.
 */
package listings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.jakewharton.rxbinding3.view.clicks
import com.google.android.material.button.MaterialButton
import subjects.ClickSubject
import ru.cynetro.syrovel.domain.entities.Notification
import ru.melrano.syrovel.R

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val newLabelView: ImageView = itemView.findViewById(ViewIds.newLabel)
    private val dateView: TextView = itemView.findViewById(ViewIds.notificationDate)
    private val timeView: TextView = itemView.findViewById(ViewIds.notificationTime)
    private val titleView: TextView = itemView.findViewById(ViewIds.notificationTitle)
    private val bodyView: TextView = itemView.findViewById(ViewIds.notificationText)
    private val imageView: ImageView = itemView.findViewById(ViewIds.notificationImage)
    private val actionView: MaterialButton = itemView.findViewById(ViewIds.notificationAction)

    fun bind(notification: Notification, actionClicks: ClickSubject<String>) {
        with(notification) {
            // The new label is made visible on every bind, whatever the notification.
            newLabelView.visibility = View.VISIBLE
            dateView.text = formattedDate
            timeView.text = formattedTime
            titleView.text = title
            bodyView.text = text
            actionView.visibility = if (hasAction) View.VISIBLE else View.GONE
            // Falls back to the default label when actionText is null.
            actionView.text = actionText ?: actionView.context.getString(R.string.notifications_show)
            actionView.clicks()
                .map { deeplink }
                .subscribe(actionClicks)
            if (hasImage) {
                // Posting waits until the view is measured; before that, measuredWidth would be 0.
                // For example, a width of 600 gives a height of 300.
                imageView.post {
                    imageView.layoutParams.height = imageView.measuredWidth / 2
                    imageView.loadImage(
                        imageUrl,
                        R.drawable.ef_image_placeholder,
                        R.drawable.ic_img_placeholder
                    )
                }
            }
            // Runs right away, before the posted image loading.
            imageView.visibility = if (hasImage) View.VISIBLE else View.GONE
        }
    }
}
