package app.di2;

import android.content.Context;

import app.checkout.OrderCheckoutViewModel;

import flightsearch.FlightBottomSheetViewModel;
import flightsearch.FlightSearchViewModel;

import modules.ActivitySubcomponent;

import passcode.SignInViewModel;

import app.injection.errors.PickupMapViewModel;

import profile.ProfileViewModel2;

import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.FlightStateRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.MelvoZoRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PartnersBonusesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchFlightCitiesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchFlightsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SellerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.TravelSettingsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.WhiteLabelConfigRepositoryImpl;
import ru.cynetro.syrovel.data.repository.WhiteLabelConfigRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.WidgetRepositoryImpl;
import ru.cynetro.syrovel.data.repository.WidgetRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.OperationsESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.ProfileESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeAvatarUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeGenderUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePushesAgreementStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyPhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.EnterWhiteLabelActivatingCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.WhiteLabelLogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.forYou.ForYouViewModel;
import ru.cynetro.syrovel.presentation.levels.LevelsController2;
import ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel;

/**
 * Holds one if_.a_2 field per binding, and initialize fills them in dependency order. A factory
 * receives a field's value at the moment create is called. If a field is assigned only after it
 * has been passed on, the earlier receiver keeps the old value, which is null for a field not yet
 * set.
 */
public final class AppComponentImpl implements SyrovelInjector {
  private if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private if_.a_2<GetTravelApiVersionUseCase> travelApiVersionUseCase;

  private if_.a_2<ViewPartnersUseCase> viewPartnersUseCase;

  private if_.a_2<FlightSearchViewModel> flightSearchComponent;

  private if_.a_2<PartnersMapViewModel> partnersMapViewModel;

  private if_.a_2<FlightBottomSheetViewModel> flightBottomSheetComponent;

  private if_.a_2<GetProfileUseCase> profileUseCase;

  private if_.a_2<GetPrivilegeLevelsUseCase> privilegeLevelsUseCase;

  private if_.a_2<GetProductUseCase> getProductUseCase;

  private if_.a_2<ProfileViewModel2> logoutComponent;

  private if_.a_2<BrivoZoLevelRepositoryImpl> brivoZoLevelRepository;

  private if_.a_2<partnermap.PartnersMapViewModel2> partnersMapViewModel2;

  private if_.a_2<GetBrivoZoLevelStatusUseCase> brivoZoLevelStatusUseCase;

  private if_.a_2<PickupMapViewModel> dialogComponent;

  private if_.a_2<GetQuestListUseCase> questListUseCase;

  private if_.a_2<CityRepositoryImpl> cityRepository;

  private if_.a_2<BonusesRepositoryImpl> bonusesRepository;

  private if_.a_2<Preferences> preferences;

  private if_.a_2<GetCitiesUseCase> citiesUseCase;

  private if_.a_2<GetCategoriesFromCardsUseCase> categoriesFromCardsUseCase;

  private if_.a_2<ActivitySubcomponent.Factory> activitySubcomponentFactory;

  private if_.a_2<Context> context;

  private if_.a_2<SetCityUseCase> setCityUseCase;

  private if_.a_2<ViewLevelsUseCase> viewLevelsUseCase;

  private if_.a_2<app.di.cities.CitySelectionViewModel> cityListComponent;

  private if_.a_2<GetToggleUseCase> toggleUseCase;

  private if_.a_2<contexts.ContextHolder> dateFormatComponent;

  private if_.a_2<LevelsController2> levelsViewModelFactory;

  private if_.a_2<PlaceOrderUseCase> placeOrderUseCase;

  private if_.a_2<DownloadPdfUseCase> downloadPdfUseCase;

  private if_.a_2<SyrovelTransferRepositoryImpl> syrovelTransferRepository;

  private if_.a_2<ErrorManager> errorManagerProvider;

  private if_.a_2<GetOrderStatusUseCase> getOrderStatusUseCase;

  private if_.a_2<app.di.download.ThanksViewModel> thanksViewModel;

  private if_.a_2<SyrovelApiService> syrovelApiService;

  private if_.a_2<PurchaseProductRtdmUseCase> purchaseProductRtdmUseCaseProvider;

  private if_.a_2<VerifyPhoneUseCase> verifyPhoneUseCase;

