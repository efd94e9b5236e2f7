package app.di2;

import sellers.map.PartnerMapViewModel;

import android.content.Context;

import app.di.VenueSearchViewModel;
import app.di.VenueDetailsViewModel;
import app.di.VenueInfoViewModel;
import app.di.EventsForVenueViewModel;

import app.dalbedex.BrivoZoViewModel;

import app.orders.cancel.OrderCancelViewModel;

import app.signin.restore.SetNewPasswordFragment;
import app.signin.restore.RestorePasswordViewModel2;
import app.signin.birthday.PickBirthdayViewModel;

import notifications.NotificationsESViewModel;
import app.di3.LevelsSubcomponent;
import app.di3.FeatureInjectorOne;
import app.di3.FeatureInjectorTwo;
import app.di3.FeatureInjectorThree;
import app.di3.FeatureInjectorFour;
import app.di3.FeatureInjectorFive;
import app.di3.FeatureInjectorSix;
import app.di3.FeatureInjectorSeven;
import app.di3.FeatureInjectorEight;
import app.di3.FeatureInjectorNine;
import app.di3.FeatureInjectorTen;
import app.di3.FeatureInjectorEleven;
import app.di3.FeatureInjectorTwelve;
import app.di3.FeatureInjectorThirteen;
import app.di3.FeatureInjectorFourteen;
import app.di3.FeatureInjectorFifteen;
import app.di3.FeatureInjectorSixteen;
import app.di3.FeatureInjectorSeventeen;
import app.di3.FeatureInjectorEighteen;
import app.di3.FeatureInjectorNineteen;
import app.di3.FeatureInjectorTwenty;
import app.di3.FeatureInjectorTwentyOne;
import app.di3.FeatureInjectorTwentyTwo;
import app.di3.FeatureInjectorTwentyThree;
import app.di3.FeatureInjectorTwentyFour;
import app.di3.FeatureInjectorTwentyFive;
import app.di3.FeatureInjectorTwentySix;
import app.di3.FeatureInjectorTwentySeven;
import app.di3.ScreenInjectorBinding0;
import app.di3.ScreenInjectorBinding1;
import app.di3.ScreenInjectorBinding11;
import app.di3.ScreenInjectorBinding17;
import app.di3.TelvaRioMainSubcomponent;
import app.di3.CardDetailSubcomponent;
import app.di3.SettingsSubcomponent;
import app.di3.EcoSystemSubcomponent2;
import app.di3.ScreenFifteenInjector;
import app.di3.ScreenSixteenInjector;
import app.di3.AndroidSubcomponent1;
import app.di3.AndroidSubcomponent4;
import app.di3.AndroidSubcomponent10;
import app.di3.AndroidSubcomponent13;
import app.di3.AndroidSubcomponent14;
import app.di3.AndroidSubcomponent16;
import app.di3.AndroidSubcomponent17;
import app.di3.ScreenInjectorTwo;
import app.di3.ScreenInjectorFive;
import app.di3.ScreenInjectorTen;
import app.di3.ScreenInjectorEleven;
import app.di3.ScreenInjectorThirteen;
import app.di3.ScreenInjectorFourteen;
import app.di3.ScreenInjectorSeventeen;
import app.di3.ScreenInjectorNineteen;
import app.di3.ScreenInjectorTwenty;
import app.di3.ScreenInjectorTwentyThree;
import app.di3.PaymentSubcomponent2;
import app.di3.LoanSubcomponent;
import app.di3.CardSubcomponent2;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.ScreenInjector;
import app.di3.ScreenNineInjector;
import app.di3.FirebaseMessagingServiceInjector;
import app.di3.NotificationClickReceiverSubcomponent;

import flightsearch.FlightBottomSheetViewModel;
import flightsearch.FlightSearchViewModel;

import app.editcategories.BonusesPresenter;

import app.bonus.disconnection.TelvaRioCompleteViewModel;

