/*
 * Shows the player's games in a vertical list and wires them to PlayerGamesViewModel. initViews
 * attaches the adapter to the RecyclerView, then onAttach subscribes the consumers to the view
 * model's state and routes toolbar and adapter clicks into its event relays. The loading state
 * switches between the shimmer, list and error views, the game list feeds the adapter, and a token
 * error restores the game button and shows a snackbar.
 */
package app.games

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.support.getColorCompat
import io.reactivex.functions.Consumer
import view.binding.navigationClicks
import kotlinx.android.synthetic.main.fragment_player_games.*
import player.tasks.PlayerGamesAdapter
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.melrano.syrovel.R

class PlayerGamesFragment : BaseVmFragment<PlayerGamesViewModel>() {

    override fun getScreenName(): String = "PlayerGamesFragment"

    override fun getAnalyticsEventName(): String {
        return "PlayerGames"
    }

    override fun getLayoutId(): Int = R.layout.fragment_player_games
    override val viewModel: PlayerGamesViewModel by lazy { provideViewModel(PlayerGamesViewModel::class.java) }

    private val adapter = PlayerGamesAdapter()

    override fun initViews(view: View) {
        with(recyclerViewGames) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@PlayerGamesFragment.adapter
        }
    }

    override fun onAttach(vm: PlayerGamesViewModel) = with(vm) {

        // The view model replays closeEvent whenever backEvent fires, so a toolbar back click ends
        // up in refreshConsumer().
        closeEvent.bindObservable(refreshConsumer())

        // The state and the data of gamesState arrive on separate streams: one drives view
        // visibility, the other fills the adapter.
        gamesState.state.bindStateConsumer(loadingObserver)
        gamesState.getData().bindStateConsumer(gamesObserver)
        // Only auth-token errors reach errorObserver; a failed games load shows through the error
        // view instead.
        authTokenState.error.bindObservable(errorObserver)

        with(toolbar) {
            navigationClicks().bindTrigger(vm.backEvent)
        }

        with(adapter) {
            getSecondaryClicks().bindTrigger(vm.launchGameEvent)
            getItemClicks().bindTrigger(vm.openGameDetailsEvent)
            // Each emitted query string is sent to errorEvent, which the view model opens as a
            // custom-tab link.
            searchQueries.bindTrigger(vm.errorEvent)
        }
    }

    private val gamesObserver = Consumer<List<PlayerGame>> { games ->
        adapter.setItems(games)
    }

    private val errorObserver = Consumer<ErrorMessage> { error ->
        gameLoadProgressBar.isVisible = false
        gamesButtonText.isVisible = true
        // mutate() gives this view its own drawable state, so the green tint does not spread to
        // other views sharing the same background drawable.
        DrawableCompat.setTint(
            gamesButton.background.mutate(),
            resources.getColorCompat(R.color.games_button_green_color)
        )
        showErrorSnackbar(error.message)
    }

    private val loadingObserver = Consumer<LoadState> { state ->
        when (state) {
            LoadState.LOADING -> {
                recyclerViewGames.isVisible = false
                shimmerAllGames.isVisible = true
                viewError.isVisible = false
            }
            LoadState.SUCCESS -> {
                recyclerViewGames.isVisible = true
                shimmerAllGames.isVisible = false
                viewError.isVisible = false
            }
            else -> {
                recyclerViewGames.isVisible = false
                shimmerAllGames.isVisible = false
                viewError.isVisible = true
            }
        }
    }

    companion object {
        fun newInstance() = PlayerGamesFragment()

        fun screen() = newInstance().toFeatureScreen()
    }
}
