package app.di2;

import android.content.Context;

import dormetor.DormeTorViewModelFactory;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import bonuses.BonusesViewModelFactory;

import app.di.bonuses.BonusesPresenterFactory;

import calendar.CalendarProviderFactory;
import calendar.CalendarViewModelFactory;

import app.di.cinemas.CinemasListViewModelFactory;

import eventdetails.DetailedEventViewModelFactory;

import app.di.events.EventVenuesViewModelFactory;

import flightbonuses.FlightBonusesViewModel;
import flightbonuses.FlightBonusesViewModelFactory;

import flightbooking.FlightBookingPresenter;
import flightbooking.FlightBookingPresenterFactory;

import flightfilters.FlightFiltersViewModel;
import flightfilters.FlightFiltersViewModelFactory;

import app.flight.booking.FenbeNixViewModel;
import fenbenix.FenbeNixViewModelFactory;

import flightpayment.FlightPaymentPresenterFactory;

import gameauth.GameAuthViewModel;
import gameauth.GameAuthViewModelFactory;

import games.GamesViewModelFactory;

import home.HomeViewModel;
import home.HomeViewModelFactory;

import app.impressions.ui.ImpressionsViewModelFactory;

import impressionsfilters.ImpressionsFiltersViewModelFactory;

import app.di.flight.InsuranceViewModel;
import insurance.InsuranceViewModelFactory;

import logout.LogoutViewModel;
import app.bonus.disconnection.LogoutViewModelFactory;

import app.di3.AccumulateSpendItemsMainWidgetUseCaseFactory;
import app.di3.AddInsuranceUseCaseFactory;
import app.di3.AddOrderUseCaseFactory;
import app.di3.AddBrivoZoLevelOrderUseCaseFactory;
import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.CalculateInsurancePriceUseCaseFactory;
import app.di3.ChangeNotificationsESUseCaseFactory;
import app.di3.ChangeNotificationsUseCaseFactory;
import app.di3.DebitBonusesUseCaseFactory;
import app.di3.DetailedEventUseCaseFactory;
import app.di3.DisconnectionReasonUseCaseFactory;
import app.di3.ExchangeTransferItemsMainWidgetUseCaseFactory;
import app.di3.GetAllGamesUseCaseFactory;
import app.di3.GetAllImpressionsBlocksUseCaseFactory;
import app.di3.GetBonusesCombinedUseCaseFactory;
import app.di3.GetBookingDataUseCaseFactory;
import app.di3.GetCachedOrderDataUseCaseFactory;
import app.di3.GetCinemasListUseCaseFactory;
import app.di3.GetEventVenuesDatesUseCaseFactory;
import app.di3.GetEventsForVenueListUseCaseFactory;
import app.di3.GetFlightBonusesBalanceUseCaseFactory;
import app.di3.GetGameAuthTokenUseCaseFactory;
import app.di3.GetImpressionFilterResultsUseCaseFactory;
import app.di3.GetLevelWidgetStateToggledUseCaseFactory;
import app.di3.GetOperationStatsUseCaseFactory;
import app.di3.GetPaymentStatusUseCaseFactory;
import app.di3.GetPersonalRecommendationUseCaseFactory;
import app.di3.GetPlayerTasksUseCaseFactory;
import app.di3.GetBrivoZoLevelSubscriptionInfoUseCaseFactory;
import app.di3.GetBrivoZoOfferUseCaseFactory;
import app.di3.GetBrivoZoOrderUseCaseFactory;
import app.di3.GetBrivoZoSubscriptionUseCaseFactory;
import app.di3.GetServicesListItemToggledUseCaseFactory;
import app.di3.GetToggledProfileUseCaseFactory;
import app.di3.GetToggledRecommendationOffersUseCaseFactory;
import app.di3.GetToggledStoriesUseCaseFactory;
import app.di3.GetTotalBonusesUseCaseFactory;
import app.di3.GetVenueUseCaseFactory;
import app.di3.GetVenuesForEventListUseCaseFactory;
import app.di3.ImpressionsCategoriesUseCaseFactory;
import app.di3.ImpressionsPagedBlockContentUseCaseFactory;
import app.di3.LevelsSubcomponent;
import app.di3.LoginWithBirthdayUseCaseFactory;
import app.di3.NavigationModule;
import app.di3.NotificationCounterUseCaseFactory;
import app.di3.ObservablePropsModule;
import app.di3.PrizeCategoriesUseCaseFactory;
import app.di3.BrivoZoServicesUseCaseFactory;
import app.di3.BrivoZoUserInfoUseCaseFactory;
import app.di3.SearchImpressionsUseCaseFactory;
import modules.UseCaseModule;
import app.di3.ViewBonusesUseCaseFactory;