import app.impressions.checkout.ReservedOrderViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GameAuthTokenRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationCounterRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OnboardingSectionRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RatingProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RecommendationOffersRepositoryImpl;
import ru.cynetro.syrovel.data.repository.LanbeZaCouponRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TelveMexRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ChatESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.InfoStoryESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.BrivoZoESRepositoryImpl;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOrderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesWithAppsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoSubscriptionESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoUserInfoESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase;
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase;
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase;
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.coupons.CouponsViewModel;
import ru.cynetro.syrovel.presentation.levels.LevelsController2;
import ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel;
import ru.cynetro.syrovel.presentation.lanbeZa.main.LanbeZaViewModel;
import ru.cynetro.syrovel.presentation.telveMex.TelveMexViewModel;

import app.onboarding.OnboardingViewModel;

import app.analytics3.AndroidDeviceMetaInfo;

import app.analytics4.MetricaSdkHolder;

import calendar.CalendarViewModel;
import app.coupon.CouponProductViewModel;

import lanbeza.filters.LanbeZaFiltersViewModel;

import app.injection.errors.PickupMapViewModel;

import app.logging.LogToNotificationInterceptor;

import partnermap.PartnersMapViewModel2;
import infopermission.InfoPermissionViewModel;
import whitelabel.WhiteLabelViewModel;
import app.payment.PaymentViewModel;
import app.events.NavigationViewModel;
import app.ui.dialog.HomeViewModel;
import contexts.ContextHolder;
import app.thanks.ui.ThanksViewModel;
import app.thankyou.ThankYouViewModel;
import prizes.PrizesViewModel;
import games.GamesViewModel;
import app.di.receipts.FlightOptionsViewModel;
import app.di.cities.CitySelectionViewModel;
import app.travel.FlightWhereViewModel;
import app.home.LandingESViewModel;
import orders.OrdersViewModel;

/**
 * Each private field holds one dependency of this SyrovelInjector, wrapped in if_.a_2. No field is
 * final, so any of them may be set after construction, and only this final class can set them.
 * Several field names do not match the type they hold, so look fields up by type, not by name.
 */
public final class AppComponentImpl implements SyrovelInjector {
  private if_.a_2<ScreenInjectorThirteen.Builder> screenInjectorThirteenBuilderProvider;

  private if_.a_2<ScreenInjectorBinding1.Builder> screenInjectorBinding1BuilderProvider;

  private if_.a_2<AndroidSubcomponent4.Builder> androidSubcomponent4BuilderProvider;

  private if_.a_2<FeatureInjectorOne.Builder> featureInjectorOneBuilderProvider;

  private if_.a_2<FeatureInjectorTwo.Builder> featureInjectorTwoBuilderProvider;

  private if_.a_2<AndroidSubcomponent17.Builder> androidSubcomponent17BuilderProvider;

  private if_.a_2<CouponsViewModel> couponsViewModelProvider;

  private if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private if_.a_2<GetTravelApiVersionUseCase> travelApiVersionUseCase;

  /**
   * Holds RestorePasswordViewModel2. Nothing in this class checks a name against its type; only
   * the type parameter decides what the field can hold.
   */
  private if_.a_2<RestorePasswordViewModel2> smsCodeVerifier;

  private if_.a_2<LanbeZaViewModel> lanbeZaViewModel;

  private if_.a_2<TelvaRioCompleteViewModel> telvaRioCompleteViewModelProvider;

  private if_.a_2<VenueDetailsViewModel> venueDetailsViewModelProvider;

  private if_.a_2<GetBannersESUseCase> bannersESUseCase;

  /**
   * Holds NotificationsESViewModel, a view model, not a repository.
   */
  private if_.a_2<NotificationsESViewModel> bannersRepository;

  private if_.a_2<ScreenInjectorBinding11.Builder> screenInjectorBinding11BuilderProvider;

  private if_.a_2<FeatureInjectorThree.Builder> featureInjectorThreeBuilderProvider;

  private if_.a_2<FeatureInjectorFour.Builder> featureInjectorFourBuilderProvider;