  private if_.a_2<IsUserLoginObservableProp> isUserLoginObservableProp;

  private if_.a_2<ChangePhoneUseCase> changePhoneUseCase;

  private if_.a_2<AuthRepositoryImpl> authRepository;

  private if_.a_2<FeatureToggleRepositoryImpl> featureToggleRepository;

  private if_.a_2<VerifyEmailUseCase> verifyEmailUseCase;

  private if_.a_2<navigation.NavigationRouter> navigationRouter;

  private if_.a_2<ChangeEmailUseCase> changeEmailUseCase;

  private if_.a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private if_.a_2<pt.b_2<pt.f_2>> cicerone;

  private if_.a_2<ChangeGenderUseCase> changeGenderUseCase;

  private if_.a_2<RtdmHelperImpl> rtdmHelper;

  private if_.a_2<pt.f_2> pointsProvider;

  private if_.a_2<ChangeAvatarUseCase> changeAvatarUseCase;

  private if_.a_2<OrderCheckoutViewModel> offerAndBonusesComponent;

  private if_.a_2<ChangePhoneMailingUseCase> changePhoneMailingUseCase;

  private if_.a_2<app.inject.orderstatus.InvoiceViewModel> melvoZoComponent;

  private if_.a_2<ChangeEmailMailingUseCase> changeEmailMailingUseCase;

  private if_.a_2<ErrorParser> errorParserProvider;

  private if_.a_2<app.ralvirex.RalviRexViewModel> ralviRexViewModel;

  private if_.a_2<ChangePushesAgreementStatusUseCase> changePushesAgreementStatusUseCaseProvider;

  private if_.a_2<LoginUseCase> loginUseCase;

  private if_.a_2<WhiteLabelConfigRepositoryImpl> whiteLabelConfigRepositoryProvider;

  private if_.a_2<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase;

  private if_.a_2<EnterWhiteLabelActivatingCodeUseCase> enterWhiteLabelActivatingCodeUseCaseProvider;

  /**
   * Typed app.analytics4.Analytics. Every view model factory in initialize takes it third from
   * last, between errorParserProvider and errorMessageProvider.
   */
  private if_.a_2<app.analytics4.Analytics> sessionProvider;

  private if_.a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase;

  private if_.a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase;

  /**
   * Typed app.analytics4.AnalyticsTracker. Every view model factory in initialize takes it second
   * from last, just before errorManagerProvider.
   */
  private if_.a_2<app.analytics4.AnalyticsTracker> errorMessageProvider;

  private if_.a_2<app.login.LoginViewModel> authComponent;

  private if_.a_2<WhiteLabelLogoutUseCase> whiteLabelLogoutUseCase;

  private if_.a_2<WidgetRepositoryImpl> widgetRepository;

  private if_.a_2<app.profile.di.ProfileSettingsViewModel> profileSettingsViewModel;

  private if_.a_2<GetBlocksForYouUseCase> blocksForYouUseCase;

  private if_.a_2<GetEncodedKeyUseCase> encodedKeyUseCase;

  private if_.a_2<ContinueGameUseCase> continueGameUseCase;

  private if_.a_2<UpdateTogglesUseCase> updateTogglesUseCase;

  private if_.a_2<BrivoZoRepositoryImpl> brivoZoRepository;

  private if_.a_2<LoginByAccessKeyUseCase> loginByAccessKeyUseCase;

  private if_.a_2<GetBrivoZoServicesWithAppsUseCase> getBrivoZoServicesWithAppsUseCase;

  private if_.a_2<SignInUseCase> signInUseCase;

  private if_.a_2<ForYouViewModel> forYouViewModel;

  private if_.a_2<SignInViewModel> signInViewModel;

  private if_.a_2<app.coupons.ui.CouponsViewModel2> couponsViewModel;

  private if_.a_2<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSection;

