/*
 * Binds player games to the same row layout as the games list: image, name, HTML description and a
 * load button. A tap on the row emits the game through itemSubject. A tap on the button shows the
 * progress bar, hides the label, tints the button green and emits the game through
 * secondarySubject. Unlike the games list, it does not scroll.
 */
package player.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.support.fromHtml
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.melrano.syrovel.R

class PlayerGamesAdapter : ItemListAdapter<PlayerGame, PlayerGamesAdapter.PlayerGamesViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_list_games
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerGamesViewHolder =
        PlayerGamesViewHolder(inflateItem(parent))

    private var clickSubject: PublishRelay<String> = PublishRelay.create()
    val searchQueries: Observable<String>
        get() = clickSubject


    inner class PlayerGamesViewHolder(view: View) : ItemViewHolder<PlayerGame>(view) {

        /**
         * Each bind sets every view the button listener can change, so recycled holders start from
         * the idle state.
         */
        override fun bind(item: PlayerGame, position: Int, viewType: Int) = with(itemView) {
            findViewById<ShapeableImageView>(R.id.gamesIcon).loadImage(item.image)
            findViewById<AppCompatTextView>(R.id.gamesTitle).text = item.name
            findViewById<AppCompatTextView>(R.id.gamesDescription).text = item.description?.fromHtml()
            findViewById<ProgressBar>(R.id.gameLoadProgressBar).isVisible = false
            findViewById<TextView>(R.id.gamesButtonText).isVisible = true
            // Passing a null tint list removes any green tint left from an earlier click. mutate
            // keeps the change off drawables shared with other rows.
            DrawableCompat.setTintList(findViewById<CardView>(R.id.gamesButton).background.mutate(), null)
            findViewById<CardView>(R.id.gamesButton).setOnClickListener {
                findViewById<ProgressBar>(R.id.gameLoadProgressBar).isVisible = true
                findViewById<TextView>(R.id.gamesButtonText).isVisible = false
                // The colour is resolved from the row's context at click time.
                DrawableCompat.setTint(
                    findViewById<CardView>(R.id.gamesButton).background.mutate(),
                    ContextCompat.getColor(context, R.color.load_data_green)
                )
                // Observers of secondarySubject get the exact PlayerGame bound to this holder.
                secondarySubject.accept(item)
            }
            // This separate listener on the whole row makes taps outside the button emit through
            // itemSubject.
            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
