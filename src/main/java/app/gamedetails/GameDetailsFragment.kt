/*
 * Shows one game's details: its name, images, dates, HTML description, rewards list and a
 * take-part button. Data flows one way, from the view model's streams into the views: onAttach
 * binds each stream to a binder field, and each binder calls the private method that fills its
 * views. onShow starts the load with the id that create stored in the arguments. Load-state
 * updates switch the screen between shimmer placeholders, content and an error view. The
 * description expand link keeps its own local flag, `expanded`, to choose between the short and
 * the full text.
 */
package app.gamedetails

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.deeplink.toFeatureScreen
import app.support.DateFormatter
import app.support.DatePattern
import app.support.setHtmlText
import app.support.bindToolbarWithContent
import app.support.fromHtml
import app.support.getColorCompat
import app.support.loadImage
import app.support.setStatusBarColor
import com.jakewharton.rxrelay2.PublishRelay
import player.tasks.RewardsAdapter
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_game_details.*

class GameDetailsFragment : BaseVmFragment<GameDetailsViewModel>() {

    // Returned by getAnalyticsEventName, so it is the name this screen reports to analytics.
    private val screenName = "GameDetails"

    private val layoutRes: Int = R.layout.fragment_game_details

    // Passed to setHtmlText for both description views. onAttach forwards every string it emits to
    // the view model's toastMessages.
    private var formatSubject: PublishRelay<String> = PublishRelay.create()

    companion object {

        // The "GAME_ID" key must match the key onShow reads. If it does not, loadGame receives
        // null.
        fun create(id: Int) = GameDetailsFragment().apply {
            arguments = bundleOf("GAME_ID" to id)
        }.toFeatureScreen()

    }

    override val viewModel by lazy {
        provideViewModel(GameDetailsViewModel::class.java)
    }

    // Starts false, so the first tap on the expand link shows the full description.
    private var expanded: Boolean = false

    private val rewardsAdapter = RewardsAdapter()

    // The binders are fields, so each one is created once per fragment instance and reused by the
    // bindings made in onAttach.
    private val descriptionBinder = Consumer<PlayerGame> { bindDescription(it) }
    private val fullDescriptionBinder = Consumer<PlayerGame> {bindFullDescription(it)}
    private val nameBinder = Consumer<PlayerGame> { bindName(it) }
    private val imagesBinder = Consumer<PlayerGame> { bindImages(it) }
    private val rewardsBinder: Consumer<PlayerGame> = Consumer { bindRewards(it) }
    private val loadStateBinder = Consumer<BaseViewModel.LoadState> { updateLoadState(it) }
    private val datesBinder = Consumer<PlayerGame> { bindDates(it) }
    private val expandVisibilityBinder = Consumer<Int> { updateExpandVisibility(it) }
    private val buttonStateBinder = Consumer<BaseViewModel.LoadState> { updateButtonState(it) }
    private val expandedBinder = Consumer<Boolean> {updateExpandedState(it)}

    // The count comes from descriptionHashes. A count of 4 shows the expand link, while 3 or fewer
    // hides it.
    private fun updateExpandVisibility(count: Int) {
        descriptionExpand.visibility = when {
            count > 3 -> VISIBLE
            else -> GONE
        }
    }

    // Fed by descriptionEmpty, so true hides the expanded text block, the info block and the
    // expand link. This method and updateExpandVisibility both set descriptionExpand, so whichever
    // emits last decides its visibility.
    private fun updateExpandedState(visible: Boolean) {
        expandedTextLayout.visibility = when (visible) {
            true -> GONE
            false -> VISIBLE
        }

        infoAboutGame.visibility = when (visible) {
            true -> GONE
            false -> VISIBLE
        }

        descriptionExpand.visibility = if (visible) GONE else VISIBLE
    }

    // Each date is parsed and then reformatted with DatePattern.DEFAULT. A missing date, or one
    // that does not parse, reaches the format string as null.
    private fun bindDates(game: PlayerGame) {
        gameDates.text = String.format(
            getString(
                R.string.games_start_day,
                game.startDate?.let {
                    DateFormatter.parse(it)?.run {
                        DateFormatter.format(this, DatePattern.DEFAULT)
                    }
                },
                game.endDate?.let {
                    DateFormatter.parse(it)?.run {
                        DateFormatter.format(this, DatePattern.DEFAULT)
                    }
                }
            )
        )
    }

    // Both views get the same fulldescription2 text. Only their visibility differs, and
    // onExpandToggle switches it.
    private fun bindFullDescription(game: PlayerGame) {
        descriptionShort.setHtmlText(
            game.fulldescription2,
            formatSubject
        )

        descriptionFull.setHtmlText(
            game.fulldescription2,
            formatSubject
        )
    }

    private fun bindImages(game: PlayerGame) {
        toolbarImage.loadImage(game.headImage)
        gameIcon.loadImage(game.image)
        gameDetailImage.loadImage(game.detailImage)
    }

    // Replaces the adapter's items with the game's reward list. The recycler was attached to this
    // adapter in initViews.
    private fun bindRewards(game: PlayerGame) {
        rewardsAdapter.setItems(game.rewards.list)
    }

    private fun bindDescription(game: PlayerGame) {
        gameDescription.text = game.description?.fromHtml()
    }

    private fun bindName(game: PlayerGame) {
        toolbarTitle.text = game.name
        gameName.text = game.name
    }

