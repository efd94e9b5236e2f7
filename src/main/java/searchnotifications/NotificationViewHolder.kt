/*
 * Looks up a notification row's views once in the constructor and fills them on each bind. The
 * action button shows only when hasAction is set and takes actionText or a default string. Each
 * click on it emits the notification's deeplink into the adapter's shared subject. The image view
 * shows only when hasImage is set, and its sizing and loading wait until after layout.
 */
package searchnotifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.ecoSystem.Notification
import ru.melrano.syrovel.R

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val newLabelView: ImageView = itemView.findViewById(ViewIds.iv_notification_label)
    private val dateView: TextView = itemView.findViewById(ViewIds.tv_notification_date)
    private val timeView: TextView = itemView.findViewById(ViewIds.tv_notification_time)
    private val titleView: TextView = itemView.findViewById(ViewIds.tv_notification_title)
    private val textView: TextView = itemView.findViewById(ViewIds.tv_notification_text)
    private val imageView: ImageView = itemView.findViewById(ViewIds.iv_notification_image)
    private val actionView: MaterialButton = itemView.findViewById(ViewIds.btn_notification_action)

    fun bind(
        notification: Notification,
        actionClicks: PublishSubject<String>
    ) {
        // The label is made visible on every bind, whatever the notification holds.
        newLabelView.isVisible = true
        dateView.text = notification.formattedDate
        timeView.text = notification.formattedTime
        titleView.text = notification.title
        textView.text = notification.text

        actionView.isVisible = notification.hasAction
        // Falls back to the notifications_show string when actionText is null. The text is set
        // even when the button is hidden.
        actionView.text = notification.actionText ?: actionView.context.getString(R.string.notifications_show)
        actionView.clicks()
            .map {
                notification.deeplink
            }
            .subscribe(actionClicks)
        // Visibility is set right away, while the posted block runs later.
        imageView.isVisible = if (notification.hasImage) {
            // Posting defers this until measuredWidth is known. The height becomes half the width,
            // so a 600 px wide view gets 300 px.
            imageView.post {
                imageView.layoutParams.height = imageView.measuredWidth / 2
                imageView.loadImage(
                    notification.imageUrl, R.drawable.ef_image_placeholder, R.drawable.ic_img_placeholder
                )
            }
            true
        } else {
            false
        }
    }


}
