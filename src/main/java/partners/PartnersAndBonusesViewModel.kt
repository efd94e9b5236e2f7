/*
 * Screen model for the partners and bonuses screen. Two use cases load the bonus balance and a
 * mixed list of sections into state holders. The section list is then split by its type string
 * into one relay per kind, and the expanders adjust partners, offers and goods entries as they
 * arrive. Each click relay is mapped to a pushed screen route. In this class, loading and binding
 * start only from onPause.
 */
package partners

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import goodsdetails.GoodDetailsFragment
import presentation.partnersbonuses.MelvoZoFragment
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.offer.OfferFragment
import app.questlist.di.PartnerDetailsFragment
import app.partners3.PartnersAndOffersListFragment
import app.partner.list.PartnersMapFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.partners.AllSection
import ru.cynetro.syrovel.domain.entities.partners.BannerItem
import ru.cynetro.syrovel.domain.entities.partners.MelvoZo
import ru.cynetro.syrovel.domain.entities.partners.MelvoZoSectionItem
import ru.cynetro.syrovel.domain.entities.partners.OffersSection
import ru.cynetro.syrovel.domain.entities.partners.OffersSectionItems
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferBanner
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferSectionData
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.cynetro.syrovel.domain.entities.partners.PartnersSectionItems
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.melrano.syrovel.R
import ui.partners.PartnerAndOfferSearchFragment

