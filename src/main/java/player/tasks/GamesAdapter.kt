/*
 * Binds each game to a row with an icon, a title, HTML-rendered description text and a load
 * button. A tap on the row emits the game through itemSubject. The button instead switches the row
 * to a loading look, scrolls the list to that row and emits the game through secondarySubject.
 * bind first restores the idle look, because the listener changes views that stay on the recycled
 * holder.
 */
package player.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.fromHtml
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.imageview.ShapeableImageView
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.melrano.syrovel.R

class GamesAdapter : ItemListAdapter<GamesList, GamesAdapter.GamesViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_list_games
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamesViewHolder =
        GamesViewHolder(inflateItem(parent))

    inner class GamesViewHolder(view: View) : ItemViewHolder<GamesList>(view) {

        // Progress, button text and tint are reset on every bind, so a holder reused after a click
        // does not keep showing the spinner and green button.
        override fun bind(item: GamesList, position: Int, viewType: Int) = with(itemView) {

            findViewById<ShapeableImageView>(R.id.gamesIcon).loadImage(item.image)
            findViewById<AppCompatTextView>(R.id.gamesTitle).text = item.name
            findViewById<AppCompatTextView>(R.id.gamesDescription).text = item.description?.fromHtml()
            findViewById<ProgressBar>(R.id.gameLoadProgressBar).isVisible = false
            findViewById<TextView>(R.id.gamesButtonText).isVisible = true
            // mutate gives this row's background its own drawable state, so clearing the tint with
            // null does not change other rows sharing it.
            DrawableCompat.setTintList(findViewById<CardView>(R.id.gamesButton).background.mutate(), null)
            findViewById<CardView>(R.id.gamesButton).setOnClickListener {
                findViewById<ProgressBar>(R.id.gameLoadProgressBar).isVisible = true
                findViewById<TextView>(R.id.gamesButtonText).isVisible = false
                // Inside with(itemView), parent is the item view's parent. The cast assumes the
                // row sits directly in a RecyclerView and throws otherwise.
                val recyclerView = parent as RecyclerView
                // Uses the position captured when the row was bound.
                recyclerView.smoothScrollToPosition(position)
                DrawableCompat.setTint(
                    findViewById<CardView>(R.id.gamesButton).background.mutate(),
                    ContextCompat.getColor(context, R.color.load_data_green)
                )
                // The button reports through secondarySubject, so listeners can tell it apart from
                // a plain row tap on itemSubject.
                secondarySubject.accept(item)
            }
            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