  private if_.a_2<AndroidSubcomponent14.Builder> androidSubcomponent14BuilderProvider;

  private if_.a_2<FeatureInjectorFive.Builder> featureInjectorFiveBuilderProvider;

  /**
   * This field has the same name as its class. Inside this class, Java reads a bare
   * LanbeZaCouponRepositoryImpl used as an expression as this field, not the type. A static
   * member of the class then has to be reached through its fully qualified name. The same applies
   * to every field named after its type further down.
   */
  private if_.a_2<LanbeZaCouponRepositoryImpl> LanbeZaCouponRepositoryImpl;

  private if_.a_2<ViewPartnersUseCase> viewPartnersUseCase;

  /**
   * Holds FlightSearchViewModel itself, not a component or builder.
   */
  private if_.a_2<FlightSearchViewModel> flightSearchComponent;

  private if_.a_2<SetNewPasswordUseCase> setNewPasswordUseCase;

  private if_.a_2<LanbeZaFiltersViewModel> lanbeZaFiltersViewModelProvider;

  private if_.a_2<ChangeNotificationsUseCase> ChangeNotificationsUseCase;

  private if_.a_2<VenueSearchViewModel> venueSearchViewModelProvider;

  private if_.a_2<InfoStoryESRepositoryImpl> infoStoryESRepositoryImpl;

  private if_.a_2<BrivoZoESRepositoryImpl> brivoZoESRepositoryImpl;

  private if_.a_2<FeatureInjectorSix.Builder> featureInjectorSixBuilderProvider;

  /**
   * ScreenInjector supplies a nested Factory where the other injectors supply a Builder. Code that
   * creates it must use Factory's own methods.
   */
  private if_.a_2<ScreenInjector.Factory> screenInjectorFactoryProvider;

  private if_.a_2<ScreenInjectorTen.Builder> screenInjectorTenBuilderProvider;

  private if_.a_2<FeatureInjectorSeven.Builder> featureInjectorSevenBuilderProvider;

  private if_.a_2<ScreenInjectorTwentyThree.Builder> screenInjectorTwentyThreeBuilderProvider;

  private if_.a_2<LanbeZaCouponUseCase> LanbeZaCouponUseCase;

  /**
   * ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel. partnersMapViewModel2Provider
   * holds the separate partnermap.PartnersMapViewModel2, so the two fields cannot stand in for
   * each other.
   */
  private if_.a_2<PartnersMapViewModel> partnersMapViewModel;

  private if_.a_2<FlightBottomSheetViewModel> flightBottomSheetViewModelProvider;

  private if_.a_2<SetNewPasswordFragment> setNewPasswordFragmentProvider;

  private if_.a_2<TelveMexRepositoryImpl> TelveMexRepositoryImpl;

  private if_.a_2<ChangeNotificationsESUseCase> ChangeNotificationsESUseCase;

  private if_.a_2<GetVenueUseCase> getVenueUseCase;

  private if_.a_2<GetStoriesESUseCase> storiesESUseCase;

  private if_.a_2<GetBrivoZoOfferESUseCase> getBrivoZoOfferESUseCaseProvider;

  /**
   * Holds the nested PaymentSubcomponentBuilder, not a type called Builder. References must use
   * this exact nested name.
   */
  private if_.a_2<PaymentSubcomponent2.PaymentSubcomponentBuilder> fragmentInjectorFactory;

  private if_.a_2<FeatureInjectorEight.Builder> featureInjectorEightBuilderProvider;

  private if_.a_2<FeatureInjectorNine.Builder> featureInjectorNineBuilderProvider;

  private if_.a_2<FeatureInjectorTen.Builder> featureInjectorTenBuilderProvider;

  private if_.a_2<AndroidSubcomponent13.Builder> androidSubcomponent13BuilderProvider;

  private if_.a_2<ProductRepositoryImpl> ProductRepositoryImpl;

  private if_.a_2<GetProfileUseCase> profileUseCase;