class PartnersAndBonusesViewModel(
    getBalanceUseCase: GetBonusesBalanceUseCase,
    getPartnerOfferAndMelvoZoSection: GetPartnerOfferAndMelvoZoSection,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * The constructor parameters are kept as properties so the load methods can subscribe to them
     * later.
     */
    private val balanceUseCase = getBalanceUseCase
    private val partnerOffersUseCase = getPartnerOfferAndMelvoZoSection

    /**
     * Its value goes, as text, into the partner-card tracking event.
     */
    private val bonusCount = StateRelay(0)
    /**
     * Chooses the analytics wording for a partner-card click: true reports the accrual category,
     * false the accepting one.
     */
    private val isAccrualMode = StateRelay(true)
    /**
     * Searched by partnerId on a partner-card click to put the partner's name into the tracking
     * event. Being a set, equal bonuses are stored once.
     */
    private val bonuses = hashSetOf<Bonus>()
    private val searchQuery = StateRelay("")

    //region event relays
    val selectedPartnerId = EventRelay<Double>()
    val partnerSelected = EventRelay<PartnersAndOfferSection>()
    val chooseAllClick = EventRelay<Unit>()
    val percentAccrualClick = EventRelay<String>()
    val percentPayClick = EventRelay<String>()
    val openBonusesClick = EventRelay<Unit>()
    val openInfoClick = EventRelay<Unit>()
    val goodsClick = EventRelay<MelvoZo>()
    val allSectionClick = EventRelay<Unit>()
    val offerClick = EventRelay<OffersSection>()
    val homeClick = EventRelay<Unit>()
    val backClick = EventRelay<Unit>()
    /**
     * A state relay, unlike its neighbours, so the offer route below is bound with bindState.
     */
    val selectedOfferId = StateRelay<Long>()
    val bannerClick = EventRelay<PartnerAndOfferBanner>()

    //endregion

    //region ui states
    val balanceState = StateHolder<Balance>()
    /**
     * Filled by loadSections. bindSectionItems fans its data out to the relays below.
     */
    val sectionsState = StateHolder<List<PartnerAndOfferSectionData>>()
    /**
     * Holds the "sections" entry. Its section list is handed to every list screen opened from the
     * clicks below.
     */
    val allSectionState = StateRelay<AllSection>()
    val partnersItemsState = StateRelay<PartnersSectionItems>()
    val offersItemsState = StateRelay<OffersSectionItems>()
    val goodsItemsState = StateRelay<MelvoZoSectionItem>()
    val bannersItemsState = StateRelay<BannerItem>()

    //endregion

    //region loadings

    private fun loadBalance() {
        balanceUseCase.subscribe(observeResult(balanceState)).addDisposableRef()
    }

    private fun loadSections() {
        partnerOffersUseCase.subscribe(observeResult(sectionsState)).addDisposableRef()
    }

    /**
     * Both requests start without waiting on each other. Each writes to its own holder, so the
     * order in which they finish does not matter.
     */
    private fun loadAll() {
        loadBalance()
        loadSections()
    }

    //endregion

    private fun bindClicks() {
        // Reading allSectionState.value needs the "sections" entry to have arrived already. The
        // list opens with both filter strings empty and no chosen partner.
        allSectionClick.bindEvent {
            pushSecondaryRoute(
                PartnersAndOffersListFragment.createScreen(
                    "",
                    "",
                    null,
                    allSectionState.value.section
                )
            )
        }
        partnerSelected.bindEvent {
            // This changes the passed object: any partner except id "all" is marked selected,
            // while "all" opens the list with nothing selected.
            it.isSelected = it.id != "all"
            pushSecondaryRoute(
                PartnersAndOffersListFragment.createScreen(
                    "",
                    "",
                    it,
                    allSectionState.value.section
                )
            )
        }
        // The choose-all button opens the search screen rather than a filtered list.
        chooseAllClick.bindEvent {
            pushSecondaryRoute(PartnerAndOfferSearchFragment.newInstance())
        }
        openInfoClick.bindEvent {
            pushSecondaryRoute(app.melvoZo.MelvoZoFragment.createScreen())
        }
        openBonusesClick.bindEvent {
            pushSecondaryRoute(MelvoZoFragment.create())
        }
        // The accrual filter goes in the first argument; percentPayClick below puts its filter in
        // the second.
        percentAccrualClick.bindEvent {
            pushSecondaryRoute(
                PartnersAndOffersListFragment.createScreen(
                    "percentAccrual",
                    "",
                    null,
                    allSectionState.value.section
                )
            )
        }
        percentPayClick.bindEvent {
            pushSecondaryRoute(
                PartnersAndOffersListFragment.createScreen(
                    "",
                    "percentPay",
                    null,
                    allSectionState.value.section
                )
            )
        }
        selectedPartnerId.bindEvent {
            // The wording follows isAccrualMode, which starts true.
            val clickText =
                if (isAccrualMode.value) "Нажатие на карточку партнера из категории Начисляют" else "Нажатие на карточку партнера из категории Принимают"
            // The event is tracked before navigating. If no bonus matches, the safe call yields
            // null and toString() turns it into the text "null".
            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                clickText,
                listOf(bonuses.firstOrNull { bonus ->
                    bonus.partnerId == it.toLong()
                }?.partnerName.toString(), bonusCount.value.toString())
            )
            // toLong truncates the Double id, for example 12.7 becomes 12, both here and in the
            // bonus lookup above.
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(it.toLong()))
        }
        offerClick.bindEvent {
            pushSecondaryRoute(OfferFragment.newInstance(it.id.toLong(), false))
        }
        // Each offer id sent into this relay opens that offer, with the same false flag that
        // offerClick passes.
        selectedOfferId.bindState {
            pushSecondaryRoute(OfferFragment.newInstance(it, false))
        }
        backClick.bindEvent {
            // Back pushes the partners map for the main widget as a new route.
            pushSecondaryRoute(PartnersMapFragment.newInstance(WidgetId.MAIN))
        }
        homeClick.bindEvent {
            // Home reopens the bottom-bar screen on its home tab.
            pushSecondaryRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }
        goodsClick.bindEvent {
            pushSecondaryRoute(GoodDetailsFragment.createScreen(it.id.toLong()))
        }
        bannerClick.bindEvent {
            // The banner's link opens as a custom tab.
            pushSecondaryRoute(CustomTabLink(it.link))
        }
    }

    private fun bindSectionItems() {
        // Type names are compared ignoring case, so "Offers" matches "offers". Entries with any
        // other type are skipped. Each cast requires that the entry's class matches its type
        // string. A later entry of the same type replaces the earlier state.
        sectionsState.getData().bindState { allData ->
            allData.forEach { data ->
                when {
                    data.type.equals("sections", true) -> {
                        allSectionState.sendState(data as AllSection)
                    }
                    data.type.equals("partners", true) -> {
                        partnersItemsState.sendState(data as PartnersSectionItems)
                    }
                    data.type.equals("offers", true) -> {
                        offersItemsState.sendState(data as OffersSectionItems)
                    }
                    data.type.equals("melvoZo", true) -> {
                        goodsItemsState.sendState(data as MelvoZoSectionItem)
                    }
                    data.type.equals("banners", true) -> {
                        bannersItemsState.sendState(data as BannerItem)
                    }
                }
            }
        }
        // These run on each partners, offers and goods state sent above, changing the received
        // object in place.
        partnersItemsState.bindState(PartnersSectionExpander)
        offersItemsState.bindState(OffersSectionExpander)
        goodsItemsState.bindState(GoodsSectionExpander)
    }

    override fun onPause() {
        // Loading starts before the bindings are made. Both happen again on every call.
        loadAll()
        bindClicks()
        bindSectionItems()
    }

    companion object
}