import notificationsettings.NotificationSettingsViewModel;
import notificationsettings.NotificationSettingsViewModelFactory;

import offers.OffersViewModelFactory;

import app.orders.cancel.OrderCancelViewModel;
import ordercancel.OrderCancelViewModelFactory;

import paymentstatus.PaymentStatusViewModelFactory;

import app.games3.GamesPresenterFactory;

import prizes.PrizesViewModel;
import prizes.PrizesViewModelFactory;

import app.ui.helpers.StringResolver;
import resources.StringResolverFactory;

import routing.Router;

import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.EventRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.FlightBookingRepositoryImpl;
import ru.cynetro.syrovel.data.repository.FlightBookingRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GameAuthTokenRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GameAuthTokenRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GamesDetailRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ImpressionsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.NotificationCounterRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationCounterRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PlayerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RecommendationOffersRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RecommendationOffersRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl;
import ru.cynetro.syrovel.data.repository.UpdateAppRepositoryImpl;
import ru.cynetro.syrovel.data.repository.UpdateAppRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.VenueRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.syrovel_3_0.Syrovel30RepositoryImpl;
import ru.cynetro.syrovel.data.repository.syrovel_3_0.Syrovel30RepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.services.AllServicesDialogViewModel;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainPresenterFactory;

import app.brivozo.BrivoZoViewModelFactory;

import sberprimeoffer.BrivoZoOfferViewModelFactory;

import servicesdialog.AllServicesDialogViewModelFactory;

import signin.SberbankIdSignInViewModel;
import signin.SberbankIdSignInViewModelFactory;

import tariffs.TariffsBottomSheetViewModelFactory;

import travel.TravelPresenterFactory;

import travelclose.TravelCloseViewModelFactory;

import venues.CinemaViewModel;
import venues.CinemaViewModelFactory;
import app.di.VenueDetailsViewModel;
import venues.VenueDetailsViewModelFactory;
import app.di.VenueSearchViewModel;
import venues.VenueSearchViewModelFactory;

/**
 * Holds one field per dependency, each wrapped in if_.a_2. Within initializeFeatures each field is
 * assigned once, and view models, presenters and use cases are built by passing these fields to
 * their factories.
 */
public final class AppComponentImpl implements SyrovelInjector {

  /**
   * Every field starts as null. A factory receives whatever the field holds when the factory is
   * called. If a field is assigned after it is passed, that factory keeps null.
   */
  private if_.a_2<LogoutViewModel> logoutViewModel;

  private if_.a_2<CinemaViewModel> cinemaViewModel;

  private if_.a_2<ChangeNotificationsUseCase> changeNotificationsUseCase;

  private if_.a_2<VenueSearchViewModel> venueSearchViewModel;

  private if_.a_2<ChangeNotificationsESUseCase> changeNotificationsESUseCase;

  private if_.a_2<GetVenueUseCase> getVenueUseCase;

  private if_.a_2<GetProfileUseCase> profileUseCase;

  private if_.a_2<NotificationSettingsViewModel> notificationSettingsViewModel;

  private if_.a_2<VenueDetailsViewModel> venueDetailsViewModel;

  private if_.a_2<BrivoZoLevelRepositoryImpl> brivoZoLevelRepository;

  private if_.a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase;

  private if_.a_2<GetEventsForVenueListUseCase> getEventsForVenueListUseCase;

  private if_.a_2<SberbankIdSignInViewModel> sberbankIdSignInViewModel;

  private if_.a_2<OrderCancelViewModel> orderCancelViewModel;

  private if_.a_2<BonusesRepositoryImpl> bonusesRepository;

  private if_.a_2<GetToggledProfileUseCase> getToggledProfileUseCase;

  private if_.a_2<Preferences> preferences;

  private if_.a_2<PrizesRepositoryImpl> prizesRepository;

  private if_.a_2<GetToggledStoriesUseCase> getToggledStoriesUseCase;

  /**
   * Besides the string resolver, context also goes straight to the flight booking, flight order,
   * home, all-services dialog and Sber Prime offer factories.
   */
  private if_.a_2<Context> context;

