/*
 * Shows a list of Games entries as cards, each with a name, an HTML description, an image, an
 * optional tooltip icon and a reward line. The reward text depends on categoryId and on the
 * adapter-wide received flag, which setGames sets together with the list before redrawing every
 * row. Tapping the button card calls gameClick and puts the button into a loading look until
 * loadState emits something other than LOADING. Tapping anywhere else on the card calls
 * detailGameClick. loadState has to be assigned before a tap for the button to be restored,
 * because the default empty observable never emits.
 */
package io

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.di.viewmodels.TooltipDialog
import app.support.formatFloat
import app.support.fromHtml
import app.support.getColorCompat
import app.support.loadImage
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.entities.player.prizes.Games
import ru.melrano.syrovel.R

class GameListAdapter(
    private val gameClick: (game: Game) -> Unit,
    private val detailGameClick: (game: Game) -> Unit,
    private val categoryId: Long?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows and set only through setGames; it picks between the "received" and the
     * plain reward strings.
     */
    private var received = false
    private var games: List<Games> = emptyList()
    /**
     * Read at tap time, so each tap subscribes to whichever observable is assigned at that moment.
     */
    var loadState: Observable<BaseViewModel.LoadState> = Observable.empty()

    inner class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun showTooltip(v: View, tooltip: String) {
            TooltipDialog(itemView.context, v, tooltip).show()
        }

        // Shows the progress bar, hides the label and tints the button. mutate() keeps the tint
        // off other views that share the same background drawable state. gameClick fires only when
        // item.game is non-null, but the loading look is applied either way.
        private fun onLoadClick(itemView: View, item: Games) {
            itemView.findViewById<ProgressBar>(ViewIds.gameLoadProgressBar).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.gamesButtonText).visibility = View.GONE
            val drawable = itemView.findViewById<CardView>(ViewIds.gamesButton).background.mutate()
            val color = itemView.getColorCompat(R.color.load_data_green)
            DrawableCompat.setTint(drawable, color)
            item.game?.let { gameClick(it) }

            // Every emission other than LOADING brings back the idle look: progress hidden, label
            // shown and the normal green tint.
            loadState.subscribe {
                if (it != BaseViewModel.LoadState.LOADING) {
                    itemView.findViewById<ProgressBar>(ViewIds.gameLoadProgressBar).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.gamesButtonText).visibility = View.VISIBLE
                    val drawable = itemView.findViewById<CardView>(ViewIds.gamesButton).background.mutate()
                    val color = itemView.getColorCompat(R.color.games_button_green_color)
                    DrawableCompat.setTint(drawable, color)
                }
            }

        }

        private fun onDetailClick(item: Games) {
            item.game?.let { detailGameClick(it) }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: Games) {

            itemView.findViewById<AppCompatTextView>(ViewIds.tvGameName).text = item.game?.name
            itemView.findViewById<AppCompatTextView>(ViewIds.tvGameDescription).text = item.game?.description?.fromHtml()

            itemView.findViewById<ShapeableImageView>(ViewIds.ivGameAvatar).loadImage(item.game?.image)


            // Holders are recycled, so the icon is hidden first; otherwise a previous row's icon
            // and tooltip listener would stay on a row without a tooltip.
            itemView.findViewById<AppCompatImageView>(ViewIds.ivGameTooltip).visibility = View.GONE
            item.tooltip?.let { tooltip ->
                with(itemView.findViewById<AppCompatImageView>(ViewIds.ivGameTooltip)) {
                    visibility = View.VISIBLE
                    setOnClickListener { showTooltip(it, tooltip) }
                }
            }

            // The listener is set again on every bind so that it captures the item now shown in
            // this holder.
            itemView.findViewById<CardView>(ViewIds.gamesButton).setOnClickListener {
                onLoadClick(itemView, item)
            }
            // A null categoryId matches neither category and takes the integer branch. In that
            // branch, for a fractional reward type, toInt truncates, so 12.7 would show as 12.
            val reward = item.reward
            // Category 17015 shows no reward; category 17001 shows it as a formatted float
            if (reward != null && categoryId != 17015L) {
                val textForType =
                        if (categoryId == 17001L) {
                            if (received) {
                                itemView.resources.getString(R.string.prizes_games_received_reward, reward.toFloat().formatFloat())
                            } else {
                                itemView.resources.getString(R.string.prizes_games_reward, reward.toFloat().formatFloat())
                            }
                        } else {
                            if (received) {
                                itemView.resources.getString(R.string.prizes_games_received_reward_no_percent, reward.toInt())
                            } else {
                                itemView.resources.getString(R.string.prizes_games_reward_no_percent, reward.toInt())
                            }
                        }
                itemView.findViewById<AppCompatTextView>(ViewIds.tvGamePercent).text = textForType
                itemView.findViewById<AppCompatTextView>(ViewIds.tvGamePercent).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvGamePercent).visibility = View.GONE
            }

            itemView.setOnClickListener {
                onDetailClick(item)
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GameViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = games[position]
        (holder as GameViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GameViewHolder(inflater.inflate(R.layout.item_prizes_bottom_game, parent, false))
    }

    /**
     * Both values apply to every row, so the whole list is rebound.
     */
    fun setGames(games: List<Games>, received: Boolean) {
        this.games = games
        this.received = received
        notifyDataSetChanged()
    }

    override fun getItemCount() = games.size

}