  private if_.a_2<GetPrivilegeLevelsUseCase> privilegeLevelsUseCase;

  private if_.a_2<OnboardingSectionRepositoryImpl> OnboardingSectionRepositoryImpl;

  private if_.a_2<GetTelveMexUseCase> telveMexUseCase;

  private if_.a_2<InfoPermissionViewModel> infoPermissionViewModelProvider;

  private if_.a_2<VenueInfoViewModel> venueInfoViewModelProvider;

  private if_.a_2<ChatESRepositoryImpl> chatESRepositoryImpl;

  private if_.a_2<GetBrivoZoOrderESUseCase> getBrivoZoOrderESUseCaseProvider;

  /**
   * Holds FeatureInjectorEleven.Builder. Unlike its neighbours, this field name does not carry the
   * type name.
   */
  private if_.a_2<FeatureInjectorEleven.Builder> loginBuilder;

  private if_.a_2<ScreenFifteenInjector.Builder> screenFifteenInjectorBuilderProvider;

  private if_.a_2<FeatureInjectorTwelve.Builder> featureInjectorTwelveBuilderProvider;

  private if_.a_2<ScreenNineInjector.Builder> screenNineInjectorBuilderProvider;

  private if_.a_2<FirebaseMessagingServiceInjector.Builder> firebaseMessagingServiceInjectorBuilderProvider;

  private if_.a_2<GetProductUseCase> GetProductUseCase;

  /**
   * Holds sellers.map.PartnerMapViewModel. This is a different type from the PartnersMapViewModel
   * and PartnersMapViewModel2 fields.
   */
  private if_.a_2<PartnerMapViewModel> logoutComponent;

  private if_.a_2<BrivoZoLevelRepositoryImpl> brivoZoLevelRepository;

  /**
   * Both the OnboardingSectionRepository interface and OnboardingSectionRepositoryImpl are held,
   * each in its own field named after its type. A consumer asking for the interface gets this
   * field, not the Impl one. Changing one field does not change the other.
   */
  private if_.a_2<OnboardingSectionRepository> OnboardingSectionRepository;

  private if_.a_2<TelveMexViewModel> telveMexViewModel;

  private if_.a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase;

  private if_.a_2<GetEventsForVenueListUseCase> eventsForVenueUseCaseProvider;

  private if_.a_2<GetChatUrlESUseCase> chatUrlESUseCase;

  private if_.a_2<GetBrivoZoUserInfoESUseCase> getBrivoZoUserInfoESUseCaseProvider;

  private if_.a_2<FeatureInjectorThirteen.Builder> featureInjectorThirteenBuilderProvider;

  private if_.a_2<FeatureInjectorFourteen.Builder> featureInjectorFourteenBuilderProvider;

  private if_.a_2<ScreenInjectorTwenty.Builder> screenInjectorTwentyBuilderProvider;

  private if_.a_2<FeatureInjectorFifteen.Builder> featureInjectorFifteenBuilderProvider;

  /**
   * The nested type here is NotificationClickReceiverSubcomponentBuilder. Like Payment, Loan, Card
   * and LevelsFragment, it does not use the plain Builder name.
   */
  private if_.a_2<NotificationClickReceiverSubcomponent.NotificationClickReceiverSubcomponentBuilder> notificationClickReceiverInjector;

  private if_.a_2<GetLanbeZaProductUseCase> GetLanbeZaProductUseCase;

  /**
   * partnermap.PartnersMapViewModel2, kept apart from the presentation PartnersMapViewModel held
   * in partnersMapViewModel.
   */
  private if_.a_2<PartnersMapViewModel2> partnersMapViewModel2Provider;

  private if_.a_2<GetBrivoZoLevelStatusUseCase> brivoZoLevelStatusUseCase;

  private if_.a_2<GetOnboardingSectionUseCase> onboardingSectionUseCase;

  private if_.a_2<CalendarViewModel> calendarViewModelProvider;

  private if_.a_2<PickBirthdayViewModel> pickBirthdayViewModelProvider;

