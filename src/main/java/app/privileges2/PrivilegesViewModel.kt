/*
 * Drives a screen where the user picks privileges from a loaded list, accepts an agreement and
 * confirms the choice. Data from the list use case flows into applyScreenData, which rebuilds the
 * item sets, the selection map and the title, list and footer states. UI actions arrive through
 * events: selection changes pass constrainLimit, mutate item flags in place and are republished by
 * refreshAll, while CollapseAll submits the selected ids to the approve use case. The approval
 * result is routed to onCategoriesConfirmedSuccess or onCategoriesConfirmedError, and every event
 * is dropped while that request is loading.
 */
package app.privileges2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.norlerex.MyPrivilegesFragment
import app.core.di.MainBottomBarFragment
import app.errordialog.ErrorBehaviourResolver
import app.errordialog.ErrorDialogArgs
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.brivozo.tooltip.TooltipData
import app.support.ifNotEmpty
import java.util.LinkedList
import java.util.Locale
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.ConfirmBlock
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase
import ru.melrano.syrovel.R
import ui.collapsible.CollapseAll
import ui.collapsible.CollapsibleEvent
import ui.collapsible.DeselectPrivilegeEvent
import ui.collapsible.ErrorSnackEvent
import ui.collapsible.ExpandAll
import ui.collapsible.SelectPrivilegeEvent
import ui.collapsible.ToggleCollapsed

/**
 * ctx is used only to build Russian-locale resources in getRuResources.
 */