    // Driven by authTokenState rather than gameState, so it touches only the button. mutate()
    // keeps the tint from spreading to other views that share the same background drawable. States
    // other than LOADING and SUCCESS leave the button unchanged.
    private fun updateButtonState(state: BaseViewModel.LoadState) {
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                buttonText.isVisible = false
                buttonProgressBar.isVisible = true
                buttonTakePart.background.mutate()
                    .apply {
                        DrawableCompat.setTint(
                            this,
                            resources.getColorCompat(R.color.load_data_green)
                        )
                    }
            }
            BaseViewModel.LoadState.SUCCESS -> {
                buttonText.isVisible = true
                buttonProgressBar.isVisible = false
                buttonTakePart.background.mutate()
                    .apply {
                        DrawableCompat.setTint(
                            this,
                            resources.getColorCompat(R.color.games_button_green_color)
                        )
                    }
            }
            else -> {}
        }
    }

    // The else branch hides buttonTakePart and shows viewError. SUCCESS shows the button and hides
    // the error view again, while LOADING leaves both as they are.
    private fun updateLoadState(state: BaseViewModel.LoadState) {
        // LOADING shows the shimmer placeholders and the button spinner. It hides the content
        // group, the button label and the toolbar image, and tints the button with the loading
        // green.
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                shimmerGroup.isVisible = true
                shimmerToolbar.isVisible = true
                buttonProgressBar.isVisible = true
                viewGroup.isVisible = false
                buttonText.isVisible = false
                toolbarImage.isVisible = false

                buttonTakePart.background.mutate()
                    .apply {
                        DrawableCompat.setTint(
                            this,
                            resources.getColorCompat(R.color.load_data_green)
                        )
                    }
            }
            // SUCCESS reverses each LOADING change and restores the normal button tint.
            BaseViewModel.LoadState.SUCCESS -> {
                shimmerGroup.isVisible = false
                shimmerToolbar.isVisible = false
                buttonProgressBar.isVisible = false
                viewGroup.isVisible = true
                buttonText.isVisible = true
                toolbarImage.isVisible = true
                buttonTakePart.isVisible = true
                viewError.isVisible = false

                buttonTakePart.background.mutate()
                    .apply {
                        DrawableCompat.setTint(
                            this,
                            resources.getColorCompat(R.color.games_button_green_color)
                        )
                    }
            }

            else -> {
                shimmerGroup.isVisible = false
                shimmerToolbar.isVisible = false
                buttonProgressBar.isVisible = false
                viewGroup.isVisible = false
                buttonText.isVisible = false
                toolbarImage.isVisible = false

                buttonTakePart.isVisible = false

                viewError.isVisible = true
            }
        }
    }

    // Called from onViewCreated, so the listener is set once each time the view is created.
    private fun setupExpandClick() {
        descriptionExpand.setOnClickListener {
            onExpandToggle(it)
        }
    }

    // Switches between the short and the full description
    private fun onExpandToggle(toggle: View) {
        // The flag flips first, so the branch below shows the new state. The link text then offers
        // the opposite action.
        expanded = !expanded

        if (expanded) {
            descriptionFull.visibility = VISIBLE
            descriptionShort.visibility = GONE

            descriptionExpand.text = getString(R.string.offer_collapse)
        } else {
            descriptionFull.visibility = GONE
            descriptionShort.visibility = VISIBLE

            descriptionExpand.text = getString(R.string.seeAll)
        }
    }

    // Several binders subscribe separately to gameState.getData(). Each emitted game therefore
    // updates the images, name, full description, dates, rewards and short description through
    // separate consumers.
    override fun onAttach(vm: GameDetailsViewModel) {
        vm.run {
            toolbarButtonBack.clicks().bindTrigger(backClicks)

            // retrySignal feeds refreshConsumer(), which reloads after the error state.
            retrySignal.bindObservable(refreshConsumer())

            buttonTakePart.clicks().bindTrigger(playClicks)

            authTokenState.state.bindStateConsumer(buttonStateBinder)

            gameState.state.bindStateConsumer(loadStateBinder)

            gameState.getData().bindStateConsumer(imagesBinder)

            gameState.getData().bindStateConsumer(nameBinder)

            gameState.getData().bindStateConsumer(fullDescriptionBinder)

            descriptionHashes.bindStateConsumer(expandVisibilityBinder)

            gameState.getData().bindStateConsumer(datesBinder)

            gameState.getData().bindStateConsumer(rewardsBinder)

            // This is the only consumer of formatSubject shown here.
            formatSubject.bindTrigger(toastMessages)

            chooseRewards.clicks().bindTrigger(infoClicks)

            rewardsAdapter.getItemClicks().bindTrigger(rewardClicks)

            descriptionEmpty.bindStateConsumer(expandedBinder)

            gameState.getData().bindStateConsumer(descriptionBinder)
        }
    }

    override fun onShow(vm: GameDetailsViewModel) {
        super.onShow(vm)
        // A fragment created without the "GAME_ID" argument passes null here.
        vm.loadGame(arguments?.getInt("GAME_ID"))
    }

    override fun getAnalyticsEventName() = screenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupExpandClick()
    }

    // The rewards list scrolls horizontally and is not reversed. It uses the same adapter that
    // bindRewards fills.
    override fun initViews(view: View) {
        appBarLayout.bindToolbarWithContent(
            layoutCollapsing,
            true,
            Color.BLACK,
            true,
            toolbar
        )

        rewardsRecycler.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = rewardsAdapter
        }
    }

    // This override sets a transparent status bar color.
    override fun hideKeyboard() {
        setStatusBarColor(R.color.transparent)
    }

    override fun getLayoutId(): Int = layoutRes

}
