/*
 * Shows one coupon product card, loading the product through either the LanbeZa use case or the
 * regular product use case, chosen by couponRequestType, into productLoadState. onPause starts
 * that load and then wires every relay. Each product emission records the seller, republishes the
 * product through productState and sends view analytics. Click and screen events then become
 * navigation, dialog events or labelled analytics. setCouponParams has to run before onPause,
 * because both loaders read the ids it stores. Most handlers read productState.value or
 * productLoadState data for their analytics, so they depend on a product having arrived first.
 */
package app.coupon

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import io.reactivex.schedulers.Schedulers
import app.analytics4.Analytics.TransactionType
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.checkout.CheckoutFragment
import app.core.di.MainBottomBarFragment
import app.deeplink.toFeatureScreen
import app.deeplink.toIntentScreen
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import orders.OrdersFragment
import app.questlist.di.PartnerDetailsFragment
import app.support.toPhoneUri
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.AppmetricaOrderParams
import ru.cynetro.syrovel.domain.entities.CheckoutProduct
import ru.cynetro.syrovel.domain.entities.CouponRequestType
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.LanbeZaCoupon
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.entities.rating.RatingOfferType
import ru.cynetro.syrovel.domain.entities.toPlaceOrderParams
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase

/**
 * Screen model for one coupon product card. It runs in one of two modes chosen by
 * couponRequestType: LanbeZa, or the regular catalogue with checkout.
 */
