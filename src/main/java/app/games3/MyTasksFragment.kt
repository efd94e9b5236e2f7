/*
 * Shows the player's tasks in a list, with a radio group that switches between active and
 * completed tasks, driven by a GamesViewModel. Task data from the view model goes through
 * onTasksLoaded. It fills the adapter for the checked tab, shows or hides the empty placeholder,
 * and caches both lists so onTabChanged can switch tabs without a new load. The load state arrives
 * on a separate stream that drives the network-error placeholder and stops the shimmer. Tapping a
 * task opens a detail sheet with the matching games from the fragment arguments, and game clicks
 * in that sheet reach the view model through two relays.
 */
package app.games3

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import games.GamesViewModel
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.showDialogIfAbsent
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_my_tasks.*
import io.reactivex.functions.Consumer
import player.task.TaskDetailSheet
import player.tasks.PlayerTaskAdapter
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.player.PlayerTask
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks
import ru.cynetro.syrovel.domain.entities.player.playerMain.Game
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.cynetro.syrovel.domain.entities.player.playerMain.Partner
import ru.cynetro.syrovel.domain.entities.player.playerMain.TasksList
import ru.melrano.syrovel.R

class MyTasksFragment : BaseVmFragment<GamesViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_my_tasks

    override val viewModel: GamesViewModel by lazy {
        provideViewModel(GamesViewModel::class.java)
    }

    private val adapter = PlayerTaskAdapter(grouped = true)
    /**
     * Filled only by cacheTasks and read by onTabChanged, so tab switches show the lists from the
     * last load.
     */
    private val activeTasks = arrayListOf<PlayerTask>()
    private val completedTasks = arrayListOf<PlayerTask>()

    /**
     * Bridges the detail sheet's game callbacks to view-model triggers; the relay outlives each
     * sheet, so the binding made once in onAttach serves every sheet opened later.
     */
    private val gameSelectRelay = com.jakewharton.rxrelay2.PublishRelay.create<GamesList>()
    private val gameDetailRelay = com.jakewharton.rxrelay2.PublishRelay.create<GamesList>()
    private var taskDetailSheet: TaskDetailSheet? = null
    /**
     * Set by onTabChanged and passed to each new detail sheet; it stays false until the user
     * checks the completed tab.
     */
    private var completedSelected: Boolean = false
    /**
     * Games passed in through the arguments, filtered per task when a detail sheet opens.
     */
    private var gamesList: ArrayList<GamesList>? = arrayListOf()

    override fun getScreenName(): String = "MyTasksFragment"

    override fun getAnalyticsEventName(): String = "MyTasks"

    override fun onResume() {
        super.onResume()
        // Binds again only when a sheet has been opened before; otherwise taskDetailSheet is still
        // null and nothing happens.
        taskDetailSheet?.descriptionSubject?.let {
            it.bindTrigger(viewModel.toastMessages)
        }
    }

    override fun initViews(view: View) {

        val list = arguments
            ?.getSerializable(GAME_LIST_KEY)

        // Only the container type is checked here; the elements are cast to GamesList without a
        // check.
        if (list is ArrayList<*>) {

            gamesList?.addAll(list as ArrayList<GamesList>)
        }

        tasksList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        tasksList.adapter = adapter


        tabGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabChanged(
                group,
                checkedId
            )
        }
        // The shimmer runs until onTasksLoaded or a SUCCESS or FAILURE state stops it.
        shimmerLoading.startShimmer()
        shimmerLoading.visibility = View.VISIBLE
    }

    override fun onAttach(vm: GamesViewModel) {
        super.onAttach(vm)

        vm.reloadRequest.bindObservable(refreshConsumer())
        val button = my_tasks_toolbar.findViewById<AppCompatImageView>(R.id.my_tasks_toolbar_back)
        button.clicks().bindTrigger(viewModel.retryTrigger)

        // Data and load state come as separate streams, so the placeholder may be set by either
        // observer, depending on which one emits last.
        vm.tasksState.getData().bindStateConsumer(tasksObserver)
        vm.tasksState.state.bindStateConsumer(stateObserver)

        gameSelectRelay.bindTrigger(vm.gameSelected)
        gameDetailRelay.bindTrigger(vm.gameInfoRequest)
        vm.authTokenState.error.bindObservable(errorObserver)

        // Requests a fresh load; its result comes back through tasksObserver and stateObserver.
        retryButton.setOnClickListener { _ ->
            vm.tasksLoadTrigger.accept(Unit)
        }
        adapter.getTaskClicks().subscribeTo {

            val game = it.game
            val partner = it.partner

            // Only the games that belong to the clicked task
            val taskGames = gamesList?.filter { gameItem ->
                game != null && gameItem.id == game.id
            }

            // Nulls become defaults: a missing task id becomes 1, a missing game id 0 and a
            // missing partner id 1. completedDate, demonstrationDate and reward pass through
            // unchanged.
            val task = TasksList(
                it.id ?: 1,
                it.name ?: "",
                it.description ?: "",
                it.startDate ?: "",
                it.endDate ?: "",
                it.completedDate,
                it.demonstrationDate,
                " ",
                Game(game?.id ?: 0, 0, game?.name ?: ""),

                Partner((partner?.id ?: 1), partner?.name ?: "", partner?.image ?: ""),
                it.reward
            )

            taskDetailSheet = TaskDetailSheet.newInstance(
                task,
                taskGames as ArrayList<GamesList>,
                completedSelected
            )

            // Callbacks and the toast binding are set before the sheet is shown, so the first
            // clicks and description events already reach the view model.
            taskDetailSheet?.let { sheet ->

                with(sheet) {
                    gameClickCallback = { game ->
                        gameSelectRelay.accept(game)
                    }

                    gameLongClickCallback = { game ->
                        gameDetailRelay.accept(game)
                    }
                    descriptionSubject.bindTrigger(
                        this@MyTasksFragment.viewModel.toastMessages
                    )

                    this@MyTasksFragment.childFragmentManager.showDialogIfAbsent(
                        this,
                        "PlayerTaskDetailBottomSheet"
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onError(error: ErrorMessage) {
        showErrorSnackbar(error.message)
    }

    /**
     * A null list fails the isEmpty() == true check, so the placeholder is hidden and the adapter
     * receives null. For example, with the active tab checked, no available tasks and the retry
     * button visible, the placeholder text is left as it was, but the retry button and error label
     * are still hidden.
     */
    private fun onTasksLoaded(tasks: PlayerTasks) {
        shimmerLoading.visibility = View.INVISIBLE
        shimmerLoading.stopShimmer()

        val isActiveSelected = activeRadioButton.isChecked
        if (isActiveSelected) {
            if (tasks.availableTasks?.isEmpty() == true) {
                if (retryButton.visibility != View.VISIBLE) {

                    emptyTitle.text =
                        getString(R.string.my_tasks_no_active_tasks_title)
                    emptyDescription.visibility = View.INVISIBLE
                    emptyContainer.visibility = View.VISIBLE
                }
                retryButton.visibility = View.GONE
                errorLabel.visibility = View.GONE

            } else {
                emptyContainer.visibility = View.INVISIBLE
            }
            adapter.setTasks(tasks.availableTasks)

        } else {
            if (tasks.completedTasks?.isEmpty() == true) {
                if (retryButton.visibility != View.VISIBLE) {
                    emptyTitle.text =
                        getString(R.string.my_tasks_no_completed_tasks_title)
                    emptyDescription.visibility = View.VISIBLE
                    emptyContainer.visibility = View.VISIBLE
                }
                retryButton.visibility = View.GONE
                errorLabel.visibility = View.GONE

            } else {
                emptyContainer.visibility = View.INVISIBLE
            }
            adapter.setTasks(tasks.completedTasks)
        }

        // Both lists are cached whatever tab is checked, so switching tabs later shows the other
        // list without reloading.
        cacheTasks(tasks)
    }

    /**
     * FAILURE fills the placeholder with the network-error text, which onTabChanged later checks
     * to keep that message. SUCCESS hides the placeholder, while any other state only hides the
     * retry controls.
     */
    private val stateObserver = Consumer<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> {
                emptyTitle.text =
                    getString(R.string.my_tasks_network_error_title)
                emptyDescription.text =
                    getString(R.string.my_tasks_network_error_description)
                emptyDescription.visibility = View.VISIBLE
                emptyContainer.visibility = View.VISIBLE

                shimmerLoading.visibility = View.INVISIBLE
                shimmerLoading.stopShimmer()
            }
            LoadState.SUCCESS -> {
                emptyDescription.visibility = View.GONE
                emptyContainer.visibility = View.GONE

                shimmerLoading.visibility = View.INVISIBLE
                shimmerLoading.stopShimmer()
            }
            else -> {
                retryButton.visibility = View.GONE
                errorLabel.visibility = View.GONE
            }
        }
    }

    private val tasksObserver = Consumer<PlayerTasks> { onTasksLoaded(it) }

    private val errorObserver = Consumer<ErrorMessage> { onError(it) }

    /**
     * If the placeholder already shows the network-error title, an empty tab leaves it untouched
     * rather than replacing it with the empty-list title. The active tab hides the description,
     * and the completed tab shows it.
     */
    private fun onTabChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.activeRadioButton -> {
                if (activeTasks.isEmpty()) {
                    if (emptyTitle.text != getString(R.string.my_tasks_network_error_title)) {
                        emptyTitle.text =
                            getString(R.string.my_tasks_no_active_tasks_title)
                        emptyDescription.visibility = View.INVISIBLE
                        emptyContainer.visibility = View.VISIBLE
                    }
                } else {
                    emptyContainer.visibility = View.INVISIBLE
                }
                adapter.setTasks(activeTasks)
                completedSelected = false
            }
            R.id.completedRadioButton -> {
                if (completedTasks.isEmpty()) {
                    if (emptyTitle.text != getString(R.string.my_tasks_network_error_title)) {
                        emptyTitle.text =
                            getString(R.string.my_tasks_no_completed_tasks_title)
                        emptyDescription.visibility = View.VISIBLE
                        emptyContainer.visibility = View.VISIBLE
                    }
                } else {
                    emptyContainer.visibility = View.INVISIBLE
                }
                adapter.setTasks(completedTasks)
                completedSelected = true
            }
        }
    }

    /**
     * Each list is cleared first, so a null list from the load leaves that cache empty rather than
     * keeping stale tasks.
     */
    private fun cacheTasks(tasks: PlayerTasks) {
        activeTasks.clear()
        tasks.availableTasks?.let { activeTasks.addAll(it) }
        completedTasks.clear()
        tasks.completedTasks?.let { completedTasks.addAll(it) }
    }

    companion object {
        private const val GAME_LIST_KEY = "game_list"


        /**
         * Stores the list in the bundle as a serializable value under GAME_LIST_KEY; a null list
         * is stored as null, and initViews then adds nothing.
         */
        fun newInstance(list: ArrayList<GamesList>?): MyTasksFragment {
            val myTasksFragment = MyTasksFragment()
            myTasksFragment.arguments = bundleOf(GAME_LIST_KEY to list)
            return myTasksFragment
        }

        /**
         * Wraps a new instance as a navigation screen; the list defaults to null, which gives an
         * empty games list.
         */
        fun newScreen(list: ArrayList<GamesList>? = null): NavigationScreen {
            return MyTasksFragment.newInstance(list).toFeatureScreen()
        }
    }
}
