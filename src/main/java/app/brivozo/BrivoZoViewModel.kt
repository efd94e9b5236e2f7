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
     * Set only by promoCodeApply and cleared by the next balance data, so exactly one balance load
     * is treated as part of promo-code ordering.
     */
    var pendingOrder: Boolean = false
    private var brivoZoType: BrivoZoFragment.Mode = BrivoZoFragment.Mode.MAIN

    val initTrigger: EventRelay<Unit> = EventRelay()

    val mainNavigation: SharedRelay<Unit> = SharedRelay()

    val brivoZoTypeTrigger: EventRelay<Unit> = EventRelay()

    val userInfo = StateHolder<BrivoZoUserInfo>()

    val subscription = StateHolder<BrivoZoSubscription>()

    val servicesList = StateHolder<List<BrivoZoService>>()

    val cardClick: EventRelay<BrivoZoService.Card> = EventRelay()

    val cardsResult: SharedRelay<List<BrivoZoService.Card>> = SharedRelay()

    val cardsRefresh: SharedRelay<Unit> = SharedRelay()

    val allCardsResult: SharedRelay<List<BrivoZoService.Card>> = SharedRelay()

    val cardsReload: SharedRelay<Unit> = SharedRelay()

    val purchaseClick: EventRelay<Pair<String, String>> = EventRelay()

    val servicesLoad: EventRelay<Unit> = EventRelay()

    val textCopy: EventRelay<String> = EventRelay()

    val levelInfoEnabled = StateRelay(false)

    val enableTrigger: EventRelay<Unit> = EventRelay()

    val disableTrigger: EventRelay<Unit> = EventRelay()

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

    val stepOneParams: SharedRelay<Triple<Double, Double, BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne>> = SharedRelay()

    val categoriesReload: SharedRelay<Unit> = SharedRelay()

    val levelCategories = StateHolder<BrivoZoLevelCategories>()

    /**
     * Caches the latest bonuses and categories pair so makeOrderTrigger can replay it instead of
     * fetching again.
     */
    private val bonusesWithCategories = StateRelay<Pair<Double, BrivoZoLevelCategories>>()

    val bonusCategoriesResult: SharedRelay<Pair<Double, BrivoZoLevelCategories>> = SharedRelay()

    val promoCodeRequest: EventRelay<Pair<String, String>> = EventRelay()

    val promoCodeResult: SharedRelay<Pair<String, String>> = SharedRelay()

    val stepTwoParams: SharedRelay<MakeOrderStepTwoDialogParams> = SharedRelay()

    val levelOrderReset: SharedRelay<Unit> = SharedRelay()

    val orderParams: EventRelay<AddBrivoZoLevelOrderUseCase.Params> = EventRelay()

    val levelOrder = StateHolder<BrivoZoLevelOrder>()

    val orderPreview: SharedRelay<OrderPreview> = SharedRelay()

    /**
     * Starts disabled. It changes only through updateBrivoZoType or after an order succeeds, and
     * it decides which branch levelOrderCheck takes.
     */
    private val purchaseEnabled = StateRelay(false)

    /**
     * Only MAIN and LEVEL load data; any other mode loads nothing.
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
        subscribeUseCase(bonusesBalanceUseCase, balance.observeResult()).addTo()
    }

    private fun loadLevelCategories() {
        subscribeUseCase(getBrivoZoLevelCategoriesUseCase, levelCategories.observeResult()).addTo()
    }

    /**
     * Services for the main screen load only after user info arrives, because the activity flag
     * picks which services use case to call.
     */
    private fun loadMainScreen() {
        subscribeUseCase(brivoZoSubscriptionUseCase, subscription.observeResult()).addTo()
        subscribeUseCase(brivoZoUserInfoUseCase, userInfo.observeResult()).addTo()
    }

    /**
     * The level screen always loads services with apps, whatever the user's activity flag.
     */
    private fun loadLevelScreen() {
        subscribeUseCase(brivoZoServicesWithAppsUseCase, servicesList.observeResult()).addTo()
        subscribeUseCase(brivoZoLevelSubInfoUseCase, levelSubscriptionInfo.observeResult()).addTo()
    }

    private fun loadLevelOrder(params: AddBrivoZoLevelOrderUseCase.Params) {
        subscribeUseCase(addBrivoZoLevelOrderUseCase.params(params), levelOrder.observeResult()).addTo()
    }

    override fun onPause() {
        initTrigger bindTo {
            mainNavigation.sendReplay(Unit)
        }

        // Uses the mode last stored by updateBrivoZoType, which starts as MAIN.
        brivoZoTypeTrigger bindTo {
            loadBrivoZoScreen(brivoZoType)
        }

        // A single clicked card is wrapped in a one-element list so it travels through the same
        // result type as card lists.
        cardClick bindTo {
            cardsResult.sendReplay(listOf(it))
        }

        purchaseClick bindTo {
            val (serviceGuid, planGuid) = it
            // Tracking compares the plan value with the localised period names. Any other value is
            // not tracked, but navigation still happens.
            when (planGuid) {
                BrivoZoPeriod.MONTH.getLocalisedName() -> appMetricaHelper.trackMonthSelected()
                BrivoZoPeriod.YEAR.getLocalisedName() -> appMetricaHelper.trackYearSelected()
                else -> { // ignore
                }
            }
            pushSecondaryRoute(BrivoZoPurchaseFragment.factory.create(serviceGuid))
        }

        // Sends an empty list when services have not loaded, so observers always get a result.
        servicesLoad bindTo {
            val services = servicesList.data.takeIf { data -> data.hasValue() }?.value
                ?.flatMap { service -> service.getCards() }.orEmpty()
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

        // While purchase is disabled, a balance reload starts the ordering dialogs. Once enabled,
        // the existing order is previewed instead, and only if the subscription info has an order.
        levelOrderCheck bindTo {
            // first check status of purchase (enabled, disabled)
            if (!purchaseEnabled.getOrDefault(false)) {
                loadBonusesBalance()
            } else {
                val order = levelSubscriptionInfo.data.value.getOrderInfo()
                if (levelSubscriptionInfo.data.hasValue() && order != null) {
                    val additionalFields = OrderPreview.AdditionalFields(
                        order.getAdditionalFields().getCouponsData().map {
                            OrderPreview.CouponsData(
                                qrImage = it.getQrImage(),
                                promocodeEndAt = it.getPromocodeEndAt(),
                                coupon = it.getCoupon(),
                                conditions = it.getConditions(),
                                whereToUse = it.getWhereToUse(),
                                rulesPdf = it.getRulesPdf()
                            )
                        }
                    )
                    orderPreview.sendReplay(
                        OrderPreview(
                            orderId = order.getId().toString(),
                            orderPreview = order.getPreview(),
                            orderTitle = order.getTitle(),
                            orderDescription = order.getDescription(),
                            eventDate = order.getEventDate(),
                            isLanbeZaOrder = order.getLanbeZaOrder(),
                            status = OrderPreviewType.BRIVOZO_LEVELS,
                            amount = order.getPrice(),
                            additionalFields = additionalFields
                        )
                    )
                }
            }
        }

        promoCodeCopy bindTo {
            pushSecondaryRoute(CustomTabLink(it))
        }

        promoCodeApply bindTo {
            pendingOrder = true
            loadBonusesBalance()
        }

        // Balance loading state goes to the step-one screen while a promo code is pending and to
        // the step-two screen otherwise, so it follows the same flag that decides what balance
        // data does.
        balance.state bindTo {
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

        // When a promo code is pending, loaded balance data only clears the flag and moves on to
        // category selection; the category-availability dialogs below run only when the balance
        // was loaded without a pending promo code.
        balance.data bindTo { data ->
            if (pendingOrder) {
                pendingOrder = false
                makeOrderTrigger.accept(Unit)
                return@bindTo
            }

            if (levelSubscriptionInfo.data.hasValue()) {
                val purchasePrice = levelSubscriptionInfo.data.value.getPrice()
                val totalBonuses = data.getBonuses().toDouble()
                val availableCategories = levelSubscriptionInfo.data.value.getAvailableCategories()
                val makeOrderStrings = levelSubscriptionInfo.data.value.getMessages().getMakeOrder()
                // A category counts as available when its count is at least one; zero or negative
                // means unavailable.
                val isBaseCategoryAvailable = availableCategories.getBase() >= 1
                val isBonusCategoryAvailable = availableCategories.getBonuses() >= 1

                // Without make-order strings no dialog can be built, so nothing is sent and the
                // user gets no prompt.
                if (makeOrderStrings == null) {
                    return@bindTo
                }

                when {
                    // With both categories available the user first picks one in step one. With
                    // only one available, step one is skipped and step two opens with that
                    // category fixed. With neither, nothing is sent.
                    isBaseCategoryAvailable && isBonusCategoryAvailable -> {
                        stepOneParams.sendReplay(
                            Triple(
                                data.getBonuses().toDouble(),
                                purchasePrice,
                                makeOrderStrings.getStepOne()
                            )
                        )
                    }
                    isBaseCategoryAvailable && !isBonusCategoryAvailable -> {
                        stepTwoParams.sendReplay(
                            MakeOrderStepTwoDialogParams(
                                BrivoZoLevelCategories.Type.BASE,
                                totalBonuses = totalBonuses,
                                price = purchasePrice,
                                preferences.getCustomerEmail(),
                                preferences.getCustomerPhone(),
                                levelSubscriptionInfo.data.value.getTitle(),
                                makeOrderStrings.getStepTwo()
                            )
                        )
                    }
                    !isBaseCategoryAvailable && isBonusCategoryAvailable -> {
                        stepTwoParams.sendReplay(
                            MakeOrderStepTwoDialogParams(
                                BrivoZoLevelCategories.Type.FOR_BONUSES,
                                totalBonuses = totalBonuses,
                                price = purchasePrice,
                                preferences.getCustomerEmail(),
                                preferences.getCustomerPhone(),
                                levelSubscriptionInfo.data.value.getTitle(),
                                makeOrderStrings.getStepTwo()
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }

        // Categories are fetched only the first time. Later triggers replay the cached bonuses and
        // categories pair, so categories already loaded are not fetched again.
        makeOrderTrigger bindTo {
            if (!bonusesWithCategories.hasValue()) {
                loadLevelCategories()
            } else {
                bonusesWithCategories.replayCurrent()
            }
        }

        categoryTypeTrigger bindTo { categoryType ->
            val strings = levelSubscriptionInfo.data.value.getMessages().getMakeOrder()
            // Step two is sent only when subscription info, its make-order strings and the balance
            // are all present; otherwise the chosen category is dropped.
            if (levelSubscriptionInfo.data.hasValue() && strings != null && balance.data.hasValue()) {
                stepTwoParams.sendReplay(
                    MakeOrderStepTwoDialogParams(
                        categoryType = categoryType,
                        totalBonuses = balance.data.value.getBonuses().toDouble(),
                        price = levelSubscriptionInfo.data.value.getPrice(),
                        customerEmail = preferences.getCustomerEmail(),
                        customerPhone = preferences.getCustomerPhone(),
                        purchaseTitle = levelSubscriptionInfo.data.value.getTitle(),
                        stepTwo = strings.getStepTwo()
                    )
                )
            }
        }

        // If the balance has not loaded yet, bonuses default to 0.0, and the pair is cached with
        // that value.
        levelCategories.data bindTo { categories ->
            val bonuses = balance.data.takeIf { data -> data.hasValue() }?.value?.getBonuses()?.toDouble() ?: 0.0
            bonusesWithCategories.sendState(bonuses to categories)
        }

        bonusesWithCategories bindTo {
            bonusCategoriesResult.sendReplay(it)
        }

        promoCodeRequest bindTo {
            promoCodeResult.sendReplay(it)
        }

        orderParams bindTo {
            loadLevelOrder(it)
        }

        // A created order opens the thanks screen and enables purchase, so the next
        // levelOrderCheck shows the order preview instead of reloading the balance.
        levelOrder.data bindTo {
            pushSecondaryRoute(
                ThanksFragment.newInstance(
                    listOf(
                        Invoice.BrivoZoLevel(
                            type = ProductType.SBER_PRIME_LEVEL,
                            title = it.getMessages().getTitle(),
                            orderNumber = it.getMessages().getTextCode().getOrderNumber(),
                            amount = levelSubscriptionInfo.data.value.getPrice().toInt(),
                            yourPromoCode = it.getMessages().getTextCode().getYouPromocode(),
                            buttonTitle = it.getMessages().getTextCode().getButtonTitle(),
                            subTitle = it.getMessages().getSubTitle(),
                            mainText = it.getMessages().getText(),
                            activationPeriod = it.getMessages().getTextCode().getActivationPeriod(),
                            promoCode = it.getPromocode(),
                            paidType = it.getPaidType(),
                            sentText = it.getMessages().getTextCode().getSentText()
                        )
                    ),
                    it.getEmailFromOrder()
                )
            )
            purchaseEnabled.sendState(true)
        }

        // Active users get services with apps and inactive users get the plain services list. Both
        // write into the same servicesList holder.
        userInfo.data bindTo {
            // Records the active flag on every user info result, before services start loading.
            appMetricaHelper.setBrivoZoActive(it.isActive())
            if (it.isActive()) {
                subscribeUseCase(brivoZoServicesWithAppsUseCase, servicesList.observeResult()).addTo()
            } else {
                subscribeUseCase(brivoZoServicesUseCase, servicesList.observeResult()).addTo()
            }
        }
    }

    /**
     * Holds everything the step-two dialog needs. The email and phone come from preferences and
     * can be null.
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