  private if_.a_2<GetPrizeCategoriesUseCase> getPrizeCategoriesUseCase;

  private if_.a_2<RecommendationOffersRepositoryImpl> recommendationOffersRepository;

  private if_.a_2<GetToggleUseCase> toggleUseCase;

  private if_.a_2<GameAuthTokenRepositoryImpl> gameAuthTokenRepository;

  private if_.a_2<GetToggledRecommendationOffersUseCase> getToggledRecommendationOffersUseCase;

  private if_.a_2<LevelsSubcomponent.Builder> levelsSubcomponentBuilder;

  private if_.a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

  private if_.a_2<NotificationCounterRepositoryImpl> notificationCounterRepository;

  private if_.a_2<PrizesViewModel> prizesViewModel;

  private if_.a_2<GetNotificationCounterUseCase> getNotificationCounterUseCase;

  private if_.a_2<ErrorManager> errorManagerProvider;

  private if_.a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase;

  private if_.a_2<GameAuthViewModel> gameAuthViewModel;

  private if_.a_2<UpdateAppRepositoryImpl> updateAppRepository;

  private if_.a_2<SyrovelApiService> syrovelApiService;

  private if_.a_2<FlightFiltersViewModel> flightFiltersViewModel;

  private if_.a_2<GetUpdateStateUseCase> getUpdateStateUseCase;

  private if_.a_2<IsUserLoginObservableProp> isUserLoginObservableProp;

  private if_.a_2<FlightBookingRepositoryImpl> flightBookingRepository;

  private if_.a_2<Syrovel30RepositoryImpl> syrovel30RepositoryImpl;

  private if_.a_2<AuthRepositoryImpl> authRepository;

  private if_.a_2<FeatureToggleRepositoryImpl> featureToggleRepository;

  private if_.a_2<GetBookingDataUseCase> getBookingDataUseCase;

  private if_.a_2<Syrovel30Repository> syrovel30Repository;

  private if_.a_2<FlightBookingPresenter> flightBookingPresenter;

  private if_.a_2<Sps3CheckConfigAndGetOnboardingUseCase> sps3CheckConfigAndGetOnboardingUseCase;

  private if_.a_2<AddOrderUseCase> addOrderUseCase;

  private if_.a_2<GetLevelWidgetStateToggledUseCase> getLevelWidgetStateToggledUseCase;

  private if_.a_2<RtdmHelperImpl> rtdmHelper;

  /**
   * Typed Router. It goes only to the cinemas list and cinema view model factories, in their first
   * slot.
   */
  private if_.a_2<Router> pointsProvider;

  private if_.a_2<FenbeNixViewModel> fenbeNixViewModel;

  private if_.a_2<AccumulateSpendItemsMainWidgetUseCase> accumulateSpendItemsMainWidgetUseCase;

  private if_.a_2<GetCachedOrderDataUseCase> getCachedOrderDataUseCase;

  private if_.a_2<ExchangeTransferItemsMainWidgetUseCase> exchangeTransferItemsMainWidgetUseCase;

  private if_.a_2<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCase;

  private if_.a_2<HomeViewModel> homeViewModel;

  private if_.a_2<ErrorParser> errorParserProvider;

  private if_.a_2<DebitBonusesUseCase> debitBonusesUseCase;

  private if_.a_2<GetServicesListItemToggledUseCase> getServicesListItemToggledUseCase;

  /**
   * Holds a StringResolver built from context. The flight bonuses view model is its only consumer
   * here.
   */
  private if_.a_2<StringResolver> insuranceDataSource;

  private if_.a_2<AllServicesDialogViewModel> allServicesDialogViewModel;

  private if_.a_2<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase;

  private if_.a_2<GetBrivoZoLevelCategoriesUseCase> getBrivoZoLevelCategoriesUseCase;

  private if_.a_2<AddInsuranceUseCase> addInsuranceUseCase;

  private if_.a_2<GetBrivoZoServicesUseCase> getBrivoZoServicesUseCase;

  /**
   * Typed Analytics. In every screen factory call here it is the third argument from the end.
   */
  private if_.a_2<Analytics> sessionProvider;

  private if_.a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase;

  private if_.a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase;

  private if_.a_2<GetCharityFundListUseCase> charityFundListUseCase;

  private if_.a_2<FlightBonusesViewModel> flightBonusesViewModel;

