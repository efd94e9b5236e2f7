/*
 * Backs the partner details screen. The overridden onPause registers a handler on each UI relay,
 * and these handlers turn taps into analytics events, navigation routes or new lists on the shared
 * relays. loadPartner stores the partner id and reports the view. reloadDetails fetches details
 * for that id into detailsState. When details arrive, the bonus filter chips are built and an RTDM
 * partner-view message is posted. The offer filters read whatever details are loaded at that
 * moment, so loadPartner must run before reloadDetails, and details must be loaded before any
 * offer filter event.
 */
package partnerdetails

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.di.offers.OfferEsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusesRulesFilter
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rule
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase
import ru.melrano.syrovel.R
import io.reactivex.schedulers.Schedulers

class PartnerDetailsViewModel(
    private val getPartnerDetailsUseCase: GetPartnerDetailsESUseCase,
    private val viewPartnerDetailsUseCase: ViewPartnerDetailsESUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
        private const val HEADER_NAME = "Раздел \"Партнеры и Предложения\""
    }

    /**
     * Stays 0 until loadPartner sets it, and both the details request and the RTDM message use it.
     */
    private var partnerId = 0L
    val detailsState = StateHolder<PartnerDetails>()
    val menuItemEvent = EventRelay<MenuItem>()
    val partnerIdEvent = EventRelay<Long>()
    val bonusTypeEvent = EventRelay<Int>()
    val categoryFilterEvent = EventRelay<String>()
    val allOffersEvent = EventRelay<String>()
    val lanbeZaFilterEvent = EventRelay<String>()
    val websiteClickEvent = EventRelay<String>()
    val rulesClickEvent = EventRelay<String>()
    val retryEvent = EventRelay<Unit>()
    val toggleEvent = EventRelay<Unit>()
    val linkEvent = EventRelay<String>()

    val rulesData = SharedRelay<List<Rule>>()
    val offersData = SharedRelay<List<Offer>>()
    val bonusesFiltersData = SharedRelay<List<BonusesRulesFilter>>()
    val simpleErrorData = SharedRelay<Boolean>()
    val errorMessageData = SharedRelay<ErrorMessage>()

    /**
     * Starts collapsed (false), and each toggleEvent flips it.
     */
    val toggleState = StateRelay(false)

    override fun onPause() {
        trackLabeledEvent(
            HEADER_NAME,
            "Просмотр экрана",
            listOf("Экран Партнеры")
        )
        bindEvent(bonusTypeEvent) {
            trackBonusButtonClick(it)
        }
        // Like the next two handlers, this requires loaded details because of the !! on the value,
        // and it treats a null offers list as empty before filtering.
        bindEvent(categoryFilterEvent) {category ->
            val offers = (detailsState.getData().value!!.offers?.toList() ?: emptyList())
                .filter { it.hasCategory(category) }
            sendReplay(offersData, offers)
        }
        bindEvent(lanbeZaFilterEvent) {
            val offers = (detailsState.getData().value!!.offers?.toList() ?: emptyList())
                .filter { it.isLanbeZa }
            sendReplay(offersData, offers)
        }
        bindEvent(allOffersEvent) {
            val offers = detailsState.getData().value!!.offers?.toList() ?: emptyList()
            sendReplay(offersData, offers)
        }
        // The relay carries an offer id, which opens that offer's screen as a secondary route.
        bindEvent(partnerIdEvent) {
            pushSecondaryRoute(OfferEsFragment.newInstanceById(it))
        }
        bindEvent(websiteClickEvent) {
            trackLabeledEvent(
                HEADER_NAME,
                "Переход на сайт партнера",
                listOf(it)
            )
            pushSecondaryRoute(CustomTabLink(it))
        }
        bindEvent(rulesClickEvent) {
            trackLabeledEvent(
                HEADER_NAME,
                "Нажатие кнопки Правила акции",
                listOf(it)
            )
            pushSecondaryRoute(CustomTabLink(it))
        }
        bindEvent(toggleEvent) {
            sendState(toggleState, !toggleState.value)
        }
        // Runs on each new details value. If the partner has both produce and consume bonuses, it
        // builds the produce filter (index 0, selected) and then the consume filter (index 1, not
        // selected). If the partner has only consume bonuses, the consume filter is the single
        // filter and is selected. If it has neither, the list is empty.
        bindState(detailsState.getData()) {
            val filters = mutableListOf<BonusesRulesFilter>()
            var scopes = ""
            if (it.getHasBonusesConsume() && it.getHasBonusesProduce()) {
                scopes = "charge|debit"
            }
            if (it.getHasBonusesProduce()) {
                filters.add(BonusesRulesFilter(R.string.filter_bonuses_produce, 0, true))
                if (scopes.isEmpty()) {
                    scopes = "charge"
                }
            }
            if (it.getHasBonusesConsume()) {
                filters.add(BonusesRulesFilter(R.string.filter_bonuses_consume, 1, !it.getHasBonusesProduce()))
            }

            // The message is sent on the io scheduler each time details arrive, and its result is
            // ignored.
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.PartnerView(partnerId.toString())).subscribeOn(Schedulers.io()).subscribe()
            sendReplay(bonusesFiltersData, filters)
        }
        // Snackbar-style errors are forwarded whole, and every other error only raises the simple
        // error flag.
        bindReplay(detailsState.error) {
            if (it.isSnackBarError) {
                sendReplay(errorMessageData, it)
            } else {
                sendReplay(simpleErrorData, true)
            }
        }
        bindEvent(retryEvent) {
            reloadDetails()
        }
        bindEvent(linkEvent) {
            pushSecondaryRoute(CustomTabLink(it))
        }
    }

    /**
     * Does nothing until details are loaded. Type 0 logs the produce label and any other value
     * logs the consume label. For rules, only 0 and 1 select a bonus block. For example, type 2 is
     * logged as consume but sends no rules.
     */
    private fun trackBonusButtonClick(bonusType: Int) {
        detailsState.getData().takeIf { it.hasValue() }?.value?.let { details ->
            val eventLabel = when (bonusType) {
                0 -> "Нажатие кнопки Накопить бонусы"
                else -> "Нажатие кнопки Списать бонусы"
            }
            trackLabeledEvent(
                HEADER_NAME,
                eventLabel,
                listOf(details.name ?: "")
            )
            details.run {
                val bonuses = when (bonusType) {
                    0 -> bonusesProduce
                    1 -> bonusesConsume
                    else -> null
                }
                // A missing bonus block or a null rules list leaves rulesData unchanged.
                bonuses?.rules?.let { sendReplay(rulesData, it) }
            }
        }
    }

    /**
     * Results, whether data or error, go into detailsState, which drives the bindings above. The
     * subscription is kept so it can be disposed with the view model.
     */
    fun reloadDetails() {
        getPartnerDetailsUseCase.params(GetPartnerDetailsESUseCase.Params(partnerId)).subscribe(observeResult(detailsState)).addDisposableRef()
    }

    /**
     * Only records the id and reports the view. Fetching the details is left to reloadDetails.
     */
    fun loadPartner(id: Long) {
        partnerId = id
        viewPartnerDetailsUseCase.params(id).subscribe().addDisposableRef()
    }
}