  private if_.a_2<GetCinemasByIdUseCase> cinemasByIdUseCaseProvider;

  private if_.a_2<ViewChatESUseCase> viewChatESUseCase;

  private if_.a_2<BrivoZoViewModel> brivoZoViewModelProvider;

  private if_.a_2<FeatureInjectorSixteen.Builder> featureInjectorSixteenBuilderProvider;

  /**
   * LoanSubcomponent's nested type is LoanSubcomponentBuilder, not Builder.
   */
  private if_.a_2<LoanSubcomponent.LoanSubcomponentBuilder> loanSubcomponentBuilderProvider;

  private if_.a_2<ScreenSixteenInjector.Builder> screenSixteenInjectorBuilderProvider;

  private if_.a_2<FeatureInjectorSeventeen.Builder> featureInjectorSeventeenBuilderProvider;

  /**
   * MetricaSdkHolder comes from app.analytics4, while AndroidDeviceMetaInfo comes from
   * app.analytics3. They are two separate dependencies with separate fields.
   */
  private if_.a_2<MetricaSdkHolder> metricaSdkHolder;

  private if_.a_2<RatingProductRepositoryImpl> RatingProductRepositoryImpl;

  /**
   * Holds PickupMapViewModel from app.injection.errors.
   */
  private if_.a_2<PickupMapViewModel> dialogComponent;

  private if_.a_2<GetQuestListUseCase> questListUseCase;

  private if_.a_2<OnboardingViewModel> onboardingViewModelProvider;

  /**
   * Holds FlightOptionsViewModel from app.di.receipts.
   */
  private if_.a_2<FlightOptionsViewModel> cardsViewModel;

  private if_.a_2<OrderCancelViewModel> orderCancelViewModelProvider;

  private if_.a_2<EventsForVenueViewModel> eventsForVenueViewModelProvider;

  private if_.a_2<HomeViewModel> homeViewModelProvider;

  private if_.a_2<GetBrivoZoServicesESUseCase> getBrivoZoServicesESUseCaseProvider;

  private if_.a_2<ScreenInjectorEleven.Builder> screenInjectorElevenBuilderProvider;

  private if_.a_2<ScreenInjectorSeventeen.Builder> screenInjectorSeventeenBuilderProvider;

  private if_.a_2<FeatureInjectorEighteen.Builder> featureInjectorEighteenBuilderProvider;

  private if_.a_2<ScreenInjectorBinding17.Builder> screenInjectorBinding17BuilderProvider;

  /**
   * The application is held typed as SyrovelApplication. The plain Context field holds a separate
   * dependency. Neither field is assigned from the other anywhere here.
   */
  private if_.a_2<SyrovelApplication> application;

  private if_.a_2<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider;

  private if_.a_2<CityRepositoryImpl> cityRepository;

  private if_.a_2<BonusesRepositoryImpl> bonusesRepository;

  /**
   * app.onboarding.OnboardingViewModel is already imported under the simple name
   * OnboardingViewModel (see onboardingViewModelProvider). This second, unrelated class must
   * therefore stay fully qualified. Adding an import for it would clash with the first and fail to
   * compile.
   */
  private if_.a_2<app.onboarding2.OnboardingViewModel> secondOnboardingViewModelProvider;

  private if_.a_2<FlightWhereViewModel> flightWhereViewModelProvider;

  private if_.a_2<GetToggledProfileUseCase> getToggledProfileUseCase;

  private if_.a_2<NavigationViewModel> navigationViewModelProvider;

  private if_.a_2<LogoutESUseCase> logoutESUseCase;

  private if_.a_2<GetBrivoZoServicesWithAppsESUseCase> getBrivoZoServicesWithAppsESUseCaseProvider;

  private if_.a_2<FeatureInjectorNineteen.Builder> featureInjectorNineteenBuilderProvider;

  private if_.a_2<AndroidSubcomponent16.Builder> androidSubcomponent16BuilderProvider;

