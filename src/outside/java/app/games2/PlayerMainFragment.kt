package app.games2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.LoadableState.LoadState
import app.support.bindToolbarWithContent
import app.support.getColorCompat
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent
import c0.c_2
import fc.a_2
import gc.d_2
import kotlinx.android.synthetic.main.fragment_player_main.*
import oe.e_2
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

	private var taskDetailSheet: TaskDetailSheet? = null

	private var scrollPosition = 0

	override val analyticsEventName: String = "PlayerMain"

	override val viewModel: PlayerMainViewModel by lazy {
		obtainViewModel(PlayerMainViewModel::class.java)
	}

	override val layoutId: Int = R.layout.fragment_player_main

	override fun initViews(view: View) {
		appBarLayout.bindToolbarWithContent(layoutCollapsing, true, -1, false, toolbar)
		rewardsRecyclerView.apply {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			adapter = rewardsAdapter
		}
		gamesRecyclerView.apply {
			// Games are laid out in 3 rows that scroll horizontally.
			layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false)
			// Адаптер восстанавливает своё состояние сразу ([RecyclerView.Adapter.StateRestorationPolicy.ALLOW])
			gamesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
			adapter = gamesAdapter
		}
	}

	override fun bindViewModel(vm: PlayerMainViewModel) {
		bind(vm.balanceState.balance, balanceObserver)
		bind(vm.balanceState.loadState, balanceVisibilityObserver)
		bindError(vm.balanceState.error, errorObserver)

		bind(vm.playerMainInfoState.loadState, loadStateObserver)

		bind(vm.playerMainInfoState.info, rewardsObserver)
		bind(vm.playerMainInfoState.info, gamesObserver)
		bind(vm.playerMainInfoState.info, tasksObserver)
		bindError(vm.playerMainInfoState.error, loadErrorObserver)
		bind(vm.playerMainInfoState.info, bonusesObserver)
		bind(vm.playerMainInfoState.info, gamesCountObserver)
		bind(vm.playerMainInfoState.info, tasksCountObserver)

		bind(vm.tasksEmpty, tasksEmptyObserver)

		bindEvent(d_2.a(gamesButton), vm.openAllGamesEvent)
		bindEvent(gamesAdapter.secondaryClicks, vm.gameClickEvent)
		bindEvent(gamesAdapter.clicks, vm.gameInfoClickEvent)

		bindEvent(d_2.a(basicInformationCard), vm.openAvailableRewardsEvent)

		bind(vm.playerMainInfoState.info, tasksPrefetchObserver)
		bindEvent(d_2.a(tasksButton), vm.myTasksEvent)
		bind(vm.tasksTotal, columnsObserver)
		bindAction(tasksAdapter.clicks) { task ->
			val selectedGames = vm.gamesList.value.filter {
				it.omniId == task.game.omniId
			}
			viewModel.gameIds.accept(selectedGames)
			taskDetailSheet = TaskDetailSheet.newInstance(task, selectedGames, false)
			taskDetailSheet?.let { sheet ->
				sheet.gameClickCallback = { gameSelectRelay.accept(it) }
				sheet.gameLongClickCallback = { gameDeselectRelay.accept(it) }
				bindEvent(sheet.descriptionSubject, viewModel.urlEvent)
				// The tag identifies the sheet in the child fragment manager.
				showDialogIfAbsent(childFragmentManager, sheet, "PlayerTaskDetailBottomSheet")
			}
		}

		bindError(vm.gameAuthTokenState.error, gamesAuthErrorObserver)
		bindEvent(rewardsAdapter.clicks, vm.rewardsEvent)
		bindEvent(gameSelectRelay, vm.gameClickEvent)
		bindEvent(gameDeselectRelay, vm.gameInfoClickEvent)
		bind(vm.bonusesEmpty, subtitleObserver)
		// The balance widget's refresh action opens the home screen.
		bindEvent(balanceRefreshRelay, vm.openHomeEvent)
		bindEvent(a_2.a(refreshLayout), vm.refreshEvent)
	}

	/**
	 * The adapters and relays are created with the fragment, so they outlive view recreation;
	 * initViews and bindViewModel attach them to the new views.
	 */
	private val rewardsAdapter = AvailableRewardsAdapter()
	private val gamesAdapter = GamesAdapter()
	private val tasksAdapter = TasksAdapter()
	private val balanceRefreshRelay = observeEvents<Unit>()
	private val gameSelectRelay = observeEvents<GamesList>()
	private val gameDeselectRelay = observeEvents<GamesList>()

	private val balanceObserver = e_2<Balance> {
		layoutTwoBalance.bind(it, balanceRefreshRelay)
	}

	private val errorObserver = e_2<ErrorMessage> { error ->
		showErrorSnackbar(error.message)
	}

	/**
	 * The balance block is hidden only while loading; every other state shows it.
	 */
	private val balanceVisibilityObserver = e_2<LoadState> { state ->
		layoutTwoBalance.visibility = if (state == LoadState.LOADING) View.GONE else View.VISIBLE
	}

	private val rewardsObserver = e_2<PlayerMainInfo> { info ->
		rewardsAdapter.setItems(info.availableRewards)
	}

	private val gamesObserver = e_2<PlayerMainInfo> { info ->
		gamesAdapter.setItems(info.games.list)
	}

	private val tasksObserver = e_2<PlayerMainInfo> { info ->
		tasksAdapter.setItems(info.tasks?.list)
	}

	private val bonusesObserver = e_2<PlayerMainInfo> { info ->
		bonuses.text = info.progress?.amountBonuses.toString()
	}

	private val gamesCountObserver = e_2<PlayerMainInfo> { info ->
		gamesButton.text = String.format(getString(R.string.chooseAll, info.games.total))
	}

	private val tasksCountObserver = e_2<PlayerMainInfo> { info ->
		if (info.tasks?.total!! > 0) {
			tasksButton.text = String.format(getString(R.string.chooseAll, info.tasks?.total))
		} else {
			tasksButton.text = String.format(getString(R.string.chooseAll_without_counter))
		}
	}

	private val tasksEmptyObserver = e_2<Boolean> { empty ->
		tasksEmptyCard.visibility = if (empty) View.VISIBLE else View.GONE
	}

	private val tasksPrefetchObserver = e_2<PlayerMainInfo> { info ->
		info.tasks?.list?.size
	}

	private val columnsObserver = e_2<Int> { count ->
		if (count > 3) {
			myTasksRecyclerView.apply {
				layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false)
				adapter = tasksAdapter
			}
		}else{
			myTasksRecyclerView.apply {
				layoutManager = GridLayoutManager(context, count, LinearLayoutManager.HORIZONTAL, false)
				adapter = tasksAdapter
			}
		}
	}

	private val loadErrorObserver = e_2<ErrorMessage> { error ->
		shimmerGroup.visibility = View.GONE
		basicInformationCard.visibility = View.GONE
		viewError.visibility = View.VISIBLE
		refreshLayout.isRefreshing = false
	}

	private val loadStateObserver = e_2<LoadState> { state ->
		if (state == LoadState.LOADING) {
			viewError.visibility = View.GONE
			shimmerGroup.visibility = View.VISIBLE
			shimmerLayoutBalance.visibility = View.VISIBLE
			balanceViewGroup.visibility = View.GONE
			tasksEmptyCard.visibility = View.GONE
			viewGroup.visibility = View.GONE
		} else if (state == LoadState.SUCCESS) {
			// Both a successful load and a load error stop the pull-to-refresh indicator; loading
			// does not.
			refreshLayout.isRefreshing = false
			shimmerGroup.visibility = View.GONE
			shimmerLayoutBalance.visibility = View.GONE
			balanceViewGroup.visibility = View.VISIBLE
			viewGroup.visibility = View.VISIBLE
		}
	}

	private val gamesAuthErrorObserver = e_2<ErrorMessage> {
		gameLoadProgressBar.visibility = View.GONE
		gamesButtonText.visibility = View.VISIBLE
		// mutate() gives this view its own drawable state, so recolouring does not reach other
		// views sharing the same drawable.
		c_2.n(card.background.mutate(), getColorCompat(R.color.games_button_green_color))
		showErrorSnackbar(getString(R.string.game_auth_error))
	}

	private val subtitleObserver = e_2<Boolean> { bonusesEmpty ->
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
		// The cast holds because GridLayoutManager extends LinearLayoutManager; the position of
		// the first visible game is kept for onResume.
		scrollPosition = (gamesRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
	}

	override fun onResume() {
		super.onResume()
		// Each resume binds the open sheet's description links to urlEvent again.
		taskDetailSheet?.descriptionSubject?.let { source ->
			bindEvent(source, viewModel.urlEvent)
		}
		// Position 0 is skipped because a freshly bound list already starts there.
		if (scrollPosition != 0) {
			gamesRecyclerView.scrollToPosition(scrollPosition)
		}
	}

	override fun hideKeyboard() {
		setStatusBarColor(R.color.status_bar_player_main)
	}

	companion object
}
