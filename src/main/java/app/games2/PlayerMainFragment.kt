/*
 * Drives the player's home screen from a view model: it lays out horizontal lists of rewards,
 * games and tasks, and pushes each emission of the balance, main-info, task-count and error
 * streams into the matching views. It also forwards taps, pull-to-refresh and task-sheet callbacks
 * back to the view model as events. Wiring happens in two steps: initViews attaches layout
 * managers and adapters, then onAttach connects every stream and click source to the consumers and
 * relays held in fields. One main-info emission fans out to several consumers, each updating its
 * own section, and the first visible games position is kept across pause and resume.
 */
package app.games2

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.support.bindToolbarWithContent
import app.support.getColorCompat
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent
import androidx.core.graphics.drawable.DrawableCompat
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_player_main.*
import io.reactivex.functions.Consumer
import player.task.TaskDetailSheet
import player.tasks.AvailableRewardsAdapter
import player.tasks.GamesAdapter
import player.tasks.TasksAdapter
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.melrano.syrovel.R

/**
 * Главный экран игрока: балансы, награды, игры и задания.
 */
class PlayerMainFragment : BaseVmFragment<PlayerMainViewModel>() {

	/**
	 * Keeps the last task sheet opened so onResume can bind its description stream again.
	 */
	private var taskDetailSheet: TaskDetailSheet? = null

	private var scrollPosition = 0

	override fun getAnalyticsEventName(): String = "PlayerMain"

	override val viewModel: PlayerMainViewModel by lazy {
		provideViewModel(PlayerMainViewModel::class.java)
	}

	override fun getLayoutId(): Int = R.layout.fragment_player_main