  /**
   * This is EcoSystemSubcomponent2. No other eco-system subcomponent builder is held here.
   */
  private if_.a_2<EcoSystemSubcomponent2.Builder> ecoSystemSubcomponent2BuilderProvider;

  private if_.a_2<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider;

  /**
   * The single Preferences field is the only preferences dependency held by this class.
   */
  private if_.a_2<Preferences> preferences;

  private if_.a_2<RatingProductUseCase> ratingProductUseCaseProvider;

  private if_.a_2<GetCitiesUseCase> citiesUseCase;

  private if_.a_2<GetCategoriesFromCardsUseCase> categoriesFromCardsUseCase;

  private if_.a_2<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase;

  private if_.a_2<PrizesRepositoryImpl> prizesRepository;

  private if_.a_2<GetToggledStoriesUseCase> getToggledStoriesUseCase;

  private if_.a_2<GetReservedOrderUseCase> reservedOrderUseCase;

  private if_.a_2<VerifyPhoneESUseCase> verifyPhoneESUseCase;

  private if_.a_2<GetBrivoZoSubscriptionESUseCase> getBrivoZoSubscriptionESUseCaseProvider;

  private if_.a_2<FeatureInjectorTwenty.Builder> featureInjectorTwentyBuilderProvider;

  private if_.a_2<ScreenInjectorFourteen.Builder> screenInjectorFourteenBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyOne.Builder> featureInjectorTwentyOneBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyTwo.Builder> featureInjectorTwentyTwoBuilderProvider;

  private if_.a_2<Context> context;

  private if_.a_2<ViewProductRtdmUseCase> ViewProductRtdmUseCase;

  private if_.a_2<SetCityUseCase> setCityUseCase;

  private if_.a_2<ViewLevelsUseCase> viewLevelsUseCase;

  private if_.a_2<PayCardCategoriesUseCase> payCardCategoriesUseCase;

  private if_.a_2<GetPrizeCategoriesUseCase> getPrizeCategoriesUseCase;

  private if_.a_2<RecommendationOffersRepositoryImpl> recommendationOffersRepository;

  private if_.a_2<PaymentViewModel> paymentViewModelProvider;

  private if_.a_2<ChangePhoneESUseCase> changePhoneESUseCase;

  private if_.a_2<LandingESViewModel> landingESViewModelProvider;

  /**
   * Holds ScreenInjectorTwo.Builder.
   */
  private if_.a_2<ScreenInjectorTwo.Builder> presentationFactory;

  private if_.a_2<ScreenInjectorFive.Builder> screenInjectorFiveBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyThree.Builder> featureInjectorTwentyThreeBuilderProvider;

  private if_.a_2<AndroidSubcomponent1.Builder> androidSubcomponent1BuilderProvider;

  private if_.a_2<AndroidDeviceMetaInfo> deviceMetaInfoProvider;

  private if_.a_2<CouponProductViewModel> couponProductViewModelProvider;

  /**
   * Holds CitySelectionViewModel.
   */
  private if_.a_2<CitySelectionViewModel> cityListComponent;

  private if_.a_2<GetToggleUseCase> toggleUseCase;

  /**
   * Holds BonusesPresenter from app.editcategories, whatever the field name suggests.
   */
  private if_.a_2<BonusesPresenter> bonusesCategoriesViewModel;

  private if_.a_2<GameAuthTokenRepositoryImpl> gameAuthTokenRepository;

  private if_.a_2<GetToggledRecommendationOffersUseCase> getToggledRecommendationOffersUseCase;

  private if_.a_2<GetPreparedReservedOrderUseCase> preparedReservedOrderUseCase;

  private if_.a_2<VerifyEmailESUseCase> verifyEmailESUseCase;

  private if_.a_2<ThanksViewModel> thanksViewModelProvider;

  /**
   * LevelsSubcomponent uses a nested Builder, but LevelsFragmentSubcomponent uses
   * LevelsFragmentSubcomponentBuilder. The two are distinct types with distinct fields.
   */
  private if_.a_2<LevelsSubcomponent.Builder> levelsSubcomponentBuilderProvider;

