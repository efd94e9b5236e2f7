/*
 * Lists TasksList entries through the ItemListAdapter base: getLayoutRes supplies item_list_tasks,
 * onCreateViewHolder inflates it via inflateItem, and each holder fills the game, name, reward and
 * a circular partner icon.
 */
package player.tasks

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.player.playerMain.TasksList
import ru.melrano.syrovel.R

class TasksAdapter : ItemListAdapter<TasksList, TasksAdapter.TasksViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_list_tasks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TasksViewHolder = TasksViewHolder(inflateItem(parent))

    inner class TasksViewHolder(itemView: View) :
        ItemViewHolder<TasksList>(itemView) {
        override fun bind(item: TasksList, position: Int, viewType: Int) = with(itemView) {
            findViewById<AppCompatTextView>(ViewIds.tasksGame).text = item.game.name
            findViewById<AppCompatTextView>(ViewIds.tasksName).text = item.name
            findViewById<AppCompatTextView>(ViewIds.tasksReward).text = item.reward
            findViewById<AppCompatImageView>(ViewIds.tasksIcon).loadImage(item.partner.image, circle = true)
            // Set on every bind so a recycled row pushes its current item into itemSubject.
            setOnClickListener { itemSubject.accept(item) }
        }
    }
}