class PrivilegesViewModel(
    private val ctx: Context,
    prefs: Preferences,
    private val getDataUseCase: GetChangePrivilegesDataUseCase,
    private val privilegesApproveUseCase: PrivilegesApproveUseCase
) : BaseViewModel(prefs) {

    val screenTitle: StateRelay<String> = StateRelay()
    val dialogVisible: StateRelay<Boolean> = StateRelay()
    val items: StateRelay<List<SelectPrivilegesItem>> = StateRelay()
    val bottomData: StateRelay<SelectedPrivsBottomData> = StateRelay()
    /**
     * False whenever the selection map is empty; in that case bottomData is not re-sent.
     */
    val hasSelection: StateRelay<Boolean> = StateRelay()

    /**
     * Single entry point for UI actions: CollapseAll confirms, ExpandAll toggles the agreement,
     * ToggleCollapsed shows or hides the dialog.
     */
    val events: EventRelay<CollapsibleEvent> = EventRelay()

    val errorMessage: StateRelay<ErrorMessage> = StateRelay()

    /**
     * Maximum number of selection slots; when limitsEqual is true, a selected single item occupies
     * one slot.
     */
    private var limit = 0
    /**
     * Keyed by item id, so an item with a repeated id replaces the earlier entry; its size is the
     * count shown in the footer.
     */
    private val selectedItems = hashMapOf<Long, SelectPrivilegesItemRegular>()
    /**
     * Membership in singleItems or multipleItems decides which selection rules apply; the entries
     * are the same objects emitted in items, so flag changes reach the list.
     */
    private val singleItems = hashSetOf<SelectPrivilegesItemRegular>()
    private val multipleItems = hashSetOf<SelectPrivilegesItemRegular>()
    /**
     * True when category and total limits match, switching constrainLimit and
     * updateSelectableStates to shared-slot mode.
     */
    private var limitsEqual = false
    /**
     * Null until data arrives; CollapseAll refuses to submit without it.
     */
    private var confirmBlock: ConfirmBlock? = null
    /**
     * Expected to hold exactly three word forms; any other size falls back to the plurals
     * resource.
     */
    private var etcLabels: List<String>? = null

    val privilegesChanges: StateHolder<PrivilegesListChanges> = StateHolder()
    /**
     * Starts false, so the next button stays disabled until ExpandAll toggles it.
     */
    val agreementChecked: StateRelay<Boolean> = StateRelay(false)

    val agreementText2: StateRelay<String> = StateRelay()

    val approveResult: StateHolder<PrivilegesApproveResultData> = StateHolder()
    val approveUseCase: PrivilegesApproveUseCase
        get() = privilegesApproveUseCase

    val errorText: StateRelay<String> = StateRelay()
    val indicationData: StateRelay<ErrorDialogArgs> = StateRelay()

    private val errorCodeMapper = ErrorBehaviourResolver()
    /**
     * HTTP codes whose errors may be shown as an indication dialog.
     */
    private val validationCodes = listOf(422)

    /**
     * Rebuilds all screen state from scratch; the clears below keep a reload from mixing stale
     * items into the sets or the selection.
     */
    private fun applyScreenData(changes: PrivilegesListChanges) {
        //header block
        val title = changes.title
            ?: getRuResources().getString(R.string.my_priv_default_title)
        screenTitle.sendState(title)

        //content block
        singleItems.clear()
        multipleItems.clear()
        selectedItems.clear()

        limit = changes
            .run { if (singleItems.isEmpty()) totalLimit else categoryLimit }//identify common mode
        limitsEqual = changes.run { categoryLimit == totalLimit }
        confirmBlock = changes.confirmBlock

        val data = LinkedList<SelectPrivilegesItem>()

        changes.selectTitle.ifNotEmpty { data.add(SubtitleItem(it)) }

        etcLabels = changes.etcs

        // One counter across both groups, so singles sort before multiples; this order is used
        // when ids are submitted.
        var seq = 0
        changes.singleItems.forEach {
            // Only single items show their price.
            val item = SelectPrivilegesItemRegular(
                isSelected = it.selected,
                itemData = it,
                isShowPrice = true,
                sort = seq++
            )
            data.add(item)
            singleItems.add(item)
            if (it.selected) {
                selectedItems[it.id] = item
            }
        }
        changes.multipleItems.forEach {
            val item = SelectPrivilegesItemRegular(
                isSelected = it.selected,
                itemData = it,
                sort = seq++
            )
            data.add(item)
            multipleItems.add(item)
            if (it.selected) {
                selectedItems[it.id] = item
            }
        }

        // Gray flags are computed before the list is emitted so the first render already reflects
        // the limits.
        updateSelectableStates(limit)
        items.sendState(data)

        //footer block
        updateSummary()

        agreementText2.sendState(changes.confirmBlock.rules.agreementText)
    }

    /**
     * Returns whether item may be selected now. Example in equal-limits mode with limit 3: one
     * single selected plus two multiples gives 3 used slots, so nothing more is allowed.
     */
    private fun constrainLimit(item: SelectPrivilegesItemRegular): Boolean {
        if (limitsEqual) {
            val anySingleMode = singleItems.any { it.isSelected }

            //single/exclusive mode
            if (singleItems.contains(item) && anySingleMode) {
                return false
            }

            //calculate multiple selected items
            val actualSelectedCount = multipleItems.count { it.isSelected }
                .let { if (anySingleMode) it + 1 else it }

            // Selection allowed only while used slots, counting a selected single as one, stay
            // below limit.
            return actualSelectedCount < limit

        } else {
            if (singleItems.contains(item)) {
                // Singles are mutually exclusive: one is allowed only if none is selected.
                return singleItems.none { it.isSelected }
            }

            if (multipleItems.contains(item)) {
                val selectedCount = multipleItems.count { it.isSelected }
                return selectedCount < limit
            }

            // Items in neither set are not limited.
            return true
        }
    }

    /**
     * Copies the current configuration with a Russian locale, so strings resolve in Russian
     * regardless of the device locale; a new context is created on each call.
     */
    private fun getRuResources(): Resources {
        val conf = Configuration(ctx.resources.configuration)
        conf.setLocale(Locale("ru"))
        val localizedContext = ctx.createConfigurationContext(conf)
        return localizedContext.resources
    }

    init {
        bindEvent(events) {
            // no event is handled while an approval request is in progress
            if (approveResult.state.value == LoadState.LOADING) return@bindEvent

            when (it) {
                is SelectPrivilegeEvent -> {
                    // Rejected selections change nothing and trigger no refresh.
                    if (!constrainLimit(it.item)) return@bindEvent

                    it.item.isSelected = true
                    selectedItems[it.item.itemData.id] = it.item
                    refreshAll()
                }
                is DeselectPrivilegeEvent -> {
                    // Deselection needs no limit check.
                    it.item.isSelected = false
                    selectedItems.remove(it.item.itemData.id)
                    refreshAll()
                }
                is CollapseAll -> {
                    // CollapseAll acts as the confirm action.
                    val confirm = confirmBlock
                    if (confirm == null) { //confirm block not loaded or null
                        val msg = getRuResources()
                            .getString(R.string.common_error_message)
                        errorMessage.sendState(ErrorMessage(msg, isSnackBarError = true, exceptionClass = null))
                        return@bindEvent
                    }
                    val agreementVer = confirm.rules.agreementVersion
                    appMetricaHelper.reportPrivilegesConfirmClick()
                    // Ids are sent in list order, using the sort value assigned during loading.
                    val selectedIds = selectedItems.values
                        .sortedWith { first, second -> compareValues(first.sort, second.sort) }
                        .map { it.itemData.id }

                    val data = PrivilegesApproveData(
                        code = selectedIds,
                        agreement = 1,
                        agreementVersion = agreementVer
                    )
                    // The request result lands in approveResult, whose data and error are bound
                    // below.
                    approveUseCase.params(data).run {
                        subscribe(observeResult(approveResult)).addDisposableRef()
                    }
                }
                is ToggleCollapsed -> dialogVisible.sendState(it.isCollapsed)
                is ExpandAll -> {
                    // Flips the agreement and refreshes the footer so isNextButtonEnabled follows
                    // it; with no selection only hasSelection is re-sent.
                    agreementChecked.sendState(!agreementChecked.value)
                    updateSummary()
                }
                is ErrorSnackEvent -> pushSecondaryRoute(CustomTabLink(it.url))
            }
        }

        loadPrivileges()

        // Loaded data rebuilds the screen; approval data goes to the success handler.
        bindState(privilegesChanges.getData(), ::applyScreenData)
        bindState(approveResult.getData(), ::onCategoriesConfirmedSuccess)

        bindReplay(approveResult.error, ::onCategoriesConfirmedError)
    }

    /**
     * Shows a dialog only for a 422 response with a known API code and a present indication;
     * otherwise sets a network or generic confirmation error text.
     */
    private fun onCategoriesConfirmedError(msg: ErrorMessage) {
        val indication = msg.indication

        if (msg.httpCode in validationCodes
            && errorCodeMapper.isKnownError(msg.apiErrorCode)
            && indication != null
        ) {
            val behaviour = errorCodeMapper.resolveBehaviour(msg.apiErrorCode)
            indicationData.sendState(ErrorDialogArgs(indication, behaviour))
        } else {
            if (msg.noInternetError) {
                val errInet = getRuResources().getString(R.string.common_network_error)
                errorText.sendState(errInet)
            } else {
                val msgConfirm = getRuResources().getString(R.string.my_priv_confirm_error)
                errorText.sendState(msgConfirm)
            }
        }
    }

    /**
     * Publishes the footer: selected count with its word form, summed cost, hint and button state.
     */
    private fun updateSummary() {
        val count = selectedItems.size
        if (count == 0) {
            hasSelection.sendState(false)
        } else {
            hasSelection.sendState(true)

            // Items without a cost add 0 to the sum.
            val sum = selectedItems.values.sumOf { it.itemData.cost ?: 0L }

            //qualifier of privileges
            val selPrivText = etcLabels?.let {
                // Picks one of three forms by count: 1 and 21 take form 0, 3 and 22 take form 1,
                // 12 and 25 take form 2, since 5..20 always takes form 2.
                if (it.size != 3) {
                    null
                } else {
                    if (count in 5..20) {
                        it[2]
                    } else {
                        val lastDig = count % 10

                        when (lastDig) {
                            1 -> it[0]
                            2, 3, 4 -> it[1]
                            else -> it[2]
                        }
                    }
                }
            } ?: getRuResources().getQuantityString(R.plurals.privileges, count)

            val data = SelectedPrivsBottomData(
                selPrivCount = "$count $selPrivText",
                selPrivHint = confirmBlock?.description ?: "",
                sum = sum,
                nextButtonText = confirmBlock?.buttonTitle ?: "",
                isNextButtonEnabled = agreementChecked.value
            )
            // Gray flags are refreshed alongside the footer whenever something is selected.
            updateSelectableStates(limit)
            bottomData.sendState(data)
        }
    }

    /**
     * Called after every selection change; the second updateSelectableStates covers the
     * empty-selection case that updateSummary skips.
     */
    private fun refreshAll() {
        updateSummary()
        updateSelectableStates(limit)

        //update ui elements
        items.replayCurrent()
    }

    /**
     * On success opens the bottom-bar screen followed by the privileges screen carrying a tooltip;
     * on failure shows the server description if there is one, otherwise nothing.
     */
    fun onCategoriesConfirmedSuccess(data: PrivilegesApproveResultData) {
        if (data.isSuccess) {
            appMetricaHelper.reportPrivilegesConfirmSuccess()

            val message = data.description
                ?: getRuResources().getString(R.string.my_priv_confirmation_success)
            val args = TooltipData(
                message = message
            )

            // Order matters: the bottom-bar screen is pushed first, with the privileges screen on
            // top.
            val threats = listOf(
                MainBottomBarFragment.newScreen(),
                MyPrivilegesFragment.newInstance(args)
            )

            pushChain(threats)
        } else {
            data.description?.let { errorText.sendState(it) }
        }
    }

    /**
     * Results are written into privilegesChanges, whose data feeds applyScreenData.
     */
    fun loadPrivileges() {
        getDataUseCase.subscribe(
                observeResult(privilegesChanges)
        ).addDisposableRef()
    }

    /**
     * Updates privilege elements states
     */
    fun updateSelectableStates(limit: Int) {
        if (limitsEqual) {
            val singleSelected = singleItems.any { it.isSelected }
            val selectedSize = multipleItems.count { it.isSelected }
                .let { if (singleSelected) it + 1 else it }

            // Example with limit 2: one single plus one multiple selected gives size 2, so every
            // unselected item turns gray.
            val reach = (selectedSize == limit)
            //then disable all(single + multiple) except selected items
            val grindToGray = (singleSelected || reach)
            singleItems.forEach {
                it.isGray = grindToGray && !it.isSelected
            }
            //if the limit is reached, disable all other multiple items
            multipleItems.forEach {
                it.isGray = reach && !it.isSelected //disable multiple
            }
        } else {
            // Separate mode: singles gray out once any single is selected, multiples once their
            // own count equals limit.
            val anySingleSelected = singleItems.any { it.isSelected }
            singleItems.forEach {
                it.isGray = anySingleSelected && !it.isSelected //disable single
            }
            val count = multipleItems.count { it.isSelected }
            multipleItems.forEach {
                it.isGray = (limit == count) && !it.isSelected //disable multiple
            }
        }
    }
}