  private if_.a_2<CardDetailSubcomponent.Builder> cardDetailSubcomponentBuilderProvider;

  private if_.a_2<TelvaRioMainSubcomponent.Builder> telvaRioMainSubcomponentBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyFour.Builder> featureInjectorTwentyFourBuilderProvider;

  /**
   * The single SessionHandler field is the only session dependency held by this class.
   */
  private if_.a_2<SessionHandler> sessionHandler;

  private if_.a_2<OrderRepositoryImpl> orderRepository;

  /**
   * Holds ContextHolder from the contexts package.
   */
  private if_.a_2<ContextHolder> dateFormatComponent;

  /**
   * Holds LevelsController2 from the levels presentation package.
   */
  private if_.a_2<LevelsController2> levelsViewModelFactory;

  private if_.a_2<GetOrdersUseCase> ordersUseCase;

  private if_.a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

  private if_.a_2<NotificationCounterRepositoryImpl> notificationCounterRepository;

  private if_.a_2<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCase;

  private if_.a_2<ChangeEmailESUseCase> changeEmailESUseCase;

  private if_.a_2<GetWhiteLabelListUseCase> getWhiteLabelListUseCaseProvider;

  private if_.a_2<LevelsFragmentSubcomponent.LevelsFragmentSubcomponentBuilder> levelsFragmentSubcomponentBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyFive.Builder> featureInjectorTwentyFiveBuilderProvider;

  private if_.a_2<ScreenInjectorBinding0.Builder> screenInjectorBinding0BuilderProvider;

  private if_.a_2<ScreenInjectorNineteen.Builder> screenInjectorNineteenBuilderProvider;

  /**
   * LogToNotificationInterceptor is held like any other dependency. Its wiring into a client
   * happens outside the fields shown here.
   */
  private if_.a_2<LogToNotificationInterceptor> logToNotificationInterceptorProvider;

  private if_.a_2<PlaceOrderUseCase> placeOrderUseCase;

  private if_.a_2<DownloadPdfUseCase> downloadPdfUseCase;

  private if_.a_2<SyrovelTransferRepositoryImpl> syrovelTransferRepository;

  private if_.a_2<ViewOrdersUseCase> viewOrdersUseCase;

  private if_.a_2<PrizesViewModel> prizesViewModelProvider;

  private if_.a_2<GetNotificationCounterUseCase> getNotificationCounterUseCase;

  private if_.a_2<ReservedOrderViewModel> reservedOrderViewModelProvider;

  private if_.a_2<ChangeGenderESUseCase> changeGenderESUseCase;

  private if_.a_2<WhiteLabelViewModel> whiteLabelViewModelProvider;

  /**
   * CardSubcomponent2 uses the nested name CardSubcomponentBuilder. CardDetailSubcomponent, held
   * separately, uses Builder.
   */
  private if_.a_2<CardSubcomponent2.CardSubcomponentBuilder> cardSubcomponent2BuilderProvider;

  private if_.a_2<FeatureInjectorTwentySix.Builder> featureInjectorTwentySixBuilderProvider;

  private if_.a_2<FeatureInjectorTwentySeven.Builder> featureInjectorTwentySevenBuilderProvider;

  private if_.a_2<AndroidSubcomponent10.Builder> androidSubcomponent10BuilderProvider;

  /**
   * ErrorManager is held once, for every consumer that asks for it through this class.
   */
  private if_.a_2<ErrorManager> errorManagerProvider;

  private if_.a_2<GetOrderStatusUseCase> orderStatusUseCase;

  private if_.a_2<ThankYouViewModel> thankYouViewModelProvider;

  private if_.a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase;

  private if_.a_2<OrdersViewModel> ordersViewModelProvider;

  /**
   * Holds GamesViewModel.
   */
  private if_.a_2<GamesViewModel> gamesStore;

}
