package app.di2;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import catalog.CatalogViewModel;
import changeprivileges.ChangePrivilegesViewModel;
import app.di.cinemas.CinemasViewModel;
import coupons.CouponsViewModel;
import disconnection.ConfirmDisconnectionViewModel;
import disconnectionreason.DisconnectionReasonViewModel;
import ecobonuses.BonusesESViewModel;
import ecodisconnection.DisconnectionReasonESViewModel;
import ecostories.StorySlidesESViewModel;
import app.events.EventDetailViewModel;
import app.di.events.EventVenuesViewModel;
import exchange.ExchangeViewModel;
import flightdetails.FlightDetailsViewModel;
import flightresults.FlightResultsViewModel;
import flights.FlightViewModel;
import app.games3.GamesViewModel;
import app.giftcertificate.GiftCertificateDetailViewModel;
import goodscategories.GoodsCategoriesViewModel;
import goodsdetails.GoodsDetailsViewModel;
import app.melvoZo.MelvoZoViewModel;
import infostory.InfoStoryViewModel;
import bonuses.BonusesViewModel;
import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.ContextFactory;
import app.di3.DomainServiceFactory;
import modules.ScreenInjector1;
import modules.ScreenInjector2;
import modules.ScreenInjector3;
import modules.ScreenInjector4;
import modules.ScreenInjector5;
import modules.ScreenInjector6;
import modules.ScreenInjector7;
import modules.ScreenInjector8;
import modules.ScreenInjector9;
import modules.ScreenInjector10;
import modules.ScreenInjector11;
import modules.ScreenInjector12;
import modules.ScreenInjector13;
import modules.ScreenInjector14;
import modules.ScreenInjector15;
import modules.ScreenInjector16;
import modules.ScreenInjector17;
import modules.ScreenInjector18;
import modules.ScreenInjector19;
import modules.ScreenInjector20;
import modules.ScreenInjector21;
import modules.ScreenInjector22;
import modules.ScreenInjector23;
import modules.ScreenInjector24;
import modules.ScreenInjector25;
import modules.ScreenInjector26;
import modules.ScreenInjector27;
import modules.ScreenInjector28;
import modules.ScreenInjector29;
import modules.ScreenInjector30;
import modules.ScreenInjector31;
import modules.ScreenInjector32;
import modules.ScreenInjector33;
import modules.ScreenInjector34;
import modules.ScreenInjector35;
import modules.ScreenInjector36;
import modules.ScreenInjector37;
import modules.ScreenInjector38;
import modules.ScreenInjector39;
import modules.ScreenInjector40;
import modules.ScreenInjector41;
import modules.ScreenInjector42;
import modules.ScreenInjector43;
import modules.ScreenInjector44;
import modules.ScreenInjector45;
import modules.ScreenInjector46;
import modules.ScreenInjector47;
import modules.ScreenInjector48;
import modules.ScreenInjector49;
import modules.ScreenInjector50;
import modules.ScreenInjector51;
import modules.ScreenInjector52;
import modules.ScreenInjector53;
import modules.ScreenInjector54;
import modules.ScreenInjector55;
import modules.ScreenInjector56;
import modules.ScreenInjector57;
import modules.ScreenInjector58;
import modules.ScreenInjector59;
import modules.ScreenInjector60;
import app.offer.OfferViewModel;
import offersubscription.OfferSubscriptionViewModel;
import operations.OperationsPaginator;
import operationsfilter.OperationsESFilterViewModel;
import partners.PartnersBonusesViewModel;
import player.PlayerTasksViewModel;
import ui.privileges.special.PrivilegesSpecialViewModel;
import app.signin.restore.RestorePasswordViewModel;
import sellers.SellerViewModel;
import services.DomainService;
import services.DomainServiceImpl;
import smscode.VerifySmsCodeViewModel;
import app.stories2.StoriesViewModel;
import storyslides.StorySlidesViewModel;
import venues.VenuesListViewModel;
import venues.VenuesMapViewModel;
import widget.WidgetViewModel;

import ru.cynetro.syrovel.data.preferences.CouponsSectionPref;
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref;
import ru.cynetro.syrovel.data.repository.CouponsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.EventRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GamesDetailRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificateDetailRepositoryImpl;
import ru.cynetro.syrovel.data.repository.InfoStoryRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PartnersBonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PlayerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.LanbeZaRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchFlightCitiesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchFlightsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SellerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SmartBannerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TravelSettingsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.VenueRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.BannersESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.BonusesESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.NotificationsESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.OperationsESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ProfileESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.RecommendationOffersESRepositoryImpl;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase;
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase;
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.FlightStateRepository;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesViewModel;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.OperationsESViewModel;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainESViewModel;
import ru.cynetro.syrovel.presentation.operations.OperationsViewModel;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainViewModel;