  // Creates the providers of repositories, use cases and view models.
  @SuppressWarnings("unchecked")
  private void initialize(final modules.AppModule appModuleParam,
      final app.di3.UseCaseFactory useCaseFactoryParam, final app.di3.NavigationModule navigationModuleParam,
      final app.di3.BindingsModule bindingsModuleParam,
      final app.di3.ObservablePropsModule observablePropsModuleParam, final SyrovelApplication application) {
    // Evaluated inside out: navigationRouter is assigned first and then wrapped into cicerone,
    // which is wrapped again into pointsProvider. Each is an argument of the next, so if this line
    // is split the three assignments must keep that order. featureToggleRepository is only read
    // here, not assigned, so it must hold its value before initialize runs, or the router factory
    // receives null.
    this.pointsProvider = ae.c_2.a(modules.RouterProviderFactory.create(navigationModuleParam, this.cicerone = ae.c_2.a(app.di3.ApiProviderFactory.create(navigationModuleParam, this.navigationRouter = navigation.NavigationRouterProvider.create(featureToggleRepository)))));
    // Needs pointsProvider from the line above, so it cannot move higher. Every view model factory
    // call in this method ends with errorParserProvider, sessionProvider, errorMessageProvider and
    // errorManagerProvider in that order.
    this.offerAndBonusesComponent = app.checkout.PurchaseViewModelFactory.create(placeOrderUseCase, getOrderStatusUseCase, purchaseProductRtdmUseCaseProvider, bonusesBalanceUseCase, pointsProvider, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.melvoZoComponent = app.inject.orderstatus.OrderStatusPresenterFactory.create(getOrderStatusUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.ralviRexViewModel = ralvirex.RalviRexViewModelFactory.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // loginUseCase, getSberbankIdConfigUseCase and loginBySberbankIdUseCase all draw on the same
    // authRepository field. All three must be set before authComponent is built from them.
    this.loginUseCase = app.di3.LoginUseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.getSberbankIdConfigUseCase = app.di3.GetSberbankIdConfigUseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.loginBySberbankIdUseCase = app.di3.LoginBySberbankIdUseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.authComponent = login.LoginViewModelFactory.create(loginUseCase, getSberbankIdConfigUseCase, loginBySberbankIdUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // widgetRepository feeds both blocksForYouUseCase and, further down, widgetUseCase, so it must
    // stay above both.
    this.widgetRepository = WidgetRepositoryImpl_Factory.create(syrovelApiService, smartBannerRepository, preferences);
    this.blocksForYouUseCase = app.di3.GetBlocksForYouUseCaseFactory.create(useCaseFactoryParam, widgetRepository);
    this.continueGameUseCase = app.di3.ContinueGameUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.brivoZoRepository = BrivoZoRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.getBrivoZoServicesWithAppsUseCase = app.di3.GetBrivoZoServicesWithAppsUseCaseFactory.create(useCaseFactoryParam, brivoZoRepository);
    this.forYouViewModel = app.foryou.di.ForYouViewModelFactory.create(context, blocksForYouUseCase, bonusesBalanceUseCase, searchUseCase, continueGameUseCase, screenSmartbannersUseCase, smartbannerReactionUseCase, bannerComponent, getBrivoZoServicesWithAppsUseCase, rtdmHelper, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.couponsViewModel = coupons.CouponsViewModelFactory.create(preferences, couponsUseCase, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.registrationViewModel2 = signup.RegistrationViewModelFactory2.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.registrationConditionsUseCase2 = app.di3.RegistrationConditionsV2UseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.registrationUseCase2 = app.di3.RegistrationV2UseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.registrationViewModel = app.di.registration.RegistrationViewModelFactory.create(preferences, context, registrationConditionsUseCase2, registrationUseCase2, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // logoutUseCase is shared by cardsComponent, profileSettingsViewModel and signInViewModel, so
    // it has to precede all three.
    this.logoutUseCase = app.di3.LogoutUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.disconnectUserUseCase = app.di3.DisconnectUserUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    // operationsESRepository is an argument of profileESRepository on the next line.
    // profileESRepository in turn feeds the three ES use cases below, and this chain fixes their
    // order.
    this.operationsESRepository = OperationsESRepositoryImpl_Factory.create(syrovelApiService);
    this.profileESRepository = ProfileESRepositoryImpl_Factory.create(syrovelApiService, operationsESRepository, preferences, rtdmHelper, isUserLoginObservableProp, registerPushTokenUseCaseProvider, contexts.EmptyFactory.create());
    this.disconnectUserESUseCase = app.di3.DisconnectUserESUseCaseFactory.create(useCaseFactoryParam, this.profileESRepository);
    this.confirmDisconnectionUseCase = app.di3.ConfirmDisconnectionUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.confirmDisconnectionESUseCase = app.di3.ConfirmDisconnectionESUseCaseFactory.create(useCaseFactoryParam, this.profileESRepository);
    this.balanceESUseCase = app.di3.GetBalanceESUseCaseFactory.create(useCaseFactoryParam, this.profileESRepository);
    // Built at the end of its group because it takes eight use cases created in the lines just
    // above.
    this.cardsComponent = verification.VerificationViewModelFactory.create(loginUseCase, logoutUseCase, disconnectUserUseCase, disconnectUserESUseCase, confirmDisconnectionUseCase, confirmDisconnectionESUseCase, bonusesBalanceUseCase, balanceESUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.widgetUseCase = app.di3.GetWidgetUseCaseFactory.create(useCaseFactoryParam, widgetRepository);
    this.widgetComponent = app.compilations.WidgetViewModelFactory.create(widgetUseCase, getProductUseCase, bonusesBalanceUseCase, placeOrderUseCase, getOrderStatusUseCase, rtdmHelper, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.sellerRepository = SellerRepositoryImpl_Factory.create(syrovelApiService);
    this.sellerPointsUseCase = app.di3.GetSellerPointsUseCaseFactory.create(useCaseFactoryParam, sellerRepository);
    this.partnersBonusesRepository = PartnersBonusesRepositoryImpl_Factory.create(syrovelApiService);
    this.partnerDetailsUseCase = app.di3.GetPartnerDetailsUseCaseFactory.create(useCaseFactoryParam, partnersBonusesRepository);
    this.viewPartnersUseCase = app.di3.ViewPartnersUseCaseFactory.create(useCaseFactoryParam, rtdmHelper);
    // Depends on sellerPointsUseCase, partnerDetailsUseCase and viewPartnersUseCase from the
    // preceding lines.
    this.partnersMapViewModel = app.partner.list.PartnersMapViewModelFactory.create(sellerPointsUseCase, partnerDetailsUseCase, viewPartnersUseCase, screenSmartbannersUseCase, smartbannerReactionUseCase, bannerComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // profileUseCase is reused by logoutComponent, profileSettingsViewModel and signInViewModel,
    // so it must stay ahead of all of them.
    this.profileUseCase = app.di3.GetProfileUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.logoutComponent = profile.ProfileViewModel2Factory.create(profileUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.partnersMapViewModel2 = partnermap.ErrorHandlingFactory.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.dialogComponent = app.injection.errors.ErrorAwareViewModelFactory.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // One cityRepository field backs both citiesUseCase and setCityUseCase.
    this.cityRepository = CityRepositoryImpl_Factory.create(syrovelApiService, preferences, rtdmHelper);
    this.citiesUseCase = app.di3.GetCitiesUseCaseFactory.create(useCaseFactoryParam, this.cityRepository);
    this.setCityUseCase = app.di3.SetCityUseCaseFactory.create(useCaseFactoryParam, this.cityRepository);
    this.cityListComponent = app.di.cities.CitiesPresenterFactory.create(citiesUseCase, setCityUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Built from context, which is read but not assigned here, so context must be set before
    // initialize. The download use case and its view model both take this same dateFormatComponent
    // field.
    this.dateFormatComponent = contexts.ContextFactory.create(context);
    this.downloadPdfUseCase = app.di3.DownloadPdfUseCaseFactory.create(useCaseFactoryParam, dateFormatComponent);
    this.thanksViewModel = app.di.download.DownloadViewModelFactory.create(downloadPdfUseCase, dateFormatComponent, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.verifyPhoneUseCase = app.di3.VerifyPhoneUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changePhoneUseCase = app.di3.ChangePhoneUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.verifyEmailUseCase = app.di3.VerifyEmailUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changeEmailUseCase = app.di3.ChangeEmailUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changeGenderUseCase = app.di3.ChangeGenderUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changeAvatarUseCase = app.di3.ChangeAvatarUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changePhoneMailingUseCase = app.di3.ChangePhoneMailingUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changeEmailMailingUseCase = app.di3.ChangeEmailMailingUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    this.changePushesAgreementStatusUseCaseProvider = app.di3.ChangePushesAgreementStatusUseCaseFactory.create(useCaseFactoryParam, this.profileRepository);
    // whiteLabelConfigRepositoryProvider is shared by the three white-label use cases that follow,
    // and profileSettingsViewModel then takes all three.
    this.whiteLabelConfigRepositoryProvider = WhiteLabelConfigRepositoryImpl_Factory.create(syrovelApiService);
    this.enterWhiteLabelActivatingCodeUseCaseProvider = app.di3.EnterWhiteLabelActivatingCodeUseCaseFactory.create(useCaseFactoryParam, whiteLabelConfigRepositoryProvider);
    this.getWhiteLabelConfigUseCase = app.di3.GetWhiteLabelConfigUseCaseFactory.create(useCaseFactoryParam, whiteLabelConfigRepositoryProvider);
    this.whiteLabelLogoutUseCase = app.di3.WhiteLabelLogoutUseCaseFactory.create(useCaseFactoryParam, whiteLabelConfigRepositoryProvider);
    // Takes twenty-one arguments by position. Every use case from the preceding block and the
    // shared trailing fields must already be assigned when this line runs.
    this.profileSettingsViewModel = app.profile.di.ProfileViewModelFactory.create(profileUseCase, logoutUseCase, verifyPhoneUseCase, changePhoneUseCase, verifyEmailUseCase, changeEmailUseCase, changeGenderUseCase, changeAvatarUseCase, changePhoneMailingUseCase, changeEmailMailingUseCase, registerPushTokenUseCaseProvider, changePushesAgreementStatusUseCaseProvider, enterWhiteLabelActivatingCodeUseCaseProvider, getWhiteLabelConfigUseCase, whiteLabelLogoutUseCase, rtdmHelper, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Unlike the other use case factories here, this one receives only useCaseFactoryParam and no
    // repository.
    this.encodedKeyUseCase = app.di3.GetEncodedKeyUseCaseFactory.create(useCaseFactoryParam);
    // featureToggleRepository is the same field read by the router on the first line and by
    // toggleUseCase further down.
    this.updateTogglesUseCase = app.di3.UpdateTogglesUseCaseFactory.create(useCaseFactoryParam, featureToggleRepository, contexts.EmptyFactory.create());
    this.loginByAccessKeyUseCase = app.di3.LoginByAccessKeyUseCaseFactory.create(useCaseFactoryParam, this.authRepository);
    this.signInUseCase = app.di3.SignInUseCaseFactory.create(useCaseFactoryParam, rtdmHelper);
    // Collects encodedKeyUseCase, profileUseCase, updateTogglesUseCase, logoutUseCase,
    // loginByAccessKeyUseCase and signInUseCase, all assigned above this line.
    this.signInViewModel = passcode.SignInPresenterFactory.create(encodedKeyUseCase, profileUseCase, updateTogglesUseCase, logoutUseCase, loginByAccessKeyUseCase, signInUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // Reuses partnersBonusesRepository, the same field that partnerDetailsUseCase was built on.
    this.getPartnerOfferAndMelvoZoSection = app.di3.GetPartnerOfferAndMelvoZoSectionFactory.create(useCaseFactoryParam, partnersBonusesRepository);
    this.partnersAndBonusesViewModel = partners.PartnersAndBonusesViewModelFactory.create(bonusesBalanceUseCase, getPartnerOfferAndMelvoZoSection, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.melvoZoRepositoryImpl = MelvoZoRepositoryImpl_Factory.create(syrovelApiService);
    // The use case on the next line takes the ae.c_2.a result, not melvoZoRepositoryImpl
    // itself. Passing the raw factory instead would skip that wrapping.
    this.melvoZoRepository = ae.c_2.a(melvoZoRepositoryImpl);
    this.getMelvoZoDetailsUseCase = app.di3.GetMelvoZoDetailsUseCaseFactory.create(useCaseFactoryParam, melvoZoRepository);
    this.melvoZoDetailsViewModel = goodsdetails.GoodsPresenterFactory.create(getMelvoZoDetailsUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // tabsNavigationRouter, esComponent and flightStateComponent all come from
    // navigationModuleParam through ae.c_2.a.
    this.tabsNavigationRouter = ae.c_2.a(app.di3.DomainModuleProvidesFactory.create(navigationModuleParam));
    this.profileESComponent = app.travel2.TelvaRioPresenterFactory.create(tabsNavigationRouter, bonusesBalanceUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // esComponent and flightStateComponent are each passed to flightComponent,
    // flightSearchComponent and flightBottomSheetComponent. Both must therefore be assigned before
    // those three view models.
    this.esComponent = ae.c_2.a(app.di3.SharedServiceOneFactory.create(navigationModuleParam));
    this.searchFlightsRepository = SearchFlightsRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.flightUseCase = app.di3.GetFlightUseCaseFactory.create(useCaseFactoryParam, searchFlightsRepository);
    this.flightStateComponent = ae.c_2.a(modules.FlightStateModuleFactory.create(navigationModuleParam));
    this.flightComponent = flights.FlightListViewModelFactory.create(esComponent, flightUseCase, preferences, flightStateComponent, context, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.flightApiComponent = webview.WebViewViewModelFactory.create(preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.searchFlightCitiesRepository = SearchFlightCitiesRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.citiesListUseCase = app.di3.GetCitiesListUseCaseFactory.create(useCaseFactoryParam, searchFlightCitiesRepository);
    // Only the wrapped result is stored in a field. flightStateRepository then backs
    // updateSearchStateUseCase, which both flight search view models receive.
    FlightStateRepositoryImpl_Factory flightStateRepositoryImpl =
        FlightStateRepositoryImpl_Factory.create();
    this.flightStateRepository = ae.c_2.a(flightStateRepositoryImpl);
    this.updateSearchStateUseCase = app.di3.UpdateSearchStateUseCaseFactory.create(useCaseFactoryParam, flightStateRepository);
    this.travelSettingsRepository = TravelSettingsRepositoryImpl_Factory.create(syrovelApiService);
    // Like categoriesFromCardsUseCase and toggleUseCase below, this factory takes its repository
    // alone, without useCaseFactoryParam.
    this.travelApiVersionUseCase = GetTravelApiVersionUseCase_Factory.create(travelSettingsRepository);
    this.flightSearchComponent = flightsearch.FlightSearchViewModelFactory.create(esComponent, preferences, flightStateComponent, citiesListUseCase, updateSearchStateUseCase, travelApiVersionUseCase, context, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.flightBottomSheetComponent = flightsearch.FlightBottomSheetViewModelFactory.create(updateSearchStateUseCase, esComponent, preferences, flightStateComponent, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    // privilegeLevelsRepository is read here and again for questListUseCase but is not assigned in
    // this method, so it must be set beforehand.
    this.privilegeLevelsUseCase = app.di3.PrivilegeLevelsUseCaseFactory.create(useCaseFactoryParam, privilegeLevelsRepository);
    this.brivoZoLevelRepository = BrivoZoLevelRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.brivoZoLevelStatusUseCase = app.di3.GetBrivoZoLevelStatusUseCaseFactory.create(useCaseFactoryParam, brivoZoLevelRepository);
    this.questListUseCase = app.di3.GetQuestListUseCaseFactory.create(useCaseFactoryParam, privilegeLevelsRepository);
    this.bonusesRepository = BonusesRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.categoriesFromCardsUseCase = GetCategoriesFromCardsUseCase_Factory.create(bonusesRepository);
    this.viewLevelsUseCase = app.di3.ViewLevelsUseCaseFactory.create(useCaseFactoryParam, rtdmHelper);
    this.toggleUseCase = GetToggleUseCase_Factory.create(featureToggleRepository);
    // Needs the six level-related use cases from the preceding lines. These include toggleUseCase,
    // which is built over the same featureToggleRepository the router uses.
    this.levelsViewModelFactory = ru.cynetro.syrovel.presentation.levels.PrivilegeLevelsPresenter_Factory.create(privilegeLevelsUseCase, brivoZoLevelStatusUseCase, questListUseCase, categoriesFromCardsUseCase, viewLevelsUseCase, toggleUseCase, preferences, errorParserProvider, sessionProvider, errorMessageProvider, errorManagerProvider);
    this.syrovelTransferRepository = SyrovelTransferRepositoryImpl_Factory.create(syrovelApiService);
  }
}