class CouponProductViewModel(
        private val getLanbeZaCouponUseCase: LanbeZaCouponUseCase,
        private val getProductUseCase: GetProductUseCase,
        private val getLanbeZaProductUseCase: GetLanbeZaProductUseCase,
        private val getRatingInfoProductUseCase: GetRatingInfoProductUseCase,
        private val ratingProductUseCase: RatingProductUseCase,
        private val viewProductRtdmUseCase: ViewProductRtdmUseCase,
        private val rtdmHelper: RtdmHelper,
        preferences: Preferences
) : BaseViewModel(preferences) {


    companion object;

    /**
     * Set only by setSeller on each product emission. It stays null until then, or when the
     * product has no sellerDetail, and in that case the RTDM view call is skipped.
     */
    private var seller: Product.Seller? = null

    /**
     * Stays 0 until setCouponParams runs. Both loaders send it as the product key.
     */
    private var productId: Long = 0
    /**
     * The purchase and select handlers write this first, before they do anything else.
     */
    private var selectedCoupon: Product.Coupon? = null
    /**
     * Sent by both loaders and by loadRating, so ratings are keyed by seller.
     */
    private var sellerId: Long = 0
    /**
     * Built from the seller's trimmed name, or empty when there is no seller or name. The regular
     * checkout path passes it to createProduct.
     */
    private var sellerName: String = ""
    /**
     * sectionCode and productCode reach only the regular load. The LanbeZa load ignores them.
     */
    private var sectionCode: String = ""
    private var productCode: String = ""
    /**
     * MAIN unless setCouponParams says otherwise, so every isLanbeZaMode() check is false by
     * default.
     */
    private var couponRequestType = CouponRequestType.MAIN


    /**
     * Republished from every product that arrives through productLoadState. Handlers take seller
     * name and title for their analytics labels from its current value.
     */
    val productState = StateRelay<Product>()
    /**
     * Both loaders write into this holder. The LanbeZa coupon request's state is also forwarded
     * into its state, so a coupon request's loading or error shows up as a product load state.
     */
    val productLoadState = StateHolder<Product>()
    val ratingInfoState = StateHolder<RatingInfo>()
    /**
     * Receives the result of loadRating.
     */
    val isBookmarkedState = StateHolder<Boolean>()
    private val lanbeZaCouponState = StateHolder<LanbeZaCoupon>()

    /**
     * reloadEvent, shareEvent and openRulesEvent are each re-sent as a replay on a SharedRelay:
     * backEvent, phoneDialerEvent and openGeneratedFileEvent in that order. The purchase and
     * select handlers also replay backEvent.
     */
    val backEvent = SharedRelay<Unit>()
    val reloadEvent = EventRelay<Unit>()
    val phoneDialerEvent = SharedRelay<Unit>()
    val shareEvent = EventRelay<Unit>()
    val openGeneratedFileEvent = SharedRelay<Unit>()
    val openRulesEvent = EventRelay<Unit>()
    val openPersonalPolicyEvent = EventRelay<Unit>()
    /**
     * Opens the orders screen in every mode. A LanbeZa label is sent first in that mode.
     */
    val onInitialize = EventRelay<Unit>()
    val copyPromoEvent = EventRelay<Unit>()
    val closePromoEvent = EventRelay<Unit>()
    val openPartnerSiteEvent = EventRelay<Unit>()

    /**
     * Each value goes through toPhoneUri and is opened with a dial intent.
     */
    val phoneClicks = EventRelay<String>()
    val partnerSiteClicks = EventRelay<String>()
    val rulesClicks = EventRelay<Unit>()
    /**
     * The Long is handed straight to PartnerDetailsFragment.newInstance.
     */
    val ratingClicks = EventRelay<Long>()
    val couponCodeClicks = EventRelay<String>()

    val onRatingSubmitEvent = EventRelay<Unit>()
    val ratingBoolEvent = EventRelay<Boolean>()

    /**
     * The expand, toggle and collapse pairs each flip their Boolean state on every event. Expand
     * and toggle log a LanbeZa label only on the false to true change. For example, with
     * expandedState at false a tap logs and sets true, and a second tap just sets false.
     */
    val expandEvent = EventRelay<Unit>()
    val expandedState = StateRelay(false)

    /**
     * Private, and it sends no analytics. It only flips collapsedState.
     */
    private val collapseEvent = EventRelay<Unit>()
    val collapsedState = StateRelay(false)

    val toggleEvent = EventRelay<Unit>()
    val toggledState = StateRelay(false)

    val couponPurchaseEvent = EventRelay<Product.Coupon>()
    val couponSelectEvent = EventRelay<Product.Coupon>()
    val backToPreviousEvent = SharedRelay<Unit>()
    /**
     * Carries the generated file to show and whether this is a first purchase.
     */
    val couponDialogEvent = SharedRelay<CouponDialogParams>()
    val listBackEvent = SharedRelay<Unit>()

    /**
     * Replayed as listBackEvent. In LanbeZa mode a back label is sent first.
     */
    val detailBackEvent = EventRelay<Unit>()

    /**
     * Only stores values and loads nothing. It has to precede onPause and loadRating, which read
     * these fields.
     */
    fun setCouponParams(
            productId: Long,
            sellerId: Long,
            sectionCode: String,
            productCode: String,
            couponRequestType: CouponRequestType
    ) {
        this.productId = productId
        this.sellerId = sellerId
        this.sectionCode = sectionCode
        this.productCode = productCode
        this.couponRequestType = couponRequestType
    }

    /**
     * Navigates to a new MainBottomBarFragment screen. No product data goes with it.
     */
    fun openShare() {
        navigate(
                MainBottomBarFragment().toFeatureScreen()
        )
    }

    /**
     * Picks the loader by mode. The regular path never forces a refresh. onRatingSubmitEvent calls
     * this.
     */
    fun reloadCoupon() {
        if (isLanbeZaMode()) {
            loadLanbeZaProduct()
        } else {
            loadProduct(false)
        }
    }

    fun setSelectedCoupon(coupon: Product.Coupon?) {
        selectedCoupon = coupon
    }

    /**
     * The load starts here before the relays are bound. Every handler below is attached inside
     * this method.
     */
    override fun onPause() {

        if (isLanbeZaMode()) {
            loadLanbeZaProduct()
        } else {
            loadProduct(false)
        }

        // Runs on every product emission, including reloads after a rating submit or a LanbeZa
        // coupon request. The view analytics and RTDM below are therefore sent again on each
        // reload.
        productLoadState.getData() bindTo { product ->
            setSeller(product.sellerDetail)
            // RTDM view is sent with product and seller ids and kept with the other disposables.
            seller?.let {
                viewProductRtdmUseCase.params(product.id, it.id).subscribe().addDisposableRef()
            }
            productState.sendState(product)
            // Standard view_item analytics, with the product id and title under a fixed coupons
            // category.
            logEvent(
                    "view_item",
                    bundleOf(
                            "item_id" to product.id,
                            "item_name" to product.title,
                            "item_category" to "coupons"
                    )
            )
            // A null seller id turns into the text "null" through Kotlin's nullable toString. The
            // same holds for every sellerDetail?.id.toString() below.
            appMetricaHelper.showOfferCartShow(
                    product.sellerDetail?.id.toString(), product.id.toString()
            )
            if (isLanbeZaMode()) {
                // The label carries the trimmed seller name and title. A missing value becomes
                // "null", as in every label below.
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Показ карточки купона",
                        listOf(product.sellerDetail?.name?.trim().toString(), product.title?.trim().toString())
                )
                // Rating info is only requested for LanbeZa coupons. In the regular mode
                // ratingInfoState never gets data.
                getRatingInfoProductUseCase.params(
                                GetRatingInfoProductUseCase.Params(
                                        RatingOfferType.LANBEZA_COUPON, product.id
                                )
                        ).subscribeUseCase(observeResult(ratingInfoState)).addDisposableRef()
            }
            // Subscribed on the IO scheduler with no result handling, and it is not added to the
            // disposables.
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.Coupons.ViewPage(product.id.toString()))
                    .subscribeOn(Schedulers.io()).subscribe()

        }



        // Reads productState.value for the label, so it needs a product that has already arrived.
        expandEvent bindTo {
            if (!expandedState.value) {
                if (isLanbeZaMode()) {
                    trackLabeledEvent(
                            "Раздел \"СберКлуб\"",
                            "Нажатие кнопки Развернуть",
                            listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                    )
                }

            }
            // Flips the state in every mode, whether or not a label was sent.
            expandedState.sendState(!expandedState.value)
        }

        // Behaves like expand, with the same label text but its own toggledState.
        toggleEvent bindTo {
            if (!toggledState.value) {
                if (isLanbeZaMode()) {
                    trackLabeledEvent(
                            "Раздел \"СберКлуб\"",
                            "Нажатие кнопки Развернуть",
                            listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                    )
                }
            }
            toggledState.sendState(!toggledState.value)
        }

        // Flips collapsedState with no mode check.
        collapseEvent bindTo {
            collapsedState.sendState(!collapsedState.value)
        }

        // Turns a reload request into a replayed back event.
        reloadEvent bindTo {
            backEvent.sendReplay(Unit)
        }

        // Maps a share request to the phone dialer event.
        shareEvent bindTo {
            phoneDialerEvent.sendReplay(Unit)
        }

        // Maps a rules request to the generated-file event.
        openRulesEvent bindTo {
            openGeneratedFileEvent.sendReplay(Unit)
        }

        // The coupon is remembered first. The branch then depends on the mode: LanbeZa shows the
        // existing promo code, the regular mode goes to checkout.
        couponPurchaseEvent bindTo { coupon ->

            setSelectedCoupon(coupon)
            // The back event goes out before either branch, in both modes.
            backEvent.sendReplay(Unit)
            // Seller and product ids come from the loaded data, not from the constructor ids.
            val product = productLoadState.getData().value
            // Built once and reused both for couponChosen and for the checkout product.
            val appmetricaOrderParams = AppmetricaOrderParams(
                    product.sellerDetail?.id.toString(),
                    product.id.toString()
            )

            appMetricaHelper.couponChosen(
                    appmetricaOrderParams.partnerId,
                    appmetricaOrderParams.partnerOfferId
            )

            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Показ Промокода",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
                // Picks the generated file whose itemId equals the coupon id. With no
                // generatedFiles the value is null. With files but none matching, Kotlin's first
                // throws NoSuchElementException.
                couponDialogEvent.sendReplay(
                        CouponDialogParams(
                                productState.value.generatedFiles?.first {
                                    it.itemId == coupon.id
                                },
                                isFirstPurchase = false
                        ))
            } else {
                // Ecommerce event filed under SEARCH_RESULTS, using the coupon as order params and
                // sellerName from setSeller.
                sendEcommerceEvent(
                        screen = TransactionType.SEARCH_RESULTS,
                        product = createProduct(
                                screen = TransactionType.SEARCH_RESULTS,
                                order = coupon.toPlaceOrderParams(),
                                category = "\u0421oupons",
                                sellerName = sellerName
                        )
                )
                // The RTDM choose message carries the coupon id and is not observed, the same as
                // the view message.
                rtdmHelper.postRtdmMessage(RtdmHelper.Event.Coupons.Choose(coupon.id.toString()))
                        .subscribeOn(Schedulers.io()).subscribe()
                // Price, rules, offer and payment fields come from the coupon. The image comes
                // from the displayed product, and the email from preferences.
                val checkoutProduct = CheckoutProduct(
                        orderId = coupon.id.toString(),
                        price = coupon.price,
                        type = ProductType.COUPON,
                        description = coupon.name,
                        detailImage = productState.value.detailImage,
                        customerEmail = preferences.customerEmail,
                        rules = coupon.rules,
                        oferta = coupon.oferta,
                        writeOffRules = coupon.writeOffRules,
                        payments = coupon.payments,
                        appmetricaOrderParams = appmetricaOrderParams
                )
                // Opens checkout for this product under WidgetId.MAIN.
                navigate(CheckoutFragment.newInstance(checkoutProduct, WidgetId.MAIN))
            }

        }

        // In regular mode this only records the coupon and replays backEvent. The request and
        // dialog happen only in LanbeZa mode.
        couponSelectEvent bindTo { coupon ->
            setSelectedCoupon(coupon)
            backEvent.sendReplay(Unit)
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Нажатие кнопки Получить скидку",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
                // The coupon request's loading and error state reach the screen through
                // lanbeZaCouponState. On success the product is reloaded so its generated files
                // are current, and the dialog opens with isFirstPurchase = true.
                getLanbeZaCouponUseCase.params(
                                LanbeZaCouponUseCase.Params(coupon.id.toString())
                        ).onNextData {
                            loadLanbeZaProduct()
                            couponDialogEvent.sendReplay(CouponDialogParams(it.order.generatedFiles, true))
                        }.subscribeUseCase(observeResult(lanbeZaCouponState)).addDisposableRef()
            }
        }

        // Copies every coupon-request state into the product load state.
        lanbeZaCouponState.state bindTo {
            productLoadState.state.sendState(it)
        }

        // listBackEvent is replayed in both modes. Only LanbeZa adds a label.
        detailBackEvent bindTo {
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Нажатие кнопки Назад в карточке",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
            listBackEvent.sendReplay(Unit)
        }


        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        phoneClicks.observable().map { it.toPhoneUri() } bindTo {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(it)
            navigate(intent.toIntentScreen())
        }

        // The LanbeZa label here is the partner URL itself, not the seller name and title.
        partnerSiteClicks bindTo {
            val product = productLoadState.getData().value
            appMetricaHelper.showOfferCartSiteExit(
                    product.sellerDetail?.id.toString(),
                    product.id.toString()
            )
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Переход на сайт партнера",
                        listOf(it)
                )
            }
            // Opens the URL in a custom tab, with the partner-site analytics event built from the
            // loaded ids.
            navigate(
                    CustomTabLink(
                            it,
                            appMetricaHelper.partnerSiteLinkEvent(
                                    productLoadState.getData().value.sellerDetail?.id.toString(),
                                    productLoadState.getData().value.id.toString()
                            )
                    )
            )
        }

        // Does nothing, analytics included, when the displayed product has no rules.
        rulesClicks bindTo {
            productState.value.rules?.let {
                val product = productLoadState.getData().value
                appMetricaHelper.showOfferCart(
                        product.sellerDetail?.id.toString(),
                        product.id.toString()
                )
                // Opens the rules link with the offer-rules download event.
                navigate(
                        CustomTabLink(
                                it,
                                appMetricaHelper.buildOfferRulesDownload(
                                        product.sellerDetail?.id.toString(),
                                        product.id.toString()
                                )
                        )
                )
            }
        }

        // Opens partner details for the clicked id.
        ratingClicks bindTo {
            navigate(
                    PartnerDetailsFragment.newInstance(it)
            )
        }


        // The clicked string is the URL that gets opened. The LanbeZa label reuses the
        // partner-site text.
        couponCodeClicks bindTo {
            val product = productLoadState.getData().value
            appMetricaHelper.showOfferCart(
                    product.sellerDetail?.id.toString(),
                    product.id.toString()
            )
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Переход на сайт партнера",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
            navigate(
                    CustomTabLink(
                            it,
                            appMetricaHelper.buildOfferRulesDownload(
                                    productLoadState.getData().value.sellerDetail?.id.toString(),
                                    productLoadState.getData().value.id.toString()
                            )
                    )
            )
        }

        // Does nothing when preferences hold no policy link.
        openPersonalPolicyEvent bindTo {
            preferences.personalDataPolicyLink?.let { url ->
                navigate(CustomTabLink(url))
            }
        }

        // Goes to the orders screen after the optional label.
        onInitialize bindTo {
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Нажатие кнопки Мои заказы на экране Ваша скидка",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
            navigate(
                    OrdersFragment.provideFragment()
            )
        }

        // Analytics only. In regular mode nothing happens.
        copyPromoEvent bindTo {
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Нажатие кнопки скопировать промокод на экране Ваша скидка",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
        }

        // Analytics only, the same as the copy event.
        closePromoEvent bindTo {
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Нажатие кнопки Закрыть на экране Ваша скидка",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
        }

        // Analytics only. Navigation to the partner site goes through partnerSiteClicks.
        openPartnerSiteEvent bindTo {
            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        "Переход на сайт партнера",
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
        }

        // Reloads through the mode-specific loader, and each reload runs the view analytics again.
        onRatingSubmitEvent bindTo {
            reloadCoupon()
        }

        ratingBoolEvent bindTo {
            // true selects the first label, false the second. The event is sent only in LanbeZa
            // mode.
            val title = if (it) {
                "Нажатие кнопки Условия"
            } else {
                "Нажатия кнопки Где использовать"
            }

            if (isLanbeZaMode()) {
                trackLabeledEvent(
                        "Раздел \"СберКлуб\"",
                        title,
                        listOf(productState.value.sellerDetail?.name?.trim().toString(), productState.value.title?.trim().toString())
                )
            }
        }
    }

    /**
     * Rates by sellerId, not productId. Outside LanbeZa mode the type is UNKNOWN. The result
     * lands in isBookmarkedState.
     */
    fun loadRating(ratingOffer: Int) {
        // The offer type is the only part that depends on mode.
        val type = if (isLanbeZaMode()) RatingOfferType.LANBEZA_COUPON else RatingOfferType.UNKNOWN
        ratingProductUseCase.params(RatingProductUseCase.Params(type, sellerId, ratingOffer))
                        .subscribeUseCase(observeResult(isBookmarkedState)).addDisposableRef()
    }

    /**
     * LanbeZa mode holds only when setCouponParams passed LANBEZA. Every other value counts as
     * regular.
     */
    private fun isLanbeZaMode(): Boolean {
        return couponRequestType == CouponRequestType.LANBEZA
    }

    /**
     * Passes force through to the use case. Every call shown here passes false.
     */
    private fun loadProduct(force: Boolean) {
        getProductUseCase.params(
                        GetProductUseCase.Params(
                                productId,
                                sellerId,
                                force,
                                sectionCode,
                                productCode
                        )
                ).subscribeUseCase(observeResult(productLoadState)).addDisposableRef()
    }

    /**
     * The LanbeZa load uses only productId and sellerId. sectionCode and productCode are not
     * sent.
     */
    private fun loadLanbeZaProduct() {
        // The result goes into the same productLoadState as the regular load, so the same emission
        // handler serves both modes.
        getLanbeZaProductUseCase.params(
                        GetLanbeZaProductUseCase.Params(
                                productId,
                                sellerId
                        )
                ).subscribeUseCase(observeResult(productLoadState)).addDisposableRef()
    }

    // Keeps the trimmed seller name, used as the order provider.
    private fun setSeller(data: Product.Seller?) {
        seller = data
        // For example, a seller named "  Shop " gives "Shop". A null seller or name gives an empty
        // string.
        sellerName = seller?.name?.trim() ?: ""
    }

    /**
     * currentGeneratedFile is null when the product lists no generated files. isFirstPurchase is
     * true only after a successful coupon request.
     */
    data class CouponDialogParams(
            val currentGeneratedFile: Product.GeneratedFileCoupon?,
            val isFirstPurchase: Boolean
    )
}
