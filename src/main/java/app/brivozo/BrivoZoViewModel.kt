/*
 * Drives the screens for one subscription feature: it loads the main and level views, turns card
 * and plan taps into routes, and walks the user through a level order in several steps. Use cases
 * run through subscribeUseCase and write into StateHolders. Handlers bound in onPause react to
 * each holder's data, state and error streams and to view events, then push results out through
 * replay relays or secondary routes. Balance, level subscription info and categories are shared
 * state that later handlers read back, so several order steps do nothing until the holder they
 * need has a value. An order runs from balance to category choice, then to the order call, then to
 * a thanks screen.
 */
package app.brivozo

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.nornevex.BrivoZoPurchaseFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.entities.BrivoZoPeriod
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase
import app.di.download.ThanksFragment

/**
 * Each use case passed in writes into one StateHolder below. The services-with-apps use case is
 * started from two places, the level screen load and the active-user branch, and both write into
 * servicesList.
 */
class BrivoZoViewModel(
    private val brivoZoServicesUseCase: GetBrivoZoServicesUseCase,
    private val brivoZoServicesWithAppsUseCase: GetBrivoZoServicesWithAppsUseCase,
    private val brivoZoSubscriptionUseCase: GetBrivoZoSubscriptionUseCase,
    private val brivoZoLevelSubInfoUseCase: GetBrivoZoLevelSubscriptionInfoUseCase,
    private val addBrivoZoLevelOrderUseCase: AddBrivoZoLevelOrderUseCase,
    private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val getBrivoZoLevelCategoriesUseCase: GetBrivoZoLevelCategoriesUseCase,
    private val brivoZoUserInfoUseCase: GetBrivoZoUserInfoUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Set by promoCodeApply and cleared by the next balance result. While it is true, the balance
     * load state goes to stepOneNavigation instead of stepTwoNavigation, and the balance data goes
     * straight to makeOrderTrigger instead of the category checks.
     */
    var pendingOrder: Boolean = false
    /**
     * Holds the mode for the deferred load. Any mode other than MAIN or LEVEL makes that load
     * start nothing.
     */
    private var brivoZoType: BrivoZoFragment.Mode = BrivoZoFragment.Mode.MAIN

    val initTrigger: EventRelay<Unit> = EventRelay()

    val mainNavigation: SharedRelay<Unit> = SharedRelay()

    val brivoZoTypeTrigger: EventRelay<Unit> = EventRelay()

    /**
     * Its data decides which services use case fills servicesList.
     */
    val userInfo = StateHolder<BrivoZoUserInfo>()

    val subscription = StateHolder<BrivoZoSubscription>()

    /**
     * Filled by either services use case. servicesLoad reads its cards back and gets an empty list
     * while it has no value.
     */
    val servicesList = StateHolder<List<BrivoZoService>>()

    val cardClick: EventRelay<BrivoZoService.Card> = EventRelay()

    val cardsResult: SharedRelay<List<BrivoZoService.Card>> = SharedRelay()

    val cardsRefresh: SharedRelay<Unit> = SharedRelay()

    val allCardsResult: SharedRelay<List<BrivoZoService.Card>> = SharedRelay()

    val cardsReload: SharedRelay<Unit> = SharedRelay()

    val purchaseClick: EventRelay<Pair<String, String>> = EventRelay()

    val servicesLoad: EventRelay<Unit> = EventRelay()

    val textCopy: EventRelay<String> = EventRelay()

    /**
     * Changed only by enableTrigger and disableTrigger, and starts false.
     */
    val levelInfoEnabled = StateRelay(false)

    val enableTrigger: EventRelay<Unit> = EventRelay()

    val disableTrigger: EventRelay<Unit> = EventRelay()

    /**
     * Private source of the bonus balance. Its data, load state and error each drive a separate
     * handler in onPause, and categoryTypeTrigger and the categories handler read its last value
     * back.
     */
    private val balance = StateHolder<Balance>()

    val errorMessage: SharedRelay<ErrorMessage> = SharedRelay()

    val stepOneNavigation: SharedRelay<LoadState> = SharedRelay()

    val stepTwoNavigation: SharedRelay<LoadState> = SharedRelay()

    val promoCodeCopy: EventRelay<String> = EventRelay()

    val promoCodeApply: EventRelay<String> = EventRelay()

    val levelSubscriptionInfo = StateHolder<BrivoZoLevelSubscriptionInfo>()

    val levelOrderCheck: EventRelay<Unit> = EventRelay()

    val makeOrderTrigger: EventRelay<Unit> = EventRelay()

    val categoryTypeTrigger: EventRelay<BrivoZoLevelCategories.Type> = EventRelay()

    /**
     * Carries the bonus total, the purchase price and the step-one strings. It is sent only when
     * both base and bonus categories are available.
     */
    val stepOneParams: SharedRelay<Triple<Double, Double, BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne>> = SharedRelay()

    val categoriesReload: SharedRelay<Unit> = SharedRelay()

    val levelCategories = StateHolder<BrivoZoLevelCategories>()

    /**
     * Caches the last bonus total paired with the categories, so makeOrderTrigger can replay it
     * without a new load. The bonus half is 0.0 if the balance had not loaded when the categories
     * arrived.
     */
    private val bonusesWithCategories = StateRelay<Pair<Double, BrivoZoLevelCategories>>()

    val bonusCategoriesResult: SharedRelay<Pair<Double, BrivoZoLevelCategories>> = SharedRelay()

    val promoCodeRequest: EventRelay<Pair<String, String>> = EventRelay()

    val promoCodeResult: SharedRelay<Pair<String, String>> = SharedRelay()

    val stepTwoParams: SharedRelay<MakeOrderStepTwoDialogParams> = SharedRelay()

    val levelOrderReset: SharedRelay<Unit> = SharedRelay()

    val orderParams: EventRelay<AddBrivoZoLevelOrderUseCase.Params> = EventRelay()

    /**
     * Result of the order call. Its data opens the thanks screen and enables purchase.
     */
    val levelOrder = StateHolder<BrivoZoLevelOrder>()

    val orderPreview: SharedRelay<OrderPreview> = SharedRelay()

    /**
     * Starts disabled. It changes only through updateBrivoZoType or after an order succeeds, and
     * it decides which branch levelOrderCheck takes.
     */
    private val purchaseEnabled = StateRelay(false)

    /**
     * MAIN starts the subscription and user-info loads, and LEVEL starts the services-with-apps
     * and level-info loads. Any other mode starts nothing.
     */
    fun loadBrivoZoScreen(brivoZoType: BrivoZoFragment.Mode) {
        when (brivoZoType) {
            BrivoZoFragment.Mode.MAIN -> {
                loadMainScreen()
            }
            BrivoZoFragment.Mode.LEVEL -> {
                loadLevelScreen()
            }
            else -> Unit
        }
    }

    /**
     * Stores the mode for a later brivoZoTypeTrigger instead of loading right away.
     */
    fun updateBrivoZoType(enabled: Boolean, brivoZoType: BrivoZoFragment.Mode) {
        purchaseEnabled.sendState(enabled)
        this.brivoZoType = brivoZoType
    }

    private fun loadBonusesBalance() {
        subscribeUseCase(bonusesBalanceUseCase, balance.observeResult()).addDisposableRef()
    }

    private fun loadLevelCategories() {
        subscribeUseCase(getBrivoZoLevelCategoriesUseCase, levelCategories.observeResult()).addDisposableRef()
    }

    private fun loadMainScreen() {
        subscribeUseCase(brivoZoSubscriptionUseCase, subscription.observeResult()).addDisposableRef()
        subscribeUseCase(brivoZoUserInfoUseCase, userInfo.observeResult()).addDisposableRef()
    }

    private fun loadLevelScreen() {
        subscribeUseCase(brivoZoServicesWithAppsUseCase, servicesList.observeResult()).addDisposableRef()
        subscribeUseCase(brivoZoLevelSubInfoUseCase, levelSubscriptionInfo.observeResult()).addDisposableRef()
    }

    /**
     * Params are attached to the use case before subscribing, so each order call carries the
     * values that arrived through orderParams.
     */
    private fun loadLevelOrder(params: AddBrivoZoLevelOrderUseCase.Params) {
        subscribeUseCase(addBrivoZoLevelOrderUseCase.params(params), levelOrder.observeResult()).addDisposableRef()
    }

    /**
     * Binds each relay and holder stream below to its handler. Several handlers feed each other,
     * so one emission can pass through the balance, category and order steps in turn.
     */
    override fun onPause() {
        initTrigger bindTo {
            mainNavigation.sendReplay(Unit)
        }

        // Uses the mode last stored by updateBrivoZoType, which starts as MAIN.
        brivoZoTypeTrigger bindTo {
            loadBrivoZoScreen(brivoZoType)
        }

        cardClick bindTo {
            // Wraps the tapped card in a one-element list so it goes out as the same list type
            // that allCardsResult uses.
            cardsResult.sendReplay(listOf(it))
        }

        purchaseClick bindTo {
            val (serviceGuid, planGuid) = it
            // The plan value is compared with each period's localised name, so only a month or
            // year label is tracked. Any other value skips tracking, and the order screen for the
            // service opens in every case.
            when (planGuid) {
                BrivoZoPeriod.MONTH.localisedName -> appMetricaHelper.trackMonthSelected()
                BrivoZoPeriod.YEAR.localisedName -> appMetricaHelper.trackYearSelected()
                else -> { // ignore
                }
            }
            pushSecondaryRoute(BrivoZoPurchaseFragment.createOrderScreen(serviceGuid))
        }

        servicesLoad bindTo {
            // Missing data gives an empty list rather than null. For example, service A with 2
            // cards and service B with 3 send five cards, in service order.
            val services = servicesList.getData().takeIf { data -> data.hasValue() }?.value
                ?.flatMap { service -> service.cards }.orEmpty()
            allCardsResult.sendReplay(services)
        }

        textCopy bindTo {
            pushSecondaryRoute(CustomTabLink(it))
        }

        enableTrigger bindTo {
            levelInfoEnabled.sendState(true)
        }

        disableTrigger bindTo {
            levelInfoEnabled.sendState(false)
        }

        levelOrderCheck bindTo {
            // first check status of purchase (enabled, disabled)
            if (!purchaseEnabled.getOrDefault(false)) {
                // While purchase is disabled, loading the balance starts the order flow. With
                // pendingOrder false, the balance result goes to the category checks below.
                loadBonusesBalance()
            } else {
                // While purchase is enabled, the existing order is shown instead. Nothing is sent
                // if level info has not loaded or carries no order.
                val order = levelSubscriptionInfo.getData().takeIf { data -> data.hasValue() }?.value?.orderInfo
                if (levelSubscriptionInfo.getData().hasValue() && order != null) {
                    // Coupon data is copied field by field into the preview's own coupon type, and
                    // payments stay null for this preview.
                    val additionalFields = OrderPreview.AdditionalFields(
                        order.additionalFields.couponsData.map {
                            OrderPreview.CouponsData(
                                qrImage = it.qrImage,
                                promocodeEndAt = it.promocodeEndAt,
                                coupon = it.coupon,
                                conditions = it.conditions,
                                whereToUse = it.whereToUse,
                                rulesPdf = it.rulesPdf
                            )
                        }
                    )
                    orderPreview.sendReplay(
                        OrderPreview(
                            id = order.id.toString(),
                            preview = order.preview,
                            title = order.title,
                            description = order.description,
                            eventDate = order.eventDate,
                            lanbeZaOrder = order.lanbeZaOrder,
                            itemType = OrderPreviewType.BRIVOZO_LEVELS,
                            price = order.price,
                            additionalFields = additionalFields,
                            payments = null
                        )
                    )
                }
            }
        }

        promoCodeCopy bindTo {
            pushSecondaryRoute(CustomTabLink(it))
        }

        promoCodeApply bindTo {
            // The flag is set before the load starts so the balance handlers see it when the
            // result arrives.
            pendingOrder = true
            loadBonusesBalance()
        }

        balance.state bindTo {
            // Each load state goes to one navigation relay, chosen by pendingOrder, because this
            // handler does not change the flag.
            if (pendingOrder) {
                stepOneNavigation.sendReplay(it)
            }
            if (!pendingOrder) {
                stepTwoNavigation.sendReplay(it)
            }
        }

        balance.error bindTo {
            errorMessage.sendReplay(it)
        }

        balance.getData() bindTo { data ->
            if (pendingOrder) {
                // Cleared before makeOrderTrigger fires, so the next balance result takes the
                // category branch instead of coming back here.
                pendingOrder = false
                makeOrderTrigger.accept(Unit)
                return@bindTo
            }

            if (levelSubscriptionInfo.getData().hasValue()) {
                val purchasePrice = levelSubscriptionInfo.getData().value.price
                val totalBonuses = data.bonuses.toDouble()
                val availableCategories = levelSubscriptionInfo.getData().value.availableCategories
                val makeOrderStrings = levelSubscriptionInfo.getData().value.messages.makeOrder
                // A category counts as available when its count is at least one. For example, base
                // 2 and bonuses 0 sends step two for BASE directly and skips step one.
                val isBaseCategoryAvailable = availableCategories.base >= 1
                val isBonusCategoryAvailable = availableCategories.bonuses >= 1

                // Without make-order strings no dialog can be built, so the balance result is
                // dropped.
                if (makeOrderStrings == null) {
                    return@bindTo
                }

                when {
                    // With both categories available, step one is sent instead of step two. With
                    // neither available, the else branch sends nothing.
                    isBaseCategoryAvailable && isBonusCategoryAvailable -> {
                        stepOneParams.sendReplay(
                            Triple(
                                data.bonuses.toDouble(),
                                purchasePrice,
                                makeOrderStrings.stepOne
                            )
                        )
                    }
                    isBaseCategoryAvailable && !isBonusCategoryAvailable -> {
                        stepTwoParams.sendReplay(
                            MakeOrderStepTwoDialogParams(
                                BrivoZoLevelCategories.Type.BASE,
                                totalBonuses = totalBonuses,
                                price = purchasePrice,
                                preferences.customerEmail,
                                preferences.customerPhone,
                                levelSubscriptionInfo.getData().value.title,
                                makeOrderStrings.stepTwo
                            )
                        )
                    }
                    !isBaseCategoryAvailable && isBonusCategoryAvailable -> {
                        stepTwoParams.sendReplay(
                            MakeOrderStepTwoDialogParams(
                                BrivoZoLevelCategories.Type.FOR_BONUSES,
                                totalBonuses = totalBonuses,
                                price = purchasePrice,
                                preferences.customerEmail,
                                preferences.customerPhone,
                                levelSubscriptionInfo.getData().value.title,
                                makeOrderStrings.stepTwo
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }

        makeOrderTrigger bindTo {
            // While no pair is cached, each trigger starts a category load. Once a pair is cached,
            // it is replayed without a new request.
            if (!bonusesWithCategories.hasValue()) {
                loadLevelCategories()
            } else {
                bonusesWithCategories.replayCurrent()
            }
        }

        categoryTypeTrigger bindTo { categoryType ->
            val strings = levelSubscriptionInfo.getData().takeIf { data -> data.hasValue() }?.value?.messages?.makeOrder
            // Needs level info, its make-order strings and a loaded balance, and drops the choice
            // if any of them is missing. Here the category comes from the caller, not from the
            // availability counts.
            if (levelSubscriptionInfo.getData().hasValue() && strings != null && balance.getData().hasValue()) {
                stepTwoParams.sendReplay(
                    MakeOrderStepTwoDialogParams(
                        categoryType = categoryType,
                        totalBonuses = balance.getData().value.bonuses.toDouble(),
                        price = levelSubscriptionInfo.getData().value.price,
                        customerEmail = preferences.customerEmail,
                        customerPhone = preferences.customerPhone,
                        purchaseTitle = levelSubscriptionInfo.getData().value.title,
                        stepTwo = strings.stepTwo
                    )
                )
            }
        }

        levelCategories.getData() bindTo { categories ->
            val bonuses = balance.getData().takeIf { data -> data.hasValue() }?.value?.bonuses?.toDouble() ?: 0.0
            bonusesWithCategories.sendState(bonuses to categories)
        }

        bonusesWithCategories bindTo {
            bonusCategoriesResult.sendReplay(it)
        }

        promoCodeRequest bindTo {
            // The request is passed through unchanged so the view receives it as a replayed
            // result.
            promoCodeResult.sendReplay(it)
        }

        orderParams bindTo {
            loadLevelOrder(it)
        }

        levelOrder.getData() bindTo {
            // totalPrice turns the level price into an Int by dropping the fraction, so 499.9
            // becomes 499.
            pushSecondaryRoute(
                ThanksFragment.create(
                    listOf(
                        Invoice.BrivoZoLevel(
                            type = ProductType.SBER_PRIME_LEVEL,
                            topTitle = it.messages.title,
                            orderNumber = it.messages.textCode.orderNumber,
                            totalPrice = levelSubscriptionInfo.getData().value.price.toInt(),
                            youPromocode = it.messages.textCode.youPromocode,
                            buttonTitle = it.messages.textCode.buttonTitle,
                            subTitle = it.messages.subTitle,
                            text = it.messages.text,
                            expirationDate = it.messages.textCode.activationPeriod,
                            code = it.promocode,
                            categoryType = it.paidType,
                            sentEmailText = it.messages.textCode.sentText
                        )
                    ),
                    it.emailFromOrder
                )
            )
            // Runs after the order data arrives, so the next levelOrderCheck shows the order
            // preview instead of loading the balance.
            purchaseEnabled.sendState(true)
        }

        userInfo.getData() bindTo {
            // The active flag is reported to analytics and then picks the services source: with
            // apps for active users, plain services otherwise.
            appMetricaHelper.setBrivoZoActive(it.isActive)
            if (it.isActive) {
                subscribeUseCase(brivoZoServicesWithAppsUseCase, servicesList.observeResult()).addDisposableRef()
            } else {
                subscribeUseCase(brivoZoServicesUseCase, servicesList.observeResult()).addDisposableRef()
            }
        }
    }

    /**
     * Holds everything the step-two dialog needs. categoryType comes from the availability counts
     * or from categoryTypeTrigger, and email and phone come from preferences and may be null.
     */
    data class MakeOrderStepTwoDialogParams(
        val categoryType: BrivoZoLevelCategories.Type,
        val totalBonuses: Double,
        val price: Double,
        val customerEmail: String?,
        val customerPhone: String?,
        val purchaseTitle: String,
        val stepTwo: BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo
    )
}
