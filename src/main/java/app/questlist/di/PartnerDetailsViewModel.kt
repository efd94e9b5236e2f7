/*
 * Drives the partner details screen: openPartner stores the partner id and bonus mode,
 * loadPartnerDetails fetches details into partnerDetailsState, and the handlers bound in onPause
 * turn each loaded value into bonus filters, visibility flags and an RTDM message. Click relays
 * lead to the map, custom-tab links and rule lists, and most of them report analytics. openPartner
 * has to run before loading or any click, since partnerId starts at 0 and is read by the fetch and
 * by the metrics reports.
 */
package app.questlist.di

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import app.partners.di.PartnersMapFragment

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.BonusesRulesFilter
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.Rule
import ru.cynetro.syrovel.domain.entities.Rules
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase
import ru.melrano.syrovel.R
import io.reactivex.schedulers.Schedulers

/**
 * Use cases and the RTDM helper come in through the constructor; preferences go straight to the
 * base class.
 */
class PartnerDetailsViewModel(
    private val getPartnerInfoUseCase: GetPartnerDetailsUseCase,
    private val viewPartnerUseCase: ViewPartnerDetailsUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * Holds the result of loadPartnerDetails; both bindState handlers in onPause and
     * showBonusRules read its data.
     */
    val partnerDetailsState = StateHolder<PartnerDetails>()
    /**
     * Set only by openPartner; it stays 0 until then.
     */
    private var partnerId = 0L;
    /**
     * Set only by openPartner; the value 1 is the only one the filter handler checks.
     */
    private var bonusesMode = 0;
    val bonusesTabClicks = EventRelay<Int>()
    val siteClicks = EventRelay<String>()
    val promoRulesClicks = EventRelay<String>()
    val refreshClicks = EventRelay<Unit>()
    val linkClicks = EventRelay<String>()
    val callClicks = EventRelay<Unit>()
    val tabSelections = EventRelay<Int>()

    val bonusRulesState = StateRelay<List<Rules>>()
    val selectedTabState = StateRelay(0)
    val hasButtonLinkState = StateRelay(false)
    val hasMoreRulesState = StateRelay(false)
    val hasDescriptionState = StateRelay<Boolean>()
    val hasConditionsState = StateRelay<Boolean>()

    val rulesState = SharedRelay<List<Rule>>()
    val filtersState = SharedRelay<List<BonusesRulesFilter>>()

    /**
     * Sends the screen-view analytics event first, then binds every relay to its handler.
     */
    override fun onPause() {
        trackLabeledEvent(
            "Раздел \"Партнеры и Предложения\"",
            "Просмотр экрана",
            listOf("Экран Партнеры")
        )

        callClicks.bindEvent {
            pushSecondaryRoute(PartnersMapFragment.newInstance(partnerId, false));
        }
        bonusesTabClicks.bindEvent {
            showBonusRules(it) }
        siteClicks.bindEvent {

            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                "Переход на сайт партнера",
                listOf(it)
            )
            appMetricaHelper.reportPartnerSiteClick(partnerId.toString())
            pushSecondaryRoute(CustomTabLink(it))

        }

        promoRulesClicks.bindEvent {
            trackLabeledEvent("Раздел \"Партнеры и Предложения\"", "Нажатие кнопки Правила акции", listOf(it))
            appMetricaHelper.reportPartnerRulesClick(partnerId.toString())
            // Unlike the plain site link, the rules link carries tracking built from the partner
            // id.
            pushSecondaryRoute(CustomTabLink(it, appMetricaHelper.getRulesLinkTracking(partnerId.toString())))
        }
        // Builds the bonus filters from each loaded details value. Produce comes first and starts
        // selected, and consume follows and starts selected only when there is no produce filter.
        // With both flags true the list is [produce selected, consume not selected]; with only
        // consume it is [consume selected].
        partnerDetailsState.getData().bindState {
            var consumeFilterTitle = ""
            val rTitle: List<BonusesRulesFilter> = mutableListOf<BonusesRulesFilter>().also { filters ->
                if (it.hasBonusesConsume && it.hasBonusesProduce)
                    consumeFilterTitle = "charge|debit"
                else {
                    consumeFilterTitle = ""
                }
                if (it.hasBonusesProduce) {
                    filters.add(BonusesRulesFilter(R.string.filter_bonuses_produce, 0, true))
                    if (consumeFilterTitle.isEmpty())
                        consumeFilterTitle = "charge"
                }
                if (it.hasBonusesConsume) {
                    filters.add(BonusesRulesFilter(R.string.filter_bonuses_consume, 1, !it.hasBonusesProduce))
                }
            }
            // Posted on the io scheduler each time details arrive, with no result handling.
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.PartnerView(partnerId.toString())).subscribeOn(Schedulers.io()).subscribe()

            // Mode 1 moves the selection to the second entry; with consume alone it is already selected.
            if (bonusesMode == 1 && rTitle.size > 1) {
                rTitle[0].isSelected = false
                rTitle[1].isSelected = true
            }
            filtersState.sendReplay(rTitle)
        }

        // Reloads with whatever partnerId is stored at the time of the click.
        refreshClicks.bindEvent { loadPartnerDetails() }
        linkClicks.bindEvent {
            appMetricaHelper.reportPartnerSiteClick(partnerId.toString())
            pushSecondaryRoute(CustomTabLink(it, appMetricaHelper.getPartnerLinkTracking(partnerId.toString())))
        }
        // A second binding on the same data feeds the rules list and visibility flags; each flag
        // is true only for a non-empty link, rules list, description or conditions text.
        partnerDetailsState
            .getData()
            .bindState {
                bonusRulesState.sendState(it.moreRules)
                hasButtonLinkState.sendState(it.buttonLink.isNotEmpty())
                hasMoreRulesState.sendState(it.moreRules.isNotEmpty())
                hasDescriptionState.sendState(!it.descriptionMobile.isNullOrEmpty())
                hasConditionsState.sendState(!it.conditions.isNullOrEmpty())
            }
        tabSelections.bindEvent {
            selectedTabState.sendState(it)
        }
    }

    /**
     * Does nothing until details have loaded. Tab 0 sends the produce rules and tab 1 the consume
     * rules. Any other tab is tracked with the second label but sends no rules, and nothing is
     * sent when the chosen bonus block or its rules are null.
     */
    private fun showBonusRules(tab: Int) {
        partnerDetailsState.getData().takeIf { it.hasValue() }?.value?.let {
            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                if (tab == 0) "Нажатие кнопки Накопить бонусы" else "Нажатие кнопки Списать бонусы",
                listOf(it.name)
            )

            val details = when (tab) {
                0 -> it.bonusesProduce
                1 -> it.bonusesConsume
                else -> null
            }
            details?.rules?.let { rules -> rulesState.sendReplay(rules) }
        }
    }

    fun openPartner(id: Long, bonusesMode: Int) {
        partnerId = id;
        this.bonusesMode = bonusesMode;
        appMetricaHelper.reportPartnerView(id.toString())
        // The view-reporting call is subscribed with no result handling.
        viewPartnerUseCase.params(id).subscribe().addDisposableRef()
    }

    /**
     * Uses the id stored by openPartner; the result goes to partnerDetailsState through
     * observeResult.
     */
    fun loadPartnerDetails() {
        getPartnerInfoUseCase.params(
                    GetPartnerDetailsUseCase.Params(
                        partnerId
                    )
                ).subscribe(observeResult(partnerDetailsState)).addDisposableRef()
    }

    fun getCallClicksUnit() = callClicks
    companion object
}
