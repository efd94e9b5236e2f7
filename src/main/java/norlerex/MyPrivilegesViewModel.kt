/*
 * Runs the my-privileges screen. UI events arrive on events and are turned into analytics calls,
 * secondary routes or replayed messages. Use-case results are observed into StateHolders. Screen
 * data logs which items were shown. Config decides whether to run the privilege check, whether to
 * open the special screen and which add-categories route to use. A completed task is replayed on
 * taskCompleted. onPause binds every observer first and then starts the two loads.
 */
package norlerex

import app.renredex.ExecutionDetailsFragment
import app.howitworks.ui.HowItWorksFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.privileges2.SelectPrivilegesFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.AddCatsItem
import ru.cynetro.syrovel.domain.entities.CatItem
import ru.cynetro.syrovel.domain.entities.MyPrivilgesScreenData
import ru.cynetro.syrovel.domain.entities.ProgressItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase
import ui.privileges.special.PrivilegesSpecialFragment
import app.brivozo.tooltip.TooltipData
import welcome.WelcomeData
import app.norlerex.*

class MyPrivilegesViewModel(
    private val privilegesDataUseCase: GetMyPrivilegesDataUseCase,
    private val configUseCase: Sps3ConfigUseCase,
    private val checkUseCase: PrivilegesCheckUseCase,
    prefs: Preferences
) : BaseViewModel(prefs) {

    // The view pushes clicks and other UI events here; the bindEvent handler in onPause sorts them
    // by type.
    val events = EventRelay<NorleRexUiEvent>()
    val catItems = SharedRelay<CatItem>()
    val taskCompleted = SharedRelay<TaskCompleted>()
    val navigationCommands = StateRelay<WelcomeData>()
    val progressVisible = SharedRelay<Boolean>()
    val privilegesScreenData = StateHolder<MyPrivilgesScreenData>()
    val errorEvents = SharedRelay<TooltipData>()
    val textMessages = SharedRelay<String>()

    // This holds private config; it is filled by configUseCase, and its handler sets
    // instructionShown.
    private val configData = StateHolder<Config>()
    val taskCompletedData = StateHolder<TaskCompleted>()

    // It stays false until config arrives, so an early add-categories click opens the selection
    // screen and not How It Works.
    var instructionShown = false

    override fun onPause() {
        super.onPause()
        bindEvent(events) { event ->
            when (event) {
                is AddCatsClick -> {
                    // The branch uses the config's instruction flag, which is copied in at the end
                    // of the config handler below.
                    if (instructionShown) {
                        appMetricaHelper.logAddCategoriesClick()
                        pushSecondaryRoute(HowItWorksFragment.newInstance(HowItWorksFragment.Behavior.BY_CONFIG))
                    } else {
                        pushSecondaryRoute(SelectPrivilegesFragment.createFragment())
                    }
                }
                is CatItemClick -> {
                    appMetricaHelper.logCategoryClick()
                    // The clicked category goes to a replaying relay, so an observer that
                    // subscribes late still gets the last click.
                    catItems.sendReplay(event.payload)
                }
                is HelpHwClick -> {
                    pushSecondaryRoute(HowItWorksFragment.newInstance(HowItWorksFragment.Behavior.HELP_VIEWING))
                }
                is HelpQaClick -> {
                    appMetricaHelper.logHelpQuestionsClick()
                    textMessages.sendReplay(event.rulesLink)
                }
                is ExecutionDetailsClick, is ProgressClick -> {
                    appMetricaHelper.logExecutionDetailsClick()
                    pushSecondaryRoute(ExecutionDetailsFragment.createFragment())
                }
                is ActivationErrorEvent -> showActivationError(event.payload)
                is TextMessageEvent -> textMessages.sendReplay(event.payload)
            }
        }
        // The handler runs once for each screen-data emission and logs a shown event for every
        // add-categories or progress item in the list.
        privilegesScreenData.getData().bindState { data ->
            data.privsItems.forEach { item ->
                when (item) {
                    is AddCatsItem -> {
                        appMetricaHelper.logAddCategoriesShown()
                    }
                    is ProgressItem -> {
                        appMetricaHelper.logProgressShown()
                    }
                    else -> {}
                }
            }
        }
        configData.getData().bindState { config ->
            if (config.privilegeCheck) {
                // The check runs only when config allows it; its result goes into
                // taskCompletedData, which the binding below passes on.
                checkUseCase.subscribe(observeResult(taskCompletedData)).addDisposableRef()
            }

            if (config.special) {
                pushSecondaryRoute(PrivilegesSpecialFragment.newInstance())
            }

            // The assignment comes last, so the special route above is pushed before the
            // add-categories branch can see the new value.
            instructionShown = config.instruction
        }
        // Each completed-task state is passed on to taskCompleted for observers.
        taskCompletedData.getData().bindState { data -> taskCompleted.sendReplay(data) }
        // The loads start after every binding is in place, so their first results already have
        // handlers.
        loadInitialData()
    }

    private fun showActivationError(welcomeData: WelcomeData) {
        // The message text is fixed, and the payload is not shown in it.
        val tooltip = TooltipData("Не удалось активировать привилегию", true)
        errorEvents.sendReplay(tooltip)
        // The progress indicator is hidden alongside the error, so a failed activation does not
        // leave the spinner showing.
        progressVisible.sendReplay(false)
    }

    fun loadInitialData() {
        // Both subscriptions are kept as disposables of the view model, and each result is written
        // into its holder and handled by the bindings in onPause.
        privilegesDataUseCase.subscribe(observeResult(privilegesScreenData)).addDisposableRef()
        configUseCase.params(true).subscribe(observeResult(configData)).addDisposableRef()
    }
}