/**
 * Dagger application component: holds the providers of the Android injector factories,
 * repositories, use cases and view models.
 */
public final class AppComponentImpl implements SyrovelInjector {
    /**
     * None of these provider fields has an initializer, so each stays null until it is assigned.
     * Declaration order has no effect at run time. Repository, use case, view model and screen
     * injector factory fields are interleaved without grouping, so look fields up by name rather
     * than by position. Reading any of them before it is assigned yields null, not a provider.
     */
    private if_.a_2<ScreenInjector12.Factory> screenInjector12FactoryProvider;
    private if_.a_2<ScreenInjector13.Factory> screenInjector13FactoryProvider;
    private if_.a_2<ScreenInjector14.Factory> screenInjector14FactoryProvider;
    private if_.a_2<ScreenInjector15.Factory> screenInjector15FactoryProvider;
    private if_.a_2<ScreenInjector16.Factory> screenInjector16FactoryProvider;
    private if_.a_2<OperationsESRepositoryImpl> operationsESRepositoryImplProvider;
    private if_.a_2<SellerViewModel> sellerViewModelProvider;
    private if_.a_2<ChangeCategoriesUseCase> changeCategoriesUseCaseProvider;
    private if_.a_2<VerifySmsCodeViewModel> verifySmsCodeViewModelProvider;
    private if_.a_2<GamesDetailRepositoryImpl> gamesDetailRepositoryImplProvider;
    private if_.a_2<DisconnectionReasonViewModel> disconnectionReasonViewModelProvider;
    private if_.a_2<GetChangePrivilegesDataUseCase> getChangePrivilegesDataUseCaseProvider;
    private if_.a_2<OperationsESViewModel> operationsESViewModelProvider;
    private if_.a_2<ScreenInjector1.Factory> screenInjector1FactoryProvider;
    private if_.a_2<ScreenInjector17.Factory> screenInjector17FactoryProvider;
    private if_.a_2<ScreenInjector28.Factory> screenInjector28FactoryProvider;
    private if_.a_2<ScreenInjector39.Factory> screenInjector39FactoryProvider;
    private if_.a_2<ScreenInjector50.Factory> screenInjector50FactoryProvider;
    private if_.a_2<CatalogViewModel> catalogViewModelProvider;
    private if_.a_2<ProfileESRepositoryImpl> profileESRepositoryImplProvider;
    private if_.a_2<PartnersBonusesViewModel> partnersBonusesViewModelProvider;
    private if_.a_2<ChangeCategoriesViewModel> changeCategoriesViewModelProvider;
    private if_.a_2<GetExchangeViewsDataToggledUseCase> getExchangeViewsDataToggledUseCaseProvider;
    private if_.a_2<GetAllGamesUseCase> getAllGamesUseCaseProvider;
    private if_.a_2<VenueRepositoryImpl> venueRepositoryImplProvider;
    private if_.a_2<ChangePrivilegesViewModel> changePrivilegesViewModelProvider;
    private if_.a_2<OperationsESFilterViewModel> operationsESFilterViewModelProvider;
    private if_.a_2<ScreenInjector2.Factory> screenInjector2FactoryProvider;
    private if_.a_2<ScreenInjector18.Factory> screenInjector18FactoryProvider;
    private if_.a_2<ScreenInjector29.Factory> screenInjector29FactoryProvider;
    private if_.a_2<ScreenInjector40.Factory> screenInjector40FactoryProvider;
    private if_.a_2<ScreenInjector51.Factory> screenInjector51FactoryProvider;
    private if_.a_2<GiftCertificateDetailRepositoryImpl> giftCertificateDetailRepositoryImplProvider;
    private if_.a_2<DisconnectUserESUseCase> disconnectUserESUseCaseProvider;
    private if_.a_2<SearchFlightsRepositoryImpl> searchFlightsRepositoryImplProvider;
    private if_.a_2<GetOfferUseCase> getOfferUseCaseProvider;
    private if_.a_2<ExchangeViewModel> exchangeViewModelProvider;
    private if_.a_2<GamesViewModel> gamesViewModelProvider;
    private if_.a_2<GetCinemasListUseCase> getCinemasListUseCaseProvider;
    private if_.a_2<PrivilegesSpecialUseCase> privilegesSpecialUseCaseProvider;
    private if_.a_2<BonusesESRepositoryImpl> bonusesESRepositoryImplProvider;
    private if_.a_2<ScreenInjector3.Factory> screenInjector3FactoryProvider;
    private if_.a_2<ScreenInjector19.Factory> screenInjector19FactoryProvider;
    private if_.a_2<ScreenInjector30.Factory> screenInjector30FactoryProvider;
    private if_.a_2<ScreenInjector41.Factory> screenInjector41FactoryProvider;
    private if_.a_2<ScreenInjector52.Factory> screenInjector52FactoryProvider;
    private if_.a_2<GetGiftCertificatesDetailUseCase> getGiftCertificatesDetailUseCaseProvider;
    private if_.a_2<ConfirmDisconnectionUseCase> confirmDisconnectionUseCaseProvider;
    private if_.a_2<GetFlightUseCase> getFlightUseCaseProvider;
    private if_.a_2<OfferViewModel> offerViewModelProvider;
    private if_.a_2<InfoStoryRepositoryImpl> infoStoryRepositoryImplProvider;
    private if_.a_2<PlayerRepositoryImpl> playerRepositoryImplProvider;
    private if_.a_2<CinemasViewModel> cinemasViewModelProvider;
    private if_.a_2<PrivilegesSpecialViewModel> privilegesSpecialViewModelProvider;
    private if_.a_2<GetDisconnectionReasonESUseCase> getDisconnectionReasonESUseCaseProvider;
    private if_.a_2<ScreenInjector4.Factory> screenInjector4FactoryProvider;
    private if_.a_2<ScreenInjector20.Factory> screenInjector20FactoryProvider;
    private if_.a_2<ScreenInjector31.Factory> screenInjector31FactoryProvider;
    private if_.a_2<ScreenInjector42.Factory> screenInjector42FactoryProvider;
    private if_.a_2<ScreenInjector53.Factory> screenInjector53FactoryProvider;
    private if_.a_2<GiftCertificateDetailViewModel> giftCertificateDetailViewModelProvider;
    private if_.a_2<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCaseProvider;
    private if_.a_2<FlightViewModel> flightViewModelProvider;
    private if_.a_2<GetOperationsUseCase> getOperationsUseCaseProvider;
    private if_.a_2<GetStorySlidesUseCase> getStorySlidesUseCaseProvider;
    private if_.a_2<GetPlayerTasksUseCase> getPlayerTasksUseCaseProvider;
    private if_.a_2<VenuesMapViewModel> venuesMapViewModelProvider;
    private if_.a_2<GetMelvoZoUseCase> getMelvoZoUseCaseProvider;
    private if_.a_2<TelvaRioMainESViewModel> telvaRioMainESViewModelProvider;
    private if_.a_2<ScreenInjector5.Factory> screenInjector5FactoryProvider;
    private if_.a_2<ScreenInjector21.Factory> screenInjector21FactoryProvider;
    private if_.a_2<ScreenInjector32.Factory> screenInjector32FactoryProvider;
    private if_.a_2<ScreenInjector43.Factory> screenInjector43FactoryProvider;
    private if_.a_2<ScreenInjector54.Factory> screenInjector54FactoryProvider;
    private if_.a_2<CouponsRepositoryImpl> couponsRepositoryImplProvider;
    private if_.a_2<GetBalanceESUseCase> getBalanceESUseCaseProvider;
    private if_.a_2<FlightDetailsViewModel> flightDetailsViewModelProvider;
    private if_.a_2<OperationsPaginator> operationsPaginatorProvider;
    private if_.a_2<GetStoriesUseCase> getStoriesUseCaseProvider;
    private if_.a_2<PlayerTasksViewModel> playerTasksViewModelProvider;
    private if_.a_2<VenuesListViewModel> venuesListViewModelProvider;
    private if_.a_2<MelvoZoViewModel> melvoZoViewModelProvider;
    private if_.a_2<GetTotalBonusesESUseCase> getTotalBonusesESUseCaseProvider;
    private if_.a_2<ScreenInjector6.Factory> screenInjector6FactoryProvider;
    private if_.a_2<ScreenInjector22.Factory> screenInjector22FactoryProvider;
    private if_.a_2<ScreenInjector33.Factory> screenInjector33FactoryProvider;
    private if_.a_2<ScreenInjector44.Factory> screenInjector44FactoryProvider;
    private if_.a_2<ScreenInjector55.Factory> screenInjector55FactoryProvider;
    private if_.a_2<GetCouponsUseCase> getCouponsUseCaseProvider;
    private if_.a_2<ConfirmDisconnectionViewModel> confirmDisconnectionViewModelProvider;
    private if_.a_2<FlightResultsViewModel> flightResultsViewModelProvider;
    private if_.a_2<OperationsViewModel> operationsViewModelProvider;
    private if_.a_2<StoriesViewModel> storiesViewModelProvider;
    private if_.a_2<GetOperationStatsUseCase> getOperationStatsUseCaseProvider;
    private if_.a_2<EventRepositoryImpl> eventRepositoryImplProvider;
    private if_.a_2<GoodsCategoriesViewModel> goodsCategoriesViewModelProvider;
    private if_.a_2<BonusesESViewModel> bonusesESViewModelProvider;
    private if_.a_2<ScreenInjector7.Factory> screenInjector7FactoryProvider;
    private if_.a_2<ScreenInjector23.Factory> screenInjector23FactoryProvider;
    private if_.a_2<ScreenInjector34.Factory> screenInjector34FactoryProvider;
    private if_.a_2<ScreenInjector45.Factory> screenInjector45FactoryProvider;
    private if_.a_2<ScreenInjector56.Factory> screenInjector56FactoryProvider;
    private if_.a_2<SmartBannerRepositoryImpl> smartBannerRepositoryImplProvider;
    private if_.a_2<GetWidgetUseCase> getWidgetUseCaseProvider;
    private if_.a_2<SearchFlightCitiesRepositoryImpl> searchFlightCitiesRepositoryImplProvider;
    private if_.a_2<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider;
    private if_.a_2<StorySlidesViewModel> storySlidesViewModelProvider;
    private if_.a_2<GetTotalBonusesUseCase> getTotalBonusesUseCaseProvider;
    private if_.a_2<GetDetailedEventUseCase> getDetailedEventUseCaseProvider;
    private if_.a_2<GoodsDetailsViewModel> goodsDetailsViewModelProvider;
    private if_.a_2<DisconnectionReasonESViewModel> disconnectionReasonESViewModelProvider;
    private if_.a_2<ScreenInjector8.Factory> screenInjector8FactoryProvider;
    private if_.a_2<ScreenInjector24.Factory> screenInjector24FactoryProvider;
    private if_.a_2<ScreenInjector35.Factory> screenInjector35FactoryProvider;
    private if_.a_2<ScreenInjector46.Factory> screenInjector46FactoryProvider;
    private if_.a_2<ScreenInjector57.Factory> screenInjector57FactoryProvider;
    private if_.a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider;
    private if_.a_2<WidgetViewModel> widgetViewModelProvider;
    private if_.a_2<GetCitiesListUseCase> getCitiesListUseCaseProvider;
    private if_.a_2<OfferSubscriptionViewModel> offerSubscriptionViewModelProvider;
    private if_.a_2<InfoStoryViewModel> infoStoryViewModelProvider;
    private if_.a_2<BonusesViewModel> bonusesViewModelProvider;
    private if_.a_2<EventDetailViewModel> eventDetailViewModelProvider;
    private if_.a_2<GetProfileESUseCase> getProfileESUseCaseProvider;
    private if_.a_2<GetStorySlidesESUseCase> getStorySlidesESUseCaseProvider;
    private if_.a_2<ScreenInjector9.Factory> screenInjector9FactoryProvider;
    private if_.a_2<ScreenInjector25.Factory> screenInjector25FactoryProvider;
    private if_.a_2<ScreenInjector36.Factory> screenInjector36FactoryProvider;
    private if_.a_2<ScreenInjector47.Factory> screenInjector47FactoryProvider;
    private if_.a_2<ScreenInjector58.Factory> screenInjector58FactoryProvider;
    private if_.a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider;
    private if_.a_2<SellerRepositoryImpl> sellerRepositoryImplProvider;
    private if_.a_2<FlightStateRepository> flightStateRepositoryProvider;
    private if_.a_2<RestorePasswordUseCase> restorePasswordUseCaseProvider;
    private if_.a_2<LanbeZaRepositoryImpl> lanbeZaRepositoryImplProvider;
    private if_.a_2<GetPersonalRecommendationUseCase> getPersonalRecommendationUseCaseProvider;
    private if_.a_2<GetVenuesForEventListUseCase> getVenuesForEventListUseCaseProvider;
    private if_.a_2<RecommendationOffersESRepositoryImpl> recommendationOffersESRepositoryImplProvider;
    private if_.a_2<StorySlidesESViewModel> storySlidesESViewModelProvider;
    private if_.a_2<ScreenInjector10.Factory> screenInjector10FactoryProvider;
    private if_.a_2<ScreenInjector26.Factory> screenInjector26FactoryProvider;
    private if_.a_2<ScreenInjector37.Factory> screenInjector37FactoryProvider;
    private if_.a_2<ScreenInjector48.Factory> screenInjector48FactoryProvider;
    private if_.a_2<ScreenInjector59.Factory> screenInjector59FactoryProvider;
    private if_.a_2<CouponsViewModel> couponsViewModelProvider;
    private if_.a_2<GetSellerPointsUseCase> getSellerPointsUseCaseProvider;
    private if_.a_2<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider;
    private if_.a_2<RestorePasswordViewModel> restorePasswordViewModelProvider;
    private if_.a_2<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider;
    private if_.a_2<GetDisconnectionReasonUseCase> getDisconnectionReasonUseCaseProvider;
    private if_.a_2<GetEventVenuesDatesUseCase> getEventVenuesDatesUseCaseProvider;
    private if_.a_2<GetRecommendationOffersESUseCase> getRecommendationOffersESUseCaseProvider;
    private if_.a_2<NotificationsESRepositoryImpl> notificationsESRepositoryImplProvider;
    private if_.a_2<ScreenInjector11.Factory> screenInjector11FactoryProvider;
    private if_.a_2<ScreenInjector27.Factory> screenInjector27FactoryProvider;
    private if_.a_2<ScreenInjector38.Factory> screenInjector38FactoryProvider;
    private if_.a_2<ScreenInjector49.Factory> screenInjector49FactoryProvider;
    private if_.a_2<ScreenInjector60.Factory> screenInjector60FactoryProvider;
    private if_.a_2<CouponsSectionPref> couponsSectionPrefProvider;
    private if_.a_2<PartnersBonusesRepositoryImpl> partnersBonusesRepositoryImplProvider;
    private if_.a_2<TravelSettingsRepositoryImpl> travelSettingsRepositoryImplProvider;
    private if_.a_2<VerifySmsCodeUseCase> verifySmsCodeUseCaseProvider;
    private if_.a_2<LanbeZaSectionPref> lanbeZaSectionPrefProvider;
    private if_.a_2<TelvaRioMainViewModel> telvaRioMainViewModelProvider;
    private if_.a_2<EventVenuesViewModel> eventVenuesViewModelProvider;
    private if_.a_2<BannersESRepositoryImpl> bannersESRepositoryImplProvider;
    private if_.a_2<GetNotificationsESUseCase> getNotificationsESUseCaseProvider;
    /**
     * These three are final, so each is set exactly once, during construction. They do not change
     * for the life of the component. dgisContext() and domainService() read them on every call, so
     * both methods rely on these being non-null by the time they are first used.
     */
    private final AppModule appModule;
    private final BindingsModule bindingsModule;
    private final SyrovelApplication application;