	override fun initViews(view: View) {
		appBarLayout.bindToolbarWithContent(layoutCollapsing, true, Color.WHITE, false, toolbar)
		rewardsRecyclerView.apply {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			adapter = rewardsAdapter
		}
		gamesRecyclerView.apply {
			// In a horizontal grid the span count is the number of rows, so games fill three rows
			// and scroll sideways.
			layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false)
			// Адаптер восстанавливает своё состояние сразу ([RecyclerView.Adapter.StateRestorationPolicy.ALLOW])
			gamesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
			adapter = gamesAdapter
		}
	}

	override fun onAttach(vm: PlayerMainViewModel) {
		vm.balanceState.getData().bindStateConsumer(balanceObserver)
		vm.balanceState.state.bindStateConsumer(balanceVisibilityObserver)
		vm.balanceState.error.bindObservable(errorObserver)

		vm.playerMainInfoState.state.bindStateConsumer(loadStateObserver)

		// The same main-info stream feeds several consumers, each refreshing only its own part of
		// the screen, so a new section needs one more binding like these.
		vm.playerMainInfoState.getData().bindStateConsumer(rewardsObserver)
		vm.playerMainInfoState.getData().bindStateConsumer(gamesObserver)
		vm.playerMainInfoState.getData().bindStateConsumer(tasksObserver)
		vm.playerMainInfoState.error.bindObservable(loadErrorObserver)
		vm.playerMainInfoState.getData().bindStateConsumer(bonusesObserver)
		vm.playerMainInfoState.getData().bindStateConsumer(gamesCountObserver)
		vm.playerMainInfoState.getData().bindStateConsumer(tasksCountObserver)

		vm.tasksEmpty.bindStateConsumer(tasksEmptyObserver)

		gamesButton.clicks().bindTrigger(vm.openAllGamesEvent)
		// Secondary clicks on a game and the sheet's game click both end in gameClickEvent, while
		// plain item clicks and the sheet's long click both end in gameInfoClickEvent.
		gamesAdapter.getSecondaryClicks().bindTrigger(vm.gameClickEvent)
		gamesAdapter.getItemClicks().bindTrigger(vm.gameInfoClickEvent)

		basicInformationCard.clicks().bindTrigger(vm.openGamesEvent)

		vm.playerMainInfoState.getData().bindStateConsumer(tasksPrefetchObserver)
		tasksButton.clicks().bindTrigger(vm.myTasksEvent)
		vm.tasksTotal.bindStateConsumer(columnsObserver)
		// Tapping a task keeps only the games whose omniId equals the task's game, e.g. a task for
		// game 12 against games 12, 12 and 40 yields the two game-12 entries, which go both to
		// gameIds and into the new sheet.
		tasksAdapter.getItemClicks().subscribeTo { task ->
			val selectedGames = vm.gamesList.value.filter {
				it.omniId == task.game.omniId
			}
			viewModel.gameIds.accept(selectedGames)
			taskDetailSheet = TaskDetailSheet.newInstance(task, ArrayList(selectedGames), false)
			taskDetailSheet?.let { sheet ->
				sheet.gameClickCallback = { gameSelectRelay.accept(it) }
				sheet.gameLongClickCallback = { gameDeselectRelay.accept(it) }
				sheet.descriptionSubject.bindTrigger(viewModel.urlEvent)
				// The fixed tag is the name under which the sheet is registered in the child
				// fragment manager.
				childFragmentManager.showDialogIfAbsent(sheet, "PlayerTaskDetailBottomSheet")
			}
		}

		vm.gameAuthTokenState.error.bindObservable(gamesAuthErrorObserver)
		rewardsAdapter.getItemClicks().bindTrigger(vm.rewardsEvent)
		gameSelectRelay.bindTrigger(vm.gameClickEvent)
		gameDeselectRelay.bindTrigger(vm.gameInfoClickEvent)
		vm.bonusesEmpty.bindStateConsumer(subtitleObserver)
		balanceRefreshRelay.bindTrigger(vm.openHomeEvent)
		refreshLayout.refreshes().bindTrigger(vm.refreshEvent)
	}

	/**
	 * Property initializers run when the fragment is constructed, so these adapters and relays
	 * exist before initViews and onAttach use them, even though they are declared below those
	 * methods.
	 */
	private val rewardsAdapter = AvailableRewardsAdapter()
	private val gamesAdapter = GamesAdapter()
	private val tasksAdapter = TasksAdapter()
	private val balanceRefreshRelay = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
	private val gameSelectRelay = com.jakewharton.rxrelay2.PublishRelay.create<GamesList>()
	private val gameDeselectRelay = com.jakewharton.rxrelay2.PublishRelay.create<GamesList>()

	/**
	 * The observers look up synthetic views only when an emission arrives, so creating them at
	 * construction, before any view exists, is fine.
	 */
	private val balanceObserver = Consumer<Balance> {
		// The balance view receives the relay so its own actions can emit into it, and onAttach
		// turns those emissions into openHomeEvent.
		layoutTwoBalance.bind(it, balanceRefreshRelay)
	}

	private val errorObserver = Consumer<ErrorMessage> { error ->
		showErrorSnackbar(error.message)
	}

	/**
	 * The balance block stays hidden while loading and is shown for every other state.
	 */
	private val balanceVisibilityObserver = Consumer<LoadState> { state ->
		layoutTwoBalance.visibility = if (state == LoadState.LOADING) View.GONE else View.VISIBLE
	}

	private val rewardsObserver = Consumer<PlayerMainInfo> { info ->
		rewardsAdapter.setItems(info.availableRewards)
	}

	private val gamesObserver = Consumer<PlayerMainInfo> { info ->
		gamesAdapter.setItems(info.games.list)
	}

	private val tasksObserver = Consumer<PlayerMainInfo> { info ->
		tasksAdapter.setItems(info.tasks?.list)
	}

	private val bonusesObserver = Consumer<PlayerMainInfo> { info ->
		bonuses.text = info.progress?.amountBonuses.toString()
	}

	private val gamesCountObserver = Consumer<PlayerMainInfo> { info ->
		gamesButton.text = String.format(getString(R.string.chooseAll, info.games.total))
	}

	private val tasksCountObserver = Consumer<PlayerMainInfo> { info ->
		if ((info.tasks?.total ?: 0) > 0) {
			tasksButton.text = String.format(getString(R.string.chooseAll, info.tasks?.total))
		} else {
			tasksButton.text = String.format(getString(R.string.chooseAll_without_counter))
		}
	}

	private val tasksEmptyObserver = Consumer<Boolean> { empty ->
		tasksEmptyCard.visibility = if (empty) View.VISIBLE else View.GONE
	}

	private val tasksPrefetchObserver = Consumer<PlayerMainInfo> { info ->
		info.tasks?.list?.size
	}

	private val columnsObserver = Consumer<Int> { count ->
		if (count > 3) {
			myTasksRecyclerView.apply {
				layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false)
				adapter = tasksAdapter
			}
		}else{
			myTasksRecyclerView.apply {
				// Three or fewer tasks set the row count directly, with zero raised to one because
				// GridLayoutManager rejects a span count below one; e.g. 5 tasks give 3 rows, 2
				// tasks give 2 rows, 0 tasks give 1 row.
				layoutManager = GridLayoutManager(context, maxOf(count, 1), LinearLayoutManager.HORIZONTAL, false)
				adapter = tasksAdapter
			}
		}
	}

	/**
	 * A failed main-info load replaces the shimmer and the info card with the error view and stops
	 * the pull-to-refresh spinner.
	 */
	private val loadErrorObserver = Consumer<ErrorMessage> { error ->
		shimmerGroup.visibility = View.GONE
		basicInformationCard.visibility = View.GONE
		viewError.visibility = View.VISIBLE
		refreshLayout.isRefreshing = false
	}

	private val loadStateObserver = Consumer<LoadState> { state ->
		if (state == LoadState.LOADING) {
			viewError.visibility = View.GONE
			shimmerGroup.visibility = View.VISIBLE
			shimmerLayoutBalance.visibility = View.VISIBLE
			balanceViewGroup.visibility = View.GONE
			tasksEmptyCard.visibility = View.GONE
			viewGroup.visibility = View.GONE
		} else if (state == LoadState.SUCCESS) {
			// Only success and the error consumer stop the spinner; LOADING leaves it running, and
			// any other state changes nothing here.
			refreshLayout.isRefreshing = false
			shimmerGroup.visibility = View.GONE
			shimmerLayoutBalance.visibility = View.GONE
			balanceViewGroup.visibility = View.VISIBLE
			viewGroup.visibility = View.VISIBLE
		}
	}

	private val gamesAuthErrorObserver = Consumer<ErrorMessage> {
		gameLoadProgressBar.visibility = View.GONE
		gamesButtonText.visibility = View.VISIBLE
		// mutate() gives this view its own copy of the background drawable, so the green tint does
		// not reach other views that share the same resource.
		DrawableCompat.setTint(card.background.mutate(), resources.getColorCompat(R.color.games_button_green_color))
		showErrorSnackbar(getString(R.string.game_auth_error))
	}

	private val subtitleObserver = Consumer<Boolean> { bonusesEmpty ->
		if (bonusesEmpty == true) {
			subtitle.text = getString(R.string.player_card_subtitle_empty_text)
		}else{
			subtitle.text = getString(R.string.player_card_subtitle)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// The cast holds for the games grid because GridLayoutManager extends LinearLayoutManager.
		scrollPosition = (gamesRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
	}

	override fun onResume() {
		super.onResume()
		// The stored sheet's description stream is bound to urlEvent again on each resume, in
		// addition to the binding made when the sheet was opened.
		taskDetailSheet?.descriptionSubject?.let { source ->
			source.bindTrigger(viewModel.urlEvent)
		}
		// Position zero is the start of the list, so no scroll is made for it.
		if (scrollPosition != 0) {
			gamesRecyclerView.scrollToPosition(scrollPosition)
		}
	}

	override fun hideKeyboard() {
		setStatusBarColor(R.color.status_bar_player_main)
	}

	companion object
}