  private if_.a_2<GetBrivoZoSubscriptionUseCase> getBrivoZoSubscriptionUseCase;

  /**
   * Typed AnalyticsTracker. In every screen factory call here it is the second argument from the
   * end.
   */
  private if_.a_2<AnalyticsTracker> errorMessageProvider;

  private if_.a_2<ViewChatUseCase> viewChatUseCase;

  private if_.a_2<CalculateInsurancePriceUseCase> calculateInsurancePriceUseCase;

  private if_.a_2<GetBrivoZoLevelSubscriptionInfoUseCase> getBrivoZoLevelSubscriptionInfoUseCase;

  private if_.a_2<InsuranceViewModel> insuranceViewModel;

  private if_.a_2<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase;

  private if_.a_2<GetChatUrlUseCase> getChatUrlUseCase;

  // Builds the providers for the feature screens: prizes, games, flights, bonuses, profile,
  // home, sber prime, impressions, events and venues.
  private void initializeFeatures(final AppModule appModule,
      final UseCaseModule useCaseModule,
      final NavigationModule navigationModule,
      final BindingsModule bindingsModule,
      final ObservablePropsModule observablePropsModule,
      final SyrovelApplication application) {
    // Many fields read in this method are never assigned in it. Examples are prizesRepository,
    // syrovelApiService, preferences, context, esComponent, flightStateComponent,
    // flightStateRepository, bonusesRepository, rtdmHelper, featureToggleRepository and the four
    // error and analytics fields. All of them must already be set when this runs.
    this.getPrizeCategoriesUseCase = PrizeCategoriesUseCaseFactory.create(useCaseModule, (if_.a_2) prizesRepository);
    // Must stay above the game auth token use case, which takes this field as its repository.
    this.gameAuthTokenRepository = GameAuthTokenRepositoryImpl_Factory.create(syrovelApiService);
    // This one use case is shared by the prizes, game auth and games view models and by the games
    // presenter. All of them receive the same field value, so it must be assigned before the first
    // of them.
    this.gameAuthTokenUseCase = GetGameAuthTokenUseCaseFactory.create(useCaseModule, gameAuthTokenRepository);
    this.prizesViewModel = PrizesViewModelFactory.create(preferences, getPrizeCategoriesUseCase, gameAuthTokenUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.gameAuthViewModel = GameAuthViewModelFactory.create(preferences, gameAuthTokenUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.flightFiltersViewModel = FlightFiltersViewModelFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Built from syrovelApiService and preferences. The booking data, add order, bonuses balance,
    // debit, add insurance, insurance price and payment status use cases all take it. It must come
    // before the first of them.
    this.flightBookingRepository = FlightBookingRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.getBookingDataUseCase = GetBookingDataUseCaseFactory.create(useCaseModule, flightBookingRepository);
    this.flightBookingPresenter = FlightBookingPresenterFactory.create(esComponent, getBookingDataUseCase, flightStateComponent, context, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Combines the booking repository with flightStateRepository. The cached-order use case, by
    // contrast, reads only flightStateRepository.
    this.addOrderUseCase = AddOrderUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository, flightStateRepository);
    this.fenbeNixViewModel = FenbeNixViewModelFactory.create(esComponent, addOrderUseCase, flightStateComponent, context, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Shared by the flight bonuses, insurance and payment status view models, so it must stay
    // above all three factory calls.
    this.getCachedOrderDataUseCase = GetCachedOrderDataUseCaseFactory.create(useCaseModule, flightStateRepository);
    this.getFlightBonusesBalanceUseCase = GetFlightBonusesBalanceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.debitBonusesUseCase = DebitBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    // Must be set before the flight bonuses view model, which takes it as its fifth argument.
    this.insuranceDataSource = StringResolverFactory.create(context);
    this.addInsuranceUseCase = AddInsuranceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    // Twelve positional arguments. Three use cases come before the string resolver and
    // flightStateComponent, with addInsuranceUseCase after them. The order must match the
    // factory's own parameter list, not the order the fields were built in.
    this.flightBonusesViewModel = FlightBonusesViewModelFactory.create(esComponent, getCachedOrderDataUseCase, getFlightBonusesBalanceUseCase, debitBonusesUseCase, insuranceDataSource, flightStateComponent, addInsuranceUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.calculateInsurancePriceUseCase = CalculateInsurancePriceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.insuranceViewModel = InsuranceViewModelFactory.create(esComponent, getCachedOrderDataUseCase, calculateInsurancePriceUseCase, flightStateComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getPaymentStatusUseCase = GetPaymentStatusUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.paymentStatusViewModel = PaymentStatusViewModelFactory.create(esComponent, getPaymentStatusUseCase, getCachedOrderDataUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.travelPresenter = TravelPresenterFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // This factory takes preferences before esComponent, while its neighbours take esComponent
    // first. Match each factory's parameter order separately.
    this.flightPaymentPresenter = FlightPaymentPresenterFactory.create(preferences, esComponent, flightStateComponent, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.travelCloseViewModel = TravelCloseViewModelFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.dormeTorViewModel = DormeTorViewModelFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.offersViewModel = OffersViewModelFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.tariffsBottomSheetViewModel = TariffsBottomSheetViewModelFactory.create(esComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // The bonuses view model after this also takes getBonusesLevelUseCase and
    // bonusesBalanceUseCase. Neither is built in this method, so both must be set beforehand.
    this.getBonusesCombinedUseCase = GetBonusesCombinedUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Unlike the factories that take useCaseModule, this one is built from the repository alone.
    this.getBonusesPackagesAndCardsUseCase = GetBonusesPackagesAndCardsUseCase_Factory.create((if_.a_2) bonusesRepository);
    // Built from rtdmHelper, not from bonusesRepository.
    this.viewBonusesUseCase = ViewBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) rtdmHelper);
    this.bonusesViewModel = BonusesViewModelFactory.create(getBonusesCombinedUseCase, getBonusesLevelUseCase, bonusesBalanceUseCase, getBonusesPackagesAndCardsUseCase, viewBonusesUseCase, toggleUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.gamesDetailRepository = GamesDetailRepositoryImpl_Factory.create(syrovelApiService);
    this.getAllGamesUseCase = GetAllGamesUseCaseFactory.create(useCaseModule, gamesDetailRepository);
    this.gamesViewModel = GamesViewModelFactory.create(getAllGamesUseCase, preferences, gameAuthTokenUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.playerRepository = PlayerRepositoryImpl_Factory.create(syrovelApiService);
    this.getPlayerTasksUseCase = GetPlayerTasksUseCaseFactory.create(useCaseModule, playerRepository);
    this.gamesPresenter = GamesPresenterFactory.create(getPlayerTasksUseCase, gameAuthTokenUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getOperationStatsUseCase = GetOperationStatsUseCaseFactory.create(useCaseModule, (if_.a_2) operationsRepository);
    this.getTotalBonusesUseCase = GetTotalBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Receives rtdmHelper directly in addition to the use cases. Balance and level use cases come
    // first, then operation stats and total bonuses.
    this.bonusesPresenter = BonusesPresenterFactory.create(bonusesBalanceUseCase, getBonusesLevelUseCase, getOperationStatsUseCase, getTotalBonusesUseCase, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getPersonalRecommendationUseCase = GetPersonalRecommendationUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    this.disconnectionReasonUseCase = DisconnectionReasonUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Combines bonusesBalanceUseCase with charity fund, personal recommendation, disconnection
    // reason, transfer converter and disconnect user use cases. Only the recommendation and reason
    // use cases are built here, from bonusesRepository.
    this.telvaRioMainPresenter = TelvaRioMainPresenterFactory.create(bonusesBalanceUseCase, charityFundListUseCase, getPersonalRecommendationUseCase, disconnectionReasonUseCase, syrovelTransferConvertersUseCase, disconnectUserUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.logoutViewModel = LogoutViewModelFactory.create(logoutUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.changeNotificationsUseCase = ChangeNotificationsUseCaseFactory.create(useCaseModule, (if_.a_2) profileRepository);
    this.changeNotificationsESUseCase = ChangeNotificationsESUseCaseFactory.create(useCaseModule, (if_.a_2) profileESRepository);
    // profileUseCase is read here but not built in this method. The two change use cases above
    // must precede it because this factory takes both.
    this.notificationSettingsViewModel = NotificationSettingsViewModelFactory.create(profileUseCase, changeNotificationsUseCase, changeNotificationsESUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.loginWithBirthdayUseCase = LoginWithBirthdayUseCaseFactory.create(useCaseModule, (if_.a_2) authRepository);
    // Takes three sign-in use cases, of which only the birthday one is built here. The Sberbank ID
    // config and login use cases must already be set.
    this.sberbankIdSignInViewModel = SberbankIdSignInViewModelFactory.create(preferences, getSberbankIdConfigUseCase, loginBySberbankIdUseCase, loginWithBirthdayUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.orderCancelViewModel = OrderCancelViewModelFactory.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Each toggled use case pairs a content repository with featureToggleRepository. Here that is
    // the profile repository, then the story repository, then the recommendation offers
    // repository.
    this.getToggledProfileUseCase = GetToggledProfileUseCaseFactory.create(useCaseModule, (if_.a_2) profileRepository, (if_.a_2) featureToggleRepository);
    this.getToggledStoriesUseCase = GetToggledStoriesUseCaseFactory.create(useCaseModule, (if_.a_2) infoStoryRepository, (if_.a_2) featureToggleRepository);
    this.recommendationOffersRepository = RecommendationOffersRepositoryImpl_Factory.create(syrovelApiService);
    this.getToggledRecommendationOffersUseCase = GetToggledRecommendationOffersUseCaseFactory.create(useCaseModule, recommendationOffersRepository, (if_.a_2) featureToggleRepository);
    this.notificationCounterRepository = NotificationCounterRepositoryImpl_Factory.create(syrovelApiService);
    this.getNotificationCounterUseCase = NotificationCounterUseCaseFactory.create(useCaseModule, notificationCounterRepository);
    this.updateAppRepository = UpdateAppRepositoryImpl_Factory.create(syrovelApiService);
    // Like the packages-and-cards use case, this takes only its repository, with no useCaseModule.
    this.getUpdateStateUseCase = GetUpdateStateUseCase_Factory.create(updateAppRepository);
    this.syrovel30RepositoryImpl = Syrovel30RepositoryImpl_Factory.create(syrovelApiService);
    // The onboarding use case on the next line takes this wrapped field rather than
    // syrovel30RepositoryImpl. Keep the wrap between the two.
    this.syrovel30Repository = ae.c_2.a(syrovel30RepositoryImpl);
    this.sps3CheckConfigAndGetOnboardingUseCase = Sps3CheckConfigAndGetOnboardingUseCase_Factory.create(syrovel30Repository);
    // This and the next two widget use cases are built from featureToggleRepository alone.
    this.getLevelWidgetStateToggledUseCase = GetLevelWidgetStateToggledUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepository);
    this.accumulateSpendItemsMainWidgetUseCase = AccumulateSpendItemsMainWidgetUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepository);
    this.exchangeTransferItemsMainWidgetUseCase = ExchangeTransferItemsMainWidgetUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepository);
    // Twenty-one positional arguments. Everything from the toggled profile use case down to the
    // exchange-transfer widget use case must be assigned first. getChatUrlUseCase,
    // viewChatUseCase, isUserLoginObservableProp and getWhiteLabelConfigUseCase are read but not
    // built here.
    this.homeViewModel = HomeViewModelFactory.create(preferences, context, getToggledProfileUseCase, bonusesBalanceUseCase, getToggledStoriesUseCase, getToggledRecommendationOffersUseCase, getNotificationCounterUseCase, getChatUrlUseCase, viewChatUseCase, isUserLoginObservableProp, (if_.a_2) rtdmHelper, getUpdateStateUseCase, sps3CheckConfigAndGetOnboardingUseCase, getLevelWidgetStateToggledUseCase, accumulateSpendItemsMainWidgetUseCase, exchangeTransferItemsMainWidgetUseCase, getWhiteLabelConfigUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getServicesListItemToggledUseCase = GetServicesListItemToggledUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepository);
    // The all-services dialog needs only the services-list toggle use case from above, plus
    // context.
    this.allServicesDialogViewModel = AllServicesDialogViewModelFactory.create(context, getServicesListItemToggledUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Services, subscription, user info, offer and order use cases read brivoZoRepository. Level
    // subscription info and add level order read brivoZoLevelRepository, which is a different
    // field.
    this.getBrivoZoServicesUseCase = BrivoZoServicesUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoSubscriptionUseCase = GetBrivoZoSubscriptionUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoLevelSubscriptionInfoUseCase = GetBrivoZoLevelSubscriptionInfoUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoLevelRepository);
    this.addBrivoZoLevelOrderUseCase = AddBrivoZoLevelOrderUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoLevelRepository);
    // Shared by the Sber Prime view model and the Sber Prime offer view model, so it must precede
    // both.
    this.getBrivoZoUserInfoUseCase = BrivoZoUserInfoUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    // getBrivoZoServicesWithAppsUseCase and getBrivoZoLevelCategoriesUseCase are read but not
    // built here.
    this.brivoZoViewModel = BrivoZoViewModelFactory.create(getBrivoZoServicesUseCase, getBrivoZoServicesWithAppsUseCase, getBrivoZoSubscriptionUseCase, getBrivoZoLevelSubscriptionInfoUseCase, addBrivoZoLevelOrderUseCase, bonusesBalanceUseCase, getBrivoZoLevelCategoriesUseCase, getBrivoZoUserInfoUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getBrivoZoOfferUseCase = GetBrivoZoOfferUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoOrderUseCase = GetBrivoZoOrderUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.brivoZoOfferViewModel = BrivoZoOfferViewModelFactory.create(getBrivoZoOfferUseCase, getBrivoZoOrderUseCase, getBrivoZoUserInfoUseCase, context, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Feeds the categories, all-blocks, paged content, search and filter-results use cases, so it
    // must stay above all five.
    this.impressionsRepository = ImpressionsRepositoryImpl_Factory.create(syrovelApiService);
    this.getImpressionsCategoriesUseCase = ImpressionsCategoriesUseCaseFactory.create(useCaseModule, impressionsRepository);
    this.getAllImpressionsBlocksUseCase = GetAllImpressionsBlocksUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepository);
    this.getImpressionsPagedBlockContentUseCase = ImpressionsPagedBlockContentUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepository);
    this.searchImpressionsUseCase = SearchImpressionsUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepository);
    // The impressions screen also takes bonusesBalanceUseCase, the same field passed to the home,
    // bonuses and Sber Prime screens.
    this.impressionsViewModel = ImpressionsViewModelFactory.create(getImpressionsCategoriesUseCase, getAllImpressionsBlocksUseCase, bonusesBalanceUseCase, getImpressionsPagedBlockContentUseCase, searchImpressionsUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getImpressionFilterResultsUseCase = GetImpressionFilterResultsUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepository);
    this.impressionsFiltersViewModel = ImpressionsFiltersViewModelFactory.create(getImpressionFilterResultsUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Shared by the cinemas list, venues-for-event and venue details use cases.
    this.venueRepository = VenueRepositoryImpl_Factory.create(syrovelApiService);
    this.getCinemasListUseCase = GetCinemasListUseCaseFactory.create(useCaseModule, venueRepository);
    this.cinemasListViewModel = CinemasListViewModelFactory.create(pointsProvider, getCinemasListUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // The calendar view model takes this wrapped field, so the wrap must stay before it.
    this.calendarProvider = ae.c_2.a(CalendarProviderFactory.create());
    this.calendarViewModel = CalendarViewModelFactory.create(preferences, calendarProvider, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Feeds the detailed event, event venue dates and events-for-venue use cases.
    this.eventRepository = EventRepositoryImpl_Factory.create(syrovelApiService);
    this.detailedEventUseCase = DetailedEventUseCaseFactory.create(useCaseModule, eventRepository);
    this.detailedEventViewModel = DetailedEventViewModelFactory.create(detailedEventUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getVenuesForEventListUseCase = GetVenuesForEventListUseCaseFactory.create(useCaseModule, (if_.a_2) venueRepository);
    this.getEventVenuesDatesUseCase = GetEventVenuesDatesUseCaseFactory.create(useCaseModule, (if_.a_2) eventRepository);
    this.eventVenuesViewModel = EventVenuesViewModelFactory.create(getVenuesForEventListUseCase, getEventVenuesDatesUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Unlike the cinemas list, this view model takes the Router but no use case.
    this.cinemaViewModel = CinemaViewModelFactory.create(pointsProvider, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Reuses the venues-for-event and cinemas list use cases built above, so both must precede
    // this call.
    this.venueSearchViewModel = VenueSearchViewModelFactory.create(getVenuesForEventListUseCase, getCinemasListUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getVenueUseCase = GetVenueUseCaseFactory.create(useCaseModule, (if_.a_2) venueRepository);
    this.venueDetailsViewModel = VenueDetailsViewModelFactory.create(getVenueUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.getEventsForVenueListUseCase = GetEventsForVenueListUseCaseFactory.create(useCaseModule, (if_.a_2) eventRepository);
  }
}