    /**
     * This is the public way to obtain a component. Each call returns a new AppComponentBuilder,
     * and every component it builds carries its own instance fields. Two components built this way
     * share none of the providers above.
     */
    public static SyrovelInjector.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Nothing is cached here: every call goes back to ContextFactory with the same module and
     * application. Whether two calls get the same Context depends on provideContext. Callers that
     * need one shared instance must hold on to the result themselves.
     */
    private ru.alneria.sdk.Context dgisContext() {
        return ContextFactory.provideContext(appModule, application);
    }

    /**
     * A new dispatcher is built on every call, from whatever injectorFactories() returns at that
     * moment, so nothing here keeps one instance for the app's lifetime. injectorFactories()
     * supplies the class-keyed factory map. When the dispatcher is asked to inject an object whose
     * class has no entry in either map, it throws IllegalArgumentException. A screen without a
     * binding therefore fails when it is injected, not when the component is built.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), f9.t_2.n());
    }

    /**
     * A new DomainServiceImpl is constructed on every call, and nothing in this class keeps a
     * reference to it. Any sharing between callers can only come from provideDomainService, not
     * from this method. The bindingsModule given with it must already be set, which the final
     * field guarantees once construction is done.
     */
    private DomainService domainService() {
        return DomainServiceFactory.provideDomainService(bindingsModule, new DomainServiceImpl());
    }
}
