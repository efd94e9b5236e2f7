/*
 * Drives a gift certificate detail screen. It loads the certificate detail and the bonus balance
 * through use cases into state holders, and turns user actions arriving on the public relays into
 * analytics events and navigation routes. setCertificateSource stores the id that loadDetail later
 * sends, so it has to run before onPause starts the loads. onPause then wires all relay handlers.
 * Most handlers read the loaded detail through requireDetail or detailResult, so they rely on a
 * detail having arrived. Choosing an offer builds a CheckoutProduct and routes to checkout, file
 * and link clicks open custom tab links, and phone clicks open the dialer.
 */
package app.giftcertificate

import android.content.Intent
import android.net.Uri
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.checkout.CheckoutFragment
import kotlin.Triple as DateKey
import app.core.di.MainBottomBarFragment
import app.deeplink.toFeatureScreen
import app.deeplink.toIntentScreen
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.toPhoneUri
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.AppmetricaOrderParams
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CheckoutProduct
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase

/**
 * Receives Preferences only to pass it to the base class, and reads customerEmail from it when
 * building a checkout product.
 */
class GiftCertificateDetailViewModel(
    private val getProductUseCase: GetGiftCertificatesDetailUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private var certificateId: String = ""

    private var sourceType = ThanksCategory.GIFT_CERTIFICATES
    /**
     * Private holder whose data is copied into bonusesValue, so the view observes only the plain
     * number.
     */
    private val balanceResult: StateHolder<Balance> = StateHolder()
    val detailResult: StateHolder<GiftCertificateDetail> = StateHolder()

    val phoneClicks: EventRelay<String> = EventRelay()
    val openScreenEvents: EventRelay<String> = EventRelay()
    val fileClicks: EventRelay<GiftCertificateDetail.File> = EventRelay()
    val previewClicks: EventRelay<String> = EventRelay()
    val designRefusalClicks: EventRelay<String> = EventRelay()
    val designClicks: EventRelay<String> = EventRelay()
    val denominationClicks: EventRelay<String> = EventRelay()
    val quantityClicks: EventRelay<String> = EventRelay()
    /**
     * Starts at -1 and falls back to -1 when the balance load fails, so -1 means no known balance
     * rather than a real amount.
     */
    val bonusesValue: StateRelay<Number> = StateRelay(-1)
    /**
     * The triple carries the offer id, variant id and quantity, read in that order through
     * component1 to component3 in the productSelectEvents handler.
     */
    val productSelectEvents: EventRelay<DateKey<String, String, Int>> = EventRelay()
    /**
     * Fed only by purchaseClicks; each click replays Unit to whoever subscribes to this shared
     * relay.
     */
    val purchaseEvents: SharedRelay<Unit> = SharedRelay()
    val purchaseClicks: EventRelay<Unit> = EventRelay()
    val reloadClicks: EventRelay<Unit> = EventRelay()
    val visibilityEvents: EventRelay<Boolean> = EventRelay()
    val bonusesToggleClicks: EventRelay<Unit> = EventRelay()
    /**
     * Starts false and is inverted on each bonusesToggleClicks event, so the first click enables
     * bonuses and the second disables them again.
     */
    val bonusesEnabled: StateRelay<Boolean> = StateRelay(false)
    val couponToggleClicks: EventRelay<Unit> = EventRelay()
    val couponEnabled: StateRelay<Boolean> = StateRelay(false)

    /**
     * Starts both loads before binding handlers. The handlers then react to whatever the state
     * holders deliver.
     */
    override fun onPause() {
        loadBalance()
        trackLabeledEvent(
            category = TRACK_SCREEN_NAME,
            action = TRACK_DETAIL_ACTION,
            label = listOf(TRACK_DETAIL_SCREEN_LABEL)
        )
        loadDetail()

        // Copies each balance that arrives into bonusesValue; the error binding below resets it.
        balanceResult.getData().bindState {
            bonusesValue.sendState(it.bonuses)
        }
        balanceResult.error.bindReplay {
            bonusesValue.sendState(-1)
        }

        bonusesToggleClicks.bindEvent {
            bonusesEnabled.sendState(!bonusesEnabled.value)
        }

        couponToggleClicks.bindEvent {
            couponEnabled.sendState(!couponEnabled.value)
        }

        // Analytics fire before the offer lookup, so they are sent even when no offer matches.
        productSelectEvents.bindEvent {
            val detail = detailResult.getData().value

            // A missing seller makes seller?.id.toString() yield the text "null", so analytics and
            // order params then carry "null" as the seller id.
            appMetricaHelper.showGiftCertificateContinue(detail.seller?.id.toString(), detail.id.toString())
            val orderParams = AppmetricaOrderParams(detail.seller?.id.toString(), detail.id.toString())

            val requiredOfferId = it.component1()
            val requiredVariantId = it.component2()
            val requiredQuantity = it.component3()

            val requiredDetail = requireDetail()
            // Uses the first offer whose id equals the selected one. If none matches, no route is
            // pushed. A missing offer price becomes -1 in the CheckoutProduct. The image comes
            // from the variant with the selected id, or an empty string when no variant matches.
            requiredDetail.offers?.firstOrNull {
                it.id == requiredOfferId
            }?.let {
                pushSecondaryRoute(
                    CheckoutFragment.newInstance(
                        CheckoutProduct(
                            orderId = it.id.orEmpty(),
                            giftId = requiredVariantId.orEmpty(),
                            quantity = requiredQuantity,
                            price = it.price ?: -1,
                            type = ProductType.GIFT_CERTIFICATE,
                            description = it.name,
                            detailImage = requiredDetail.variants?.firstOrNull { it.id == requiredVariantId }?.image.orEmpty(),
                            customerEmail = preferences.customerEmail,
                            rules = it.rules,
                            oferta = it.oferta,
                            writeOffRules = it.writeOffRules,
                            payments = it.payments,
                            appmetricaOrderParams = orderParams
                        ),
                        WidgetId.MAIN
                    )
                )
            }
        }

        purchaseClicks.bindEvent {
            purchaseEvents.sendReplay(Unit)
        }

        // Converts the raw number with toPhoneUri, then opens it in an ACTION_DIAL intent, which
        // shows the dialer without placing the call.
        phoneClicks.relay
            .map { it.toPhoneUri() }
            .bindObservable {
                pushSecondaryRoute(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse(it) }.toIntentScreen())
            }

        openScreenEvents.bindEvent {
            pushSecondaryRoute(
                CustomTabLink(
                    url = it
                )
            )
        }

        fileClicks.bindEvent { file ->
            val detail = detailResult.getData().value

            val sellerId = detail.seller?.id.toString()
            val detailId = detail.id.toString()

            // Each file type sends its own "shown" analytics and chooses the fallback passed to
            // the link. Rules and custom or untyped files get a generated download fallback, while
            // writeOffRules gets null.
            val generatedFallback = when (file.type) {
                GiftCertificateDetail.FileType.rules -> {
                    appMetricaHelper.showGiftActionRules(sellerId, detailId)
                    appMetricaHelper.buildGiftActionRulesDownload(sellerId, detailId)
                }
                GiftCertificateDetail.FileType.writeOffRules -> {
                    appMetricaHelper.showGiftBuyRules(sellerId, detailId)
                    null
                }
                GiftCertificateDetail.FileType.custom, null -> {
                    appMetricaHelper.showGiftBuyContractOffer(sellerId, detailId)
                    appMetricaHelper.buildGiftBuyOfferDownload(sellerId, detailId)
                }
            }

            // Files without a url still send the analytics above but open nothing.
            file.url
                ?.let {
                    pushSecondaryRoute(
                        CustomTabLink(
                            url = it,
                            fallback = generatedFallback
                        )
                    )
                }
        }

        reloadClicks.bindEvent {
            reloadDetail()
        }

        // Visibility changes are subscribed to but not acted upon.
        visibilityEvents.bindEvent {
        }

        // Compares the clicked id with the loaded detail id and tracks only on a match. Like the
        // design, denomination and quantity handlers, its label has the form "name, seller". A
        // detail named "Spa" with no seller gives "Spa, null", because String.plus turns a null
        // argument into that text.
        previewClicks.bindEvent { giftsId ->
            val detail = requireDetail()

            if (detail.id == giftsId) {
                trackLabeledEvent(
                    category = TRACK_SCREEN_NAME,
                    action = TRACK_PREVIEW_ACTION,
                    label = listOf(detail.name.plus(", ").plus(detail.seller?.name))
                )
            }
        }

        // Unlike previewClicks, this tracks on every click without checking an id; requireDetail
        // still throws if no detail has loaded.
        designRefusalClicks.bindEvent {
            val detail = requireDetail()
            trackLabeledEvent(
                category = TRACK_SCREEN_NAME,
                action = TRACK_DESIGN_REFUSAL_ACTION,
                label = listOf(detail.name.plus(", ").plus(detail.seller?.name))
            )
        }

        designClicks.bindEvent {
            val detail = requireDetail()
            trackLabeledEvent(
                category = TRACK_SCREEN_NAME,
                action = TRACK_DESIGN_CHOOSE_ACTION,
                label = listOf(detail.name.plus(", ").plus(detail.seller?.name))
            )
        }

        denominationClicks.bindEvent {
            val detail = requireDetail()
            trackLabeledEvent(
                category = TRACK_SCREEN_NAME,
                action = TRACK_DENOMINATION_ACTION,
                label = listOf(detail.name.plus(", ").plus(detail.seller?.name))
            )
        }

        quantityClicks.bindEvent {
            val detail = requireDetail()
            trackLabeledEvent(
                category = TRACK_SCREEN_NAME,
                action = TRACK_QUANTITY_ACTION,
                label = listOf(detail.name.plus(", ").plus(detail.seller?.name))
            )
        }

        // Sends the card-shown analytics each time a detail state is delivered, including after
        // reloadDetail.
        detailResult.getData().bindState {
            appMetricaHelper.showGiftCertificateCard(it.seller?.id.toString(), it.id.toString())
        }
    }

    // Returns the loaded detail; fails if no value has been delivered yet.
    private fun requireDetail(): GiftCertificateDetail =
        detailResult.getData().takeIf { it.hasValue() }?.value!!

    /**
     * Routes the balance use case result into balanceResult and registers the subscription with
     * addDisposableRef.
     */
    private fun loadBalance() {
        subscribeUseCase(getBonusesBalanceUseCase, balanceResult.observeResult())
            .addDisposableRef()
    }

    /**
     * Sends the current certificateId, so the id must already be set through setCertificateSource
     * when this runs.
     */
    private fun loadDetail() {
        subscribeUseCase(
            getProductUseCase.params(GetGiftCertificatesDetailUseCase.Params(certificateId)),
            detailResult.observeResult()
        )
            .addDisposableRef()
    }

    /**
     * Only stores the values; nothing loads until onPause or reloadDetail calls loadDetail.
     */
    fun setCertificateSource(sertId: String, fromType: ThanksCategory) {
        certificateId = sertId
        sourceType = fromType
    }

    /**
     * Pushes a fresh MainBottomBarFragment as a feature screen.
     */
    fun navigateBack() {
        pushSecondaryRoute(MainBottomBarFragment().toFeatureScreen())
    }

    /**
     * Public so the view can retry directly; reloadClicks calls it too. Each call starts a new
     * detail subscription.
     */
    fun reloadDetail() {
        loadDetail()
    }

    /**
     * Analytics category, action and label strings passed to trackLabeledEvent. The category is
     * shared by all events on this screen.
     */
    companion object {
        const val TRACK_SCREEN_NAME = "Раздел \"Подарочные сертификаты\""

        const val TRACK_DETAIL_ACTION = "Просмотр экрана"
        const val TRACK_PREVIEW_ACTION = "Нажатие на кнопку \"Предпросмотр\""
        const val TRACK_QUANTITY_ACTION = "Выбор количества сертификатов"
        const val TRACK_DENOMINATION_ACTION = "Нажатие на номинал сертификата"
        const val TRACK_DESIGN_CHOOSE_ACTION = "Нажатие на дизайн сертификата"
        const val TRACK_DESIGN_REFUSAL_ACTION = "Отказ от выбора дизайна сертификата"

        const val TRACK_DETAIL_SCREEN_LABEL = "Экран детализации \"Подарочные сертификаты\""
    }
}
