/*
 * Shows a list of games in a RecyclerView and reports taps on them as a stream. The adapter reads
 * the public games list on every bind and count, and inflates one row layout for every position.
 * Each holder pushes its bound game into one shared relay, which gameClicks exposes. Assigning
 * games does not notify the adapter by itself, so callers must ask for a redraw after replacing
 * the list.
 */
package app.di.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_game_widget.view.*
import ru.cynetro.syrovel.domain.entities.Game
import ru.melrano.syrovel.R

class GameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var games: List<Game> = arrayListOf()

    /**
     * events
     */
    private val gameClickRelay: Relay<Game> = PublishRelay.create<Game>().toSerialized()

    /**
     * Subscribers get the relay only as an Observable, so they cannot push clicks themselves;
     * because it is a PublishRelay, a late subscriber misses earlier taps.
     */
    val gameClicks : Observable<Game>
        get() = gameClickRelay

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GameViewHolder.
        val viewHolder = holder as GameViewHolder
        val text = games[position]
        viewHolder.bind(text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_game_widget, parent, false)
        return GameViewHolder(view)
    }

    override fun getItemCount(): Int = games.size

    /**
     * Every row shares view type 0, so any holder can be recycled for any position.
     */
    override fun getItemViewType(position: Int): Int = 0

    companion object;

    inner class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(game: Game) {
            with (itemView) {
                textViewGameTitle.text = game.title
                textViewGameDescription.text = game.description

                imageViewGameItem.loadImage(
                    link = game.preview,
                    placeholderRes = R.color.mercury,
                    errorRes = R.color.mercury
                )

                // The listener is replaced on each bind, so a recycled row reports the game it
                // shows now rather than one it showed earlier.
                setOnClickListener {
                    gameClickRelay.accept(game)
                }
            }
        }
    }
}
