package app.di2;

import zaltafen.sdk.auth.login.ZaltaFenLoginManager;
import app.flights.filters.FlightFiltersPresenter;
import app.booking.bonuses.FlightPaymentViewModel;
import app.travel.navigation.NavigationRouter;
import participate2.NdaViewModel;
import app.login.LoginViewModel;
import giftCertificates.filters.GiftCertificatesViewModel2;
import app.di.reverse.ReverseInfoViewModel;
import app.signin.restore.RestorePasswordViewModel2;
import app.core.di.MainNavViewModel;
import allservices.AllServicesDialogFragment;
import app.di3.AppModuleProvidesFactory;
import app.di3.VhPreferencesFactory;
import app.analytics4.AnalyticsFactory;
import com.google.android.gms.analytics.Tracker;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import app.analytics3.AndroidDeviceMetaInfo;
import app.analytics3.AndroidNetworkMonitor;
import app.analytics3.ContextOnlyFactory;
import app.analytics3.BaseVmFragment;
import app.analytics3.ViewModelErrorInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.analytics4.MetricaSdkHolder;
import app.base.di.BaseFragmentMembersInjector;
import ui.brivozo.BrivoZoCardsAdapter;
import app.base.di.BrivoZoServiceBottomSheet;
import app.bonus.BonusAdapter;
import app.bonus.di.BonusesFragment;
import app.bonus.disconnection.LogoutViewModelFactory;
import app.bonus.disconnection.TelvaRioCompleteFragment;
import app.bonus.disconnection.TelvaRioCompleteViewModel;
import app.bonuses.BonusPacksViewModel;
import app.bonuses.BonusesHostFragment;
import app.bonuses.BonusesPacksFragment;
import app.bonuses.BonusesPacksPresenterFactory;
import app.bonuses.ExpandedBonusesAdapter;
import app.bonuses.ui.BonusPackOfferAdapter;
import app.bonuses.ui.BonusSearchAdapter;
import app.bonuses.ui.BonusesAdapter;
import app.bonuses.ui.BonusesRulesFilterAdapter;
import app.bonuses.ui.OfferAdapter;
import app.bonuses.ui.OfferFilterAdapter;
import app.bonuses.ui.PartnersSectionAdapter;
import app.booking.bonuses.FlightBookingCheckFragment;
import app.brivozo.BrivoZoFragment;
import app.brivozo.BrivoZoViewModelFactory;
import app.brivozo.HomeFragment;
import app.cache.rules.ChatEsFragment;
import app.cache.rules.ChatEsMembersInjector;
import app.calendar.DateSelectFragment;
import app.calletro.ui.LimitedProsAdapter;
import app.calletro.ui.RuleListAdapter;
import app.charity.CharityTransferFragment;
import app.charity.CharityTransferViewModelFactory;
import app.chat.ChatPresenterFactory;
import app.chat.ChatViewModel;
import app.checkout.CheckoutFragment;
import app.checkout.OrderCheckoutViewModel;
import app.compilations.CompilationsFragment;
import app.compilations.MainViewModel;
import app.config2.AppConfig;
import app.core.di.MainBottomBarFragment;
import app.coupon.ChooseCouponAdapter;
import app.coupon.CouponFragment;
import app.coupon.CouponListAdapter;
import app.coupon.CouponProductViewModel;
import app.coupon.ProductFieldInjector;
import app.coupons.ui.CouponsFiltersFragment;
import app.dalbedex.BrivoZoPurchaseFragment;
import app.dalbedex.BrivoZoViewModel;
import app.dalbedex.CouponsTabFragment;
import app.di.EventsForVenueViewModel;
import app.di.VenueDetailsViewModel;
import app.di.VenueInfoViewModel;
import app.di.VenueSearchViewModel;
import app.di.VenuesListEmbeddedFragment;
import app.di.VenuesMapFragment;
import app.di.ScreenTypeI;
import app.di.OnboardingScreen;
import app.di.cinemas.CinemasListScreen;
import app.di.base.ReverseAboutBonusSheet;
import app.di.base.ReversePaymentCourseSheet;
import app.di.base.ReverseRulesSheet;
import app.di.bonuses.BonusesPresenterFactory;
import app.di.bonuses.DisconnectionBonusStatsFragment;
import app.di.bonuses.DisconnectionContainerFragment;
import app.di.cinemas.CinemasListViewModelFactory;
import app.di.cinemas.CinemasViewModel;
import app.di.cities.CitiesAdapter;
import app.di.cities.CitiesFragment;
import app.di.cities.CitiesMembersInjector;
import app.di.converter.PdfViewFragment;
import app.di.download.DownloadMembersInjector;
import app.di.download.ThanksFragment;
import app.di.download.ThanksInvoicesAdapter;
import app.di.events.EventVenuesViewModel;
import app.di.events.EventVenuesViewModelFactory;
import app.di.events.TicketsFragment;
import app.di.feature.StatusViewModelFactory;
import app.di.feature.StorySlidesAdapter;
import app.di.feature.StorySlidesFragment;
import app.di.feature.StorySlidesViewModel;
import app.di.fields.OfferMapFragment;
import app.di.filters.PartnerListFilterFragment;
import app.di.flight.AddInsuranceFragment;
import app.di.flight.InsuranceViewModel;
import app.di.home.ExchangeFragment;
import app.di.home.HomePresenterFactory;
import app.di.members.OrderDetailsFragment;
import app.di.members.OrderDetailsViewModel;
import app.di.offers.OfferEsFragment;
import app.di.offers.OfferFragment;
import app.di.offers.OffersMembersInjector;
import app.di.partners.ParticipateFragment;
import app.di.profile.GameAdapter;
import app.di.profile.ProfileFragment;
import app.di.profile.ProfileViewModelFactory;
import app.di.profile.StoryAdapter;
import app.di.receipts.FlightOptionsFragment;
import app.di.receipts.FlightOptionsViewModel;
import app.di.receipts.ReceiptsViewModelFactory;
import app.di.registration.RegistrationFragment;
import app.di.reverse.ReverseConverterFactory;
import app.di.reverse.ReverseInfoFragment;
import app.di.screens.ViewStateInjector;
import app.di.viewmodels.GamesViewModelFactory;
import app.di.viewmodels.PrizesFragment;
import app.di3.AccumulateSpendItemsMainWidgetUseCaseFactory;
import app.di3.AddBrivoZoLevelOrderUseCaseFactory;
import app.di3.AddInsuranceUseCaseFactory;
import app.di3.AddOrderUseCaseFactory;
import app.di3.AndroidInjectorSubcomponentN0;
import app.di3.AndroidInjectorSubcomponentN1;
import app.di3.AndroidInjectorSubcomponentN3;
import app.di3.AndroidInjectorSubcomponentN5;
import app.di3.AndroidInjectorSubcomponentN6;
import app.di3.AndroidInjectorSubcomponentN7;
import app.di3.AndroidInjectorSubcomponentN8;
import app.di3.AndroidInjectorSubcomponentO0;
import app.di3.AndroidInjectorSubcomponentO1;
import app.di3.AndroidInjectorSubcomponentO4;
import app.di3.AndroidInjectorSubcomponentO6;
import app.di3.AndroidInjectorSubcomponentO8;
import app.di3.AndroidInjectorSubcomponentP0;
import app.di3.AndroidInjectorSubcomponentP2;
import app.di3.AndroidSubcomponent1;
import app.di3.AndroidSubcomponent10;
import app.di3.AndroidSubcomponent11;
import app.di3.AndroidSubcomponent13;
import app.di3.AndroidSubcomponent14;
import app.di3.AndroidSubcomponent16;
import app.di3.AndroidSubcomponent17;
import app.di3.AndroidSubcomponent2;
import app.di3.AndroidSubcomponent4;
import app.di3.AppContextFactory;
import app.di3.AppModule;
import app.di3.BalanceDiffDetailsSubcomponent;
import app.di3.BindingsModule;
import app.di3.BonusesPacksESFragmentSubcomponent;
import app.di3.BonusesPacksFragmentSubcomponent;
import app.di3.BrivoZoPurchaseInjector;
import app.di3.BrivoZoServicesUseCaseFactory;
import app.di3.BrivoZoUserInfoUseCaseFactory;
import app.di3.CHSubcomponent;
import app.di3.CalculateInsurancePriceUseCaseFactory;
import app.di3.CardDetailSubcomponent;
import app.di3.CardSubcomponent;
import app.di3.CardSubcomponent2;
import app.di3.CatalogSubcomponent;
import app.di3.ChangeAvatarESUseCaseFactory;
import app.di3.ChangeCategoriesUseCaseFactory;
import app.di3.ChangeEmailESUseCaseFactory;
import app.di3.ChangeEmailMailingESUseCaseFactory;
import app.di3.ChangeGenderESUseCaseFactory;
import app.di3.ChangeNotificationsESUseCaseFactory;
import app.di3.ChangeNotificationsUseCaseFactory;
import app.di3.ChangePhoneESUseCaseFactory;
import app.di3.ChangePhoneMailingESUseCaseFactory;
import app.di3.ChangePushesAgreementStatusESUseCaseFactory;
import app.di3.ChatEnabledObservablePropFactory;
import app.di3.ChatFragmentSubcomponent;
import app.di3.CheckoutSubcomponent;
import app.di3.CinemasByIdUseCaseFactory;
import app.di3.CitiesSubcomponent;
import app.di3.ClOSubcomponent;
import app.di3.ClSubcomponent;
import app.di3.CompensateReversePaymentUseCaseFactory;
import app.di3.CompilationsFragmentSubcomponent;
import app.di3.ContextServiceFactory;
import app.di3.ConvertBonusesUseCaseFactory;
import app.di3.CouponsSectionPrefFactory;
import app.di3.DebitBonusesUseCaseFactory;
import app.di3.DepositSubcomponent;
import app.di3.DetailedEventUseCaseFactory;
import app.di3.DialogInjector;
import app.di3.DisconnectionReasonESUseCaseFactory;
import app.di3.DisconnectionReasonUseCaseFactory;
import app.di3.DomainServiceFactory;
import app.di3.EcoBalanceDiffDetailsSubcomponent;
import app.di3.EcoSystemSubcomponent2;
import app.di3.EditEmailEsFragmentSubcomponent;
import app.di3.EditPhoneFragmentSubcomponent;
import app.di3.EditProfileEsFragmentSubcomponent;
import app.di3.ErrorManagerFactory;
import app.di3.ExchangeSubcomponent;
import app.di3.ExchangeTransferItemsMainWidgetUseCaseFactory;
import app.di3.FavoritesFragmentSubcomponent;
import app.di3.FeatureInjectorEight;
import app.di3.FeatureInjectorEighteen;
import app.di3.FeatureInjectorFifteen;
import app.di3.FeatureInjectorFive;
import app.di3.FeatureInjectorFour;
import app.di3.FeatureInjectorFourteen;
import app.di3.FeatureInjectorNine;
import app.di3.FeatureInjectorNineteen;
import app.di3.FeatureInjectorOne;
import app.di3.FeatureInjectorSeven;
import app.di3.FeatureInjectorSeventeen;
import app.di3.FeatureInjectorSix;
import app.di3.FeatureInjectorSixteen;
import app.di3.FeatureInjectorTen;
import app.di3.FeatureInjectorThirteen;
import app.di3.FeatureInjectorThree;
import app.di3.FeatureInjectorTwelve;
import app.di3.FeatureInjectorTwenty;
import app.di3.FeatureInjectorTwentyFive;
import app.di3.FeatureInjectorTwentyFour;
import app.di3.FeatureInjectorTwentyOne;
import app.di3.FeatureInjectorTwentySeven;
import app.di3.FeatureInjectorTwentySix;
import app.di3.FeatureInjectorTwentyThree;
import app.di3.FeatureInjectorTwentyTwo;
import app.di3.FeatureInjectorTwo;
import app.di3.FenbeNixFragmentSubcomponent;
import app.di3.FirebaseAnalyticsFactory;
import app.di3.FlightBookingCheckFragmentInjector;
import app.di3.FlightBookingFragmentInjector;
import app.di3.FlightMisaToBottomSheetSubcomponent;
import app.di3.FlightPaymentFragmentSubcomponent;
import app.di3.FlightSearchBottomSheetFragmentSubcomponent;
import app.di3.FlightSubcomponent;
import app.di3.GSubcomponent;
import app.di3.GameSubcomponent;
import app.di3.GetAllGamesUseCaseFactory;
import app.di3.GetAllImpressionsBlocksUseCaseFactory;
import app.di3.GetBannersESUseCaseFactory;
import app.di3.GetBonusesBalanceUseCaseFactory;
import app.di3.GetBonusesCombinedUseCaseFactory;
import app.di3.GetBonusesPacksDetailsESUseCaseFactory;
import app.di3.GetBonusesPacksDetailsUseCaseFactory;
import app.di3.GetBookingDataUseCaseFactory;
import app.di3.GetBrivoZoOfferUseCaseFactory;
import app.di3.GetBrivoZoOrderUseCaseFactory;
import app.di3.GetBrivoZoSubscriptionUseCaseFactory;
import app.di3.GetCachedOrderDataUseCaseFactory;
import app.di3.GetCardsUseCaseFactory;
import app.di3.GetChangePrivilegesDataUseCaseFactory;
import app.di3.GetCharityFundListUseCaseFactory;
import app.di3.GetChatUrlESUseCaseFactory;
import app.di3.GetChatUrlUseCaseFactory;
import app.di3.GetCinemasListUseCaseFactory;
import app.di3.GetCurrentLevelUseCaseFactory;
import app.di3.GetEventVenuesDatesUseCaseFactory;
import app.di3.GetEventsForVenueListUseCaseFactory;
import app.di3.GetExchangeViewsDataToggledUseCaseFactory;
import app.di3.GetFlightBonusesBalanceUseCaseFactory;
import app.di3.GetFundDetailsUseCaseFactory;
import app.di3.GetGameAuthTokenUseCaseFactory;
import app.di3.GetGameDetailsUseCaseFactory;
import app.di3.GetGamesUseCaseFactory;
import app.di3.GetGiftCertificatesDetailUseCaseFactory;
import app.di3.GetGiftCertificatesUseCaseFactory;
import app.di3.GetImpressionFilterResultsUseCaseFactory;
import app.di3.GetLanbeZaBlocksUseCaseFactory;
import app.di3.GetLevelWidgetStateToggledUseCaseFactory;
import app.di3.GetMelvoZoUseCaseFactory;
import app.di3.GetMyPrivilegesDataUseCaseFactory;
import app.di3.GetNotificationsESUseCaseFactory;
import app.di3.GetNotificationsUseCaseFactory;
import app.di3.GetOfferESUseCaseFactory;
import app.di3.GetOfferUseCaseFactory;
import app.di3.GetOnboardingSectionUseCaseFactory;
import app.di3.GetOperationStatsUseCaseFactory;
import app.di3.GetOperationsESUseCaseFactory;
import app.di3.GetOperationsUseCaseFactory;
import app.di3.GetOrderStatusUseCaseFactory;
import app.di3.GetOrderUseCaseFactory;
import app.di3.GetOrdersUseCaseFactory;
import app.di3.GetPartnerDetailsESUseCaseFactory;
import app.di3.GetPartnersSectionDetailsESUseCaseFactory;
import app.di3.GetPartnersSectionsListESUseCaseFactory;
import app.di3.GetPaymentStatusUseCaseFactory;
import app.di3.GetPersonalRecommendationUseCaseFactory;
import app.di3.GetPlayerMainInfoUseCaseFactory;
import app.di3.GetPlayerTasksUseCaseFactory;
import app.di3.GetPrimeLevelCategoriesUseCaseFactory;
import app.di3.GetPrimeLevelSubscriptionInfoUseCaseFactory;
import app.di3.GetRecommendationOffersESUseCaseFactory;
import app.di3.GetReservedOrderUseCaseFactory;
import app.di3.GetReverseCardsUseCaseFactory;
import app.di3.GetReverseConverterRulesUseCaseFactory;
import app.di3.GetReverseFiltersUseCaseFactory;
import app.di3.GetReversePurchasesUseCaseFactory;
import app.di3.GetSellerPointsESUseCaseFactory;
import app.di3.GetServicesListItemToggledUseCaseFactory;
import app.di3.GetStoriesESUseCaseFactory;
import app.di3.GetStoriesUseCaseFactory;
import app.di3.GetStorySlidesESUseCaseFactory;
import app.di3.GetStorySlidesUseCaseFactory;
import app.di3.GetSyrovelTransferConvertersUseCaseFactory;
import app.di3.GetTelveMexUseCaseFactory;
import app.di3.GetToggledProfileUseCaseFactory;
import app.di3.GetToggledRecommendationOffersUseCaseFactory;
import app.di3.GetToggledStoriesUseCaseFactory;
import app.di3.GetTotalBonusesESUseCaseFactory;
import app.di3.GetTotalBonusesUseCaseFactory;
import app.di3.GetVenueUseCaseFactory;
import app.di3.GetVenuesForEventListUseCaseFactory;
import app.di3.GiftCertificatesFiltersFragmentSubcomponent;
import app.di3.GrSubcomponent;
import app.di3.GuestLoginUseCaseFactory;
import app.di3.HSubcomponent2;
import app.di3.HomeFragmentSubcomponent;
import app.di3.HomeSubcomponent;
import app.di3.HowItWorksUseCaseFactory;
import app.di3.ILSubcomponent;
import app.di3.ImpressionsCategoriesUseCaseFactory;
import app.di3.ImpressionsPagedBlockContentUseCaseFactory;
import app.di3.JWTHelperFactory;
import app.di3.KqSubcomponent;
import app.di3.LanbeZaSectionPrefFactory;
import app.di3.LandingEsSubcomponent;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.LevelsSubcomponent;
import app.di3.LoanSubcomponent;
import app.di3.LoginWithBirthdayUseCaseFactory;
import app.di3.LogoutESUseCaseFactory;
import app.di3.MapCouponFragmentSubcomponent;
import app.di3.MelvoZoFragmentSubcomponent;
import app.di3.NavigationModule;
import app.di3.NotificationClickReceiverSubcomponent;
import app.di3.NotificationCounterUseCaseFactory;
import app.di3.NotificationsFragmentInjector;
import app.di3.OSubcomponent;
import app.di3.ObservablePropsModule;
import app.di3.OfferEsSubcomponent;
import app.di3.OfferMapFragmentSubcomponent;
import app.di3.OfferMapSubcomponent;
import app.di3.OfferSubcomponent;
import app.di3.OffersBottomSheetFragmentInjector;
import app.di3.OnboardingSectionVideoActivitySubcomponent;
import app.di3.ModuleProvisionFactory;
import app.di3.OnboardingSubcomponent;
import app.di3.PickBirthdayFragmentSubcomponent;
import app.di3.OperationsESSubcomponent;
import app.di3.OperationsRootSubcomponent;
import app.di3.OrderSubcomponent;
import app.di3.PartnerDetailsFragmentSubcomponent;
import app.di3.PartnerSubcomponent;
import app.di3.PartnersAndOffersEsSubcomponent;
import app.di3.PartnersMapESFragmentSubcomponent;
import app.di3.PartnersMapFragmentSubcomponent;
import app.di3.PasscodeFragmentSubcomponent;
import app.di3.PayCardCategoriesUseCaseFactory;
import app.di3.PaymentSubcomponent2;
import app.di3.PaymentSubcomponent;
import app.di3.PkSubcomponent;
import app.di3.PostCharityTransferUseCaseFactory;
import app.di3.PrivilegesSpecialFragmentSubcomponent;
import app.di3.PrizeCategoriesUseCaseFactory;
import app.di3.PrizesFragmentInjector;
import app.di3.ProductUseCaseFactory;
import app.di3.ProfileESUseCaseFactory;
import app.di3.ProfileSubcomponent;
import app.di3.QSubcomponent;
import app.di3.RalviRexSubcomponent;
import app.di3.RatingProductUseCaseFactory;
import app.di3.RefreshSessionUseCaseFactory;
import app.di3.RegisterPushTokenUseCaseFactory;
import app.di3.RegistrationUseCaseFactory;
import app.di3.RestorePasswordUseCaseFactory;
import app.di3.ReviewSubcomponent;
import app.di3.SKSubcomponent;
import app.di3.SberbankIdActivityInjectorBinding;
import app.di3.ScreenElevenInjector;
import app.di3.ScreenFifteenInjector;
import app.di3.ScreenFiveInjector;
import app.di3.ScreenFourteenInjector;
import app.di3.ScreenInjector;
import app.di3.ScreenInjectorB;
import app.di3.ScreenInjectorBinding0;
import app.di3.ScreenInjectorBinding1;
import app.di3.ScreenInjectorBinding11;
import app.di3.ScreenInjectorBinding15;
import app.di3.ScreenInjectorBinding16;
import app.di3.ScreenInjectorBinding17;
import app.di3.ScreenInjectorBinding18;
import app.di3.ScreenInjectorBinding19;
import app.di3.ScreenInjectorBinding2;
import app.di3.ScreenInjectorBinding21;
import app.di3.ScreenInjectorBinding3;
import app.di3.ScreenInjectorC;
import app.di3.ScreenInjectorD;
import app.di3.ScreenInjectorE;
import app.di3.ScreenInjectorEight;
import app.di3.ScreenInjectorEighteen;
import app.di3.ScreenInjectorF;
import app.di3.ScreenInjectorFifteen;
import app.di3.ScreenInjectorFive;
import app.di3.ScreenInjectorFour;
import app.di3.ScreenInjectorFourteen;
import app.di3.ScreenInjectorG;
import app.di3.ScreenInjectorL;
import app.di3.ScreenInjectorNine;
import app.di3.ScreenInjectorNineteen;
import app.di3.ScreenInjectorO;
import app.di3.ScreenInjectorOne;
import app.di3.ScreenInjectorQ;
import app.di3.ScreenInjectorSeven;
import app.di3.ScreenInjectorSeventeen;
import app.di3.ScreenInjectorSix;
import app.di3.ScreenInjectorSixteen;
import app.di3.ScreenInjectorTen;
import app.di3.ScreenInjectorThirteen;
import app.di3.ScreenInjectorThree;
import app.di3.ScreenInjectorTwelve;
import app.di3.ScreenInjectorTwenty;
import app.di3.ScreenInjectorTwentyFive;
import app.di3.ScreenInjectorTwentyFour;
import app.di3.ScreenInjectorTwentyOne;
import app.di3.ScreenInjectorTwentyThree;
import app.di3.ScreenInjectorTwentyTwo;
import app.di3.ScreenInjectorTwo;
import app.di3.ScreenNineInjector;
import app.di3.ScreenSixInjector;
import app.di3.ScreenSixteenInjector;
import app.di3.ScreenSubcomponent;
import app.di3.ScreenThreeInjector;
import app.di3.ScreenTwoInjector;
import app.di3.SearchImpressionsUseCaseFactory;
import app.di3.SearchUseCaseFactory;
import app.di3.SelectPrivilegesSubcomponent;
import app.di3.ServiceSubcomponent;
import app.di3.SessionHandlerFactory;
import app.di3.SettingsSubcomponent;
import app.di3.StorySlidesESInjector;
import app.di3.StorySubcomponent;
import app.di3.SubscribeToOfferESUseCaseFactory;
import app.di3.SubscribeToOfferUseCaseFactory;
import app.di3.SupportSubcomponent;
import app.di3.SyrovelActivitySubcomponent;
import app.di3.SyrovelApiServiceFactory2;
import app.di3.SyrovelTransferFragmentSubcomponent;
import app.di3.TelvaRioCompleteESSubcomponent;
import app.di3.TelvaRioCompleteFragmentSubcomponent;
import app.di3.TelvaRioInjectorBinding;
import app.di3.TelvaRioMainFragmentInjector;
import app.di3.TelvaRioMainSubcomponent;
import app.di3.TelvaRioScreenInjector;
import app.di3.TelvaRioStatsFragmentInjector;
import app.di3.ThanksSubcomponent;
import app.di3.TransferCompletedUseCaseFactory;
import app.di3.TransferTypeUseCaseFactory;
import app.di3.TravelFragmentSubcomponent;
import app.di3.TravelSubcomponent;
import app.di3.UmSubcomponent;
import app.di3.UrlTabsFragmentSubcomponent;
import app.di3.VerifyEmailESUseCaseFactory;
import app.di3.VerifyPhoneESUseCaseFactory;
import app.di3.VideoActivityInjectorBinding;
import app.di3.ViewBonusesUseCaseFactory;
import app.di3.ViewChatESUseCaseFactory;
import app.di3.ViewChatUseCaseFactory;
import app.di3.ViewExperienceUseCaseFactory;
import app.di3.ViewGameUseCaseFactory;
import app.di3.ViewOfferESUseCaseFactory;
import app.di3.ViewOrdersUseCaseFactory;
import app.di3.ViewPartnerDetailsESUseCaseFactory;
import app.di3.ViewPartnerDetailsUseCaseFactory;
import app.di3.ViewPartnersESUseCaseFactory;
import app.di3.ViewProductRtdmUseCaseFactory;
import app.di3.WhiteLabelCardInjector;
import app.di3.WhiteLabelDetailFragmentSubcomponent;
import app.di3.WhiteLabelFilterFragmentSubcomponent;
import app.di3.WidgetSubcomponent;
import app.di3.WmSubcomponent;
import app.display.StoriesViewModelFactory;
import app.display.StorySlidesESFragment;
import app.editcategories.BonusesPresenter;
import app.editcategories.BonusesViewModelFactory;
import app.editcategories.EditCardCategoriesFragment;
import app.editphone.EditPhoneEsFragment;
import app.editprofile.EditProfileEsFragment;
import app.editprofile.ProfileSettingsViewModel;
import app.events.EventCardFragment;
import app.events.EventDetailViewModel;
import app.events.NavigationViewModel;
import app.events.OrderCompleteFragment;
import app.featuredisabled.FeatureDisabledFragment;
import app.featuredisabled.FeatureDisabledViewModel;
import app.flight.booking.FenbeNixViewModel;
import app.flight.booking.FlightBookingFragment;
import app.flight.payment.FlightPaymentFragment;
import app.flights.filters.FlightFiltersFragment;
import app.foryou.di.ForYouFragment;
import app.gamedetails.GameDetailsFragment;
import app.gamedetails.GameDetailsViewModel;
import app.games.PlayerGamesFragment;
import app.games2.GamesFragment;
import app.games2.PlayerMainFragment;
import app.games2.PlayerMainViewModel;
import app.games3.GamesPresenterFactory;
import app.games3.MyTasksFragment;
import app.giftcertificate.GiftCertificateDetailViewModel;
import app.home.LandingESViewModel;
import app.home2.GiftCertificatesFragment;
import app.giftcertificate.GiftCertificateDetailFragment;
import app.di3.GiftCertificateDetailFragmentSubcomponent;
import app.home3.LanbeZaFragment;
import app.home3.LanbeZaViewModelFactory;
import app.howitworks.ui.HowItWorksFragment;
import app.howitworks.ui.HowItWorksViewModel;
import app.impressions.checkout.ImpressionsCheckoutFragment;
import app.impressions.checkout.PreparedReservedOrderViewModelFactory;
import app.impressions.checkout.ReservedOrderViewModel;
import app.impressions.checkout2.LegacyPaymentFragment;
import app.impressions.checkout2.ReservedOrderPresenterFactory;
import app.impressions.ui.ImpressionsFragment;
import app.impressions.ui.ImpressionsViewModel;
import app.impressions.ui.ImpressionsViewModelFactory;
import app.inject.orderstatus.AcquiringFragment;
import app.injection.base.MainFragmentMembersInjector;
import app.injection.coupons.CouponsFragment;
import app.injection.coupons.WidgetFragment;
import app.injection.errors.AddressListAdapter;
import app.injection.errors.HandlerMembersInjector;
import app.injection.errors.OfferListAdapter;
import app.injection.errors.PickupMapViewModel;
import app.injection.experience.BonusesBalancePresenter;
import app.injection.experience.ExperienceFragment;
import app.injection.experience.ExperienceViewModelFactory;
import app.injection.partners.PartnersMapESFragment;
import app.injection.partners.PartnersMapESViewModelFactory;
import app.injection.profile.GiftOrderCheckoutFragment;
import app.lanbeza.WhiteLabelCardFragment;
import app.login.SignInFragment;
import app.map.AddInsuranceFragmentSubcomponent;
import app.map.BonusesFragmentSubcomponent;
import app.map.BonusesHostFragmentSubcomponent;
import app.map.DormeTorFragmentSubcomponent;
import app.map.PdfViewFragmentSubcomponent;
import app.map.SberbankIdActivitySubcomponent;
import app.map.TariffsBottomSheetFragmentSubcomponent;
import app.melvoZo.MelvoZoViewModel;
import app.norlerex.MyPrivilegesFragment;
import app.norlerex.PrivilegesViewModelFactory;
import app.notifications.NotificationsMembersInjector;
import app.notifications.NotificationsPresenterFactory;
import app.notifications.NotificationsViewModel;
import app.offer.OfferViewModel;
import app.offer.OfferViewModelFactory;
import app.offersubscription.OfferSubscriptionViewModelFactory;
import app.onboarding.OnboardingMediaAdapter;
import app.onboarding.OnboardingSectionFragment;
import app.onboarding.OnboardingSectionMembersInjector;
import app.onboarding.OnboardingSectionViewModelFactory;
import app.onboarding.OnboardingViewModel;
import app.onboarding2.OnboardingFragment;
import app.onboarding2.OnboardingPage1Fragment;
import app.onboarding2.OnboardingPage2Fragment;
import app.onboarding2.OnboardingPage3Fragment;
import app.onboarding2.OnboardingPage4Fragment;
import app.onboarding2.OnboardingPage5Fragment;
import app.operations.OperationDetailFragment;
import app.operations.OperationsFragment;
import app.operations.OperationsViewModelFactory;
import app.operations.adapter.OperationsAdapter;
import app.order.OrderCouponDetailsFragment;
import app.order.OrderDetailViewModel;
import app.order.OrderDetailsFactory;
import app.order.certificate.OrderGiftCertificateDetailsFragment;
import app.order.certificate.OrderViewModelFactory;
import app.orders.OrderPreviewViewModel;
import app.orders.OrdersViewModelFactory;
import app.orders.cancel.OrderCancelFragment;
import app.orders.cancel.OrderCancelViewModel;
import app.orders.preview.OrderPreviewFactory;
import app.partner.list.PartnersMapFragment;
import app.partners.di.PartnerDetailsViewModelFactory;
import app.partners2.PartnersAndOffersEsFragment;
import app.partners2.PartnersFragment;
import app.partners2.PartnersSectionsViewModel;
import app.partners2.PartnersSectionsViewModelFactory;
import app.partners2.ScreenMembersInjector;
import app.partners3.PartnersAndOffersListFragment;
import app.partners4.PartnerAdapter;
import app.payment.PaymentViewModel;
import app.payment.PaymentWebFragment;
import app.payment2.MainTabsFragment;
import app.payment2.TransferDetailsMembersInjector;
import app.payment2.TransferMembersInjector;
import app.payment2.UrlTabsFragment;
import app.prefs.ContextFactory;
import app.privileges2.PrivilegesViewModel;
import app.privileges2.SelectPrivilegesFragment;
import app.privileges3.PrivilegesConfirmFragment;
import app.privileges3.PrivilegesConfirmViewModel;
import app.questlist.di.PartnerDetailsPresenter_Factory;
import app.questlist.di.PartnerRulesAdapter;
import app.questlist.di.PartnerRulesFragment;
import app.registration.RegistrationAgreementFragment;
import app.registration.RegistrationPresenterFactory;
import app.registration.RegistrationViewModel;
import app.renredex.ExecutionDetailsFragment;
import app.reverse2.ReverseTransferSheet;
import app.reverse2.ReverseViewModel;
import app.reverse2.ReverseViewModelFactory;
import app.serverselect.SelectServerFragment;
import app.serverselect.SelectServerViewModel;
import app.serverselect.SelectServerViewModelFactory;
import app.sheets.BonusConverterPresenter;
import app.sheets.SyrovelTransferBottomSheet;
import app.sheets.SyrovelTransferFragment;
import app.sheets.SyrovelTransferViewModelFactory;
import app.signin.birthday.PickBirthdayFragment;
import app.signin.birthday.PickBirthdayViewModel;
import app.signin.restore.EditProfilePasswordFragment;
import app.signin.restore.ForgotPasswordFragment;
import app.signin.restore.RestorePasswordViewModel;
import app.signin.restore.RestorePasswordViewModelFactory;
import app.signin.restore.SetNewPasswordFragment;
import app.signin.restore.SetNewPasswordViewModelFactory;
import app.signin.restore.SmsCodeFragment;
import app.signin.restore.VerifySmsViewModelFactory;
import app.stories.CommonViewModelFactory;
import app.stories.ErrorHandlerMembersInjector;
import app.stories.SingleStoryFragment;
import app.stories2.StoriesPresenterFactory;
import app.stories2.StoriesViewModel;
import app.tariffs.decor.TariffsBottomSheetFragment;
import app.telvemex.TelveMexFragment;
import app.telvemex.TelveMexViewModelFactory;
import app.thanks.ui.PresenterMembersInjector;
import app.thanks.ui.ThanksAdapter;
import app.thanks.ui.ThanksViewModel;
import app.travel.FlightWhereFragment;
import app.travel.FlightWhereViewModel;
import app.travel.TravelPresenterFactory;
import app.travel.navigation.TabsNavigationRouter;
import app.travel2.TelvaRioFragmentMembersInjector;
import app.travel2.TravelFragment;
import app.travel2.TravelTabsViewModel;
import app.ui.dialog.HomeViewModel;
import app.ui.dialog.LandingESFragment;
import app.ui.helpers.SmartBannerNavigator;
import app.ui.helpers.StringResolver;
import app.ui.operations.OperationDetailsBottomSheet;
import app.ui.operations.OperationsESFragment;
import app.ui.operations.OperationsEsMembersInjector;
import app.ui.operations.OperationsEsViewModelFactory;
import app.ui.operations.OperationsRootFragment;
import app.update.UpdateFragment;
import app.update.UpdateViewModel;
import app.updateinfo.UpdateInfoDetailFragment;
import app.velvizo.RalviRexFragment;
import signin.SignInActivityMembersInjector;
import bonus.disconnection.ProfileMembersInjector;
import bonus.disconnection.TelvaRioCompleteESFragment;
import bonuses.BonusCardWithErrorAdapter;
import app.bonus.di.DisconnectionMembersInjector;
import bonuses.CategoryListAdapter;
import bonuses.PackageListAdapter;
import bonuses.SberCardAdapter;
import bonuses2.BonusesPacksESFragment;
import bonuses2.BonusesPacksViewModel;
import bonuses2.ViewModelMembersInjector;
import bonuses2.PartnersBonusesFactory;
import bonuspacks.BonusesPacksFragmentInjector;
import brivozo.service.sheet.BrivoZoServiceSheet;
import calendar.CalendarFragment;
import calendar.CalendarViewModel;
import calendar.OrdersFactory;
import app.giftcertificate.GiftCardsPresenterFactory;
import certificates.CertificatesListViewModel_Factory;
import changeprivileges.ChangePrivilegesViewModelFactory;
import charity.CharityFundListViewModelFactory;
import charity.CharityListFragment;
import charity.CharityListViewModel;
import chat.ChatViewModelFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import contexts.EmptyFactory;
import contexts.ContextHolder;
import coupon.CouponBottomSheet;
import coupon.CouponPreviewDialog;
import coupon.PurchaseBottomSheet;
import app.injection.coupons.CouponsViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import app.analytics3.ContextPreferencesFactory;
import di.UseCaseModule;
import di.ecosystem.OffersBottomSheetFragment;
import di.jwt.PaymentWebViewFragment;
import dormetor.DormeTorViewModelFactory;
import dormetor.ui.DormeTorFragment;
import editemail.EditEmailEsFragment;
import editemail2.EditEmailFragment;
import eventdetails.DetailedEventViewModelFactory;
import executiondetails.ExecutionDetailsViewModelFactory;
import favorites.ErrorAwareFactory;
import favorites.FavoritesFragment;
import favorites.FavoritesViewModel;
import featuretoggle.FeatureDisabledViewModelFactory;
import fenbenix.FenbeNixFragment;
import app.flight.booking.PresenterFactory;
import filterlist.WhiteLabelFilterFragment;
import filters.FiltersFragment;
import flight.booking.result.FlightBookingResultFragment;
import flightbonuses.FlightBonusesViewModelFactory;
import flightbooking.FlightBookingPresenter;
import flightbooking.FlightBookingPresenterFactory;
import flightbooking.FlightDetailFragment;
import flightfilters.FlightFiltersViewModelFactory;
import flightpayment.FlightPaymentPresenterFactory;
import flightsearch.FlightBottomSheetViewModel;
import flightsearch.FlightSearchBottomSheetFragment;
import flightsearch.FlightSearchFragment;
import flightsearch.FlightSearchViewModel;
import game.GameFragment;
import game.GameViewModel;
import game.GameViewModelFactory;
import gameauth.GameAuthViewModelFactory;
import games.GamesViewModel;
import giftCertificates.filters.GiftCertificatesFiltersFragment;
import giftCertificates.filters.GiftCertificatesMembersInjector;
import giftCertificates.filters.GiftCertificatesSortSheet;
import giftcertificates.GiftCertificatesFragmentMembersInjector;
import giftcertificates.GiftCertificatesViewModel_Factory;
import giftcertificates.list.BannerBlockAdapter;
import giftcertificates.list.OfferBlockAdapter;
import giftcertificates.list.SearchAdapter;
import impressions.GiftVariantsFactory;
import goodsdetails.GoodDetailsFragment;
import goodsdetails.MelvoZoDetailsViewModel;
import home.MainWidgetsViewModelFactory;
import home.LandingFragment;
import app.howitworks.ui.HowItWorksPresenterFactory;
import impressions.GiftVariantsFragment;
import impressions.GiftVariantsViewModel;
import impressionsfilters.ImpressionsFiltersViewModelFactory;
import infopermission.InfoPermissionFragment;
import infopermission.InfoPermissionViewModel;
import infosheet.InfoBottomSheetFragment;
import injection.AcquiringFragmentSubcomponent;
import injection.BankIdActivityInjectorBinding;
import injection.CouponFragmentSubcomponent;
import injection.DialogSubcomponent;
import injection.EventCardSubcomponent;
import injection.FeatureSubcomponent;
import injection.ForYouFragmentSubcomponent;
import injection.GiftCertificatesFragmentSubcomponent;
import injection.GiftCertificatesSortSheetSubcomponent;
import injection.MainBottomBarFragmentSubcomponent;
import injection.ReceiverSubcomponent;
import injection.RegistrationFragmentSubcomponent;
import injection.ScreenInjectorFifty;
import injection.ScreenInjectorFiftyEight;
import injection.ScreenInjectorFiftyFive;
import injection.ScreenInjectorFiftyFour;
import injection.ScreenInjectorFiftyNine;
import injection.ScreenInjectorFiftyOne;
import injection.ScreenInjectorFiftySeven;
import injection.ScreenInjectorFiftySix;
import injection.ScreenInjectorFiftyThree;
import injection.ScreenInjectorFiftyTwo;
import injection.ScreenInjectorForty;
import injection.ScreenInjectorFortyEight;
import injection.ScreenInjectorFortyFive;
import injection.ScreenInjectorFortyFour;
import injection.ScreenInjectorFortyNine;
import injection.ScreenInjectorFortyOne;
import injection.ScreenInjectorFortySeven;
import injection.ScreenInjectorFortySix;
import injection.ScreenInjectorFortyThree;
import injection.ScreenInjectorFortyTwo;
import injection.ScreenInjectorSixty;
import injection.ScreenInjectorSixtyEight;
import injection.ScreenInjectorSixtyFive;
import injection.ScreenInjectorSixtyFour;
import injection.ScreenInjectorSixtyOne;
import injection.ScreenInjectorSixtySeven;
import injection.ScreenInjectorSixtySix;
import injection.ScreenInjectorSixtyThree;
import injection.ScreenInjectorSixtyTwo;
import injection.ScreenInjectorThirty;
import injection.ScreenInjectorThirtyEight;
import injection.ScreenInjectorThirtyFive;
import injection.ScreenInjectorThirtyFour;
import injection.ScreenInjectorThirtyNine;
import injection.ScreenInjectorThirtyOne;
import injection.ScreenInjectorThirtySeven;
import injection.ScreenInjectorThirtySix;
import injection.ScreenInjectorThirtyThree;
import injection.ScreenInjectorThirtyTwo;
import injection.ScreenInjectorTwentyEight;
import injection.ScreenInjectorTwentyNine;
import injection.ScreenInjectorTwentySeven;
import injection.ScreenInjectorTwentySix;
import injection.SplashFragmentSubcomponent;
import injection.ToursFragment;
import injection.ToursViewModel;
import injection.VerificationFragmentSubcomponent;
import injection2.MapViewModelFactory;
import app.di.flight.FlightPresenterFactory;
import java.util.Map;
import javax.inject.Provider;
import kq.splash.SplashFragment;
import kq.splash.SplashViewModel;
import lanbeza.filters.LanbeZaBlocksPresenterFactory;
import lanbeza.filters.LanbeZaFiltersFragment;
import lanbeza.filters.LanbeZaFiltersViewModel;
import lanbeza.filters.LanbeZaSortSheet;
import lanvotor.LanvoTorFragment;
import lanvotor.LanvoTorViewModel;
import lanvotor.ReservedOrderViewModelFactory;
import logout.LogoutEsViewModelFactory;
import app.deeplink.SyrovelActivityMembersInjector;
import app.deeplink.SyrovelApplicationMembersInjector;
import app.melvoZo.MelvoZoPresenterFactory;
import misato.FlightBonusesBottomSheet;
import misato.FlightMisaToBottomSheet;
import modules.ActivitySubcomponent;
import modules.AlphaInjector;
import modules.AppModule_ProvideAnalyticsClientFactory;
import modules.AppModule_ProvideOnboardingSectionPrefFactory;
import modules.AppModule_ProvidePreferencesFactory;
import modules.AppModule_ProvideTogglesStorageFactory;
import modules.BetaInjector;
import modules.BravoInjector;
import modules.CharlieInjector;
import modules.DataModule;
import modules.DeltaInjector;
import modules.EchoInjector;
import modules.EpsilonInjector;
import modules.ErrorModule;
import modules.ErrorModule_ProvideErrorMessageTextFactoryFactory;
import modules.FoxtrotInjector;
import modules.GammaInjector;
import modules.GolfInjector;
import modules.HotelInjector;
import modules.IndiaInjector;
import modules.IotaInjector;
import modules.JuliettInjector;
import modules.KappaInjector;
import modules.KiloInjector;
import modules.LambdaInjector;
import modules.LimaInjector;
import modules.MikeInjector;
import modules.NovemberInjector;
import modules.ObservablePropsModule_ProvideIsUserLoginObservablePropFactory;
import modules.OmicronInjector;
import modules.OscarInjector;
import modules.PapaInjector;
import modules.QuebecInjector;
import modules.RhoInjector;
import modules.RomeoInjector;
import modules.ScreenInjector1;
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
import modules.ScreenInjector2;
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
import modules.ScreenInjector3;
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
import modules.ScreenInjector4;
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
import modules.ScreenInjector5;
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
import modules.ScreenInjector6;
import modules.ScreenInjector60;
import modules.ScreenInjector7;
import modules.ScreenInjector8;
import modules.ScreenInjector9;
import modules.SierraInjector;
import modules.SigmaInjector;
import modules.TangoInjector;
import modules.TauInjector;
import modules.ThetaInjector;
import modules.UniformInjector;
import modules.UseCaseModule_ProvideGetCouponsUseCaseFactory;
import modules.UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory;
import app.di3.GetLanbeZaProductUseCaseFactory;
import modules.UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory;
import modules.UseCaseModule_ProvidePlaceOrderUseCaseFactory;
import modules.UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory;
import modules.UseCaseModule_ProvideReactToSmartbannerUseCaseFactory;
import modules.UseCaseModule_ProvideSberClubCouponUseCaseFactory;
import modules.VictorInjector;
import modules.WhiskeyInjector;
import modules.XrayInjector;
import modules.YankeeInjector;
import modules.ZetaInjector;
import modules.ZuluInjector;
import app.events.EventsPresenterFactory;
import norlerex.MyPrivilegesViewModel;
import notifications.NotificationsESFragment;
import notifications.NotificationsESMembersInjector;
import notifications.NotificationsESViewModel;
import notifications.NotificationsESViewModelFactory;
import notifications.NotificationsFragment;
import notificationsettings.NotificationSettingsViewModelFactory;
import offers.OffersViewModelFactory;
import offers.list.AdvantageAdapter;
import offers.list.GiftAdapter;
import offers.list.ParagraphAdapter;
import app.orders.cancel.PreferencesFactory;
import orders.OrdersViewModel;
import participate.ParticipateViewModelFactory;
import app.di.partners.ParticipateViewModel;
import participate2.ConfirmMailSheet;
import participate2.MailConfirmedSheet;
import partnerdetails.PartnerDetailsFragment;
import partnerdetails.PartnerDetailsMembersInjector;
import partnerdetails.PartnerDetailsViewModel;
import partnerdetails.ecosystem.PartnerDetailsESViewModelFactory;
import partnermap.MapFragment;
import partnermap.PartnersMapViewModel2;
import partners.BonusFilterAdapter;
import partners.BonusPackOffersAdapter;
import partners.PartnerBannerAdapter;
import app.questlist.di.QuestListDescriptionModel_MembersInjector;
import partners.PartnersAdapter;
import partners.PartnersAndOffersAdapter;
import partners.PartnersAndOffersFragment;
import partners.PartnersAndOffersMembersInjector;
import passcode.PasscodeFragment;
import payment.PaymentViewModelFactory;
import paymentstatus.PaymentStatusViewModelFactory;
import playermain.PlayerMainViewModelFactory;
import presentation.editphone.EditPhoneFragment;
import presentation.factories.LanbeZaCardFragment;
import presentation.factories.LanbeZaCardViewModel;
import presentation.factories.ProviderFactory;
import presentation.fcm.injection.FirebaseMessagingServiceInjector;
import presentation.partnersbonuses.MelvoZoFragment;
import privilegesconfirm.PrivilegesConfirmViewModelFactory;
import privilegesspecial.PrivilegesSpecialViewModelFactory;
import prizes.MorePrizesFragment;
import prizes.PrizesViewModel;
import prizes.PrizesViewModelFactory;
import profile.ProfileSettingsViewModelFactory;
import ralvirex.RalviRexViewModelFactory;
import registration.RegistrationMethodAdapter;
import resources.StringResolverFactory;
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl_Factory;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.CouponsSectionPref;
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref;
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.preferences.SmartBannerPref;
import app.prefs.SmartBannerPrefs;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.remote.error.ErrorParser_Factory;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.CharityRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CharityRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ChatRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ChatRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.CouponsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CouponsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.EventRepositoryImpl;
import ru.cynetro.syrovel.data.repository.EventRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.FlightBookingRepositoryImpl;
import ru.cynetro.syrovel.data.repository.FlightBookingRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.FlightStateRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GameAuthTokenRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GameAuthTokenRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GamesDetailRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GamesDetailRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GiftCertificateDetailRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificateDetailRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GiftCertificatesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificatesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ImpressionsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ImpressionsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.InfoStoryRepositoryImpl;
import ru.cynetro.syrovel.data.repository.InfoStoryRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.LanbeZaCouponRepositoryImpl;
import ru.cynetro.syrovel.data.repository.LanbeZaCouponRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.LanbeZaRepositoryImpl;
import ru.cynetro.syrovel.data.repository.LanbeZaRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.MelvoZoRepositoryImpl;
import ru.cynetro.syrovel.data.repository.MelvoZoRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.NotificationCounterRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationCounterRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.NotificationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OnboardingSectionRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OnboardingSectionRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OperationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OperationsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PartnersBonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PartnersBonusesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PlayerMainRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PlayerMainRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PlayerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PlayerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PrivilegeLevelsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrivilegeLevelsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProductRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.RatingProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RatingProductRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.RecommendationOffersRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RecommendationOffersRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ReverseRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ReverseRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchFlightCitiesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchFlightCitiesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchFlightsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchFlightsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SellerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SellerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SmartBannerRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SmartBannerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.TelveMexRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TelveMexRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.TravelSettingsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TravelSettingsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.UpdateAppRepositoryImpl;
import ru.cynetro.syrovel.data.repository.UpdateAppRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.VenueRepositoryImpl;
import ru.cynetro.syrovel.data.repository.VenueRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.WhiteLabelConfigRepositoryImpl;
import ru.cynetro.syrovel.data.repository.WhiteLabelConfigRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.WidgetRepositoryImpl;
import ru.cynetro.syrovel.data.repository.WidgetRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.BannersESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.BannersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.BonusesESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.BonusesESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.BrivoZoESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ChatESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ChatESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.InfoStoryESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.InfoStoryESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.NotificationsESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.NotificationsESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.OperationsESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.OperationsESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.PartnersESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.PartnersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.ProfileESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ProfileESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.RecommendationOffersESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.RecommendationOffersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.SellerESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.SellerESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.syrovel_3_0.Syrovel30RepositoryImpl;
import ru.cynetro.syrovel.data.repository.syrovel_3_0.Syrovel30RepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.TogglesStorage;
import ru.cynetro.syrovel.domain.entities.Session;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOrderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesWithAppsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoSubscriptionESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoUserInfoESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase;
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchLanvoTorLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchLanvoTorLinkUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase;
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase;
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase;
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase;
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase;
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeAvatarUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeGenderUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePushesAgreementStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyPhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.EnterWhiteLabelActivatingCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.WhiteLabelLogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.FlightStateRepository;
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository;
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;
import ru.cynetro.syrovel.presentation.SyrovelActivity;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.chat.ChatFragment;
import ru.cynetro.syrovel.presentation.coupons.CouponsViewModel;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesController;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesFragment;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesMembersInjector;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesPresenter_Factory;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesViewModel;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.OperationsESViewModel;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailController;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailControllerInjector;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.partners.map.PartnersMapESViewModel;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainController;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment;
import ru.cynetro.syrovel.presentation.fcm.SyrovelFirebaseMessagingService;
import ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver;
import ru.cynetro.syrovel.presentation.forYou.ForYouViewModel;
import ru.cynetro.syrovel.presentation.giftCertificates.GiftCertificatesViewModel;
import ru.cynetro.syrovel.presentation.impressions_eventcard.VideoActivity;
import ru.cynetro.syrovel.presentation.lanbeZa.main.LanbeZaViewModel;
import ru.cynetro.syrovel.presentation.levels.LevelsController;
import ru.cynetro.syrovel.presentation.levels.LevelsController2;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment2;
import ru.cynetro.syrovel.presentation.levels.LevelsFragmentMembersInjector;
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity;
import ru.cynetro.syrovel.presentation.operations.OperationsViewModel;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailPresenterFactory;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsViewModel;
import ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel;
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel;
import ru.cynetro.syrovel.presentation.services.AllServicesDialogViewModel;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainControllerInjector;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment2;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainPresenterFactory;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioViewModel;
import ru.cynetro.syrovel.presentation.syrovel_3_0.executionDetails.ExecutionDetailsViewModel;
import ru.cynetro.syrovel.presentation.telveMex.TelveMexViewModel;
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity;
import sberprimeoffer.BrivoZoOfferViewModelFactory;
import searchnotifications.FilterAdapter;
import searchnotifications.NotificationAdapter;
import sellers.map.CouponMembersInjector;
import sellers.map.MapCouponFragment;
import services.DomainService;
import services.DomainServiceImpl;
import servicesdialog.AllServicesDialogViewModelFactory;
import signin.SberbankIdSignInViewModelFactory;
import splash.SplashViewModel_Factory;
import tariffs.TariffsBottomSheetViewModelFactory;
import telvario.TelvaRioScreen;
import telvario.TelvaRioStatsFragment;
import telvario.TelvaRioViewModelFactory;
import injection.SettingsViewModelFactory;
import travel.webview.WebViewTabFragment;
import travelclose.TravelCloseViewModelFactory;
import ui.partners.PartnerAndOfferSearchFragment;
import ui.privileges.special.PrivilegesSpecialFragment;
import ui.privileges.special.PrivilegesSpecialViewModel;
import update.UpdateViewModelFactory;
import updateinfo.UpdateInfoViewModelFactory;
import app.di.CinemaEventsFactory;
import venues.VenueDetailsViewModelFactory;
import app.di.EventsListFactory;
import verification.VerificationFragment;
import whitelabel.WhiteLabelFragment;
import whitelabel.WhiteLabelViewModel;
import whitelabel2.WhiteLabelDetailFragment;

/**
 * Each private provider field holds one dependency of this SyrovelInjector, wrapped in if_.a_2 or
 * javax.inject.Provider. Only the module and application fields are final; the provider fields
 * are set by the initialize methods the constructor calls, and only this final class can set them.
 * Several field names do not match the type they hold, so look fields up by type, not by name.
 */
public final class AppComponentImpl implements SyrovelInjector {
  /**
   * These three are final, so each is set exactly once, during construction. They do not change
   * for the life of the component. dgisContext() and domainService() read them on every call, so
   * both methods rely on these being non-null by the time they are first used.
   */
  private final AppModule appModule;
  private final BindingsModule bindingsModule;
  private final SyrovelApplication application;

  private if_.a_2<ScreenInjectorThirteen.Builder> screenInjectorThirteenBuilderProvider;

  private if_.a_2<ScreenInjectorBinding1.Builder> screenInjectorBinding1BuilderProvider;

  private if_.a_2<AndroidSubcomponent4.Builder> androidSubcomponent4BuilderProvider;

  private if_.a_2<FeatureInjectorOne.Builder> featureInjectorOneBuilderProvider;

  private if_.a_2<FeatureInjectorTwo.Builder> featureInjectorTwoBuilderProvider;

  private if_.a_2<AndroidSubcomponent17.Builder> androidSubcomponent17BuilderProvider;

  private if_.a_2<TelvaRioCompleteViewModel> telvaRioCompleteViewModelProvider;

  private if_.a_2<VenueDetailsViewModel> venueDetailsViewModelProvider;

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

  private if_.a_2<LanbeZaFiltersViewModel> lanbeZaFiltersViewModelProvider;

  private if_.a_2<ChangeNotificationsUseCase> ChangeNotificationsUseCase;

  private if_.a_2<VenueSearchViewModel> venueSearchViewModelProvider;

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

  private if_.a_2<FlightBottomSheetViewModel> flightBottomSheetViewModelProvider;

  private if_.a_2<SetNewPasswordFragment> setNewPasswordFragmentProvider;

  private if_.a_2<TelveMexRepositoryImpl> TelveMexRepositoryImpl;

  private if_.a_2<ChangeNotificationsESUseCase> ChangeNotificationsESUseCase;

  private if_.a_2<GetBrivoZoOfferESUseCase> getBrivoZoOfferESUseCaseProvider;

  private if_.a_2<FeatureInjectorEight.Builder> featureInjectorEightBuilderProvider;

  private if_.a_2<FeatureInjectorNine.Builder> featureInjectorNineBuilderProvider;

  private if_.a_2<FeatureInjectorTen.Builder> featureInjectorTenBuilderProvider;

  private if_.a_2<AndroidSubcomponent13.Builder> androidSubcomponent13BuilderProvider;

  private if_.a_2<ProductRepositoryImpl> ProductRepositoryImpl;

  private if_.a_2<OnboardingSectionRepositoryImpl> OnboardingSectionRepositoryImpl;

  private if_.a_2<InfoPermissionViewModel> infoPermissionViewModelProvider;

  private if_.a_2<VenueInfoViewModel> venueInfoViewModelProvider;

  private if_.a_2<GetBrivoZoOrderESUseCase> getBrivoZoOrderESUseCaseProvider;

  private if_.a_2<ScreenFifteenInjector.Builder> screenFifteenInjectorBuilderProvider;

  private if_.a_2<FeatureInjectorTwelve.Builder> featureInjectorTwelveBuilderProvider;

  private if_.a_2<ScreenNineInjector.Builder> screenNineInjectorBuilderProvider;

  private if_.a_2<GetProductUseCase> GetProductUseCase;

  /**
   * Both the OnboardingSectionRepository interface and OnboardingSectionRepositoryImpl are held,
   * each in its own field named after its type. A consumer asking for the interface gets this
   * field, not the Impl one. Changing one field does not change the other.
   */
  private if_.a_2<OnboardingSectionRepository> OnboardingSectionRepository;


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

  private if_.a_2<CalendarViewModel> calendarViewModelProvider;

  private if_.a_2<PickBirthdayViewModel> pickBirthdayViewModelProvider;

  private if_.a_2<app.brivozo.BrivoZoViewModel> brivoZoViewModelProvider;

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

  private if_.a_2<OnboardingViewModel> onboardingViewModelProvider;

  private if_.a_2<OrderCancelViewModel> orderCancelViewModelProvider;

  private if_.a_2<GetBrivoZoServicesESUseCase> getBrivoZoServicesESUseCaseProvider;

  private if_.a_2<ScreenInjectorSeventeen.Builder> screenInjectorSeventeenBuilderProvider;

  private if_.a_2<FeatureInjectorEighteen.Builder> featureInjectorEighteenBuilderProvider;

  private if_.a_2<ScreenInjectorBinding17.Builder> screenInjectorBinding17BuilderProvider;

  /**
   * app.onboarding.OnboardingViewModel is already imported under the simple name
   * OnboardingViewModel (see onboardingViewModelProvider). This second, unrelated class must
   * therefore stay fully qualified. Adding an import for it would clash with the first and fail to
   * compile.
   */
  private if_.a_2<app.onboarding2.OnboardingViewModel> secondOnboardingViewModelProvider;

  private if_.a_2<GetBrivoZoServicesWithAppsESUseCase> getBrivoZoServicesWithAppsESUseCaseProvider;

  private if_.a_2<FeatureInjectorNineteen.Builder> featureInjectorNineteenBuilderProvider;

  private if_.a_2<AndroidSubcomponent16.Builder> androidSubcomponent16BuilderProvider;

  /**
   * This is EcoSystemSubcomponent2. No other eco-system subcomponent builder is held here.
   */
  private if_.a_2<EcoSystemSubcomponent2.Builder> ecoSystemSubcomponent2BuilderProvider;

  private if_.a_2<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider;

  private if_.a_2<GetBrivoZoSubscriptionESUseCase> getBrivoZoSubscriptionESUseCaseProvider;

  private if_.a_2<FeatureInjectorTwenty.Builder> featureInjectorTwentyBuilderProvider;

  private if_.a_2<ScreenInjectorFourteen.Builder> screenInjectorFourteenBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyOne.Builder> featureInjectorTwentyOneBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyTwo.Builder> featureInjectorTwentyTwoBuilderProvider;

  private if_.a_2<ViewProductRtdmUseCase> ViewProductRtdmUseCase;

  private if_.a_2<LandingESViewModel> landingESViewModelProvider;

  private if_.a_2<ScreenInjectorFive.Builder> screenInjectorFiveBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyThree.Builder> featureInjectorTwentyThreeBuilderProvider;

  private if_.a_2<AndroidSubcomponent1.Builder> androidSubcomponent1BuilderProvider;


  private if_.a_2<CouponProductViewModel> couponProductViewModelProvider;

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


  /**
   * Holds ContextHolder from the contexts package.
   */
  private if_.a_2<ContextHolder> dateFormatComponent;

  private if_.a_2<GetWhiteLabelListUseCase> getWhiteLabelListUseCaseProvider;

  private if_.a_2<LevelsFragmentSubcomponent.LevelsFragmentSubcomponentBuilder> levelsFragmentSubcomponentBuilderProvider;

  private if_.a_2<FeatureInjectorTwentyFive.Builder> featureInjectorTwentyFiveBuilderProvider;

  private if_.a_2<ScreenInjectorBinding0.Builder> screenInjectorBinding0BuilderProvider;

  private if_.a_2<ScreenInjectorNineteen.Builder> screenInjectorNineteenBuilderProvider;


  private if_.a_2<PrizesViewModel> prizesViewModelProvider;

  private if_.a_2<WhiteLabelViewModel> whiteLabelViewModelProvider;

  private if_.a_2<filterlist.WhiteLabelViewModel> whiteLabelFilterViewModelProvider;

  /**
   * CardSubcomponent2 uses the nested name CardSubcomponentBuilder. CardDetailSubcomponent, held
   * separately, uses Builder.
   */
  private if_.a_2<CardSubcomponent2.CardSubcomponentBuilder> cardSubcomponent2BuilderProvider;

  private if_.a_2<FeatureInjectorTwentySix.Builder> featureInjectorTwentySixBuilderProvider;

  private if_.a_2<FeatureInjectorTwentySeven.Builder> featureInjectorTwentySevenBuilderProvider;

  private if_.a_2<AndroidSubcomponent10.Builder> androidSubcomponent10BuilderProvider;

  private if_.a_2<GetOrderStatusUseCase> orderStatusUseCase;

  private if_.a_2<OrdersViewModel> ordersViewModelProvider;

  /**
   * Holds GamesViewModel.
   */
  private if_.a_2<GamesViewModel> gamesStore;

  /*
   * Holds one javax.inject.Provider per dependency the SyrovelInjector hands out. The class is
   * final, so a test or variant build cannot subclass it to swap a single provider. No field has an
   * initializer, so declaration order carries no meaning and fields can be regrouped freely.
   */

  /**
   * Maps a ViewModel subclass to the provider that builds it. Entries are typed
   * Provider<ViewModel>, so each specific view model provider has to be exposed as a plain
   * ViewModel provider before it goes in. Map keys are unique: one view model class can have
   * only one provider, and putting a second one for the same class replaces the first. Lookup
   * matches the exact Class object. A subclass is not found under its parent's key, and a class
   * with no entry comes back as null from Map.get. The map holds providers rather than view
   * models, so reading it does not create any view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfProvider;

  /**
   * The screen injector factory providers are numbered One through SixtyEight, with no gaps. One
   * to TwentyFive are imported from app.di3 and TwentySix to SixtyEight from injection. If a
   * factory moves between those packages, its import here must change too. Two classes with the
   * same simple name in both packages could not both be imported by simple name. Each field
   * yields the Factory, not a screen injector, so get() still needs a further factory call per
   * screen.
   */
  private Provider<ScreenInjectorThirteen.Builder> screenInjectorThirteenFactoryProvider;

  private Provider<ScreenInjectorTwentySeven.Factory> screenInjectorTwentySevenFactoryProvider;

  private Provider<ScreenInjectorFortyOne.Factory> screenInjectorFortyOneFactoryProvider;

  private Provider<ScreenInjectorFiftyFive.Factory> screenInjectorFiftyFiveFactoryProvider;

  private Provider<WidgetRepositoryImpl> widgetRepositoryImpl;

  private Provider<GetBonusesPacksDetailsESUseCase> getBonusesPacksDetailsESUseCase;

  private Provider<ScreenInjectorFourteen.Builder> screenInjectorFourteenFactoryProvider;

  private Provider<ScreenInjectorTwentyEight.Factory> screenInjectorTwentyEightFactoryProvider;

  private Provider<ScreenInjectorFortyTwo.Factory> screenInjectorFortyTwoFactoryProvider;

  private Provider<ScreenInjectorFiftySix.Factory> screenInjectorFiftySixFactoryProvider;

  private Provider<GuestLoginUseCase> guestLoginUseCase;

  private Provider<GetBlocksForYouUseCase> getBlocksForYouUseCase;

  private Provider<GetEncodedKeyUseCase> getEncodedKeyUseCase;

  private Provider<ChatRepositoryImpl> chatRepositoryImpl;

  private Provider<RegistrationViewModel> registrationViewModelProvider;

  private Provider<GetPaymentStatusUseCase> getPaymentStatusUseCase;

  private Provider<GetBrivoZoUserInfoUseCase> getBrivoZoUserInfoUseCase;

  private Provider<ScreenInjectorOne.Builder> screenInjectorOneFactoryProvider;

  private Provider<ScreenInjectorFifteen.Builder> screenInjectorFifteenFactoryProvider;

  private Provider<ScreenInjectorTwentyNine.Factory> screenInjectorTwentyNineFactoryProvider;

  private Provider<ScreenInjectorFortyThree.Factory> screenInjectorFortyThreeFactoryProvider;

  private Provider<ScreenInjectorFiftySeven.Factory> screenInjectorFiftySevenFactoryProvider;

  private Provider<ScreenInjectorTwo.Builder> screenInjectorTwoFactoryProvider;

  private Provider<ScreenInjectorSixteen.Builder> screenInjectorSixteenFactoryProvider;

  private Provider<ScreenInjectorThirty.Factory> screenInjectorThirtyFactoryProvider;

  private Provider<ScreenInjectorFortyFour.Factory> screenInjectorFortyFourFactoryProvider;

  private Provider<ScreenInjectorFiftyEight.Factory> screenInjectorFiftyEightFactoryProvider;

  private Provider<BrivoZoRepositoryImpl> brivoZoRepositoryImpl;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<GetBrivoZoOfferUseCase> getBrivoZoOfferUseCase;

  private Provider<SmartBannerPref> smartBannerPref;

  private Provider<ScreenInjectorThree.Builder> screenInjectorThreeFactoryProvider;

  private Provider<ScreenInjectorSeventeen.Builder> screenInjectorSeventeenFactoryProvider;

  private Provider<ScreenInjectorThirtyOne.Factory> screenInjectorThirtyOneFactoryProvider;

  private Provider<ScreenInjectorFortyFive.Factory> screenInjectorFortyFiveFactoryProvider;

  private Provider<ScreenInjectorFiftyNine.Factory> screenInjectorFiftyNineFactoryProvider;

  private Provider<GiftCertificatesRepositoryImpl> giftCertificatesRepositoryImpl;

  private Provider<FavoritesViewModel> favoritesViewModelProvider;

  private Provider<GetFundDetailsUseCase> getFundDetailsUseCase;

  private Provider<GetBrivoZoOrderUseCase> getBrivoZoOrderUseCase;

  private Provider<ScreenInjectorFour.Builder> screenInjectorFourFactoryProvider;

  private Provider<ScreenInjectorEighteen.Builder> screenInjectorEighteenFactoryProvider;

  private Provider<ScreenInjectorThirtyTwo.Factory> screenInjectorThirtyTwoFactoryProvider;

  private Provider<ScreenInjectorFortySix.Factory> screenInjectorFortySixFactoryProvider;

  private Provider<ScreenInjectorSixty.Factory> screenInjectorSixtyFactoryProvider;

  private Provider<GetGiftCertificatesUseCase> getGiftCertificatesUseCase;

  private Provider<ForYouViewModel> forYouViewModelProvider;

  private Provider<LoginViewModel> signInViewModelProvider;

  private Provider<NotificationsRepositoryImpl> notificationsRepositoryImpl;

  private Provider<app.nornevex.BrivoZoViewModel> brivoZoOfferViewModelProvider;

  private Provider<PrivilegesCheckUseCase> privilegesCheckUseCase;

  private Provider<SubscribeToOfferESUseCase> subscribeToOfferESUseCase;

  private Provider<ScreenInjectorFive.Builder> screenInjectorFiveFactoryProvider;

  private Provider<ScreenInjectorNineteen.Builder> screenInjectorNineteenFactoryProvider;

  private Provider<ScreenInjectorThirtyThree.Factory> screenInjectorThirtyThreeFactoryProvider;

  private Provider<ScreenInjectorFortySeven.Factory> screenInjectorFortySevenFactoryProvider;

  private Provider<ScreenInjectorSixtyOne.Factory> screenInjectorSixtyOneFactoryProvider;


  private Provider<GetNotificationsUseCase> getNotificationsUseCase;

  private Provider<ImpressionsRepositoryImpl> impressionsRepositoryImpl;

  private Provider<MyPrivilegesViewModel> myPrivilegesViewModelProvider;

  private Provider<ScreenInjectorSix.Builder> screenInjectorSixFactoryProvider;

  private Provider<ScreenInjectorTwenty.Builder> screenInjectorTwentyFactoryProvider;

  private Provider<ScreenInjectorThirtyFour.Factory> screenInjectorThirtyFourFactoryProvider;

  private Provider<ScreenInjectorFortyEight.Factory> screenInjectorFortyEightFactoryProvider;

  private Provider<ScreenInjectorSixtyTwo.Factory> screenInjectorSixtyTwoFactoryProvider;


  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  private Provider<GetReverseConverterRulesUseCase> getReverseConverterRulesUseCase;

  private Provider<GetImpressionsCategoriesUseCase> getImpressionsCategoriesUseCase;

  private Provider<HowItWorksUseCase> howItWorksUseCase;

  private Provider<ViewPartnerDetailsESUseCase> viewPartnerDetailsESUseCase;

  private Provider<ScreenInjectorSeven.Builder> screenInjectorSevenFactoryProvider;

  private Provider<ScreenInjectorTwentyOne.Builder> screenInjectorTwentyOneFactoryProvider;

  private Provider<ScreenInjectorThirtyFive.Factory> screenInjectorThirtyFiveFactoryProvider;

  private Provider<ScreenInjectorFortyNine.Factory> screenInjectorFortyNineFactoryProvider;

  private Provider<ScreenInjectorSixtyThree.Factory> screenInjectorSixtyThreeFactoryProvider;


  private Provider<RegistrationConditionsV2UseCase> registrationConditionsV2UseCase;

  /**
   * There is a second provider for goods with bonuses, melvoZoRepository, typed by the
   * MelvoZoRepository interface. This one is typed by the implementation class. A
   * Provider of the implementation cannot be assigned to a field declared as a Provider of the
   * interface, because generic types do not widen that way. The two fields therefore stay
   * separate.
   */
  private Provider<MelvoZoRepositoryImpl> melvoZoRepositoryImpl;

  private Provider<GetBonusesPacksDetailsUseCase> getBonusesPacksDetailsUseCase;

  private Provider<ReverseInfoViewModel> reverseConverterViewModelProvider;

  private Provider<GetAllImpressionsBlocksUseCase> getAllImpressionsBlocksUseCase;

  private Provider<HowItWorksViewModel> howItWorksViewModelProvider;

  private Provider<ScreenInjectorEight.Builder> screenInjectorEightFactoryProvider;

  private Provider<ScreenInjectorTwentyTwo.Builder> screenInjectorTwentyTwoFactoryProvider;

  private Provider<ScreenInjectorThirtySix.Factory> screenInjectorThirtySixFactoryProvider;

  private Provider<ScreenInjectorFifty.Factory> screenInjectorFiftyFactoryProvider;

  private Provider<ScreenInjectorSixtyFour.Factory> screenInjectorSixtyFourFactoryProvider;

  private Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCase;

  /**
   * registrationV2UseCase sits beside registrationUseCase, and registrationV2ViewModelProvider
   * beside registrationViewModelProvider. The V1 and V2 registration paths each keep their own
   * use case and view model providers.
   */
  private Provider<RegistrationV2UseCase> registrationV2UseCase;

  /**
   * This provider is typed by the interface, while melvoZoRepositoryImpl holds the
   * implementation type. Code written against MelvoZoRepository can only be handed a
   * provider of this type.
   */
  private Provider<MelvoZoRepository> melvoZoRepository;

  private Provider<GetReverseCardsUseCase> getReverseCardsUseCase;

  private Provider<GetBonusesCombinedUseCase> getBonusesCombinedUseCase;

  private Provider<GetImpressionsPagedBlockContentUseCase> getImpressionsPagedBlockContentUseCase;

  private Provider<UpdateInfoDetailUseCase> updateInfoDetailUseCase;

  private Provider<ScreenInjectorNine.Builder> screenInjectorNineFactoryProvider;

  private Provider<ScreenInjectorTwentyThree.Builder> screenInjectorTwentyThreeFactoryProvider;

  private Provider<ScreenInjectorThirtySeven.Factory> screenInjectorThirtySevenFactoryProvider;

  private Provider<ScreenInjectorFiftyOne.Factory> screenInjectorFiftyOneFactoryProvider;

  private Provider<ScreenInjectorSixtyFive.Factory> screenInjectorSixtyFiveFactoryProvider;

  private Provider<SearchRepositoryImpl> searchRepositoryImpl;

  private Provider<ViewPartnerDetailsUseCase> viewPartnerDetailsUseCase;

  private Provider<GetReverseFiltersUseCase> getReverseFiltersUseCase;

  private Provider<GetBonusesPackagesAndCardsUseCase> getBonusesPackagesAndCardsUseCase;

  private Provider<SearchImpressionsUseCase> searchImpressionsUseCase;

  private Provider<ScreenInjectorTen.Builder> screenInjectorTenFactoryProvider;

  private Provider<ScreenInjectorTwentyFour.Builder> screenInjectorTwentyFourFactoryProvider;

  private Provider<ScreenInjectorThirtyEight.Factory> screenInjectorThirtyEightFactoryProvider;

  private Provider<ScreenInjectorFiftyTwo.Factory> screenInjectorFiftyTwoFactoryProvider;

  private Provider<ScreenInjectorSixtySix.Factory> screenInjectorSixtySixFactoryProvider;


  private Provider<LogoutUseCase> logoutUseCase;

  private Provider<MelvoZoDetailsViewModel> melvoZoDetailsViewModelProvider;

  private Provider<app.partners.di.PartnersMapViewModel2> partnerDetailsViewModelProvider;

  private if_.a_2<PartnerDetailsViewModel> partnerDetailsESViewModelProvider;

  private Provider<CompensateReversePaymentUseCase> compensateReversePaymentUseCase;

  private Provider<ViewBonusesUseCase> viewBonusesUseCase;

  private Provider<ImpressionsViewModel> impressionsViewModelProvider;

  /**
   * executionDetailsUseCase and executionDetailsViewModelProvider come from different packages:
   * the domain syrovel_3_0 interactors and the presentation syrovel_3_0.executionDetails
   * package.
   */
  private Provider<ExecutionDetailsUseCase> executionDetailsUseCase;

  private Provider<BalanceDiffDetailsViewModel> balanceDiffDetailsViewModelProvider;

  private Provider<ScreenInjectorTwentyFive.Builder> screenInjectorTwentyFiveFactoryProvider;

  private Provider<ScreenInjectorThirtyNine.Factory> screenInjectorThirtyNineFactoryProvider;

  private Provider<ScreenInjectorFiftyThree.Factory> screenInjectorFiftyThreeFactoryProvider;

  private Provider<ScreenInjectorSixtySeven.Factory> screenInjectorSixtySevenFactoryProvider;

  private Provider<OnboardingSectionPref> onboardingSectionPref;

  private Provider<DisconnectUserUseCase> disconnectUserUseCase;

  private Provider<GetCurrentLevelUseCase> getCurrentLevelUseCase;

  private Provider<GetBonusesLevelUseCase> getBonusesLevelUseCase;

  private Provider<app.bonus.di.BonusesPresenter> bonusesViewModelProvider;

  private Provider<GetImpressionFilterResultsUseCase> getImpressionFilterResultsUseCase;

  private Provider<ExecutionDetailsViewModel> executionDetailsViewModelProvider;

  /**
   * This is the ES operations use case.
   */
  private Provider<GetOperationsESUseCase> getOperationsESUseCase;

  private Provider<ScreenInjectorTwelve.Builder> screenInjectorTwelveFactoryProvider;

  private Provider<ScreenInjectorTwentySix.Factory> screenInjectorTwentySixFactoryProvider;

  private Provider<ScreenInjectorForty.Factory> screenInjectorFortyFactoryProvider;

  private Provider<ScreenInjectorFiftyFour.Factory> screenInjectorFiftyFourFactoryProvider;

  private Provider<ScreenInjectorSixtyEight.Factory> screenInjectorSixtyEightFactoryProvider;

  /*
   * Dagger application component: holds the providers of the Android injector factories,
   * repositories, use cases and view models.
   */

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

  private if_.a_2<ChangeCategoriesUseCase> changeCategoriesUseCaseProvider;

  private if_.a_2<GamesDetailRepositoryImpl> gamesDetailRepositoryImplProvider;

  private if_.a_2<GetChangePrivilegesDataUseCase> getChangePrivilegesDataUseCaseProvider;

  private if_.a_2<OperationsESViewModel> operationsESViewModelProvider;

  private if_.a_2<ScreenInjector1.Factory> screenInjector1FactoryProvider;

  private if_.a_2<ScreenInjector17.Factory> screenInjector17FactoryProvider;

  private if_.a_2<ScreenInjector28.Factory> screenInjector28FactoryProvider;

  private if_.a_2<ScreenInjector39.Factory> screenInjector39FactoryProvider;

  private if_.a_2<ScreenInjector50.Factory> screenInjector50FactoryProvider;

  private if_.a_2<ProfileESRepositoryImpl> profileESRepositoryImplProvider;

  private if_.a_2<ChangeCategoriesViewModel> changeCategoriesViewModelProvider;

  private if_.a_2<GetExchangeViewsDataToggledUseCase> getExchangeViewsDataToggledUseCaseProvider;

  private if_.a_2<GetAllGamesUseCase> getAllGamesUseCaseProvider;

  private if_.a_2<VenueRepositoryImpl> venueRepositoryImplProvider;

  private if_.a_2<PrivilegesViewModel> changePrivilegesViewModelProvider;

  private if_.a_2<ScreenInjector2.Factory> screenInjector2FactoryProvider;

  private if_.a_2<ScreenInjector18.Factory> screenInjector18FactoryProvider;

  private if_.a_2<ScreenInjector29.Factory> screenInjector29FactoryProvider;

  private if_.a_2<ScreenInjector40.Factory> screenInjector40FactoryProvider;

  private if_.a_2<ScreenInjector51.Factory> screenInjector51FactoryProvider;

  private if_.a_2<DisconnectUserESUseCase> disconnectUserESUseCaseProvider;

  private if_.a_2<SearchFlightsRepositoryImpl> searchFlightsRepositoryImplProvider;

  private if_.a_2<GetOfferUseCase> getOfferUseCaseProvider;

  private if_.a_2<GetCinemasListUseCase> getCinemasListUseCaseProvider;

  private if_.a_2<PrivilegesSpecialUseCase> privilegesSpecialUseCaseProvider;

  private if_.a_2<BonusesESRepositoryImpl> bonusesESRepositoryImplProvider;

  private if_.a_2<ScreenInjector3.Factory> screenInjector3FactoryProvider;

  private if_.a_2<ScreenInjector19.Factory> screenInjector19FactoryProvider;

  private if_.a_2<ScreenInjector30.Factory> screenInjector30FactoryProvider;

  private if_.a_2<ScreenInjector41.Factory> screenInjector41FactoryProvider;

  private if_.a_2<ScreenInjector52.Factory> screenInjector52FactoryProvider;

  private if_.a_2<ConfirmDisconnectionUseCase> confirmDisconnectionUseCaseProvider;

  private if_.a_2<GetFlightUseCase> getFlightUseCaseProvider;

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

  private if_.a_2<GetOperationsUseCase> getOperationsUseCaseProvider;

  private if_.a_2<GetStorySlidesUseCase> getStorySlidesUseCaseProvider;

  private if_.a_2<GetPlayerTasksUseCase> getPlayerTasksUseCaseProvider;

  private if_.a_2<GetMelvoZoUseCase> getMelvoZoUseCaseProvider;

  private if_.a_2<ScreenInjector5.Factory> screenInjector5FactoryProvider;

  private if_.a_2<ScreenInjector21.Factory> screenInjector21FactoryProvider;

  private if_.a_2<ScreenInjector32.Factory> screenInjector32FactoryProvider;

  private if_.a_2<ScreenInjector43.Factory> screenInjector43FactoryProvider;

  private if_.a_2<ScreenInjector54.Factory> screenInjector54FactoryProvider;

  private if_.a_2<CouponsRepositoryImpl> couponsRepositoryImplProvider;

  private if_.a_2<GetBalanceESUseCase> getBalanceESUseCaseProvider;

  private if_.a_2<GetStoriesUseCase> getStoriesUseCaseProvider;

  private if_.a_2<MelvoZoViewModel> melvoZoViewModelProvider;
  private if_.a_2<presentation.partnersbonuses.MelvoZoViewModel> offersListViewModelProvider;

  private if_.a_2<GetTotalBonusesESUseCase> getTotalBonusesESUseCaseProvider;

  private if_.a_2<ScreenInjector6.Factory> screenInjector6FactoryProvider;

  private if_.a_2<ScreenInjector22.Factory> screenInjector22FactoryProvider;

  private if_.a_2<ScreenInjector33.Factory> screenInjector33FactoryProvider;

  private if_.a_2<ScreenInjector44.Factory> screenInjector44FactoryProvider;

  private if_.a_2<ScreenInjector55.Factory> screenInjector55FactoryProvider;

  private if_.a_2<GetCouponsUseCase> getCouponsUseCaseProvider;

  private if_.a_2<OperationsViewModel> operationsViewModelProvider;

  private if_.a_2<app.display.StoryViewModel> storyViewModelProvider;

  private if_.a_2<GetOperationStatsUseCase> getOperationStatsUseCaseProvider;

  private if_.a_2<EventRepositoryImpl> eventRepositoryImplProvider;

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

  private if_.a_2<ScreenInjector8.Factory> screenInjector8FactoryProvider;

  private if_.a_2<ScreenInjector24.Factory> screenInjector24FactoryProvider;

  private if_.a_2<ScreenInjector35.Factory> screenInjector35FactoryProvider;

  private if_.a_2<ScreenInjector46.Factory> screenInjector46FactoryProvider;

  private if_.a_2<ScreenInjector57.Factory> screenInjector57FactoryProvider;

  private if_.a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider;

  private if_.a_2<GetCitiesListUseCase> getCitiesListUseCaseProvider;

  private if_.a_2<NdaViewModel> offerSubscriptionViewModelProvider;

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

  private if_.a_2<ScreenInjector10.Factory> screenInjector10FactoryProvider;

  private if_.a_2<ScreenInjector26.Factory> screenInjector26FactoryProvider;

  private if_.a_2<ScreenInjector37.Factory> screenInjector37FactoryProvider;

  private if_.a_2<ScreenInjector48.Factory> screenInjector48FactoryProvider;

  private if_.a_2<ScreenInjector59.Factory> screenInjector59FactoryProvider;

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

  private if_.a_2<ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioViewModel> telvaRioMainViewModelProvider;

  private if_.a_2<verification.VerificationViewModel> cardsComponent;

  private if_.a_2<partners.PartnersAndBonusesViewModel> partnersAndBonusesViewModel;

  private if_.a_2<filters.ImpressionFilterViewModel> impressionsFiltersViewModel;

  private if_.a_2<app.events.EventDetailViewModel> detailedEventViewModel;

  private if_.a_2<app.cache.rules.ChatEsViewModel> chatViewModelProvider;

  private if_.a_2<bonus.disconnection.TelvaRioCompleteViewModel> logoutEsViewModelProvider;

  private if_.a_2<EventVenuesViewModel> eventVenuesViewModelProvider;

  private if_.a_2<BannersESRepositoryImpl> bannersESRepositoryImplProvider;

  private if_.a_2<GetNotificationsESUseCase> getNotificationsESUseCaseProvider;

  // Dependency injection component of the app: holds the providers of the Android injector
  // factories and maps each injected class to the provider of its factory.

  /*
   * Final class holding one javax.inject.Provider per screen or component builder. Every provider is
   * created in bindProviders, and none does any work until its get() is called.
   */

  /**
   * Each field stays null until bindProviders assigns it. Calling get() on one of these fields
   * before that throws NullPointerException, so bindProviders must run before any injection uses
   * them. Field names often do not match the type they hold, so always check the generic type
   * before relying on a name.
   */
  private Provider<ScreenInjectorB.Builder> l1FactoryProvider;

  private Provider<ScreenInjectorTwo.Builder> presentationFactory;

  private Provider<LevelsSubcomponent.Builder> providerL2;

  private Provider<ScreenInjectorD.Builder> factoryOneProvider;

  private Provider<ScreenInjectorTwentyFive.Builder> screenTwentyFiveProvider;

  private Provider<ScreenInjectorTwelve.Builder> factoryTwentyOneProvider;

  private Provider<ScreenInjectorL.Builder> factoryThirtyThreeProvider;


  private Provider<ReviewSubcomponent.Builder> factoryFortyOneProvider;

  private Provider<OnboardingSectionVideoActivitySubcomponent.Builder> activityBuilderG;

  /**
   * Unlike its neighbours, this field holds a use case provider, not a builder provider.
   */
  private Provider<GetMelvoZoDetailsUseCase> getMelvoZoDetailsUseCase;

  /*
   * Component implementation that keeps one provider field per binding. The fields have no
   * initializers, so each stays null until initializeInjectorsAndViewModels assigns it. A factory
   * built from a field that is still null captures that null and keeps it, because Java passes the
   * field's current value.
   */

  private if_.a_2<CouponsViewModel> couponsViewModelProvider;

  private if_.a_2<LanbeZaCouponRepositoryImpl> lanbeZaCouponRepositoryImplProvider;

  private if_.a_2<LanbeZaCouponUseCase> lanbeZaCouponUseCaseProvider;

  private if_.a_2<ProductRepositoryImpl> productRepositoryImplProvider;

  private if_.a_2<GetProductUseCase> getProductUseCaseProvider;

  private if_.a_2<GetLanbeZaProductUseCase> getLanbeZaProductUseCaseProvider;

  private if_.a_2<MetricaSdkHolder> analyticsConfigProvider;

  private if_.a_2<RatingProductRepositoryImpl> ratingProductRepositoryImplProvider;

  private if_.a_2<SyrovelApplication> applicationProvider;

  private if_.a_2<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider;

  private if_.a_2<AlphaInjector.Factory> alphaInjectorFactoryProvider;

  private if_.a_2<Preferences> preferencesProvider;

  private if_.a_2<RatingProductUseCase> ratingProductUseCaseProvider;

  private if_.a_2<Context> contextProvider;

  private if_.a_2<ViewProductRtdmUseCase> viewProductRtdmUseCaseProvider;

  private if_.a_2<AndroidDeviceMetaInfo> deviceInfoProvider;

  private if_.a_2<CouponProductViewModel> productViewModelProvider;

  private if_.a_2<SessionHandler> sessionHandlerProvider;

  private if_.a_2<OrderRepositoryImpl> orderRepositoryImplProvider;

  private if_.a_2<logging.LogToNotificationInterceptor> interceptorProvider;

  private if_.a_2<PlaceOrderUseCase> placeOrderUseCaseProvider;

  private if_.a_2<ErrorManager> errorManagerProvider;

  private if_.a_2<GetOrderStatusUseCase> getOrderStatusUseCaseProvider;

  private if_.a_2<SyrovelApiService> syrovelApiServiceProvider;

  private if_.a_2<PurchaseProductRtdmUseCase> purchaseProductRtdmUseCaseProvider;

  private if_.a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider;

  private if_.a_2<TogglesStorage> togglesStorageProvider;

  private if_.a_2<AuthRepositoryImpl> authRepositoryImplProvider;

  private if_.a_2<FeatureToggleRepositoryImpl> featureToggleRepositoryImplProvider;

  private if_.a_2<RefreshSessionUseCase> refreshSessionUseCaseProvider;

  private if_.a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private if_.a_2<RtdmHelperImpl> rtdmHelperImplProvider;

  private if_.a_2<StringResolver> resourceProviderProvider;

  private if_.a_2<ErrorMessageTextFactory> errorMessageTextFactoryProvider;

  private if_.a_2<ErrorParser> errorParserProvider;

  private if_.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  private if_.a_2<Tracker> analyticsClientProvider;

  private if_.a_2<Analytics> analyticsProvider;

  private if_.a_2<AnalyticsTracker> analyticsLoggerProvider;

  private if_.a_2<app.deeplink.DeepLinkViewModel> mainViewModelProvider;

  private if_.a_2<GuestLoginUseCase> guestLoginUseCaseProvider;

  private if_.a_2<SplashViewModel> splashViewModelProvider;

  private if_.a_2<MainNavViewModel> rtdmViewModelProvider;

  private if_.a_2<GiftCertificatesRepositoryImpl> giftCertificatesRepositoryImplProvider;

  private if_.a_2<GetGiftCertificatesUseCase> getGiftCertificatesUseCaseProvider;

  private if_.a_2<OperationsRepositoryImpl> operationsRepositoryImplProvider;

  private if_.a_2<PrivilegeLevelsRepositoryImpl> privilegeLevelsRepositoryImplProvider;

  private if_.a_2<ProfileRepositoryImpl> profileRepositoryImplProvider;

  private if_.a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private if_.a_2<SearchRepositoryImpl> searchRepositoryImplProvider;

  private if_.a_2<SearchUseCase> searchUseCaseProvider;

  private if_.a_2<OnboardingSectionPref> onboardingSectionPrefProvider;

  private if_.a_2<GiftCertificatesViewModel> giftCertificatesViewModelProvider;

  private if_.a_2<GiftCertificatesViewModel2> certificatesListViewModelProvider;

  private if_.a_2<GiftCertificateDetailRepositoryImpl> giftCertificateDetailRepositoryImplProvider;

  private if_.a_2<GetGiftCertificatesDetailUseCase> getGiftCertificatesDetailUseCaseProvider;

  /*
   * Holds one if_.a_2 field per binding, and initialize fills them in dependency order. A factory
   * receives a field's value at the moment create is called. If a field is assigned only after it
   * has been passed on, the earlier receiver keeps the old value, which is null for a field not yet
   * set.
   */

  private if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private if_.a_2<GetTravelApiVersionUseCase> travelApiVersionUseCase;

  private if_.a_2<ViewPartnersUseCase> viewPartnersUseCase;

  private if_.a_2<FlightSearchViewModel> flightSearchComponent;

  private if_.a_2<auth.events.ResultSource> flightStateComponent;

  private if_.a_2<flight.results.FlightListViewModel> flightComponent;

  private if_.a_2<travel.webview.WebViewViewModel> flightApiComponent;

  private if_.a_2<flight.booking.result.PaymentStatusPresenter> paymentStatusViewModel;

  private if_.a_2<PartnersMapViewModel> partnersMapViewModel;

  private if_.a_2<FlightBottomSheetViewModel> flightBottomSheetComponent;

  private if_.a_2<GetProfileUseCase> profileUseCase;

  private if_.a_2<GetPrivilegeLevelsUseCase> privilegeLevelsUseCase;


  private if_.a_2<BrivoZoLevelRepositoryImpl> brivoZoLevelRepository;

  private if_.a_2<partnermap.PartnersMapViewModel2> partnersMapViewModel2;

  private if_.a_2<GetBrivoZoLevelStatusUseCase> brivoZoLevelStatusUseCase;

  private if_.a_2<PickupMapViewModel> dialogComponent;

  private if_.a_2<GetQuestListUseCase> questListUseCase;

  private if_.a_2<CityRepositoryImpl> cityRepository;

  private if_.a_2<BonusesRepositoryImpl> bonusesRepository;

  private if_.a_2<GetCitiesUseCase> citiesUseCase;

  private if_.a_2<GetCategoriesFromCardsUseCase> categoriesFromCardsUseCase;

  private if_.a_2<ActivitySubcomponent.Factory> activitySubcomponentFactory;

  private if_.a_2<SetCityUseCase> setCityUseCase;

  private if_.a_2<ViewLevelsUseCase> viewLevelsUseCase;

  private if_.a_2<app.di.cities.CitySelectionViewModel> cityListComponent;

  private if_.a_2<GetToggleUseCase> toggleUseCase;

  private if_.a_2<LevelsController2> levelsViewModelFactory;

  private if_.a_2<DownloadPdfUseCase> downloadPdfUseCase;

  private if_.a_2<SyrovelTransferRepositoryImpl> syrovelTransferRepository;


  private if_.a_2<app.di.download.ThanksViewModel> thanksViewModel;


  private if_.a_2<VerifyPhoneUseCase> verifyPhoneUseCase;


  private if_.a_2<ChangePhoneUseCase> changePhoneUseCase;



  private if_.a_2<VerifyEmailUseCase> verifyEmailUseCase;

  private if_.a_2<app.navigation.AppRouter> navigationRouter;

  private if_.a_2<ChangeEmailUseCase> changeEmailUseCase;

  private if_.a_2<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> cicerone;

  private if_.a_2<ChangeGenderUseCase> changeGenderUseCase;


  private if_.a_2<ru.terrakok.cicerone.Router> pointsProvider;

  private if_.a_2<ChangeAvatarUseCase> changeAvatarUseCase;

  private if_.a_2<OrderCheckoutViewModel> offerAndBonusesComponent;

  private if_.a_2<ChangePhoneMailingUseCase> changePhoneMailingUseCase;

  private if_.a_2<app.inject.orderstatus.InvoiceViewModel> melvoZoComponent;

  private if_.a_2<ChangeEmailMailingUseCase> changeEmailMailingUseCase;

  private if_.a_2<app.ralvirex.RalviRexViewModel> ralviRexViewModel;

  private if_.a_2<ChangePushesAgreementStatusUseCase> changePushesAgreementStatusUseCaseProvider;

  private if_.a_2<LoginUseCase> loginUseCase;

  private if_.a_2<WhiteLabelConfigRepositoryImpl> whiteLabelConfigRepositoryProvider;

  private if_.a_2<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase;

  private if_.a_2<EnterWhiteLabelActivatingCodeUseCase> enterWhiteLabelActivatingCodeUseCaseProvider;

  private if_.a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase;

  private if_.a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase;

  /**
   * Typed app.analytics4.AnalyticsTracker. Every view model factory in initialize takes it second
   * from last, just before errorManagerProvider.
   */

  private if_.a_2<app.login.LoginViewModel> authComponent;

  private if_.a_2<WhiteLabelLogoutUseCase> whiteLabelLogoutUseCase;

  private if_.a_2<WidgetRepositoryImpl> widgetRepository;

  private if_.a_2<GetBlocksForYouUseCase> blocksForYouUseCase;

  private if_.a_2<GetEncodedKeyUseCase> encodedKeyUseCase;

  private if_.a_2<ContinueGameUseCase> continueGameUseCase;

  private if_.a_2<UpdateTogglesUseCase> updateTogglesUseCase;

  private if_.a_2<BrivoZoRepositoryImpl> brivoZoRepository;

  private if_.a_2<LoginByAccessKeyUseCase> loginByAccessKeyUseCase;

  private if_.a_2<GetBrivoZoServicesWithAppsUseCase> getBrivoZoServicesWithAppsUseCase;

  private if_.a_2<SignInUseCase> signInUseCase;

  private if_.a_2<ForYouViewModel> forYouViewModel;

  private if_.a_2<passcode.PasscodeViewModel> signInViewModel;

  private if_.a_2<app.coupons.ui.CouponsViewModel2> couponsViewModel;

  private if_.a_2<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSection;

  /*
   * One provider field per binding. initDependencies fills these in dependency order, because each
   * factory call reads the fields it is given at that moment. A field that is still null at that
   * point is passed on as null.
   */

  /**
   * Despite its name, this field holds the RestorePasswordViewModel2 provider, which is built by
   * VerifySmsViewModelFactory.
   */
  private if_.a_2<RestorePasswordViewModel2> smsCodeVerifier;

  private if_.a_2<LanbeZaViewModel> lanbeZaViewModel;

  private if_.a_2<SetNewPasswordUseCase> setNewPasswordUseCase;

  private if_.a_2<LanbeZaFiltersViewModel> lanbeZaFiltersViewModel;

  private if_.a_2<SetNewPasswordFragment> setNewPasswordViewModel;

  private if_.a_2<TelveMexRepositoryImpl> telveMexRepositoryImpl;

  private if_.a_2<OnboardingSectionRepositoryImpl> onboardingSectionRepositoryImpl;

  private if_.a_2<GetTelveMexUseCase> telveMexUseCase;

  private if_.a_2<OnboardingSectionRepository> onboardingSectionRepository;

  private if_.a_2<TelveMexViewModel> telveMexViewModel;

  private if_.a_2<GetOnboardingSectionUseCase> onboardingSectionUseCase;

  private if_.a_2<CalendarViewModel> calendarViewModel;

  private if_.a_2<OnboardingViewModel> onboardingViewModel;

  /**
   * Despite its name, this field holds the FlightOptionsViewModel provider, which is built by
   * ReceiptsViewModelFactory.
   */
  private if_.a_2<FlightOptionsViewModel> cardsViewModel;

  private if_.a_2<app.onboarding2.OnboardingViewModel> onboardingPageViewModel;

  private if_.a_2<FlightWhereViewModel> flightWhereViewModel;

  private if_.a_2<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase;

  private if_.a_2<PrizesRepositoryImpl> prizesRepository;

  private if_.a_2<PayCardCategoriesUseCase> payCardCategoriesUseCase;

  private if_.a_2<ScreenSubcomponent.Factory> screenSubcomponentFactory;

  /**
   * Holds the BonusesPresenter provider, built by BonusesViewModelFactory.
   */
  private if_.a_2<BonusesPresenter> bonusesCategoriesViewModel;

  private if_.a_2<GetOrdersUseCase> ordersUseCase;

  private if_.a_2<ViewOrdersUseCase> viewOrdersUseCase;

  private if_.a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase;

  private if_.a_2<OrdersViewModel> ordersViewModel;

  private if_.a_2<GetCardsUseCase> cardsUseCase;

  private if_.a_2<ViewGameUseCase> viewGameUseCase;

  private if_.a_2<ConvertBonusesUseCase> convertBonusesUseCase;

  private if_.a_2<GameViewModel> gamesViewModel;

  private if_.a_2<CheckTransferToClientUseCase> checkTransferToClientUseCase;

  private if_.a_2<BalanceDiffDetailsViewModel> balanceDiffDetailsViewModel;

  private if_.a_2<TransferCompletedUseCase> transferCompletedUseCase;

  private if_.a_2<ViewExperienceUseCase> viewExperienceUseCase;

  private if_.a_2<TransferTypeUseCase> transferTypeUseCase;

  /**
   * Holds the BonusesBalancePresenter provider, built by ExperienceViewModelFactory.
   */
  private if_.a_2<BonusesBalancePresenter> experienceViewModel;

  /**
   * Holds the BonusConverterPresenter provider, built by SyrovelTransferViewModelFactory.
   */
  private if_.a_2<BonusConverterPresenter> bonusConverterPresenter;

  /**
   * Holds the ChatViewModel provider, built by ChatPresenterFactory.
   */
  private if_.a_2<ChatViewModel> chatEntryViewModel;

  private if_.a_2<GetFullProfileUseCase> fullProfileUseCase;

  /**
   * A single GetOrderUseCase provider is shared by four order screens.
   */
  private if_.a_2<GetOrderUseCase> getOrderUseCaseProvider;

  private if_.a_2<GetGamesUseCase> gamesUseCase;

  private if_.a_2<OrderDetailViewModel> orderDetailViewModel;

  private if_.a_2<ReverseRepositoryImpl> reverseRepository;

  private if_.a_2<app.order.certificate.OrderDetailViewModel> certificateOrderViewModel;

  private if_.a_2<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider;

  private if_.a_2<OrderPreviewViewModel> orderPreviewViewModel;

  private if_.a_2<CharityRepositoryImpl> charityRepository;

  private if_.a_2<GetBrivoZoLevelCategoriesUseCase> getBrivoZoLevelCategoriesUseCase;

  private if_.a_2<GetCharityFundListUseCase> charityFundListUseCase;

  private if_.a_2<OrderDetailsViewModel> orderDetailsViewModel;

  private if_.a_2<ViewChatUseCase> viewChatUseCase;

  private if_.a_2<RegistrationConditionsUseCase> registrationConditionsUseCase;

  private if_.a_2<ChatEnabledObservableProp> chatEnabledObservableProp;

  private if_.a_2<RegistrationUseCase> registrationUseCase;

  private if_.a_2<ChatRepositoryImpl> chatRepository;

  private if_.a_2<RegistrationViewModel> registrationViewModel;

  private if_.a_2<app.di.registration.RegistrationViewModel> registrationViewModel2;

  private if_.a_2<GetChatUrlUseCase> getChatUrlUseCase;

  private if_.a_2<SelectServerViewModel> selectServerViewModel;

  private if_.a_2<ProfileViewModel> profileViewModel;

  private if_.a_2<CharityListViewModel> charityListViewModel;

  private if_.a_2<FavoritesViewModel> favoritesViewModel;

  private if_.a_2<GetFundDetailsUseCase> fundDetailsUseCase;

  private if_.a_2<NotificationsRepositoryImpl> notificationsRepository;

  private if_.a_2<PostCharityTransferUseCase> postCharityTransferUseCase;

  /*
   * Holds one field per dependency, each wrapped in if_.a_2. Within initializeFeatures each field is
   * assigned once, and view models, presenters and use cases are built by passing these fields to
   * their factories.
   */

  /**
   * Every field starts as null. A factory receives whatever the field holds when the factory is
   * called. If a field is assigned after it is passed, that factory keeps null.
   */
  private if_.a_2<TelvaRioCompleteViewModel> logoutViewModel;

  private if_.a_2<VenueDetailsViewModel> cinemaViewModel;

  private if_.a_2<ChangeNotificationsUseCase> changeNotificationsUseCase;

  private if_.a_2<VenueSearchViewModel> venueSearchViewModel;

  private if_.a_2<ChangeNotificationsESUseCase> changeNotificationsESUseCase;

  private if_.a_2<GetVenueUseCase> getVenueUseCase;

  private if_.a_2<InfoPermissionViewModel> notificationSettingsViewModel;

  private if_.a_2<VenueInfoViewModel> venueDetailsViewModel;

  private if_.a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase;

  private if_.a_2<GetEventsForVenueListUseCase> getEventsForVenueListUseCase;

  private if_.a_2<PickBirthdayViewModel> sberbankIdSignInViewModel;

  private if_.a_2<OrderCancelViewModel> orderCancelViewModel;

  private if_.a_2<GetToggledProfileUseCase> getToggledProfileUseCase;

  private if_.a_2<GetToggledStoriesUseCase> getToggledStoriesUseCase;

  /**
   * Besides the string resolver, context also goes straight to the flight booking, flight order,
   * home, all-services dialog and Sber Prime offer factories.
   */

  private if_.a_2<GetPrizeCategoriesUseCase> getPrizeCategoriesUseCase;

  private if_.a_2<RecommendationOffersRepositoryImpl> recommendationOffersRepository;

  private if_.a_2<GameAuthTokenRepositoryImpl> gameAuthTokenRepository;

  private if_.a_2<GetToggledRecommendationOffersUseCase> getToggledRecommendationOffersUseCase;

  private if_.a_2<LevelsSubcomponent.Builder> levelsSubcomponentBuilder;

  private if_.a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

  private if_.a_2<NotificationCounterRepositoryImpl> notificationCounterRepository;

  private if_.a_2<app.di.viewmodels.PrizesViewModel> prizesViewModel;

  private if_.a_2<GetNotificationCounterUseCase> getNotificationCounterUseCase;

  private if_.a_2<PrizesViewModel> gameAuthViewModel;

  private if_.a_2<UpdateAppRepositoryImpl> updateAppRepository;

  private if_.a_2<FlightFiltersPresenter> flightFiltersViewModel;

  private if_.a_2<GetUpdateStateUseCase> getUpdateStateUseCase;

  private if_.a_2<FlightBookingRepositoryImpl> flightBookingRepository;

  private if_.a_2<Syrovel30RepositoryImpl> syrovel30RepositoryImpl;

  private if_.a_2<GetBookingDataUseCase> getBookingDataUseCase;

  private if_.a_2<Syrovel30Repository> syrovel30Repository;

  private if_.a_2<FlightBookingPresenter> flightBookingPresenter;

  private if_.a_2<Sps3CheckConfigAndGetOnboardingUseCase> sps3CheckConfigAndGetOnboardingUseCase;

  private if_.a_2<AddOrderUseCase> addOrderUseCase;

  private if_.a_2<GetLevelWidgetStateToggledUseCase> getLevelWidgetStateToggledUseCase;

  private if_.a_2<FenbeNixViewModel> fenbeNixViewModel;

  private if_.a_2<AccumulateSpendItemsMainWidgetUseCase> accumulateSpendItemsMainWidgetUseCase;

  private if_.a_2<GetCachedOrderDataUseCase> getCachedOrderDataUseCase;

  private if_.a_2<ExchangeTransferItemsMainWidgetUseCase> exchangeTransferItemsMainWidgetUseCase;

  private if_.a_2<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCase;

  private if_.a_2<home.HomeViewModel> homeViewModel;

  private if_.a_2<DebitBonusesUseCase> debitBonusesUseCase;

  private if_.a_2<GetServicesListItemToggledUseCase> getServicesListItemToggledUseCase;

  /**
   * Holds a StringResolver built from context. The flight bonuses view model is its only consumer
   * here.
   */
  private if_.a_2<StringResolver> insuranceDataSource;

  private if_.a_2<AllServicesDialogViewModel> allServicesDialogViewModel;

  private if_.a_2<AddInsuranceUseCase> addInsuranceUseCase;

  private if_.a_2<GetBrivoZoServicesUseCase> getBrivoZoServicesUseCase;

  private if_.a_2<FlightPaymentViewModel> flightBonusesViewModel;

  private if_.a_2<GetBrivoZoSubscriptionUseCase> getBrivoZoSubscriptionUseCase;

  private if_.a_2<CalculateInsurancePriceUseCase> calculateInsurancePriceUseCase;

  private if_.a_2<GetBrivoZoLevelSubscriptionInfoUseCase> getBrivoZoLevelSubscriptionInfoUseCase;

  private if_.a_2<InsuranceViewModel> insuranceViewModel;

  private if_.a_2<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase;

  // Dependency wiring of the app component: provider fields and the setup method
  // that builds the use cases, repositories and view-model factories they feed.
  private if_.a_2<MyPrivilegesViewModel> privilegesViewModelProvider;

  private if_.a_2<ParticipateViewModel> participateViewModelProvider;


  private if_.a_2<GetMelvoZoUseCase> melvoZoUseCaseProvider;

  private if_.a_2<GetBalanceESUseCase> balanceESUseCase;


  private if_.a_2<GetProfileESUseCase> getProfileUseCaseProvider;


  private if_.a_2<SmartBannerNavigator> bannerComponent;

  private if_.a_2<SmartBannerNavigator> bannerRtdmTrackerProvider;

  private if_.a_2<ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailViewModel> ecoBalanceDiffDetailViewModelProvider;

  private if_.a_2<app.di.filters.PartnerFilterViewModel> partnerFilterViewModelProvider;

  private if_.a_2<app.games.PlayerGamesViewModel> playerGamesViewModelProvider;

  private if_.a_2<app.partners3.PartnerListViewModel> partnerListViewModelProvider;

  private if_.a_2<ui.partners.PartnerSearchViewModel> partnerSearchViewModelProvider;

  private if_.a_2<whitelabel2.WhiteLabelViewModel> whiteLabelDetailViewModelProvider;

  private if_.a_2<app.calendar.DateSelectViewModel> dateSelectViewModelProvider;

  private if_.a_2<filters.FiltersSelectionCallbacks> filtersSelectionCallbacksProvider;

  private if_.a_2<injection.DismissalSignal> dismissalSignalProvider;

  private if_.a_2<app.calendar.DateSelectionCallbacks> dateSelectionCallbacksProvider;

  private if_.a_2<app.charity.CharityTransferViewModel> charityTransferViewModel;

  private if_.a_2<dormetor.ui.DormeTorViewModel> dormeTorViewModel;

  private if_.a_2<app.flight.payment.FlightPaymentPresenter> flightPaymentPresenter;

  private if_.a_2<di.ecosystem.OffersViewModel> offersViewModel;

  private if_.a_2<app.ralvirex.RalviRexViewModel> ralviRexViewModelProvider;

  private if_.a_2<app.tariffs.decor.TariffsBottomSheetViewModel> tariffsBottomSheetViewModel;

  private if_.a_2<telvario.TelvaRioViewModel> telvaRioViewModelProvider;

  private if_.a_2<app.di.screens.TravelCloseViewModel> travelCloseViewModel;

  private if_.a_2<app.updateinfo.UpdateInfoViewModel> updateInfoViewModelProvider;

  private if_.a_2<GetBannersESUseCase> bannersESUseCase;

  private if_.a_2<NotificationsESViewModel> notificationsESViewModelProvider;

  private if_.a_2<InfoStoryESRepositoryImpl> infoStoryESRepositoryImpl;

  private if_.a_2<GetStoriesESUseCase> storiesESUseCase;

  private if_.a_2<ChatESRepositoryImpl> chatESRepositoryImpl;

  private if_.a_2<GetChatUrlESUseCase> chatUrlESUseCase;

  private if_.a_2<GetCinemasByIdUseCase> cinemasByIdUseCaseProvider;

  private if_.a_2<ViewChatESUseCase> viewChatESUseCase;

  private if_.a_2<EventsForVenueViewModel> eventsForVenueViewModelProvider;

  private if_.a_2<HomeViewModel> homeViewModelProvider;

  private if_.a_2<NavigationViewModel> navigationViewModelProvider;

  private if_.a_2<LogoutESUseCase> logoutESUseCase;

  private if_.a_2<GetReservedOrderUseCase> reservedOrderUseCase;

  private if_.a_2<VerifyPhoneESUseCase> verifyPhoneESUseCase;

  private if_.a_2<PaymentViewModel> paymentViewModelProvider;

  private if_.a_2<ChangePhoneESUseCase> changePhoneESUseCase;

  private if_.a_2<GetPreparedReservedOrderUseCase> preparedReservedOrderUseCase;

  private if_.a_2<VerifyEmailESUseCase> verifyEmailESUseCase;

  private if_.a_2<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCase;

  private if_.a_2<ChangeEmailESUseCase> changeEmailESUseCase;

  private if_.a_2<ReservedOrderViewModel> preparedReservedOrderViewModelProvider;

  private if_.a_2<ChangeGenderESUseCase> changeGenderESUseCase;

  private if_.a_2<PlayerMainRepositoryImpl> playerMainRepositoryProvider;

  private if_.a_2<ChangeAvatarESUseCase> changeAvatarESUseCaseProvider;

  private if_.a_2<GetPlayerMainInfoUseCase> getPlayerMainInfoUseCaseProvider;

  private if_.a_2<ChangePhoneMailingESUseCase> changePhoneMailingESUseCaseProvider;

  private if_.a_2<PlayerMainViewModel> playerMainViewModelProvider;

  private if_.a_2<ChangeEmailMailingESUseCase> changeEmailMailingESUseCaseProvider;


  private if_.a_2<GetGameDetailsUseCase> gameDetailsUseCaseProvider;

  private if_.a_2<ChangePushesAgreementStatusESUseCase>
      changePushesAgreementStatusESUseCaseProvider;

  private if_.a_2<GameDetailsViewModel> gamesViewModelProvider;

  private if_.a_2<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  private if_.a_2<SellerESRepositoryImpl> sellerESRepositoryProvider;

  private if_.a_2<GetGiftVariantsUseCase> getGiftVariantsUseCaseProvider;

  private if_.a_2<GetSellerPointsESUseCase> getSellerPointsESUseCaseProvider;

  private if_.a_2<GiftVariantsViewModel> giftViewModelProvider;

  private if_.a_2<PartnersESRepositoryImpl> partnersESRepositoryProvider;

  private if_.a_2<FetchLanvoTorLinkUseCase> fetchLanvoTorLinkUseCaseProvider;

  private if_.a_2<GetPartnerDetailsESUseCase> getPartnerDetailsESUseCaseProvider;

  private if_.a_2<app.injection.profile.LanvoTorViewModel> giftOrderViewModelProvider;

  private if_.a_2<ViewPartnersESUseCase> viewPartnersESUseCaseProvider;

  private if_.a_2<LanvoTorViewModel> reservedOrderViewModelProvider;

  private if_.a_2<PartnersMapESViewModel> partnersMapESViewModelProvider;

  private if_.a_2<app.impressions.checkout2.PaymentViewModel> reservedOrderStateProvider;

  private if_.a_2<GetPartnersSectionsListESUseCase> getPartnersSectionsListESUseCaseProvider;

  private if_.a_2<ToursViewModel> toursViewModelProvider;

  private if_.a_2<GetPartnersSectionDetailsESUseCase> getPartnersSectionDetailsESUseCaseProvider;


  private if_.a_2<UpdateViewModel> updateViewModelProvider;

  private if_.a_2<PartnersSectionsViewModel> partnersSectionsViewModelProvider;

  private if_.a_2<FeatureDisabledViewModel> featureDisabledViewModelProvider;

  private if_.a_2<GetBonusesPacksDetailsESUseCase> bonusesPacksDetailsUseCaseProvider;

  private if_.a_2<PrivilegesApproveUseCase> privilegesApproveUseCase;

  private if_.a_2<BonusesPacksViewModel> bonusesProvider;

  private if_.a_2<PrivilegesConfirmViewModel> privilegesConfirmViewModelProvider;

  private if_.a_2<GetOfferESUseCase> getOfferESUseCase;

  private if_.a_2<GetMyPrivilegesDataUseCase> getMyPrivilegesDataUseCase;

  private if_.a_2<ViewOfferESUseCase> viewOfferESUseCase;

  private if_.a_2<Sps3ConfigUseCase> sps3ConfigUseCase;

  private if_.a_2<app.di.offers.OfferViewModel> offerViewModelProvider;

  // Dagger component implementation: subcomponents that inject fragments and services, and their builders.

  private Provider<SyrovelActivitySubcomponent.Builder> syrovelActivityInjectorProvider;

  /*
   * Implements SyrovelInjector by pairing each screen type with its own injector class and factory.
   * Every injector is an inner class and reads the provider fields of this instance when `inject`
   * runs, not when the injector is created.
   */

  /**
   * These provider fields are not final and are read with `get()` on every `inject` call. Each one
   * must be set before the first injection. A field that is still null fails with a
   * NullPointerException inside `inject`, not inside the factory's `create`.
   */

  private Provider<SberbankIdActivityInjectorBinding.Factory> sberbankIdBuilderProvider;

  /*
   * Dagger component implementation. The nested classes are the subcomponents and their
   * factories that inject the screens' members.
   */

  private Provider<modules.ActivitySubcomponent.Factory> activitySubcomponentFactoryProvider;

  private Provider<ServiceSubcomponent.Builder> serviceSubcomponentFactoryProvider;

  private Provider<ReceiverSubcomponent.Factory> receiverSubcomponentFactoryProvider;

  private Provider<Tracker> trackerProvider;

  /*
   * Dagger component: member-injection subcomponents and their factories for the app's screens.
   */

  private if_.a_2<SyrovelActivitySubcomponent.Builder> syrovelActivitySubcomponentFactoryProvider;

  private if_.a_2<SberbankIdActivitySubcomponent.Factory> sberbankIdActivitySubcomponentFactoryProvider;

  private if_.a_2<OnboardingSectionVideoActivitySubcomponent.Builder> onboardingSectionVideoActivitySubcomponentFactoryProvider;

  private if_.a_2<GetMelvoZoDetailsUseCase> getMelvoZoDetailsUseCaseProvider;

  // Members injectors for fragments and bottom sheets, and the factories that create them.

  /**
   * Not read by any injector in this class; the fragment injectors below draw only on the
   * providers that follow.
   */
  private if_.a_2<ScreenInjectorD.Builder> goodDetailsSubcomponentFactoryProvider;

  /**
   * Supplies the value passed to injectRouter in every injector below, for both the fragment and
   * the bottom-sheet variants.
   */

  /**
   * Supplies the event bus for ViewModelErrorInjector fragments and the logger for the bottom
   * sheets that go through app.di.screens.BaseFragmentInjector.
   */
  private if_.a_2<MapViewModelFactory> appConfig;

  /**
   * The three navigator holder fields share the type NavigatorHolder, so passing one where another belongs
   * still compiles. TravelFragment is the only reader of this one.
   */
  private if_.a_2<ru.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider;

  /**
   * Read only by MainTabsFragment, together with paymentRouterProvider. Keep the two from the same
   * pair.
   */
  private if_.a_2<ru.terrakok.cicerone.NavigatorHolder> paymentNavigatorHolderProvider;

  /**
   * Same type as detailsRouterProvider, so a mix-up between them is not caught by the compiler.
   */
  private if_.a_2<ru.terrakok.cicerone.Router> paymentRouterProvider;

  /**
   * Read only by UrlTabsFragment, together with detailsRouterProvider.
   */
  private if_.a_2<ru.terrakok.cicerone.NavigatorHolder> detailsNavigatorHolderProvider;

  private if_.a_2<ru.terrakok.cicerone.Router> detailsRouterProvider;

  /**
   * Read only by the bottom-sheet injectors through ViewStateInjector. The ViewModelErrorInjector
   * fragments never receive it.
   */
  private if_.a_2<NavigationRouter> esComponent;

  /*
   * Application-wide injection component. It holds the shared providers and, as inner classes, one
   * factory and one injector for each injectable screen. The classes are non-static, so every
   * injector reads the providers of its enclosing component through AppComponentImpl.this, and none
   * can be created without a component instance.
   */

  private if_.a_2<DialogSubcomponent.Builder> dialogSubcomponentBuilderProvider;

  private if_.a_2<FeatureSubcomponent.Builder> featureSubcomponentBuilderProvider;


  private if_.a_2<MapViewModelFactory> viewModelFactoryProvider;

  private if_.a_2<ru.terrakok.cicerone.NavigatorHolder> bundleDeeplinkFeatureProvider;

  private if_.a_2<SyrovelActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private if_.a_2<ru.terrakok.cicerone.NavigatorHolder> deeplinkFeatureProvider;

  private if_.a_2<BankIdActivityInjectorBinding.Builder> bankIdBuilderProvider;

  private if_.a_2<SmartBannerPrefs> smartBannerPrefProvider;

  private if_.a_2<VideoActivityInjectorBinding.Factory> videoActivityBuilderProvider;

  private if_.a_2<ZaltaFenLoginManager> loggerImplProvider;

  private if_.a_2<OnboardingSectionVideoActivitySubcomponent.Builder> onboardingVideoBuilderProvider;

  private if_.a_2<SplashFragmentSubcomponent.Builder> splashFragmentBuilderProvider;

  private if_.a_2<MainBottomBarFragmentSubcomponent.Builder> mainBottomBarFragmentBuilderProvider;

  private if_.a_2<AndroidNetworkMonitor> androidNetworkMonitorProvider;

  private if_.a_2<BonusPacksViewModel> bonusesPacksViewModel;

  private if_.a_2<app.di.home.BonusesPresenter> bonusesPresenter;

  private if_.a_2<app.di.bonuses.DisconnectionBonusStatsViewModel> disconnectionBonusStatsViewModelProvider;

  private if_.a_2<GetChangePrivilegesDataUseCase> changePrivilegesDataUseCaseProvider;

  private if_.a_2<CinemasViewModel> cinemasListViewModel;

  private if_.a_2<GetCitiesListUseCase> citiesListUseCase;

  private if_.a_2<app.stories.StorySlidesViewModel> commonViewModelProvider;

  private if_.a_2<GetDetailedEventUseCase> detailedEventUseCase;

  private if_.a_2<GetDisconnectionReasonESUseCase> disconnectionReasonESUseCaseProvider;

  private if_.a_2<GetDisconnectionReasonUseCase> disconnectionReasonUseCase;

  private if_.a_2<GetFlightUseCase> flightUseCase;

  private if_.a_2<games.GamesViewModel> gamesPresenter;

  private if_.a_2<GetLanbeZaBlocksUseCase> lanbeZaBlocksUseCase;

  private if_.a_2<OfferViewModel> offerViewModel;

  private if_.a_2<OperationsESViewModel> operationsEsViewModelProvider;

  private if_.a_2<app.questlist.di.PartnerDetailsViewModel> partnerDetailsViewModel;

  private if_.a_2<TravelTabsViewModel> profileESComponent;

  private if_.a_2<LanbeZaCardViewModel> providerFactory;

  private if_.a_2<RegistrationConditionsV2UseCase> registrationConditionsUseCase2;

  private if_.a_2<RegistrationV2UseCase> registrationUseCase2;

  private if_.a_2<RestorePasswordViewModel> restorePasswordViewModelFactory;

  private if_.a_2<ReverseViewModel> reverseViewModel;

  private if_.a_2<GetSellerPointsUseCase> sellerPointsUseCase;

  private if_.a_2<StorySlidesViewModel> statusViewModelFactory;

  private if_.a_2<StoriesViewModel> storiesViewModel;

  private if_.a_2<GetStorySlidesESUseCase> storySlidesUseCaseProvider;

  private if_.a_2<TabsNavigationRouter> tabsNavigationRouter;

  private if_.a_2<TelvaRioViewModel> telvaRioMainPresenter;

  private if_.a_2<GetTotalBonusesESUseCase> totalBonusesESUseCaseProvider;

  private if_.a_2<app.di.converter.TravelPresenter> travelPresenter;

  private if_.a_2<MainViewModel> widgetComponent;

  private if_.a_2<GetWidgetUseCase> widgetUseCase;

  private AppComponentImpl(AppModule appModuleParam, UseCaseModule useCaseModuleParam,
      NavigationModule navigationModuleParam, BindingsModule bindingsModuleParam,
      ObservablePropsModule observablePropsModuleParam, DataModule dataModuleParam,
      ErrorModule errorModuleParam, SyrovelApplication applicationParam) {
    this.appModule = appModuleParam;
    this.bindingsModule = bindingsModuleParam;
    this.application = applicationParam;
    bindProviders(appModuleParam, useCaseModuleParam, navigationModuleParam, bindingsModuleParam, observablePropsModuleParam, applicationParam);
    initializeInjectorsAndViewModels(appModuleParam, useCaseModuleParam, dataModuleParam, errorModuleParam, observablePropsModuleParam, applicationParam);
    initialize(appModuleParam, useCaseModuleParam, navigationModuleParam, bindingsModuleParam, observablePropsModuleParam, applicationParam);
    initDependencies(appModuleParam, useCaseModuleParam, navigationModuleParam, bindingsModuleParam, observablePropsModuleParam, applicationParam);
    initializeFeatures(appModuleParam, useCaseModuleParam, navigationModuleParam, bindingsModuleParam, observablePropsModuleParam, applicationParam);
    initialize2(appModuleParam, useCaseModuleParam, navigationModuleParam, bindingsModuleParam, observablePropsModuleParam, applicationParam);
    // One view model factory for every screen, over the map of all view model providers above.
    this.appConfig = ae.c_2.a(new if_.a_2<MapViewModelFactory>() {
      @Override
      public MapViewModelFactory get() {
        return new MapViewModelFactory(viewModelProviders());
      }
    });
    this.viewModelFactoryProvider = this.appConfig;
  }

  /**
   * This is the public way to obtain a component. Each call returns a new AppComponentBuilder,
   * and every component it builds carries its own instance fields. Two components built this way
   * share none of the providers above.
   */
  public static SyrovelInjector.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Nothing is cached here: every call goes back to app.di3.ContextFactory with the same module and
   * application. Whether two calls get the same Context depends on provideContext. Callers that
   * need one shared instance must hold on to the result themselves.
   */
  private ru.alneria.sdk.Context dgisContext() {
    return app.di3.ContextFactory.provideContext(appModule, application);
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

  /**
   * The map MapViewModelFactory builds view models from: each view model class with the provider
   * field that makes it. Read when the factory is first asked for, after every field is set.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, if_.a_2<ViewModel>> viewModelProviders() {
    return
        f9.t_2.b(120)
        .c(AllServicesDialogViewModel.class, (if_.a_2<ViewModel>) allServicesDialogViewModel::get)
        .c(BalanceDiffDetailsViewModel.class, (if_.a_2<ViewModel>) balanceDiffDetailsViewModel::get)
        .c(BonusConverterPresenter.class, (if_.a_2<ViewModel>) bonusConverterPresenter::get)
        .c(BonusPacksViewModel.class, (if_.a_2<ViewModel>) bonusesPacksViewModel::get)
        .c(BonusesBalancePresenter.class, (if_.a_2<ViewModel>) experienceViewModel::get)
        .c(BonusesPacksViewModel.class, (if_.a_2<ViewModel>) bonusesProvider::get)
        .c(BonusesPresenter.class, (if_.a_2<ViewModel>) bonusesCategoriesViewModel::get)
        .c(app.di.home.BonusesPresenter.class, (if_.a_2<ViewModel>) bonusesPresenter::get)
        .c(app.di.bonuses.DisconnectionBonusStatsViewModel.class, (if_.a_2<ViewModel>) disconnectionBonusStatsViewModelProvider::get)
        .c(app.bonus.di.BonusesPresenter.class, (if_.a_2<ViewModel>) bonusesViewModelProvider::get)
        .c(app.nornevex.BrivoZoViewModel.class, (if_.a_2<ViewModel>) brivoZoOfferViewModelProvider::get)
        .c(app.brivozo.BrivoZoViewModel.class, (if_.a_2<ViewModel>) brivoZoViewModelProvider::get)
        .c(CalendarViewModel.class, (if_.a_2<ViewModel>) calendarViewModel::get)
        .c(app.order.certificate.OrderDetailViewModel.class, (if_.a_2<ViewModel>) certificateOrderViewModel::get)
        .c(GiftCertificatesViewModel2.class, (if_.a_2<ViewModel>) certificatesListViewModelProvider::get)
        .c(ChangeCategoriesViewModel.class, (if_.a_2<ViewModel>) changeCategoriesViewModelProvider::get)
        .c(PrivilegesViewModel.class, (if_.a_2<ViewModel>) changePrivilegesViewModelProvider::get)
        .c(CharityListViewModel.class, (if_.a_2<ViewModel>) charityListViewModel::get)
        .c(ChatViewModel.class, (if_.a_2<ViewModel>) chatEntryViewModel::get)
        .c(VenueDetailsViewModel.class, (if_.a_2<ViewModel>) cinemaViewModel::get)
        .c(CinemasViewModel.class, (if_.a_2<ViewModel>) cinemasListViewModel::get)
        .c(app.di.cities.CitySelectionViewModel.class, (if_.a_2<ViewModel>) cityListComponent::get)
        .c(CouponsViewModel.class, (if_.a_2<ViewModel>) couponsViewModelProvider::get)
        .c(app.charity.CharityTransferViewModel.class, (if_.a_2<ViewModel>) charityTransferViewModel::get)
        .c(dormetor.ui.DormeTorViewModel.class, (if_.a_2<ViewModel>) dormeTorViewModel::get)
        .c(app.flight.payment.FlightPaymentPresenter.class, (if_.a_2<ViewModel>) flightPaymentPresenter::get)
        .c(di.ecosystem.OffersViewModel.class, (if_.a_2<ViewModel>) offersViewModel::get)
        .c(app.tariffs.decor.TariffsBottomSheetViewModel.class, (if_.a_2<ViewModel>) tariffsBottomSheetViewModel::get)
        .c(telvario.TelvaRioViewModel.class, (if_.a_2<ViewModel>) telvaRioViewModelProvider::get)
        .c(app.di.screens.TravelCloseViewModel.class, (if_.a_2<ViewModel>) travelCloseViewModel::get)
        .c(app.updateinfo.UpdateInfoViewModel.class, (if_.a_2<ViewModel>) updateInfoViewModelProvider::get)
        .c(app.compilations.MainViewModel.class, (if_.a_2<ViewModel>) widgetComponent::get)
        .c(ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailViewModel.class, (if_.a_2<ViewModel>) ecoBalanceDiffDetailViewModelProvider::get)
        .c(app.di.filters.PartnerFilterViewModel.class, (if_.a_2<ViewModel>) partnerFilterViewModelProvider::get)
        .c(app.di.converter.TravelPresenter.class, (if_.a_2<ViewModel>) travelPresenter::get)
        .c(app.games.PlayerGamesViewModel.class, (if_.a_2<ViewModel>) playerGamesViewModelProvider::get)
        .c(app.partners3.PartnerListViewModel.class, (if_.a_2<ViewModel>) partnerListViewModelProvider::get)
        .c(ui.partners.PartnerSearchViewModel.class, (if_.a_2<ViewModel>) partnerSearchViewModelProvider::get)
        .c(whitelabel.WhiteLabelViewModel.class, (if_.a_2<ViewModel>) whiteLabelViewModelProvider::get)
        .c(whitelabel2.WhiteLabelViewModel.class, (if_.a_2<ViewModel>) whiteLabelDetailViewModelProvider::get)
        .c(filterlist.WhiteLabelViewModel.class, (if_.a_2<ViewModel>) whiteLabelFilterViewModelProvider::get)
        .c(app.calendar.DateSelectViewModel.class, (if_.a_2<ViewModel>) dateSelectViewModelProvider::get)
        .c(ru.cynetro.syrovel.presentation.levels.LevelsController2.class, (if_.a_2<ViewModel>) levelsViewModelFactory::get)
        .c(app.coupons.ui.CouponsViewModel2.class, (if_.a_2<ViewModel>) couponsViewModel::get)
        .c(EventVenuesViewModel.class, (if_.a_2<ViewModel>) eventVenuesViewModelProvider::get)
        .c(EventsForVenueViewModel.class, (if_.a_2<ViewModel>) eventsForVenueViewModelProvider::get)
        .c(ExecutionDetailsViewModel.class, (if_.a_2<ViewModel>) executionDetailsViewModelProvider::get)
        .c(FavoritesViewModel.class, (if_.a_2<ViewModel>) favoritesViewModel::get)
        .c(FeatureDisabledViewModel.class, (if_.a_2<ViewModel>) featureDisabledViewModelProvider::get)
        .c(FenbeNixViewModel.class, (if_.a_2<ViewModel>) fenbeNixViewModel::get)
        .c(FlightPaymentViewModel.class, (if_.a_2<ViewModel>) flightBonusesViewModel::get)
        .c(FlightBookingPresenter.class, (if_.a_2<ViewModel>) flightBookingPresenter::get)
        .c(FlightBottomSheetViewModel.class, (if_.a_2<ViewModel>) flightBottomSheetComponent::get)
        .c(FlightFiltersPresenter.class, (if_.a_2<ViewModel>) flightFiltersViewModel::get)
        .c(FlightOptionsViewModel.class, (if_.a_2<ViewModel>) cardsViewModel::get)
        .c(FlightSearchViewModel.class, (if_.a_2<ViewModel>) flightSearchComponent::get)
        .c(FlightWhereViewModel.class, (if_.a_2<ViewModel>) flightWhereViewModel::get)
        .c(ForYouViewModel.class, (if_.a_2<ViewModel>) forYouViewModel::get)
        .c(PrizesViewModel.class, (if_.a_2<ViewModel>) gameAuthViewModel::get)
        .c(GameDetailsViewModel.class, (if_.a_2<ViewModel>) gamesViewModelProvider::get)
        .c(GameViewModel.class, (if_.a_2<ViewModel>) gamesViewModel::get)
        .c(games.GamesViewModel.class, (if_.a_2<ViewModel>) gamesPresenter::get)
        .c(GiftCertificateDetailViewModel.class, (if_.a_2<ViewModel>) giftCertificateDetailViewModelProvider::get)
        .c(GiftCertificatesViewModel.class, (if_.a_2<ViewModel>) giftCertificatesViewModelProvider::get)
        .c(GiftVariantsViewModel.class, (if_.a_2<ViewModel>) giftViewModelProvider::get)
        .c(home.HomeViewModel.class, (if_.a_2<ViewModel>) homeViewModel::get)
        .c(HomeViewModel.class, (if_.a_2<ViewModel>) homeViewModelProvider::get)
        .c(HowItWorksViewModel.class, (if_.a_2<ViewModel>) howItWorksViewModelProvider::get)
        .c(ImpressionsViewModel.class, (if_.a_2<ViewModel>) impressionsViewModelProvider::get)
        .c(InsuranceViewModel.class, (if_.a_2<ViewModel>) insuranceViewModel::get)
        .c(app.inject.orderstatus.InvoiceViewModel.class, (if_.a_2<ViewModel>) melvoZoComponent::get)
        .c(LanbeZaCardViewModel.class, (if_.a_2<ViewModel>) providerFactory::get)
        .c(LanbeZaFiltersViewModel.class, (if_.a_2<ViewModel>) lanbeZaFiltersViewModel::get)
        .c(LanbeZaViewModel.class, (if_.a_2<ViewModel>) lanbeZaViewModel::get)
        .c(app.injection.profile.LanvoTorViewModel.class, (if_.a_2<ViewModel>) giftOrderViewModelProvider::get)
        .c(app.login.LoginViewModel.class, (if_.a_2<ViewModel>) authComponent::get)
        .c(TelvaRioCompleteViewModel.class, (if_.a_2<ViewModel>) logoutViewModel::get)
        .c(app.deeplink.DeepLinkViewModel.class, (if_.a_2<ViewModel>) mainViewModelProvider::get)
        .c(MelvoZoDetailsViewModel.class, (if_.a_2<ViewModel>) melvoZoDetailsViewModelProvider::get)
        .c(MelvoZoViewModel.class, (if_.a_2<ViewModel>) melvoZoViewModelProvider::get)
        .c(presentation.partnersbonuses.MelvoZoViewModel.class, (if_.a_2<ViewModel>) offersListViewModelProvider::get)
        .c(NavigationViewModel.class, (if_.a_2<ViewModel>) navigationViewModelProvider::get)
        .c(InfoPermissionViewModel.class, (if_.a_2<ViewModel>) notificationSettingsViewModel::get)
        .c(NotificationsESViewModel.class, (if_.a_2<ViewModel>) notificationsESViewModelProvider::get)
        .c(NotificationsViewModel.class, (if_.a_2<ViewModel>) notificationsViewModelProvider::get)
        .c(NdaViewModel.class, (if_.a_2<ViewModel>) offerSubscriptionViewModelProvider::get)
        .c(app.di.offers.OfferViewModel.class, (if_.a_2<ViewModel>) offerViewModelProvider::get)
        .c(OfferViewModel.class, (if_.a_2<ViewModel>) offerViewModel::get)
        .c(app.onboarding2.OnboardingViewModel.class, (if_.a_2<ViewModel>) onboardingPageViewModel::get)
        .c(OnboardingViewModel.class, (if_.a_2<ViewModel>) onboardingViewModel::get)
        .c(OperationsESViewModel.class, (if_.a_2<ViewModel>) operationsEsViewModelProvider::get)
        .c(OperationsViewModel.class, (if_.a_2<ViewModel>) operationsViewModelProvider::get)
        .c(OrderCancelViewModel.class, (if_.a_2<ViewModel>) orderCancelViewModel::get)
        .c(OrderCheckoutViewModel.class, (if_.a_2<ViewModel>) offerAndBonusesComponent::get)
        .c(OrderDetailViewModel.class, (if_.a_2<ViewModel>) orderDetailViewModel::get)
        .c(OrderDetailsViewModel.class, (if_.a_2<ViewModel>) orderDetailsViewModel::get)
        .c(OrderPreviewViewModel.class, (if_.a_2<ViewModel>) orderPreviewViewModel::get)
        .c(OrdersViewModel.class, (if_.a_2<ViewModel>) ordersViewModel::get)
        .c(ParticipateViewModel.class, (if_.a_2<ViewModel>) participateViewModelProvider::get)
        .c(app.partners.di.PartnersMapViewModel2.class, (if_.a_2<ViewModel>) partnerDetailsViewModelProvider::get)
        .c(PartnerDetailsViewModel.class, (if_.a_2<ViewModel>) partnerDetailsESViewModelProvider::get)
        .c(app.questlist.di.PartnerDetailsViewModel.class, (if_.a_2<ViewModel>) partnerDetailsViewModel::get)
        .c(PartnersMapESViewModel.class, (if_.a_2<ViewModel>) partnersMapESViewModelProvider::get)
        .c(PartnersMapViewModel.class, (if_.a_2<ViewModel>) partnersMapViewModel::get)
        .c(PartnersSectionsViewModel.class, (if_.a_2<ViewModel>) partnersSectionsViewModelProvider::get)
        .c(PaymentViewModel.class, (if_.a_2<ViewModel>) paymentViewModelProvider::get)
        .c(PickupMapViewModel.class, (if_.a_2<ViewModel>) dialogComponent::get)
        .c(PlayerMainViewModel.class, (if_.a_2<ViewModel>) playerMainViewModelProvider::get)
        .c(ReservedOrderViewModel.class, (if_.a_2<ViewModel>) preparedReservedOrderViewModelProvider::get)
        .c(PrivilegesConfirmViewModel.class, (if_.a_2<ViewModel>) privilegesConfirmViewModelProvider::get)
        .c(PrivilegesSpecialViewModel.class, (if_.a_2<ViewModel>) privilegesSpecialViewModelProvider::get)
        .c(MyPrivilegesViewModel.class, (if_.a_2<ViewModel>) privilegesViewModelProvider::get)
        .c(app.di.viewmodels.PrizesViewModel.class, (if_.a_2<ViewModel>) prizesViewModel::get)
        .c(CouponProductViewModel.class, (if_.a_2<ViewModel>) productViewModelProvider::get)
        .c(ProfileSettingsViewModel.class, (if_.a_2<ViewModel>) profileSettingsViewModelProvider::get)
        .c(ProfileViewModel.class, (if_.a_2<ViewModel>) profileViewModel::get)
        .c(app.ralvirex.RalviRexViewModel.class, (if_.a_2<ViewModel>) ralviRexViewModel::get)
        .c(RegistrationViewModel.class, (if_.a_2<ViewModel>) registrationViewModel::get)
        .c(app.di.registration.RegistrationViewModel.class, (if_.a_2<ViewModel>) registrationViewModel2::get)
        .c(app.impressions.checkout2.PaymentViewModel.class, (if_.a_2<ViewModel>) reservedOrderStateProvider::get)
        .c(LanvoTorViewModel.class, (if_.a_2<ViewModel>) reservedOrderViewModelProvider::get)
        .c(RestorePasswordViewModel.class, (if_.a_2<ViewModel>) restorePasswordViewModelFactory::get)
        .c(ReverseInfoViewModel.class, (if_.a_2<ViewModel>) reverseConverterViewModelProvider::get)
        .c(ReverseViewModel.class, (if_.a_2<ViewModel>) reverseViewModel::get)
        .c(MainNavViewModel.class, (if_.a_2<ViewModel>) rtdmViewModelProvider::get)
        .c(PickBirthdayViewModel.class, (if_.a_2<ViewModel>) sberbankIdSignInViewModel::get)
        .c(SelectServerViewModel.class, (if_.a_2<ViewModel>) selectServerViewModel::get)
        .c(SetNewPasswordFragment.class, (if_.a_2<ViewModel>) setNewPasswordViewModel::get)
        .c(passcode.PasscodeViewModel.class, (if_.a_2<ViewModel>) signInViewModel::get)
        .c(SplashViewModel.class, (if_.a_2<ViewModel>) splashViewModelProvider::get)
        .c(StoriesViewModel.class, (if_.a_2<ViewModel>) storiesViewModel::get)
        .c(app.display.StoryViewModel.class, (if_.a_2<ViewModel>) storyViewModelProvider::get)
        .c(app.stories.StorySlidesViewModel.class, (if_.a_2<ViewModel>) commonViewModelProvider::get)
        .c(StorySlidesViewModel.class, (if_.a_2<ViewModel>) statusViewModelFactory::get)
        .c(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioViewModel.class, (if_.a_2<ViewModel>) telvaRioMainViewModelProvider::get)
        .c(TelvaRioViewModel.class, (if_.a_2<ViewModel>) telvaRioMainPresenter::get)
        .c(TelveMexViewModel.class, (if_.a_2<ViewModel>) telveMexViewModel::get)
        .c(app.di.download.ThanksViewModel.class, (if_.a_2<ViewModel>) thanksViewModel::get)
        .c(ToursViewModel.class, (if_.a_2<ViewModel>) toursViewModelProvider::get)
        .c(TravelTabsViewModel.class, (if_.a_2<ViewModel>) profileESComponent::get)
        .c(UpdateViewModel.class, (if_.a_2<ViewModel>) updateViewModelProvider::get)
        .c(VenueInfoViewModel.class, (if_.a_2<ViewModel>) venueDetailsViewModel::get)
        .c(VenueSearchViewModel.class, (if_.a_2<ViewModel>) venueSearchViewModel::get)
        .c(RestorePasswordViewModel2.class, (if_.a_2<ViewModel>) smsCodeVerifier::get)
        .c(verification.VerificationViewModel.class, (if_.a_2<ViewModel>) cardsComponent::get)
        .c(partners.PartnersAndBonusesViewModel.class, (if_.a_2<ViewModel>) partnersAndBonusesViewModel::get)
        .c(filters.ImpressionFilterViewModel.class, (if_.a_2<ViewModel>) impressionsFiltersViewModel::get)
        .c(app.events.EventDetailViewModel.class, (if_.a_2<ViewModel>) detailedEventViewModel::get)
        .c(app.cache.rules.ChatEsViewModel.class, (if_.a_2<ViewModel>) chatViewModelProvider::get)
        .c(bonus.disconnection.TelvaRioCompleteViewModel.class, (if_.a_2<ViewModel>) logoutEsViewModelProvider::get)
        .c(flight.results.FlightListViewModel.class, (if_.a_2<ViewModel>) flightComponent::get)
        .c(travel.webview.WebViewViewModel.class, (if_.a_2<ViewModel>) flightApiComponent::get)
        .c(flight.booking.result.PaymentStatusPresenter.class, (if_.a_2<ViewModel>) paymentStatusViewModel::get)
        .c(partnermap.PartnersMapViewModel2.class, (if_.a_2<ViewModel>) partnersMapViewModel2::get)
        .a();
  }

  /**
   * Builds the map from each injectable class to the Provider of its Builder. Activities,
   * fragments, bottom sheets, a dialog, a messaging service and a broadcast receiver all share
   * it, because the key is Class<?>. A lookup matches only the exact Class object used as a key.
   * A subclass, or a class with the same simple name in another package, is a different key and
   * has no entry unless it is listed itself. A Map holds one value per key, so listing a class
   * twice cannot give it two providers. Keep exactly one entry per class. Where an entry sits in
   * the chain has no effect on Map.get, which looks up by key alone.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    // Each .c call pairs one class literal with the provider field meant for that class, and
    // passes the Provider itself. To add an injectable class, declare a field, assign it
    // before this method runs, and add one .c entry here. A field that is never listed can
    // never be reached through this map.
    return
        f9.t_2.b(237)
            .c(SyrovelActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> new MainActivitySubcomponentFactory())
            .c(SberbankIdActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> new BankIdSubcomponentFactory())
            .c(VideoActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> new VideoSubcomponentFactory())
            .c(OnboardingSectionVideoActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> new OnboardingVideoSubcomponentFactory())
            .c(SplashFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SplashFragmentInjectorFactory())
            .c(MainBottomBarFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new MainBottomBarFragmentInjectorFactory())
            .c(GiftCertificatesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftCertificatesFragmentInjectorFactory())
            .c(GiftCertificateDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftCertificateDetailFragmentInjectorFactory())
            .c(HomeFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SettingsInjectorBuilder())
            .c(GiftCertificatesFiltersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftCertificatesFiltersFragmentInjectorFactory())
            .c(GiftCertificatesSortSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftCertificatesSortSheetInjectorFactory())
            .c(CouponsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CouponsSubcomponentFactory())
            .c(WidgetFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new WidgetFragmentInjectorFactory())
            .c(CouponFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CouponFragmentInjectorFactory())
            .c(CheckoutFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CheckoutFragmentInjectorFactory())
            .c(AcquiringFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new AcquiringFragmentInjectorFactory())
            .c(SignInFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SignInFragmentInjectorFactory())
            .c(PickBirthdayFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PickBirthdayFragmentInjectorFactory())
            .c(ForYouFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ForYouFragmentInjectorFactory())
            .c(CouponsFiltersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CouponsFiltersFragmentInjectorFactory())
            .c(RegistrationFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new RegistrationFragmentInjectorFactory())
            .c(VerificationFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new VerificationFragmentInjectorFactory())
            .c(CompilationsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CompilationsFragmentInjectorFactory())
            .c(PartnersMapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PartnersMapFragmentInjectorFactory())
            .c(MapCouponFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new WebMemberInjectorFactory())
            .c(MapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new AuthMemberInjectorFactory())
            .c(CitiesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BannerMemberInjectorFactory())
            .c(ThanksFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SearchMemberInjectorFactory())
            .c(EditPhoneFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SupportMemberInjectorFactory())
            .c(EditEmailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new NotificationMemberInjectorFactory())
            .c(LevelsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new LevelsSubcomponentFactory())
            .c(PartnersAndOffersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CategoryMemberInjectorFactory())
            .c(GoodDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProductMemberInjectorFactory())
            .c(PartnersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new HistoryInjectorFactory())
            .c(SyrovelTransferFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FilterMemberInjectorFactory())
            .c(SyrovelTransferBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new MapMemberInjectorFactory())
            .c(TravelFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ShopMemberInjectorFactory())
            .c(MainTabsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PaymentRequestInjectorFactory())
            .c(UrlTabsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PaymentMemberInjectorFactory())
            .c(FenbeNixFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SettingsMemberInjectorFactory())
            .c(FlightDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProfileMemberInjectorFactory())
            .c(FlightBonusesBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardInfoInjectorFactory())
            .c(FlightMisaToBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardRequestInjectorFactory2())
            .c(FlightSearchBottomSheetFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightSearchBottomSheetInjectorFactory())
            .c(FlightBookingResultFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightBookingResultInjectorFactory())
            .c(DormeTorFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new DormeTorFragmentSubcomponentFactory())
            .c(OffersBottomSheetFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OffersBottomSheetFragmentSubcomponentFactory())
            .c(TariffsBottomSheetFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new TariffsBottomSheetFragmentSubcomponentFactory())
            .c(InfoBottomSheetFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new InfoBottomSheetFragmentSubcomponentFactory())
            .c(FlightPaymentFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightPaymentFragmentSubcomponentFactory())
            .c(FlightBookingCheckFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightBookingCheckFragmentSubcomponentFactory())
            .c(FlightBookingFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightBookingFragmentSubcomponentFactory())
            .c(AddInsuranceFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new AddInsuranceFragmentSubcomponentFactory())
            .c(PdfViewFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PdfViewFragmentSubcomponentFactory())
            .c(WebViewTabFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new WebViewTabFragmentSubcomponentFactory())
            .c(FlightSearchFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FlightSearchFragmentSubcomponentFactory())
            .c(ProfileFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProfileFragmentSubcomponentFactory())
            .c(PasscodeFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PasscodeFragmentSubcomponentFactory())
            .c(FavoritesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FavoritesFragmentSubcomponentFactory())
            .c(BonusesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BonusesFragmentSubcomponentFactory())
            .c(NotificationsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new NotificationsInjectorBuilder())
            .c(app.notifications.NotificationsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new NotificationsFragmentInjectorBuilder())
            .c(BonusesPacksFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BonusesPacksFragmentSubcomponentFactory())
            .c(BonusesHostFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BonusesHostFragmentSubcomponentFactory())
            .c(PartnerDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CatalogInjectorFactory2())
            .c(PartnerRulesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PartnerRulesFragmentSubcomponentFactory())
            .c(ChangeCategoriesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CategoriesMembersInjectorFactory())
            .c(OfferFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new MapInjectorFactory2())
            .c(OfferMapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OfferMapFragmentSubcomponentFactory())
            .c(app.injection.base.OfferMapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardInjectorFactory3())
            .c(app.questlist.di.PartnerDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PartnerDetailsFragmentSubcomponentFactory())
            .c(app.offer.OfferFragment2.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(app.partners.di.PartnersMapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OperationsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OperationsFragmentSubcomponentFactory())
            .c(OperationsRootFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BaseFragmentInjectorFactory())
            .c(ParticipateFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProductInjectorFactory())
            .c(ConfirmMailSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedSheetInjectorFactory())
            .c(MailConfirmedSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedSheetInjectorFactory())
            .c(ForgotPasswordFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(SmsCodeFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(EditProfilePasswordFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingSectionFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OnboardingSectionFragmentInjectorFactory())
            .c(OnboardingFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OnboardingSubcomponentFactory())
            .c(OnboardingPage1Fragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingPage2Fragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingPage3Fragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingPage4Fragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingPage5Fragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(EditCardCategoriesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new EditCardCategoriesMembersInjectorFactory())
            .c(GameFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GameSubcomponentFactory())
            .c(BalanceDiffDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BalanceDiffDetailsMembersInjectorFactory())
            .c(BalanceDiffDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BalanceDiffDetailInjectorFactory())
            .c(TelvaRioMainFragment2.class, (Provider<AndroidInjector.Factory<?>>) () -> new TelvaRioMainSubcomponentFactory())
            .c(app.reverse2.ReverseInfoFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ReverseListMembersInjectorFactory())
            .c(ExperienceFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ChatFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ChatScreenMembersInjectorFactory())
            .c(OrderCouponDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OrderCouponDetailsMembersInjectorFactory())
            .c(OrderGiftCertificateDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OrderGiftCertificateDetailsMembersInjectorFactory())
            .c(OrderDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OrderDetailsMembersInjectorFactory())
            .c(OperationDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OperationDetailMembersInjectorFactory())
            .c(RegistrationAgreementFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PurchaseBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new PurchaseSheetMembersInjectorFactory())
            .c(CouponBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new PlainSheetInjectorFactory())
            .c(CouponPreviewDialog.class, (Provider<AndroidInjector.Factory<?>>) () -> new CouponPreviewMembersInjectorFactory())
            .c(SelectServerFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(CharityListFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CharityListMembersInjectorFactory())
            .c(CharityTransferFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CharityTransferMembersInjectorFactory())
            .c(ReverseInfoFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ReverseAboutBonusSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new ReverseAboutBonusMembersInjectorFactory())
            .c(ReversePaymentCourseSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new PlainSheetInjectorFactory())
            .c(ReverseRulesSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new PlainSheetInjectorFactory())
            .c(ReverseTransferSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new ReverseTransferSheetInjectorFactory())
            .c(ExchangeFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(StorySlidesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new StorySlidePageInjectorFactory())
            .c(app.stories2.StorySlidesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LanbeZaCardFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LanbeZaFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new LanbeZaMembersInjectorFactory())
            .c(LanbeZaFiltersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LanbeZaSortSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new LanbeZaSortMembersInjectorFactory())
            .c(TelveMexFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(RalviRexFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OfferInjectorFactory2())
            .c(CalendarFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedSheetInjectorFactory())
            .c(FlightOptionsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedSheetInjectorFactory())
            .c(FlightFiltersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(FlightWhereFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedSheetInjectorFactory())
            .c(PrizesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PrizesSubcomponentFactory())
            .c(MorePrizesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PlayerGamesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(MyTasksFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(DisconnectionBonusStatsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(TelvaRioCompleteFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new TelvaRioCompleteSubcomponentFactory())
            .c(InfoPermissionFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OrderCancelFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LandingFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(AllServicesDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedDialogInjectorFactory())
            .c(BrivoZoFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new BrivoZoMembersInjectorFactory())
            .c(app.nornevex.BrivoZoPurchaseFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(app.orders.complete.OrderCompleteFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(BrivoZoServiceSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new BrivoZoServiceSheetInjectorFactory())
            .c(BrivoZoPurchaseFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new RegistrationInjectorBuilder())
            .c(ImpressionsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ImpressionsSubcomponentFactory())
            .c(FiltersFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new FiltersMembersInjectorFactory())
            .c(DateSelectFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(EventCardFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new EventCardSubcomponentFactory())
            .c(TicketsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new TicketsMembersInjectorFactory())
            .c(VenuesMapFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ScreenTypeI.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(OnboardingScreen.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(CinemasListScreen.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(VenuesListEmbeddedFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new VenuesListEmbeddedMembersInjectorFactory())
            .c(OrderCompleteFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(orders.OrdersFragment2.class, (Provider<AndroidInjector.Factory<?>>) () -> new OrdersMembersInjectorFactory())
            .c(app.orders.OrderDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new LanbeZaOrderDetailsMembersInjectorFactory())
            .c(app.melvoZo.MelvoZoFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PaymentWebFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ImpressionsCheckoutFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PaymentWebViewFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(GiftVariantsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftVariantsMembersInjectorFactory())
            .c(GiftOrderCheckoutFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LanvoTorFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(LegacyPaymentFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ToursFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(UpdateFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(FeatureDisabledFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PlayerMainFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(GameDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PrivilegesConfirmFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(MelvoZoFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new RequestInjectorBuilder())
            .c(MyPrivilegesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(HowItWorksFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(UpdateInfoDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(ExecutionDetailsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(SelectPrivilegesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PaymentInjectorFactory())
            .c(PrivilegesSpecialFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new AuthInjectorFactory())
            .c(GamesFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProfileEditInjectorFactory())
            .c(LandingESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new NotificationInjectorFactory2())
            .c(EditProfileEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardRequestInjectorFactory())
            .c(app.profile.di.EditProfileFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardRequestInjectorFactory())
            .c(EditPhoneEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PromoInjectorFactory())
            .c(EditEmailEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new GiftInjectorFactory())
            .c(PartnersMapESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ScanInjectorFactory())
            .c(PartnersAndOffersEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ReceiptInjectorFactory2())
            .c(BonusesPacksESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SettingsInjectorFactory2())
            .c(OfferEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new RouteInjectorFactory())
            .c(ChatEsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new PreferencesInjectorFactory())
            .c(OperationDetailsBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new ActivityInjectorFactory())
            .c(OperationsESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProfileFragmentInjectorFactory())
            .c(TelvaRioCompleteESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ScreenSubcomponentFactory())
            .c(TelvaRioStatsFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CheckoutInjectorBuilder())
            .c(SingleStoryFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ModuleInjectorBuilder())
            .c(StorySlidesESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new HistoryInjectorBuilder())
            .c(NotificationsESFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new MapInjectorBuilder())
            .c(BrivoZoServiceBottomSheet.class, (Provider<AndroidInjector.Factory<?>>) () -> new TermsInjectorBuilder())
            .c(CouponsTabFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new LoginInjectorBuilder())
            .c(PartnersAndOffersListFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SharedScreenInjectorFactory())
            .c(PartnerAndOfferSearchFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ContactsInjectorBuilder())
            .c(TelvaRioMainFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new TelvaRioDialogBuilder())
            .c(DisconnectionContainerFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new SessionInjectorBuilder())
            .c(TelvaRioScreen.class, (Provider<AndroidInjector.Factory<?>>) () -> new ScreenInjectorBuilder())
            .c(WhiteLabelFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new TransferInjectorBuilder())
            .c(WhiteLabelDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new OfferInjectorBuilder())
            .c(WhiteLabelFilterFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new CardInjectorBuilder())
            .c(WhiteLabelCardFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ProfileInjectorBuilder())
            .c(PartnerListFilterFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> new ResponseInjectorBuilder())
            .c(SyrovelFirebaseMessagingService.class, (Provider<AndroidInjector.Factory<?>>) () -> new FirebaseServiceSubcomponentBuilder())
            .c(NotificationClickBroadcastReceiver.class, (Provider<AndroidInjector.Factory<?>>) () -> new NotificationClickReceiverMembersInjectorFactory())
            .a();
  }

  /**
   * Assigns every builder provider field. Each assignment only stores a new anonymous Provider
   * and reads no other field, so these steps can run in any order. Running the method again
   * replaces every provider with a fresh instance; builders already handed out keep working
   * because they never refer back to the provider that made them. The six parameters are not
   * read by any statement in this method.
   */
  private void bindProviders(
      AppModule appModule,
      UseCaseModule useCaseFactory,
      NavigationModule navigationModule,
      BindingsModule bindingsModule,
      ObservablePropsModule observablePropsModule,
      SyrovelApplication application
  ) {
    // Each anonymous Provider below is a non-static inner class, so it holds a reference to
    // this AppComponentImpl for as long as the provider is reachable. Despite its name, this
    // field holds the provider for SyrovelActivitySubcomponent.Builder, not a view model
    // factory.
    this.syrovelActivityInjectorProvider = new Provider<SyrovelActivitySubcomponent.Builder>() {
      @Override // javax.inject.Provider
      public SyrovelActivitySubcomponent.Builder get() {
        // A new factory object is built on every get() call, never cached. Two callers
        // asking for this builder therefore never share one, and state set on one builder
        // cannot leak into another injection. The same rule holds for every provider in
        // this method.
        return new MainActivitySubcomponentFactory();
      }
    };
    this.activityBuilderG = new Provider<OnboardingSectionVideoActivitySubcomponent.Builder>() {
      @Override // javax.inject.Provider
      public OnboardingSectionVideoActivitySubcomponent.Builder get() {
        return new OnboardingVideoSubcomponentFactory();
      }
    };
    // From here the field prefix switches to dependency and then provider, but the pattern
    // does not change: a provider that returns a new factory on each get().
    // l1FactoryProvider holds the ScreenInjectorB builder provider, whatever its name
    // suggests.
    this.l1FactoryProvider = new Provider<ScreenInjectorB.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorB.Builder get() {
        return new WebMemberInjectorFactory();
      }
    };
    // presentationFactory holds the provider for ScreenInjectorTwo.Builder.
    this.presentationFactory = new Provider<ScreenInjectorTwo.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorTwo.Builder get() {
        return new NotificationMemberInjectorFactory();
      }
    };
    this.providerL2 = new Provider<LevelsSubcomponent.Builder>() {
      @Override // javax.inject.Provider
      public LevelsSubcomponent.Builder get() {
        return new LevelsControllerInjectorFactory();
      }
    };
    // The factoryNNNProvider fields are numbered, but the numbers are not contiguous and do
    // not match any order in this method. Look a field up by its declared type, not by its
    // number.
    this.factoryOneProvider = new Provider<ScreenInjectorD.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorD.Builder get() {
        return new ProductMemberInjectorFactory();
      }
    };
    this.screenTwentyFiveProvider = new Provider<ScreenInjectorTwentyFive.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorTwentyFive.Builder get() {
        return new MapMemberInjectorFactory();
      }
    };
    this.factoryTwentyOneProvider = new Provider<ScreenInjectorTwelve.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorTwelve.Builder get() {
        return new PaymentRequestInjectorFactory();
      }
    };
    this.factoryThirtyThreeProvider = new Provider<ScreenInjectorL.Builder>() {
      @Override // javax.inject.Provider
      public ScreenInjectorL.Builder get() {
        return new ProfileMemberInjectorFactory();
      }
    };
    this.factoryFortyOneProvider = new Provider<ReviewSubcomponent.Builder>() {
      @Override // javax.inject.Provider
      public ReviewSubcomponent.Builder get() {
        return new CardInfoInjectorFactory();
      }
    };
    // This is the only builder type here whose nested name is not Builder. A caller must
    // request OnboardingSubcomponent.OnboardingSubcomponentBuilder; asking for a Builder type
    // on this subcomponent will not match this field.
    // From here the provider-prefixed fields with a 0 suffix are assigned. Those from U0 to Z0
    // hold the remaining subcomponent builder providers.
    // This is the only provider here whose element type is a Factory, not a Builder. Code that
    // expects ScreenInjector.Builder will not find it; it must ask for ScreenInjector.Factory.
    // This is the last assignment. Once it returns, every builder provider field set in this
    // method is non-null.
  }

  // Creates the injector factories and the providers of the data, domain and view model layers.
  private void initializeInjectorsAndViewModels(AppModule appModule, UseCaseModule useCaseModule, DataModule dataModule,
      ErrorModule errorModule, ObservablePropsModule observablePropsModule, SyrovelApplication application) {
    // Each injector provider builds a new factory on every get(), so two callers never share a
    // factory instance. These providers read no other field, and nothing later in this method
    // reads them, so their order here does not matter.
    // Must be assigned before the analytics logger at 521, which receives this field's value
    // when its factory is created.
    analyticsConfigProvider = ae.c_2.a(AppModuleProvidesFactory.create(appModule));
    loggerImplProvider = ModuleProvisionFactory.create(appModule);
    preferencesProvider = ae.c_2.a(AppModule_ProvidePreferencesFactory.create(appModule,
        applicationProvider = ae.e_2.a(application)));
    // contextProvider is assigned here, inline, and later bindings rely on it: the interceptor
    // at 500, the resource provider at 516 and the RTDM view model at 530. Moving this
    // statement below any of them would hand those factories a null context provider.
    deviceInfoProvider = ae.c_2.a(ContextPreferencesFactory.create(
        contextProvider = AppContextFactory.create(appModule, applicationProvider), preferencesProvider));
    // Not wrapped like the bindings around it. The same field value is passed to the API
    // service, the auth repository and the RTDM helper.
    sessionHandlerProvider = SessionHandlerFactory.create(appModule);
    // Needs contextProvider from 498, so it must stay after the device info binding.
    interceptorProvider = ae.c_2.a(ContextServiceFactory.create(appModule, contextProvider));
    // The local errorManager and the field refer to the same provider object. Passing either
    // one to the API service gives the same result, and the view models below use the field.
    if_.a_2 errorManager = errorManagerProvider = ae.c_2.a(ErrorManagerFactory.create(appModule));
    // Almost every repository below takes this provider, so it has to come before all of them.
    // The raw (if_.a_2) casts only change the static type. Java performs no generic check at
    // run time, so a provider of the wrong type would fail only when its value is used.
    syrovelApiServiceProvider = SyrovelApiServiceFactory2.create(appModule, preferencesProvider,
        (if_.a_2) deviceInfoProvider, sessionHandlerProvider, interceptorProvider, errorManager,
        (if_.a_2) EmptyFactory.create());
    // Depends on preferencesProvider. It must come before the auth repository at 508 and the
    // profile repository at 538, which both take it.
    isUserLoginObservablePropProvider = ae.c_2.a(
        ObservablePropsModule_ProvideIsUserLoginObservablePropFactory.create(observablePropsModule, preferencesProvider));
    // authRepositoryImplProvider is assigned inside this call. The push token use case at 510
    // and the guest login use case at 527 reuse that same field, so all three use cases are
    // built on one auth repository provider.
    refreshSessionUseCaseProvider = RefreshSessionUseCaseFactory.create(useCaseModule,
        (if_.a_2) (authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider,
            sessionHandlerProvider, JWTHelperFactory.create(), isUserLoginObservablePropProvider)));
    // Must follow 507. Until then authRepositoryImplProvider is still null. This use case is
    // also passed to the main view model and to the profile repository at 538.
    registerPushTokenUseCaseProvider = RegisterPushTokenUseCaseFactory.create(useCaseModule,
        (if_.a_2) authRepositoryImplProvider);
    // Shared by the main, RTDM, gift certificate, coupon and product view models, the smart
    // banner repository, the banner tracker, and the view and purchase RTDM use cases. It
    // depends on the API service, preferences, device info and the session handler, which are
    // all assigned above.
    rtdmHelperImplProvider = ae.c_2.a(RtdmHelperImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider,
        (if_.a_2) deviceInfoProvider, sessionHandlerProvider));
    // The nested assignments run innermost first: resource provider from context, then error
    // message text factory, then error parser. All three fields are set before
    // ErrorParser_Factory.create runs.
    errorParserProvider = ErrorParser_Factory.create(
        errorMessageTextFactoryProvider = ErrorModule_ProvideErrorMessageTextFactoryFactory.create(errorModule,
            resourceProviderProvider = StringResolverFactory.create(contextProvider)));
    // Both analytics sources take applicationProvider. analyticsProvider at 520 must come
    // after both fields it combines.
    firebaseAnalyticsProvider = FirebaseAnalyticsFactory.create(appModule, applicationProvider);
    if_.a_2 analyticsClient = analyticsClientProvider = ae.c_2.a(
        AppModule_ProvideAnalyticsClientFactory.create(appModule, applicationProvider));
    analyticsProvider = ae.c_2.a(AnalyticsFactory.create(firebaseAnalyticsProvider, analyticsClient));
    // Needs preferences and analyticsConfigProvider, so it must stay after 495 and 494. The
    // local and the field hold the same provider; the main view model receives the local and
    // later view models receive the field.
    if_.a_2 analyticsLogger = analyticsLoggerProvider = ae.c_2.a(
        VhPreferencesFactory.create(appModule, preferencesProvider, analyticsConfigProvider));
    // Every argument is a field assigned earlier in this method: refresh session, push token,
    // RTDM helper, preferences, error parser, analytics, logger and error manager. Moving this
    // above any of them would capture a null.
    mainViewModelProvider = app.deeplink.SessionViewModelFactory.create(refreshSessionUseCaseProvider, registerPushTokenUseCaseProvider,
        (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLogger,
        errorManagerProvider);
    // The guest login use case is created only here, from the auth repository set at 508. No
    // other binding in this method reads guestLoginUseCaseProvider.
    splashViewModelProvider = SplashViewModel_Factory.create(
        guestLoginUseCaseProvider = GuestLoginUseCaseFactory.create(useCaseModule,
            (if_.a_2) authRepositoryImplProvider),
        preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    rtdmViewModelProvider = app.core.di.ContextDependencyFactory.newInstance(contextProvider, (if_.a_2) rtdmHelperImplProvider,
        preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The gift certificates use case is reused by the certificates list view model at 549, so
    // both view models get the same use case provider.
    getGiftCertificatesUseCaseProvider = GetGiftCertificatesUseCaseFactory.create(useCaseModule,
        (if_.a_2) (giftCertificatesRepositoryImplProvider = GiftCertificatesRepositoryImpl_Factory.create(syrovelApiServiceProvider)));
    // Operations and privilege levels repositories must exist before the profile repository at
    // 538, which takes both.
    operationsRepositoryImplProvider = OperationsRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // The cast requires create to return exactly PrivilegeLevelsRepositoryImpl_Factory. Any
    // other return type throws ClassCastException here, during component setup. The local and
    // the field are the same object.
    PrivilegeLevelsRepositoryImpl_Factory factory = (PrivilegeLevelsRepositoryImpl_Factory) (privilegeLevelsRepositoryImplProvider =
        PrivilegeLevelsRepositoryImpl_Factory.create(syrovelApiServiceProvider));
    // The profile repository also takes registerPushTokenUseCaseProvider from 510 and the RTDM
    // helper from 512. The bonus balance use case built on it is shared by the gift
    // certificates, certificate detail and coupons view models.
    getBonusesBalanceUseCaseProvider = GetBonusesBalanceUseCaseFactory.create(useCaseModule,
        (if_.a_2) (profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(syrovelApiServiceProvider,
            (if_.a_2) operationsRepositoryImplProvider, (if_.a_2) factory, preferencesProvider,
            (if_.a_2) rtdmHelperImplProvider, isUserLoginObservablePropProvider, registerPushTokenUseCaseProvider,
            (if_.a_2) EmptyFactory.create())));
    // Shared by the gift certificates view model at 546 and the coupons view model at 569.
    searchUseCaseProvider = SearchUseCaseFactory.create(useCaseModule,
        (if_.a_2) (searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(syrovelApiServiceProvider)));
    // The local and the field refer to the same provider, passed on only to the gift
    // certificates view model.
    if_.a_2 onboardingSectionPref = onboardingSectionPrefProvider = ae.c_2.a(
        AppModule_ProvideOnboardingSectionPrefFactory.create(appModule, applicationProvider));
    // Needs the gift certificates use case (533), bonus balance (537), search (542) and the
    // onboarding preference (544), all assigned above.
    giftCertificatesViewModelProvider = GiftCertificatesViewModel_Factory.create(getGiftCertificatesUseCaseProvider,
        getBonusesBalanceUseCaseProvider, searchUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider,
        onboardingSectionPref, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    certificatesListViewModelProvider = CertificatesListViewModel_Factory.create(preferencesProvider,
        getGiftCertificatesUseCaseProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider,
        errorManagerProvider);
    // The detail repository and its use case are created inline and used only by this view
    // model. Bonus balance comes from 537.
    giftCertificateDetailViewModelProvider = GiftCardsPresenterFactory.create(
        getGiftCertificatesDetailUseCaseProvider = GetGiftCertificatesDetailUseCaseFactory.create(
            useCaseModule,
            (if_.a_2) (giftCertificateDetailRepositoryImplProvider = GiftCertificateDetailRepositoryImpl_Factory.create(
                syrovelApiServiceProvider))),
        getBonusesBalanceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider,
        analyticsLoggerProvider, errorManagerProvider);
    // The coupons repository is created inline and read only by this use case.
    getCouponsUseCaseProvider = UseCaseModule_ProvideGetCouponsUseCaseFactory.create(useCaseModule,
        (if_.a_2) (couponsRepositoryImplProvider = CouponsRepositoryImpl_Factory.create(syrovelApiServiceProvider)));
    // The smart banner repository is assigned inline here and reused at 564. Both smart banner
    // use cases are therefore built on the same repository provider.
    getScreenSmartbannersUseCaseProvider = UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory.create(useCaseModule,
        (if_.a_2) (smartBannerRepositoryImplProvider = SmartBannerRepositoryImpl_Factory.create(syrovelApiServiceProvider,
            (if_.a_2) rtdmHelperImplProvider, preferencesProvider)));
    reactToSmartbannerUseCaseProvider = UseCaseModule_ProvideReactToSmartbannerUseCaseFactory.create(useCaseModule,
        (if_.a_2) smartBannerRepositoryImplProvider);
    // Depends only on the RTDM helper from 512. It must come before the coupons view model,
    // its only consumer in this method.
    bannerRtdmTrackerProvider = ae.c_2.a(app.ui.helpers.SmartBannerNavigator_Factory.create((if_.a_2) rtdmHelperImplProvider));
    // The local and the field refer to the same provider, passed only to the coupons view
    // model.
    if_.a_2 couponsSectionPref = couponsSectionPrefProvider = ae.c_2.a(
        CouponsSectionPrefFactory.create(appModule, applicationProvider));
    // Takes thirteen providers. The coupon, banner and section preference bindings from
    // 559–568 must all be assigned before this line.
    couponsViewModelProvider = CouponsViewModelFactory.create(getCouponsUseCaseProvider, getBonusesBalanceUseCaseProvider,
        searchUseCaseProvider, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider,
        bannerRtdmTrackerProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, couponsSectionPref,
        errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The LanbeZa coupon repository takes preferences in addition to the API service, unlike
    // the product and rating repositories below.
    lanbeZaCouponUseCaseProvider = UseCaseModule_ProvideSberClubCouponUseCaseFactory.create(useCaseModule,
        (if_.a_2) (lanbeZaCouponRepositoryImplProvider = LanbeZaCouponRepositoryImpl_Factory.create(syrovelApiServiceProvider,
            preferencesProvider)));
    // productRepositoryImplProvider is assigned inline and reused at 578, so the product and
    // LanbeZa product use cases share one repository provider.
    getProductUseCaseProvider = ProductUseCaseFactory.create(useCaseModule,
        (if_.a_2) (productRepositoryImplProvider = ProductRepositoryImpl_Factory.create(syrovelApiServiceProvider)));
    getLanbeZaProductUseCaseProvider = GetLanbeZaProductUseCaseFactory.create(useCaseModule,
        (if_.a_2) productRepositoryImplProvider);
    // ratingProductRepositoryImplProvider is assigned inline and reused at 582 for the rating
    // use case.
    getRatingInfoProductUseCaseProvider = UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory.create(useCaseModule,
        (if_.a_2) (ratingProductRepositoryImplProvider = RatingProductRepositoryImpl_Factory.create(syrovelApiServiceProvider)));
    ratingProductUseCaseProvider = RatingProductUseCaseFactory.create(useCaseModule,
        (if_.a_2) ratingProductRepositoryImplProvider);
    // The cast requires create to return exactly this factory class, otherwise
    // ClassCastException is thrown here. The local passed to the product view model and the
    // field hold the same object.
    ViewProductRtdmUseCaseFactory viewProductRtdmUseCaseFactory =
        (ViewProductRtdmUseCaseFactory) (viewProductRtdmUseCaseProvider =
            ViewProductRtdmUseCaseFactory.create(useCaseModule, (if_.a_2) rtdmHelperImplProvider));
    // Needs the six product and coupon bindings from 573–586 plus the shared helpers, so it
    // must stay below them.
    productViewModelProvider = app.coupon.ProductViewModelFactory.create(lanbeZaCouponUseCaseProvider, getProductUseCaseProvider,
        getLanbeZaProductUseCaseProvider, getRatingInfoProductUseCaseProvider, ratingProductUseCaseProvider,
        viewProductRtdmUseCaseFactory, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider,
        analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // orderRepositoryImplProvider is assigned inline and reused at 593. Placing and tracking
    // orders therefore go through the same repository provider.
    placeOrderUseCaseProvider = UseCaseModule_ProvidePlaceOrderUseCaseFactory.create(useCaseModule,
        (if_.a_2) (orderRepositoryImplProvider = OrderRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider)));
    getOrderStatusUseCaseProvider = GetOrderStatusUseCaseFactory.create(useCaseModule,
        (if_.a_2) orderRepositoryImplProvider);
    // Depends only on the RTDM helper. No other binding in this method reads it.
    purchaseProductRtdmUseCaseProvider = UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory.create(useCaseModule,
        (if_.a_2) rtdmHelperImplProvider);
    // The local and the field hold the same provider, read only by the feature toggle
    // repository on the next statement.
    if_.a_2 togglesStorage = togglesStorageProvider = ae.c_2.a(
        AppModule_ProvideTogglesStorageFactory.create(appModule, applicationProvider));
    // Last binding in this method. It needs the API service from 502 and the toggles storage
    // from 597, and nothing else here depends on it.
    featureToggleRepositoryImplProvider = ae.c_2.a(FeatureToggleRepositoryImpl_Factory.create(syrovelApiServiceProvider,
        togglesStorage, (if_.a_2) EmptyFactory.create()));
  }

  // Creates the providers of repositories, use cases and view models.
  @SuppressWarnings("unchecked")
  private void initialize(final app.di3.AppModule appModuleParam,
      final UseCaseModule useCaseFactoryParam, final app.di3.NavigationModule navigationModuleParam,
      final app.di3.BindingsModule bindingsModuleParam,
      final app.di3.ObservablePropsModule observablePropsModuleParam, final SyrovelApplication application) {
    // Evaluated inside out: navigationRouter is assigned first and then wrapped into cicerone,
    // which is wrapped again into pointsProvider. Each is an argument of the next, so if this line
    // is split the three assignments must keep that order.
    this.pointsProvider = ae.c_2.a(modules.RouterProviderFactory.create(navigationModuleParam, this.cicerone = ae.c_2.a(app.di3.ApiProviderFactory.create(navigationModuleParam, this.navigationRouter = ae.c_2.a(app.navigation.AppRouter_Factory.create())))));
    // The activity's two holders: the main Cicerone's (the same Cicerone as pointsProvider) and the
    // travel Cicerone's, each from navigationModuleParam.
    this.bundleDeeplinkFeatureProvider = ae.c_2.a(app.di3.ModuleLazyValueFactory.create(navigationModuleParam, cicerone));
    // The tab containers' holders and routers: travel tabs (TravelFragment), the flight search tab
    // (MainTabsFragment) and the web view tab (UrlTabsFragment), each Cicerone held by navigationModuleParam.
    this.navigatorHolderProvider = app.di3.PtDataFactory.create(navigationModuleParam);
    this.paymentNavigatorHolderProvider = app.di3.ApiServiceFactory.create(navigationModuleParam);
    this.paymentRouterProvider = app.di3.FlightSearchRouterFactory.create(navigationModuleParam);
    this.detailsNavigatorHolderProvider = app.di3.WebViewNavigatorHolderFactory.create(navigationModuleParam);
    this.detailsRouterProvider = app.di3.ServiceProviderFactory.create(navigationModuleParam);
    this.deeplinkFeatureProvider = ae.c_2.a(app.di3.DomainModuleProvidesInfoFactory.create(navigationModuleParam));
    // Needs pointsProvider from the line above, so it cannot move higher. Every view model factory
    // call in this method ends with errorParserProvider, analyticsProvider, analyticsLoggerProvider and
    // errorManagerProvider in that order.
    this.offerAndBonusesComponent = app.checkout.PurchaseViewModelFactory.create(placeOrderUseCaseProvider, getOrderStatusUseCaseProvider, purchaseProductRtdmUseCaseProvider, getBonusesBalanceUseCaseProvider, pointsProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.melvoZoComponent = app.inject.orderstatus.OrderStatusPresenterFactory.create(getOrderStatusUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.ralviRexViewModel = ralvirex.RalviRexViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // loginUseCase, getSberbankIdConfigUseCase and loginBySberbankIdUseCase all draw on the same
    // authRepositoryImplProvider field. All three must be set before authComponent is built from them.
    this.loginUseCase = app.di3.LoginUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.getSberbankIdConfigUseCase = app.di3.GetSberbankIdConfigUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.loginBySberbankIdUseCase = app.di3.LoginByBankIdUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.authComponent = login.LoginViewModelFactory.create(loginUseCase, getSberbankIdConfigUseCase, loginBySberbankIdUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // widgetRepository feeds both blocksForYouUseCase and, further down, widgetUseCase, so it must
    // stay above both.
    this.widgetRepository = WidgetRepositoryImpl_Factory.create(syrovelApiServiceProvider, (if_.a_2) smartBannerRepositoryImplProvider, preferencesProvider);
    this.blocksForYouUseCase = app.di3.GetBlocksForYouUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) widgetRepository);
    this.continueGameUseCase = app.di3.ContinueGameUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.brivoZoRepository = BrivoZoRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.getBrivoZoServicesWithAppsUseCase = app.di3.GetBrivoZoServicesWithAppsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) brivoZoRepository);
    // The smart banner navigator the for-you, partners map, coupons, operations and profile view
    // models share; it needs the RTDM helper set in initializeInjectorsAndViewModels.
    this.bannerComponent = app.ui.helpers.SmartBannerNavigator_Factory.create((if_.a_2) rtdmHelperImplProvider);
    this.forYouViewModel = app.foryou.di.ForYouViewModelFactory.create(contextProvider, blocksForYouUseCase, getBonusesBalanceUseCaseProvider, searchUseCaseProvider, continueGameUseCase, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider, bannerComponent, getBrivoZoServicesWithAppsUseCase, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.couponsViewModel = app.coupons.ui.CouponsViewModel2_Factory.create(preferencesProvider, getCouponsUseCaseProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.registrationConditionsUseCase2 = app.di3.RegistrationConditionsV2UseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.registrationUseCase2 = app.di3.RegistrationV2UseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.registrationViewModel2 = app.di.registration.RegistrationViewModelFactory.create(preferencesProvider, contextProvider, registrationConditionsUseCase2, registrationUseCase2, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // logoutUseCase is shared by cardsComponent and signInViewModel, so it has to precede both.
    this.logoutUseCase = app.di3.LogoutUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.disconnectUserUseCase = app.di3.DisconnectUserUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    // operationsESRepositoryImplProvider is an argument of profileESRepositoryImplProvider on the next line.
    // profileESRepositoryImplProvider in turn feeds the three ES use cases below, and this chain fixes their
    // order.
    this.operationsESRepositoryImplProvider = OperationsESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.profileESRepositoryImplProvider = ProfileESRepositoryImpl_Factory.create(syrovelApiServiceProvider, (if_.a_2) operationsESRepositoryImplProvider, preferencesProvider, (if_.a_2) rtdmHelperImplProvider, isUserLoginObservablePropProvider, registerPushTokenUseCaseProvider, contexts.EmptyFactory.create());
    this.disconnectUserESUseCaseProvider = app.di3.DisconnectUserESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileESRepositoryImplProvider);
    this.confirmDisconnectionUseCaseProvider = app.di3.ConfirmDisconnectionUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.confirmDisconnectionESUseCaseProvider = app.di3.ConfirmDisconnectionESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileESRepositoryImplProvider);
    this.balanceESUseCase = app.di3.GetBalanceESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileESRepositoryImplProvider);
    // Built at the end of its group because it takes eight use cases created in the lines just
    // above.
    this.cardsComponent = verification.VerificationViewModelFactory.create(loginUseCase, logoutUseCase, disconnectUserUseCase, disconnectUserESUseCaseProvider, confirmDisconnectionUseCaseProvider, confirmDisconnectionESUseCaseProvider, getBonusesBalanceUseCaseProvider, balanceESUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.widgetUseCase = app.di3.GetWidgetUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) widgetRepository);
    this.widgetComponent = app.compilations.WidgetViewModelFactory.create(widgetUseCase, getProductUseCaseProvider, getBonusesBalanceUseCaseProvider, placeOrderUseCaseProvider, getOrderStatusUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.sellerRepositoryImplProvider = SellerRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.sellerPointsUseCase = app.di3.GetSellerPointsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) sellerRepositoryImplProvider);
    this.partnersBonusesRepositoryImplProvider = PartnersBonusesRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.partnerDetailsUseCase = app.di3.GetPartnerDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider);
    this.viewPartnersUseCase = app.di3.ViewPartnersUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // Depends on sellerPointsUseCase, partnerDetailsUseCase and viewPartnersUseCase from the
    // preceding lines.
    this.partnersMapViewModel = app.partner.list.PartnersMapViewModelFactory.create(sellerPointsUseCase, partnerDetailsUseCase, viewPartnersUseCase, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider, bannerComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // profileUseCase is reused by signInViewModel, so it must stay ahead of it.
    this.profileUseCase = app.di3.GetProfileUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.partnersMapViewModel2 = partnermap.ErrorHandlingFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.dialogComponent = app.injection.errors.ErrorAwareViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // One cityRepository field backs both citiesUseCase and setCityUseCase.
    this.cityRepository = CityRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider, (if_.a_2) rtdmHelperImplProvider);
    this.citiesUseCase = app.di3.GetCitiesUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.cityRepository);
    this.setCityUseCase = app.di3.SetCityUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.cityRepository);
    this.cityListComponent = app.di.cities.CitiesPresenterFactory.create(citiesUseCase, setCityUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Built from context, which is read but not assigned here, so context must be set before
    // initialize. The download use case and its view model both take this same dateFormatComponent
    // field.
    this.dateFormatComponent = contexts.ContextFactory.create(contextProvider);
    this.downloadPdfUseCase = app.di3.DownloadPdfUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) dateFormatComponent);
    this.thanksViewModel = app.di.download.DownloadViewModelFactory.create(downloadPdfUseCase, (if_.a_2) dateFormatComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.verifyPhoneUseCase = app.di3.VerifyPhoneUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changePhoneUseCase = app.di3.ChangePhoneUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.verifyEmailUseCase = app.di3.VerifyEmailUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changeEmailUseCase = app.di3.ChangeEmailUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changeGenderUseCase = app.di3.ChangeGenderUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changeAvatarUseCase = app.di3.ChangeAvatarUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changePhoneMailingUseCase = app.di3.ChangePhoneMailingUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changeEmailMailingUseCase = app.di3.ChangeEmailMailingUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    this.changePushesAgreementStatusUseCaseProvider = app.di3.ChangePushesAgreementStatusUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.profileRepositoryImplProvider);
    // whiteLabelConfigRepositoryProvider is shared by the three white-label use cases that follow.
    this.whiteLabelConfigRepositoryProvider = WhiteLabelConfigRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.enterWhiteLabelActivatingCodeUseCaseProvider = app.di3.EnterWhiteLabelActivatingCodeUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider);
    this.getWhiteLabelConfigUseCase = app.di3.GetWhiteLabelConfigUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider);
    this.whiteLabelLogoutUseCase = app.di3.WhiteLabelLogoutUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider);
    // Unlike the other use case factories here, this one receives only useCaseFactoryParam and no
    // repository.
    this.encodedKeyUseCase = app.di3.GetEncodedKeyUseCaseFactory.create(useCaseFactoryParam);
    // featureToggleRepositoryImplProvider is the same field toggleUseCase reads further down.
    this.updateTogglesUseCase = app.di3.UpdateTogglesUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) featureToggleRepositoryImplProvider, contexts.EmptyFactory.create());
    this.loginByAccessKeyUseCase = app.di3.LoginByAccessKeyUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) this.authRepositoryImplProvider);
    this.signInUseCase = app.di3.SignInUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // Collects encodedKeyUseCase, profileUseCase, updateTogglesUseCase, logoutUseCase,
    // loginByAccessKeyUseCase and signInUseCase, all assigned above this line.
    this.signInViewModel = passcode.SignInPresenterFactory.create(encodedKeyUseCase, profileUseCase, updateTogglesUseCase, (if_.a_2) logoutUseCase, loginByAccessKeyUseCase, signInUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Reuses partnersBonusesRepositoryImplProvider, the same field that partnerDetailsUseCase was built on.
    this.getPartnerOfferAndMelvoZoSection = app.di3.GetPartnerOfferAndMelvoZoSectionFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider);
    this.partnersAndBonusesViewModel = partners.PartnersAndBonusesViewModelFactory.create(getBonusesBalanceUseCaseProvider, getPartnerOfferAndMelvoZoSection, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.melvoZoRepositoryImpl = MelvoZoRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // The use case on the next line takes the ae.c_2.a result, not melvoZoRepositoryImpl
    // itself. Passing the raw factory instead would skip that wrapping.
    this.melvoZoRepository = ae.c_2.a((if_.a_2) melvoZoRepositoryImpl);
    this.getMelvoZoDetailsUseCase = app.di3.GetMelvoZoDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) melvoZoRepository);
    this.melvoZoDetailsViewModelProvider = goodsdetails.GoodsPresenterFactory.create((if_.a_2) getMelvoZoDetailsUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // tabsNavigationRouter, esComponent and flightStateComponent all come from
    // navigationModuleParam through ae.c_2.a.
    this.tabsNavigationRouter = ae.c_2.a(app.di3.DomainModuleProvidesFactory.create(navigationModuleParam));
    this.profileESComponent = app.travel2.TelvaRioPresenterFactory.create(tabsNavigationRouter, getBonusesBalanceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // esComponent and flightStateComponent are each passed to flightComponent,
    // flightSearchComponent and flightBottomSheetComponent. Both must therefore be assigned before
    // those three view models.
    this.esComponent = ae.c_2.a(app.di3.TravelRouterFactory.create(navigationModuleParam));
    this.searchFlightsRepositoryImplProvider = SearchFlightsRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.flightUseCase = app.di3.GetFlightUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) searchFlightsRepositoryImplProvider);
    this.flightStateComponent = ae.c_2.a(app.di3.ResultSourceFactory.create(navigationModuleParam));
    this.flightComponent = flights.FlightListViewModelFactory.create(esComponent, flightUseCase, preferencesProvider, flightStateComponent, contextProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.flightApiComponent = webview.WebViewViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.searchFlightCitiesRepositoryImplProvider = SearchFlightCitiesRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.citiesListUseCase = app.di3.GetCitiesListUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) searchFlightCitiesRepositoryImplProvider);
    // Only the wrapped result is stored in a field. flightStateRepositoryProvider then backs
    // updateSearchStateUseCaseProvider, which both flight search view models receive.
    FlightStateRepositoryImpl_Factory flightStateRepositoryImpl =
        FlightStateRepositoryImpl_Factory.create();
    this.flightStateRepositoryProvider = ae.c_2.a((if_.a_2) flightStateRepositoryImpl);
    this.updateSearchStateUseCaseProvider = app.di3.UpdateSearchStateUseCaseFactory.create(useCaseFactoryParam, flightStateRepositoryProvider);
    this.travelSettingsRepositoryImplProvider = TravelSettingsRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // Like categoriesFromCardsUseCase and toggleUseCase below, this factory takes its repository
    // alone, without useCaseFactoryParam.
    this.travelApiVersionUseCase = GetTravelApiVersionUseCase_Factory.create((if_.a_2) travelSettingsRepositoryImplProvider);
    this.flightSearchComponent = flightsearch.FlightSearchViewModelFactory.create(esComponent, preferencesProvider, flightStateComponent, citiesListUseCase, updateSearchStateUseCaseProvider, travelApiVersionUseCase, contextProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.flightBottomSheetComponent = flightsearch.FlightBottomSheetViewModelFactory.create(updateSearchStateUseCaseProvider, esComponent, preferencesProvider, flightStateComponent, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // privilegeLevelsRepositoryImplProvider is read here and again for questListUseCase but is not assigned in
    // this method, so it must be set beforehand.
    this.privilegeLevelsUseCase = app.di3.PrivilegeLevelsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) privilegeLevelsRepositoryImplProvider);
    this.brivoZoLevelRepository = BrivoZoLevelRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.brivoZoLevelStatusUseCase = app.di3.GetPrimeLevelStatusUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) brivoZoLevelRepository);
    this.questListUseCase = app.di3.GetQuestListUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) privilegeLevelsRepositoryImplProvider);
    this.bonusesRepository = BonusesRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.categoriesFromCardsUseCase = GetCategoriesFromCardsUseCase_Factory.create((if_.a_2) bonusesRepository);
    this.viewLevelsUseCase = app.di3.ViewLevelsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    this.toggleUseCase = GetToggleUseCase_Factory.create((if_.a_2) featureToggleRepositoryImplProvider);
    // Needs the six level-related use cases from the preceding lines. These include toggleUseCase,
    // which is built over the same featureToggleRepositoryImplProvider as updateTogglesUseCase.
    this.levelsViewModelFactory = ru.cynetro.syrovel.presentation.levels.PrivilegeLevelsPresenter_Factory.create(privilegeLevelsUseCase, brivoZoLevelStatusUseCase, questListUseCase, categoriesFromCardsUseCase, viewLevelsUseCase, toggleUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.syrovelTransferRepository = SyrovelTransferRepositoryImpl_Factory.create(syrovelApiServiceProvider);
  }

  // Creates the providers of the use cases and view models of the screens.
  private void initDependencies(
      AppModule appModule,
      UseCaseModule useCaseFactory,
      NavigationModule navigationModule,
      BindingsModule bindingsModule,
      ObservablePropsModule observablePropsModule,
      SyrovelApplication application) {
    // Each use case is assigned before any view model factory that takes it. The converters use
    // case assigned here is also passed to HomePresenterFactory further down, so moving this line
    // below that call would hand that factory a null field.
    this.syrovelTransferConvertersUseCase =
        GetSyrovelTransferConvertersUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.syrovelTransferRepository);
    // The raw cast drops the provider's type argument, so the compiler no longer checks that the
    // repository matches what the factory expects. Passing the wrong field in this or any later
    // cast still compiles.
    this.cardsUseCase = GetCardsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.bonusesRepository);
    this.convertBonusesUseCase =
        ConvertBonusesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.bonusesRepository);
    // Unlike its neighbours, this factory takes only the repository and no useCaseFactory.
    this.checkTransferToClientUseCase =
        CheckTransferToClientUseCase_Factory.create((if_.a_2) this.bonusesRepository);
    this.transferCompletedUseCase =
        TransferCompletedUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    this.transferTypeUseCase =
        TransferTypeUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    // All arguments are positional: seven use-case providers, then context, then the common tail
    // of preferences, error parser, Analytics, AnalyticsTracker and error manager. The factories
    // below end with the same five in the same order unless a comment says otherwise.
    this.bonusConverterPresenter =
        SyrovelTransferViewModelFactory.create(
            this.syrovelTransferConvertersUseCase,
            this.cardsUseCase,
            this.getBonusesBalanceUseCaseProvider,
            this.convertBonusesUseCase,
            this.checkTransferToClientUseCase,
            this.transferCompletedUseCase,
            this.transferTypeUseCase,
            this.contextProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The full profile and games use cases are both built from profileRepositoryImplProvider.
    this.fullProfileUseCase = GetFullProfileUseCase_Factory.create((if_.a_2) this.profileRepositoryImplProvider);
    this.gamesUseCase = GetGamesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.profileRepositoryImplProvider);
    // The next line reads reverseRepository, so it must be assigned here first. The reverse cards,
    // filters and compensation use cases further down read the same field.
    this.reverseRepository = ReverseRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
    this.getReversePurchasesUseCaseProvider =
        GetReversePurchasesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.reverseRepository);
    // This single charityRepository backs the fund list, fund details and charity transfer use
    // cases.
    this.charityRepository = CharityRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
    this.charityFundListUseCase =
        GetCharityFundListUseCaseFactory.create(useCaseFactory, (if_.a_2) this.charityRepository);
    this.viewChatUseCase = ViewChatUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    // This one field goes to the chat repository, the profile view model and the chat entry view
    // model. It has to be assigned before all three of them.
    this.chatEnabledObservableProp =
        ae.c_2.a(
            ChatEnabledObservablePropFactory.create(observablePropsModule, this.preferencesProvider));
    // Needs chatEnabledObservableProp from the line above.
    this.chatRepository =
        ChatRepositoryImpl_Factory.create(this.syrovelApiServiceProvider, this.chatEnabledObservableProp);
    this.getChatUrlUseCase =
        GetChatUrlUseCaseFactory.create(useCaseFactory, (if_.a_2) this.chatRepository);
    // This factory reuses use cases built above for other screens, such as reverse purchases,
    // charity fund list and chat URL. Those assignments must stay above this call.
    this.profileViewModel =
        ProfileViewModelFactory.create(
            this.fullProfileUseCase,
            this.profileUseCase,
            this.getBonusesBalanceUseCaseProvider,
            this.gamesUseCase,
            this.getReversePurchasesUseCaseProvider,
            this.charityFundListUseCase,
            this.viewChatUseCase,
            this.getScreenSmartbannersUseCaseProvider,
            this.reactToSmartbannerUseCaseProvider,
            this.bannerComponent,
            (if_.a_2) this.rtdmHelperImplProvider,
            this.chatEnabledObservableProp,
            this.getChatUrlUseCase,
            this.registerPushTokenUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.favoritesViewModel =
        ErrorAwareFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The notifications repository reads preferences as well as the API service.
    this.notificationsRepository =
        NotificationsRepositoryImpl_Factory.create(this.syrovelApiServiceProvider, this.preferencesProvider);
    this.getNotificationsUseCase =
        GetNotificationsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.notificationsRepository);
    this.notificationsViewModelProvider =
        NotificationsPresenterFactory.create(
            (if_.a_2) this.getNotificationsUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The bonuses packs, offer and offer subscription use cases all read
    // partnersBonusesRepositoryImplProvider.
    this.getBonusesPacksDetailsUseCase =
        GetBonusesPacksDetailsUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.partnersBonusesRepositoryImplProvider);
    this.bonusesPacksViewModel =
        BonusesPacksPresenterFactory.create(
            this.getBonusesPacksDetailsUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.viewPartnerDetailsUseCase =
        ViewPartnerDetailsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    this.partnerDetailsViewModel =
        PartnerDetailsPresenter_Factory.create(
            this.partnerDetailsUseCase,
            (if_.a_2) this.viewPartnerDetailsUseCase,
            (if_.a_2) this.rtdmHelperImplProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The current-level and change-categories use cases share privilegeLevelsRepositoryImplProvider.
    this.getCurrentLevelUseCase =
        GetCurrentLevelUseCaseFactory.create(useCaseFactory, (if_.a_2) this.privilegeLevelsRepositoryImplProvider);
    this.changeCategoriesUseCaseProvider =
        ChangeCategoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.privilegeLevelsRepositoryImplProvider);
    this.changeCategoriesViewModelProvider =
        ChangeCategoriesPresenter_Factory.create(
            (if_.a_2) this.getCurrentLevelUseCase,
            this.getBonusesBalanceUseCaseProvider,
            this.changeCategoriesUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.getOfferUseCaseProvider =
        GetOfferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.partnersBonusesRepositoryImplProvider);
    this.offerViewModel =
        OfferViewModelFactory.create(
            this.getOfferUseCaseProvider,
            (if_.a_2) this.rtdmHelperImplProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.getOperationsUseCaseProvider =
        GetOperationsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.operationsRepositoryImplProvider);
    // This provider is stored in a field because both the operations view model and the orders
    // view model take it. It must therefore come before both.
    this.androidNetworkMonitorProvider = ae.c_2.a(ContextOnlyFactory.create(this.contextProvider));
    this.operationsViewModelProvider =
        OperationsViewModelFactory.create(
            this.getOperationsUseCaseProvider,
            this.continueGameUseCase,
            this.getScreenSmartbannersUseCaseProvider,
            this.reactToSmartbannerUseCaseProvider,
            this.bannerComponent,
            (if_.a_2) this.rtdmHelperImplProvider,
            (javax.inject.Provider) this.androidNetworkMonitorProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.subscribeToOfferUseCaseProvider =
        SubscribeToOfferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.partnersBonusesRepositoryImplProvider);
    this.offerSubscriptionViewModelProvider =
        OfferSubscriptionViewModelFactory.create(
            this.profileUseCase,
            this.subscribeToOfferUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The restore-password screen and the SMS verification screen both receive this use case.
    this.restorePasswordUseCaseProvider =
        RestorePasswordUseCaseFactory.create(useCaseFactory, (if_.a_2) this.authRepositoryImplProvider);
    this.restorePasswordViewModelFactory =
        RestorePasswordViewModelFactory.create(
            this.restorePasswordUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Like the set-new-password and registration-conditions use cases, this one is built through a
    // _Factory that takes only the auth repository.
    this.verifySmsCodeUseCaseProvider = VerifySmsCodeUseCase_Factory.create((if_.a_2) this.authRepositoryImplProvider);
    this.smsCodeVerifier =
        VerifySmsViewModelFactory.create(
            this.restorePasswordUseCaseProvider,
            this.verifySmsCodeUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.setNewPasswordUseCase = SetNewPasswordUseCase_Factory.create((if_.a_2) this.authRepositoryImplProvider);
    this.setNewPasswordViewModel =
        SetNewPasswordViewModelFactory.create(
            this.setNewPasswordUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The Impl provider is assigned first and then passed into the interface-typed field on the
    // next line. The use case reads that interface-typed field, not the Impl.
    this.onboardingSectionRepositoryImpl =
        OnboardingSectionRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
    this.onboardingSectionRepository =
        ae.c_2.a((if_.a_2) this.onboardingSectionRepositoryImpl);
    this.onboardingSectionUseCase =
        GetOnboardingSectionUseCaseFactory.create(
            useCaseFactory, this.onboardingSectionRepository);
    // This is the only factory here that takes onboardingSectionPref.
    this.onboardingViewModel =
        OnboardingSectionViewModelFactory.create(
            this.onboardingSectionUseCase,
            this.onboardingSectionPrefProvider,
            this.contextProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The full package name is required because favorites.ErrorAwareFactory is imported under the
    // same simple name and is used for favoritesViewModel.
    this.onboardingPageViewModel =
        app.onboarding2.ErrorAwareFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The bonuses categories, pay-card categories and bonuses level use cases all read
    // bonusesRepository.
    this.bonusesCategoriesUseCase =
        GetBonusesCategoriesUseCase_Factory.create((if_.a_2) this.bonusesRepository);
    this.payCardCategoriesUseCase =
        PayCardCategoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.bonusesRepository);
    this.bonusesCategoriesViewModel =
        BonusesViewModelFactory.create(
            this.getBonusesBalanceUseCaseProvider,
            this.bonusesCategoriesUseCase,
            this.payCardCategoriesUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.ordersUseCase = GetOrdersUseCaseFactory.create(useCaseFactory, (if_.a_2) this.orderRepositoryImplProvider);
    this.viewOrdersUseCase = ViewOrdersUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    // Reuses the network monitor provider from the operations section, here behind a raw cast.
    this.ordersViewModel =
        OrdersViewModelFactory.create(
            this.ordersUseCase,
            this.viewOrdersUseCase,
            (if_.a_2) this.androidNetworkMonitorProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Game view counting goes through rtdmHelperImplProvider, like the other view use cases.
    this.viewGameUseCase = ViewGameUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    // Shares continueGameUseCase with the operations view model.
    this.gamesViewModel =
        GameViewModelFactory.create(
            this.continueGameUseCase,
            this.viewGameUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.balanceDiffDetailsViewModel =
        BalanceDiffDetailPresenterFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            (if_.a_2) this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This section reuses getBonusesBalanceUseCaseProvider, which also feeds the transfer, profile,
    // categories, charity, reverse and home screens.
    this.viewExperienceUseCase =
        ViewExperienceUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelperImplProvider);
    this.experienceViewModel =
        ExperienceViewModelFactory.create(
            this.getBonusesBalanceUseCaseProvider,
            this.viewExperienceUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.chatEntryViewModel =
        ChatPresenterFactory.create(
            this.getChatUrlUseCase,
            this.chatEnabledObservableProp,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This one provider feeds the order detail, certificate order, order preview and order details
    // view models.
    this.getOrderUseCaseProvider =
        GetOrderUseCaseFactory.create(useCaseFactory, (if_.a_2) this.orderRepositoryImplProvider);
    // Takes the same argument list as the certificate order factory below.
    this.orderDetailViewModel =
        OrderDetailsFactory.create(
            this.getOrderUseCaseProvider,
            this.downloadPdfUseCase,
            (if_.a_2) this.dateFormatComponent,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.certificateOrderViewModel =
        OrderViewModelFactory.create(
            this.getOrderUseCaseProvider,
            this.downloadPdfUseCase,
            (if_.a_2) this.dateFormatComponent,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.orderPreviewViewModel =
        OrderPreviewFactory.create(
            this.getOrderUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.getBrivoZoLevelCategoriesUseCase =
        GetPrimeLevelCategoriesUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.brivoZoLevelRepository);
    // Besides the order, this factory also takes the bonuses balance and Sber Prime level
    // categories use cases.
    this.orderDetailsViewModel =
        app.di.members.ProfileViewModelFactory.create(
            this.getOrderUseCaseProvider,
            this.getBonusesBalanceUseCaseProvider,
            this.getBrivoZoLevelCategoriesUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The registration-conditions and registration use cases share authRepositoryImplProvider.
    this.registrationConditionsUseCase =
        RegistrationConditionsUseCase_Factory.create((if_.a_2) this.authRepositoryImplProvider);
    this.registrationUseCase =
        RegistrationUseCaseFactory.create(useCaseFactory, (if_.a_2) this.authRepositoryImplProvider);
    this.registrationViewModel =
        RegistrationPresenterFactory.create(
            this.registrationConditionsUseCase,
            this.registrationUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.selectServerViewModel =
        SelectServerViewModelFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.charityListViewModel =
        CharityFundListViewModelFactory.create(
            this.charityFundListUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Fund details and charity transfer use the same charityRepository as the fund list.
    this.fundDetailsUseCase =
        GetFundDetailsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.charityRepository);
    this.postCharityTransferUseCase =
        PostCharityTransferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.charityRepository);
    this.charityTransferViewModel =
        CharityTransferViewModelFactory.create(
            this.getBonusesBalanceUseCaseProvider,
            this.charityFundListUseCase,
            this.fundDetailsUseCase,
            this.postCharityTransferUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The reverse converter rules are read from syrovelTransferRepository, not reverseRepository.
    this.getReverseConverterRulesUseCase =
        GetReverseConverterRulesUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.syrovelTransferRepository);
    // Here preferences comes before the use case, so the common tail is split.
    this.reverseConverterViewModelProvider =
        ReverseConverterFactory.create(
            this.preferencesProvider,
            this.getReverseConverterRulesUseCase,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.getReverseCardsUseCase =
        GetReverseCardsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.reverseRepository);
    this.getReverseFiltersUseCase =
        GetReverseFiltersUseCaseFactory.create(useCaseFactory, (if_.a_2) this.reverseRepository);
    this.compensateReversePaymentUseCase =
        CompensateReversePaymentUseCaseFactory.create(useCaseFactory, (if_.a_2) this.reverseRepository);
    // Built through a _Factory from bonusesRepository with no useCaseFactory. It is used only by
    // the reverse view model.
    this.getBonusesLevelUseCase =
        GetBonusesLevelUseCase_Factory.create((if_.a_2) this.bonusesRepository);
    // This factory takes six use cases, including the shared reverse purchases and bonuses balance
    // providers.
    this.reverseViewModel =
        ReverseViewModelFactory.create(
            this.getReverseCardsUseCase,
            this.getReverseFiltersUseCase,
            this.getReversePurchasesUseCaseProvider,
            this.getBonusesBalanceUseCaseProvider,
            this.compensateReversePaymentUseCase,
            this.getBonusesLevelUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    this.getExchangeViewsDataToggledUseCaseProvider =
        GetExchangeViewsDataToggledUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.featureToggleRepositoryImplProvider);
    // Takes context first, then reuses the reverse purchases and converters use cases from earlier
    // sections.
    this.bonusesPresenter =
        HomePresenterFactory.create(
            this.contextProvider,
            this.getReversePurchasesUseCaseProvider,
            this.syrovelTransferConvertersUseCase,
            this.getBonusesBalanceUseCaseProvider,
            this.getExchangeViewsDataToggledUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This one infoStoryRepositoryImplProvider backs both story use cases. Only the stories use case passes it
    // through a raw cast.
    this.infoStoryRepositoryImplProvider =
        InfoStoryRepositoryImpl_Factory.create(this.syrovelApiServiceProvider, this.preferencesProvider);
    this.getStorySlidesUseCaseProvider =
        GetStorySlidesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.infoStoryRepositoryImplProvider);
    this.getStoriesUseCaseProvider =
        GetStoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.infoStoryRepositoryImplProvider);
    this.storiesViewModel =
        StoriesPresenterFactory.create(
            this.getStorySlidesUseCaseProvider,
            this.getStoriesUseCaseProvider,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.statusViewModelFactory =
        StatusViewModelFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.providerFactory =
        ProviderFactory.create(
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // The next line reads lanbeZaRepositoryImplProvider, so it is assigned first. The filters presenter
    // reuses the same blocks use case.
    this.lanbeZaRepositoryImplProvider = LanbeZaRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
    this.lanbeZaBlocksUseCase =
        GetLanbeZaBlocksUseCaseFactory.create(useCaseFactory, (if_.a_2) this.lanbeZaRepositoryImplProvider);
    // Reads the application field, not the method parameter. appModule is used only here.
    this.lanbeZaSectionPrefProvider =
        ae.c_2.a(LanbeZaSectionPrefFactory.create(appModule, this.applicationProvider));
    // lanbeZaSectionPrefProvider sits between preferences and the error parser, which breaks the usual
    // tail.
    this.lanbeZaViewModel =
        LanbeZaViewModelFactory.create(
            this.lanbeZaBlocksUseCase,
            this.getBonusesBalanceUseCaseProvider,
            this.searchUseCaseProvider,
            (if_.a_2) this.rtdmHelperImplProvider,
            this.preferencesProvider,
            this.lanbeZaSectionPrefProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Here preferences comes before the use case.
    this.lanbeZaFiltersViewModel =
        LanbeZaBlocksPresenterFactory.create(
            this.preferencesProvider,
            this.lanbeZaBlocksUseCase,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Must be assigned before the products use case on the next line reads it.
    this.telveMexRepositoryImpl =
        TelveMexRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
    this.telveMexUseCase =
        GetTelveMexUseCaseFactory.create(useCaseFactory, (if_.a_2) this.telveMexRepositoryImpl);
    this.telveMexViewModel =
        TelveMexViewModelFactory.create(
            this.telveMexUseCase,
            this.preferencesProvider,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes esComponent before flightStateComponent. The receipts and travel
    // factories below take them in the opposite order, so argument lists cannot be copied between
    // them.
    this.calendarViewModel =
        OrdersFactory.create(
            this.preferencesProvider,
            this.esComponent,
            this.flightStateComponent,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes flightStateComponent, then esComponent.
    this.cardsViewModel =
        ReceiptsViewModelFactory.create(
            this.preferencesProvider,
            this.flightStateComponent,
            this.esComponent,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // This factory takes citiesListUseCase, then flightStateComponent, then esComponent.
    this.flightWhereViewModel =
        TravelPresenterFactory.create(
            this.preferencesProvider,
            this.citiesListUseCase,
            this.flightStateComponent,
            this.esComponent,
            this.errorParserProvider,
            this.analyticsProvider,
            this.analyticsLoggerProvider,
            this.errorManagerProvider);
    // Nothing in this method reads prizesRepository after it is assigned.
    this.prizesRepository = PrizesRepositoryImpl_Factory.create(this.syrovelApiServiceProvider);
  }

  // Builds the providers for the feature screens: prizes, games, flights, bonuses, profile,
  // home, sber prime, impressions, events and venues.
  private void initializeFeatures(final AppModule appModule,
      final UseCaseModule useCaseModule,
      final NavigationModule navigationModule,
      final BindingsModule bindingsModule,
      final ObservablePropsModule observablePropsModule,
      final SyrovelApplication application) {
    // Many fields read in this method are never assigned in it. Examples are prizesRepository,
    // syrovelApiServiceProvider, preferences, context, esComponent, flightStateComponent,
    // flightStateRepositoryProvider, bonusesRepository, rtdmHelperImplProvider, featureToggleRepositoryImplProvider and the four
    // error and analytics fields. All of them must already be set when this runs.
    this.getPrizeCategoriesUseCase = PrizeCategoriesUseCaseFactory.create(useCaseModule, (if_.a_2) prizesRepository);
    // Must stay above the game auth token use case, which takes this field as its repository.
    this.gameAuthTokenRepository = GameAuthTokenRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // This one use case is shared by the prizes, game auth and games view models and by the games
    // presenter. All of them receive the same field value, so it must be assigned before the first
    // of them.
    this.gameAuthTokenUseCase = GetGameAuthTokenUseCaseFactory.create(useCaseModule, (if_.a_2) gameAuthTokenRepository);
    this.prizesViewModel = PrizesViewModelFactory.create(preferencesProvider, getPrizeCategoriesUseCase, gameAuthTokenUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.gameAuthViewModel = GameAuthViewModelFactory.create(preferencesProvider, gameAuthTokenUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.flightFiltersViewModel = FlightFiltersViewModelFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Built from syrovelApiServiceProvider and preferences. The booking data, add order, bonuses balance,
    // debit, add insurance, insurance price and payment status use cases all take it. It must come
    // before the first of them.
    this.flightBookingRepository = FlightBookingRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.getBookingDataUseCase = GetBookingDataUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.flightBookingPresenter = FlightBookingPresenterFactory.create(esComponent, getBookingDataUseCase, flightStateComponent, contextProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Combines the booking repository with flightStateRepositoryProvider. The cached-order use case, by
    // contrast, reads only flightStateRepositoryProvider.
    this.addOrderUseCase = AddOrderUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository, flightStateRepositoryProvider);
    this.fenbeNixViewModel = PresenterFactory.create(esComponent, addOrderUseCase, flightStateComponent, contextProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Shared by the flight bonuses, insurance and payment status view models, so it must stay
    // above all three factory calls.
    this.getCachedOrderDataUseCase = GetCachedOrderDataUseCaseFactory.create(useCaseModule, flightStateRepositoryProvider);
    this.getFlightBonusesBalanceUseCase = GetFlightBonusesBalanceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.debitBonusesUseCase = DebitBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    // Must be set before the flight bonuses view model, which takes it as its fifth argument.
    this.insuranceDataSource = StringResolverFactory.create(contextProvider);
    this.addInsuranceUseCase = AddInsuranceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    // Twelve positional arguments. Three use cases come before the string resolver and
    // flightStateComponent, with addInsuranceUseCase after them. The order must match the
    // factory's own parameter list, not the order the fields were built in.
    this.flightBonusesViewModel = FlightBonusesViewModelFactory.create(esComponent, getCachedOrderDataUseCase, getFlightBonusesBalanceUseCase, debitBonusesUseCase, insuranceDataSource, flightStateComponent, addInsuranceUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.calculateInsurancePriceUseCase = CalculateInsurancePriceUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.insuranceViewModel = FlightPresenterFactory.create(esComponent, getCachedOrderDataUseCase, calculateInsurancePriceUseCase, flightStateComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getPaymentStatusUseCase = GetPaymentStatusUseCaseFactory.create(useCaseModule, (if_.a_2) flightBookingRepository);
    this.paymentStatusViewModel = PaymentStatusViewModelFactory.create(esComponent, getPaymentStatusUseCase, getCachedOrderDataUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.travelPresenter = app.di.converter.ConverterScreenFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // This factory takes preferences before esComponent, while its neighbours take esComponent
    // first. Match each factory's parameter order separately.
    this.flightPaymentPresenter = FlightPaymentPresenterFactory.create(preferencesProvider, esComponent, flightStateComponent, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.travelCloseViewModel = TravelCloseViewModelFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.dormeTorViewModel = DormeTorViewModelFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.offersViewModel = OffersViewModelFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.tariffsBottomSheetViewModel = TariffsBottomSheetViewModelFactory.create(esComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The bonuses view model after this also takes getBonusesLevelUseCase and
    // getBonusesBalanceUseCaseProvider. Neither is built in this method, so both must be set beforehand.
    this.getBonusesCombinedUseCase = GetBonusesCombinedUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Unlike the factories that take useCaseModule, this one is built from the repository alone.
    this.getBonusesPackagesAndCardsUseCase = GetBonusesPackagesAndCardsUseCase_Factory.create((if_.a_2) bonusesRepository);
    // Built from rtdmHelperImplProvider, not from bonusesRepository.
    this.viewBonusesUseCase = ViewBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) rtdmHelperImplProvider);
    this.bonusesViewModelProvider = app.bonus.di.BonusesScreenFactory.create((if_.a_2) getBonusesCombinedUseCase, (if_.a_2) getBonusesLevelUseCase, getBonusesBalanceUseCaseProvider, (if_.a_2) getBonusesPackagesAndCardsUseCase, (if_.a_2) viewBonusesUseCase, (if_.a_2) toggleUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.gamesDetailRepositoryImplProvider = GamesDetailRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getAllGamesUseCaseProvider = GetAllGamesUseCaseFactory.create(useCaseModule, (if_.a_2) gamesDetailRepositoryImplProvider);
    this.playerGamesViewModelProvider = app.games.GamesViewModelFactory.create(getAllGamesUseCaseProvider, preferencesProvider, gameAuthTokenUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.playerRepositoryImplProvider = PlayerRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getPlayerTasksUseCaseProvider = GetPlayerTasksUseCaseFactory.create(useCaseModule, (if_.a_2) playerRepositoryImplProvider);
    this.gamesPresenter = GamesPresenterFactory.create(getPlayerTasksUseCaseProvider, gameAuthTokenUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getOperationStatsUseCaseProvider = GetOperationStatsUseCaseFactory.create(useCaseModule, (if_.a_2) operationsRepositoryImplProvider);
    this.getTotalBonusesUseCaseProvider = GetTotalBonusesUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Receives rtdmHelperImplProvider directly in addition to the use cases. Balance and level use cases come
    // first, then operation stats and total bonuses.
    this.disconnectionBonusStatsViewModelProvider = BonusesPresenterFactory.create(getBonusesBalanceUseCaseProvider, (if_.a_2) getBonusesLevelUseCase, getOperationStatsUseCaseProvider, getTotalBonusesUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getPersonalRecommendationUseCaseProvider = GetPersonalRecommendationUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    this.disconnectionReasonUseCase = DisconnectionReasonUseCaseFactory.create(useCaseModule, (if_.a_2) bonusesRepository);
    // Combines getBonusesBalanceUseCaseProvider with charity fund, personal recommendation, disconnection
    // reason, transfer converter and disconnect user use cases. Only the recommendation and reason
    // use cases are built here, from bonusesRepository.
    this.telvaRioMainPresenter = TelvaRioMainPresenterFactory.create(getBonusesBalanceUseCaseProvider, charityFundListUseCase, getPersonalRecommendationUseCaseProvider, disconnectionReasonUseCase, syrovelTransferConvertersUseCase, (if_.a_2) disconnectUserUseCase, preferencesProvider, errorParserProvider, (if_.a_2) analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.logoutViewModel = LogoutViewModelFactory.create((if_.a_2) logoutUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.changeNotificationsUseCase = ChangeNotificationsUseCaseFactory.create(useCaseModule, (if_.a_2) profileRepositoryImplProvider);
    this.changeNotificationsESUseCase = ChangeNotificationsESUseCaseFactory.create(useCaseModule, (if_.a_2) profileESRepositoryImplProvider);
    // profileUseCase is read here but not built in this method. The two change use cases above
    // must precede it because this factory takes both.
    this.notificationSettingsViewModel = NotificationSettingsViewModelFactory.create(profileUseCase, changeNotificationsUseCase, changeNotificationsESUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.loginWithBirthdayUseCase = LoginWithBirthdayUseCaseFactory.create(useCaseModule, (if_.a_2) authRepositoryImplProvider);
    // Takes three sign-in use cases, of which only the birthday one is built here. The Sberbank ID
    // config and login use cases must already be set.
    this.sberbankIdSignInViewModel = SberbankIdSignInViewModelFactory.create(preferencesProvider, getSberbankIdConfigUseCase, loginBySberbankIdUseCase, loginWithBirthdayUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.orderCancelViewModel = PreferencesFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Each toggled use case pairs a content repository with featureToggleRepositoryImplProvider. Here that is
    // the profile repository, then the story repository, then the recommendation offers
    // repository.
    this.getToggledProfileUseCase = GetToggledProfileUseCaseFactory.create(useCaseModule, (if_.a_2) profileRepositoryImplProvider, (if_.a_2) featureToggleRepositoryImplProvider);
    this.getToggledStoriesUseCase = GetToggledStoriesUseCaseFactory.create(useCaseModule, (if_.a_2) infoStoryRepositoryImplProvider, (if_.a_2) featureToggleRepositoryImplProvider);
    this.recommendationOffersRepository = RecommendationOffersRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getToggledRecommendationOffersUseCase = GetToggledRecommendationOffersUseCaseFactory.create(useCaseModule, (if_.a_2) recommendationOffersRepository, (if_.a_2) featureToggleRepositoryImplProvider);
    this.notificationCounterRepository = NotificationCounterRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getNotificationCounterUseCase = NotificationCounterUseCaseFactory.create(useCaseModule, (if_.a_2) notificationCounterRepository);
    this.updateAppRepository = UpdateAppRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // Like the packages-and-cards use case, this takes only its repository, with no useCaseModule.
    this.getUpdateStateUseCase = GetUpdateStateUseCase_Factory.create((if_.a_2) updateAppRepository);
    this.syrovel30RepositoryImpl = Syrovel30RepositoryImpl_Factory.create(syrovelApiServiceProvider);
    // The onboarding use case on the next line takes this wrapped field rather than
    // syrovel30RepositoryImpl. Keep the wrap between the two.
    this.syrovel30Repository = ae.c_2.a((if_.a_2) syrovel30RepositoryImpl);
    this.sps3CheckConfigAndGetOnboardingUseCase = Sps3CheckConfigAndGetOnboardingUseCase_Factory.create(syrovel30Repository);
    // This and the next two widget use cases are built from featureToggleRepositoryImplProvider alone.
    this.getLevelWidgetStateToggledUseCase = GetLevelWidgetStateToggledUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepositoryImplProvider);
    this.accumulateSpendItemsMainWidgetUseCase = AccumulateSpendItemsMainWidgetUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepositoryImplProvider);
    this.exchangeTransferItemsMainWidgetUseCase = ExchangeTransferItemsMainWidgetUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepositoryImplProvider);
    // Twenty-one positional arguments. Everything from the toggled profile use case down to the
    // exchange-transfer widget use case must be assigned first. getChatUrlUseCase,
    // viewChatUseCase, isUserLoginObservablePropProvider and getWhiteLabelConfigUseCase are read but not
    // built here.
    this.homeViewModel = MainWidgetsViewModelFactory.create(preferencesProvider, contextProvider, getToggledProfileUseCase, getBonusesBalanceUseCaseProvider, getToggledStoriesUseCase, getToggledRecommendationOffersUseCase, getNotificationCounterUseCase, getChatUrlUseCase, viewChatUseCase, isUserLoginObservablePropProvider, (if_.a_2) rtdmHelperImplProvider, getUpdateStateUseCase, sps3CheckConfigAndGetOnboardingUseCase, getLevelWidgetStateToggledUseCase, accumulateSpendItemsMainWidgetUseCase, exchangeTransferItemsMainWidgetUseCase, getWhiteLabelConfigUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getServicesListItemToggledUseCase = GetServicesListItemToggledUseCaseFactory.create(useCaseModule, (if_.a_2) featureToggleRepositoryImplProvider);
    // The all-services dialog needs only the services-list toggle use case from above, plus
    // context.
    this.allServicesDialogViewModel = AllServicesDialogViewModelFactory.create(contextProvider, getServicesListItemToggledUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Services, subscription, user info, offer and order use cases read brivoZoRepository. Level
    // subscription info and add level order read brivoZoLevelRepository, which is a different
    // field.
    this.getBrivoZoServicesUseCase = BrivoZoServicesUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoSubscriptionUseCase = GetBrivoZoSubscriptionUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoLevelSubscriptionInfoUseCase = GetPrimeLevelSubscriptionInfoUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoLevelRepository);
    this.addBrivoZoLevelOrderUseCase = AddBrivoZoLevelOrderUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoLevelRepository);
    // Shared by the Sber Prime view model and the Sber Prime offer view model, so it must precede
    // both.
    this.getBrivoZoUserInfoUseCase = BrivoZoUserInfoUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    // getBrivoZoServicesWithAppsUseCase and getBrivoZoLevelCategoriesUseCase are read but not
    // built here.
    this.brivoZoViewModelProvider = BrivoZoViewModelFactory.create(getBrivoZoServicesUseCase, getBrivoZoServicesWithAppsUseCase, getBrivoZoSubscriptionUseCase, getBrivoZoLevelSubscriptionInfoUseCase, addBrivoZoLevelOrderUseCase, getBonusesBalanceUseCaseProvider, getBrivoZoLevelCategoriesUseCase, (if_.a_2) getBrivoZoUserInfoUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getBrivoZoOfferUseCase = GetBrivoZoOfferUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.getBrivoZoOrderUseCase = GetBrivoZoOrderUseCaseFactory.create(useCaseModule, (if_.a_2) brivoZoRepository);
    this.brivoZoOfferViewModelProvider = BrivoZoOfferViewModelFactory.create(getBrivoZoOfferUseCase, getBrivoZoOrderUseCase, getBrivoZoUserInfoUseCase, contextProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Feeds the categories, all-blocks, paged content, search and filter-results use cases, so it
    // must stay above all five.
    this.impressionsRepositoryImpl = ImpressionsRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getImpressionsCategoriesUseCase = ImpressionsCategoriesUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepositoryImpl);
    this.getAllImpressionsBlocksUseCase = GetAllImpressionsBlocksUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepositoryImpl);
    this.getImpressionsPagedBlockContentUseCase = ImpressionsPagedBlockContentUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepositoryImpl);
    this.searchImpressionsUseCase = SearchImpressionsUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepositoryImpl);
    // The impressions screen also takes getBonusesBalanceUseCaseProvider, the same field passed to the home,
    // bonuses and Sber Prime screens.
    this.impressionsViewModelProvider = ImpressionsViewModelFactory.create((if_.a_2) getImpressionsCategoriesUseCase, (if_.a_2) getAllImpressionsBlocksUseCase, getBonusesBalanceUseCaseProvider, (if_.a_2) getImpressionsPagedBlockContentUseCase, (if_.a_2) searchImpressionsUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getImpressionFilterResultsUseCase = GetImpressionFilterResultsUseCaseFactory.create(useCaseModule, (if_.a_2) impressionsRepositoryImpl);
    this.impressionsFiltersViewModel = ImpressionsFiltersViewModelFactory.create(getImpressionFilterResultsUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Shared by the cinemas list, venues-for-event and venue details use cases.
    this.venueRepositoryImplProvider = VenueRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getCinemasListUseCaseProvider = GetCinemasListUseCaseFactory.create(useCaseModule, (if_.a_2) venueRepositoryImplProvider);
    this.cinemasListViewModel = CinemasListViewModelFactory.create(pointsProvider, getCinemasListUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Feeds the detailed event, event venue dates and events-for-venue use cases.
    this.eventRepositoryImplProvider = EventRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.detailedEventUseCase = DetailedEventUseCaseFactory.create(useCaseModule, (if_.a_2) eventRepositoryImplProvider);
    this.detailedEventViewModel = DetailedEventViewModelFactory.create(detailedEventUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getVenuesForEventListUseCaseProvider = GetVenuesForEventListUseCaseFactory.create(useCaseModule, (if_.a_2) venueRepositoryImplProvider);
    this.getEventVenuesDatesUseCaseProvider = GetEventVenuesDatesUseCaseFactory.create(useCaseModule, (if_.a_2) eventRepositoryImplProvider);
    this.eventVenuesViewModelProvider = EventVenuesViewModelFactory.create(getVenuesForEventListUseCaseProvider, getEventVenuesDatesUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Unlike the cinemas list, this view model takes the Router but no use case.
    this.cinemaViewModel = VenueDetailsViewModelFactory.create(pointsProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Reuses the venues-for-event and cinemas list use cases built above, so both must precede
    // this call.
    this.venueSearchViewModel = EventsListFactory.create(getVenuesForEventListUseCaseProvider, getCinemasListUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getVenueUseCase = GetVenueUseCaseFactory.create(useCaseModule, (if_.a_2) venueRepositoryImplProvider);
    this.venueDetailsViewModel = app.di.VenueFactory.create(getVenueUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getEventsForVenueListUseCase = GetEventsForVenueListUseCaseFactory.create(useCaseModule, (if_.a_2) eventRepositoryImplProvider);
  }

  /**
   * Each field below is set from a factory call whose arguments are other fields, read at the
   * moment of the call. A field therefore has to be assigned above every line that passes it on.
   * Passed too early, the factory gets null, and assigning it later does not reach a factory that
   * already took the value. Fields that are read here but never assigned in this method must
   * already be set when it runs. These include preferences, errorParserProvider, analyticsProvider,
   * analyticsLoggerProvider, errorManagerProvider, syrovelApiServiceProvider, context and rtdmHelperImplProvider. Of
   * the parameters, only useCaseFactoryParam is read in this method.
   */
  private void initialize2(final AppModule appModuleParam,
      final UseCaseModule useCaseFactoryParam, final NavigationModule navigationModuleParam,
      final BindingsModule bindingsModuleParam,
      final ObservablePropsModule observablePropsModuleParam,
      final SyrovelApplication applicationParam) {
    // Must stay above the events-for-venue view model, which takes cinemasByIdUseCaseProvider as
    // its third argument. The raw cast passes venueRepositoryImplProvider without its type argument,
    // so its element type is not checked when compiling.
    this.cinemasByIdUseCaseProvider = CinemasByIdUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) venueRepositoryImplProvider);
    // The view-model factories here end with errorParserProvider, analyticsProvider,
    // analyticsLoggerProvider and errorManagerProvider in that order. Preferences comes either
    // just before them or near the front. The arguments are positional, so each list must follow
    // its factory's parameter order. getEventsForVenueListUseCase and getEventVenuesDatesUseCaseProvider are read
    // but not assigned in this method.
    this.eventsForVenueViewModelProvider = CinemaEventsFactory.create(getEventsForVenueListUseCase, getEventVenuesDatesUseCaseProvider, cinemasByIdUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.navigationViewModelProvider = EventsPresenterFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // impressionsRepositoryImpl backs five use cases in this method: reserved order, prepared order,
    // event payment link, gift variants and gift payment link. reservedOrderUseCase is shared by
    // the payment view model, the reserved-order view model and the reserved-order presenter. It
    // has to be assigned before all three.
    this.reservedOrderUseCase = GetReservedOrderUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) impressionsRepositoryImpl);
    this.paymentViewModelProvider = PaymentViewModelFactory.create(reservedOrderUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Reads both impressionsRepositoryImpl and profileRepositoryImplProvider. The prepared reserved-order view
    // model takes this use case together with fetchEventPaymentLinkUseCase, so both lines stay
    // above it.
    this.preparedReservedOrderUseCase = GetPreparedReservedOrderUseCase_Factory.create((if_.a_2) impressionsRepositoryImpl, (if_.a_2) profileRepositoryImplProvider);
    this.fetchEventPaymentLinkUseCase = FetchEventPaymentLinkUseCase_Factory.create((if_.a_2) impressionsRepositoryImpl);
    this.preparedReservedOrderViewModelProvider = PreparedReservedOrderViewModelFactory.create(preparedReservedOrderUseCase, fetchEventPaymentLinkUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Built from syrovelApiServiceProvider and handed straight to the player-main info use case on the
    // next line. syrovelApiServiceProvider also backs the recommendation, banner, story, chat, seller,
    // partner, bonuses and notification repositories further down.
    this.playerMainRepositoryProvider = PlayerMainRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getPlayerMainInfoUseCaseProvider = GetPlayerMainInfoUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) playerMainRepositoryProvider);
    // getBonusesBalanceUseCaseProvider and gameAuthTokenUseCase are read but not assigned in this method.
    // gameAuthTokenUseCase is passed to the game-details view model as well.
    this.playerMainViewModelProvider = PlayerMainViewModelFactory.create(preferencesProvider, getPlayerMainInfoUseCaseProvider, getBonusesBalanceUseCaseProvider, gameAuthTokenUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // gamesDetailRepositoryImplProvider is read but not assigned in this method. gameDetailsUseCaseProvider
    // must be set before gamesViewModelProvider, which takes it.
    this.gameDetailsUseCaseProvider = GetGameDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) gamesDetailRepositoryImplProvider);
    this.gamesViewModelProvider = app.gamedetails.GamesViewModelFactory.create(preferencesProvider, gameDetailsUseCaseProvider, gameAuthTokenUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getGiftVariantsUseCaseProvider = GetGiftVariantsUseCase_Factory.create((if_.a_2) impressionsRepositoryImpl);
    this.giftViewModelProvider = GiftVariantsFactory.create(getGiftVariantsUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.fetchLanvoTorLinkUseCaseProvider = FetchLanvoTorLinkUseCase_Factory.create((if_.a_2) impressionsRepositoryImpl);
    // profileUseCase is read but not assigned in this method. The gift payment view model takes it
    // together with the gift payment link use case built just above.
    this.giftOrderViewModelProvider = app.injection.profile.ProfileViewModelFactory.create(profileUseCase, fetchLanvoTorLinkUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.reservedOrderViewModelProvider = ReservedOrderViewModelFactory.create(reservedOrderUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.reservedOrderStateProvider = ReservedOrderPresenterFactory.create(JWTHelperFactory.create(), reservedOrderUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.toursViewModelProvider = SettingsViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.updateViewModelProvider = UpdateViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // toggleUseCase is read but not assigned in this method.
    this.featureDisabledViewModelProvider = FeatureDisabledViewModelFactory.create(toggleUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Must precede both the privileges-confirm and the change-privileges view models, since both
    // take privilegesApproveUseCase.
    this.privilegesApproveUseCase = PrivilegesApproveUseCase_Factory.create(syrovel30Repository);
    this.privilegesConfirmViewModelProvider = PrivilegesConfirmViewModelFactory.create(preferencesProvider, contextProvider, privilegesApproveUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Everything from the approve use case down to the special-privileges use case is built on
    // syrovel30Repository. That field is read but not assigned in this method.
    this.getMyPrivilegesDataUseCase = GetMyPrivilegesDataUseCaseFactory.create(useCaseFactoryParam, syrovel30Repository);
    this.sps3ConfigUseCase = Sps3ConfigUseCase_Factory.create(syrovel30Repository);
    // The privileges view model takes getMyPrivilegesDataUseCase, sps3ConfigUseCase and
    // privilegesCheckUseCase. All three must be assigned above it.
    this.privilegesCheckUseCase = PrivilegesCheckUseCase_Factory.create(syrovel30Repository);
    this.privilegesViewModelProvider = PrivilegesViewModelFactory.create(getMyPrivilegesDataUseCase, sps3ConfigUseCase, (if_.a_2) privilegesCheckUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.howItWorksUseCase = HowItWorksUseCaseFactory.create(useCaseFactoryParam, syrovel30Repository);
    // howItWorksUseCase is assigned just above and must stay there.
    this.howItWorksViewModelProvider = HowItWorksPresenterFactory.create(howItWorksUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.updateInfoDetailUseCase = UpdateInfoDetailUseCase_Factory.create(syrovel30Repository);
    // Takes preferences first and the use case second, unlike the how-it-works factory above it,
    // which takes the use case first.
    this.updateInfoViewModelProvider = UpdateInfoViewModelFactory.create(preferencesProvider, updateInfoDetailUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.executionDetailsUseCase = ExecutionDetailsUseCase_Factory.create(syrovel30Repository);
    this.executionDetailsViewModelProvider = ExecutionDetailsViewModelFactory.create(executionDetailsUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.changePrivilegesDataUseCaseProvider = GetChangePrivilegesDataUseCaseFactory.create(useCaseFactoryParam, syrovel30Repository);
    // Takes context first and preferences second, and reuses the privilegesApproveUseCase already
    // given to the privileges-confirm view model.
    this.changePrivilegesViewModelProvider = ChangePrivilegesViewModelFactory.create(contextProvider, preferencesProvider, changePrivilegesDataUseCaseProvider, privilegesApproveUseCase, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.privilegesSpecialUseCaseProvider = PrivilegesSpecialUseCase_Factory.create(syrovel30Repository);
    this.privilegesSpecialViewModelProvider = PrivilegesSpecialViewModelFactory.create(privilegesSpecialUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // melvoZoRepository is read but not assigned in this method.
    this.melvoZoUseCaseProvider = GetMelvoZoUseCaseFactory.create(useCaseFactoryParam, melvoZoRepository);
    // The smart banner preferences are built over contextProvider, which must already be set. They
    // must be assigned before the goods-with-bonuses view model on the next line; the activity gets
    // the same instance.
    this.smartBannerPrefProvider = ae.c_2.a(ContextFactory.create(contextProvider));
    this.melvoZoViewModelProvider = MelvoZoPresenterFactory.create(preferencesProvider, melvoZoUseCaseProvider, smartBannerPrefProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // partnerDetailsUseCase and offerUseCase are read but not assigned in this method.
    this.partnerDetailsViewModelProvider = PartnerDetailsViewModelFactory.create(partnerDetailsUseCase, getOfferUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // getProfileUseCaseProvider is consumed by the home, profile-settings and participate view
    // models. All three sit below this line.
    this.getProfileUseCaseProvider = ProfileESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.recommendationOffersESRepositoryImplProvider = RecommendationOffersESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getRecommendationOffersESUseCaseProvider = GetRecommendationOffersESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) recommendationOffersESRepositoryImplProvider);
    this.bannersESRepositoryImplProvider = BannersESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.bannersESUseCase = GetBannersESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) bannersESRepositoryImplProvider);
    // The story repository takes preferences as well as syrovelApiServiceProvider. It backs both the
    // stories use case on the next line and the story-slides use case further down.
    this.infoStoryESRepositoryImpl = InfoStoryESRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.storiesESUseCase = GetStoriesESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) infoStoryESRepositoryImpl);
    // chatEnabledObservableProp goes into the chat repository here. It is also passed directly to
    // the chat view model.
    this.chatESRepositoryImpl = ChatESRepositoryImpl_Factory.create(syrovelApiServiceProvider, chatEnabledObservableProp);
    this.chatUrlESUseCase = GetChatUrlESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) chatESRepositoryImpl);
    // The view-chat, view-partners, view-offer and view-partner-details use cases are built from
    // rtdmHelperImplProvider rather than from a repository.
    this.viewChatESUseCase = ViewChatESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // The home view model takes sixteen arguments. Of these, the profile, recommendations,
    // banners, stories, chat-URL and view-chat providers are assigned on the lines above.
    // getUpdateStateUseCase, isUserLoginObservablePropProvider and balanceESUseCase are read but not
    // assigned in this method.
    this.homeViewModelProvider = app.ui.dialog.MainScreenFactory.create(preferencesProvider, contextProvider, getUpdateStateUseCase, isUserLoginObservablePropProvider, getProfileUseCaseProvider, balanceESUseCase, getRecommendationOffersESUseCaseProvider, bannersESUseCase, storiesESUseCase, chatUrlESUseCase, viewChatESUseCase, (if_.a_2) rtdmHelperImplProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The ten profile use cases from here to the push-agreement one all share
    // profileESRepositoryImplProvider. That field is read but not assigned in this method, and all ten
    // must stay above the profile-settings view model. logoutESUseCase is also passed to the
    // logout view model.
    this.logoutESUseCase = LogoutESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.verifyPhoneESUseCase = VerifyPhoneESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changePhoneESUseCase = ChangePhoneESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.verifyEmailESUseCase = VerifyEmailESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changeEmailESUseCase = ChangeEmailESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changeGenderESUseCase = ChangeGenderESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changeAvatarESUseCaseProvider = ChangeAvatarESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changePhoneMailingESUseCaseProvider = ChangePhoneMailingESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changeEmailMailingESUseCaseProvider = ChangeEmailMailingESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    this.changePushesAgreementStatusESUseCaseProvider = ChangePushesAgreementStatusESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryImplProvider);
    // registerPushTokenUseCaseProvider is read but not assigned in this method. Every other use
    // case this factory takes is assigned above it.
    this.profileSettingsViewModelProvider = ProfileSettingsViewModelFactory.create(getProfileUseCaseProvider, logoutESUseCase, verifyPhoneESUseCase, changePhoneESUseCase, verifyEmailESUseCase, changeEmailESUseCase, changeGenderESUseCase, changeAvatarESUseCaseProvider, changePhoneMailingESUseCaseProvider, changeEmailMailingESUseCaseProvider, changePushesAgreementStatusESUseCaseProvider, registerPushTokenUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The seller repository must precede the seller-points use case, which must precede the
    // partners-map view model.
    this.sellerESRepositoryProvider = SellerESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getSellerPointsESUseCaseProvider = GetSellerPointsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) sellerESRepositoryProvider);
    // partnersESRepositoryProvider feeds the partner details, sections list, section details,
    // bonus packs, offer and offer-subscription use cases. It must stay above the first of them.
    this.partnersESRepositoryProvider = PartnersESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getPartnerDetailsESUseCaseProvider = GetPartnerDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    this.viewPartnersESUseCaseProvider = ViewPartnersESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider and bannerComponent are read but not
    // assigned in this method. The operations view model takes the same three in the same order.
    this.partnersMapESViewModelProvider = PartnersMapESViewModelFactory.create(getSellerPointsESUseCaseProvider, getPartnerDetailsESUseCaseProvider, viewPartnersESUseCaseProvider, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider, bannerComponent, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider)::get;
    this.getPartnersSectionsListESUseCaseProvider = GetPartnersSectionsListESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    this.getPartnersSectionDetailsESUseCaseProvider = GetPartnersSectionDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // Both sections use cases are assigned just above and must stay there.
    this.partnersSectionsViewModelProvider = PartnersSectionsViewModelFactory.create(getPartnersSectionsListESUseCaseProvider, getPartnersSectionDetailsESUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.bonusesPacksDetailsUseCaseProvider = GetBonusesPacksDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // bonusesPacksDetailsUseCaseProvider is assigned on the line above.
    this.bonusesProvider = PartnersBonusesFactory.create(bonusesPacksDetailsUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getOfferESUseCase = GetOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    this.viewOfferESUseCase = ViewOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // getOfferESUseCase and viewOfferESUseCase are assigned just above. rtdmHelperImplProvider is passed again
    // directly, besides being inside viewOfferESUseCase.
    this.offerViewModelProvider = app.di.offers.OfferESViewModelFactory.create(getOfferESUseCase, viewOfferESUseCase, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.subscribeToOfferESUseCase = SubscribeToOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // subscribeToOfferESUseCase is assigned on the line above. getProfileUseCaseProvider was
    // assigned well before.
    this.participateViewModelProvider = ParticipateViewModelFactory.create(getProfileUseCaseProvider, subscribeToOfferESUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.viewPartnerDetailsESUseCase = ViewPartnerDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelperImplProvider);
    // Reuses getPartnerDetailsESUseCaseProvider, the same field the partners-map view model takes.
    this.partnerDetailsESViewModelProvider = PartnerDetailsESViewModelFactory.create(getPartnerDetailsESUseCaseProvider, viewPartnerDetailsESUseCase, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.ralviRexViewModelProvider = RalviRexViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // chatUrlESUseCase is the one the home view model also takes.
    this.chatViewModelProvider = ChatViewModelFactory.create(chatUrlESUseCase, chatEnabledObservableProp, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.ecoBalanceDiffDetailViewModelProvider = ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailControllerFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // operationsESRepositoryImplProvider is read but not assigned in this method.
    this.getOperationsESUseCase = GetOperationsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) operationsESRepositoryImplProvider);
    // continueGameUseCase and androidNetworkMonitorProvider are read but not assigned in this method.
    this.operationsEsViewModelProvider = OperationsEsViewModelFactory.create(getOperationsESUseCase, continueGameUseCase, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider, bannerComponent, (if_.a_2) rtdmHelperImplProvider, (if_.a_2) androidNetworkMonitorProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Shares logoutESUseCase with the profile-settings view model.
    this.logoutEsViewModelProvider = LogoutEsViewModelFactory.create(logoutESUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Like the story repository, the bonuses repository takes preferences besides
    // syrovelApiServiceProvider. It must stay above the disconnection-reason and total-bonuses use cases.
    this.bonusesESRepositoryImplProvider = BonusesESRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider);
    this.disconnectionReasonESUseCaseProvider = DisconnectionReasonESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) bonusesESRepositoryImplProvider);
    // balanceESUseCase is the same field the home view model and the bonus-disconnection view
    // model take. disconnectUserESUseCaseProvider is read but not assigned in this method.
    this.telvaRioMainViewModelProvider = ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainViewModelFactory.create(balanceESUseCase, disconnectUserESUseCaseProvider, disconnectionReasonESUseCaseProvider, preferencesProvider,
        errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.totalBonusesESUseCaseProvider = GetTotalBonusesESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) bonusesESRepositoryImplProvider);
    // totalBonusesESUseCaseProvider is assigned on the line above.
    this.telvaRioViewModelProvider = TelvaRioViewModelFactory.create(balanceESUseCase, totalBonusesESUseCaseProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.commonViewModelProvider = CommonViewModelFactory.create(preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // Reuses infoStoryESRepositoryImpl, so the story repository line must stay above this one.
    this.storySlidesUseCaseProvider = GetStorySlidesESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) infoStoryESRepositoryImpl);
    // Takes the slides use case from the line above together with storiesESUseCase, the stories
    // use case also given to the home view model.
    this.storyViewModelProvider = StoriesViewModelFactory.create(storySlidesUseCaseProvider, storiesESUseCase, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The notification repository, use case and view model are built in that order. Each takes the
    // field assigned on the line before it.
    this.notificationsESRepositoryImplProvider = NotificationsESRepositoryImpl_Factory.create(syrovelApiServiceProvider);
    this.getNotificationsESUseCaseProvider = GetNotificationsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) notificationsESRepositoryImplProvider);
    this.notificationsESViewModelProvider = NotificationsESViewModelFactory.create(getNotificationsESUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The partner filters view model, whose factory the component had not wired.
    this.partnerFilterViewModelProvider = app.di.filters.FiltersCountViewModelFactory.create(app.di3.GetFiltersCountUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider), preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // One instance each for the component: the screens that share these callbacks get the same one.
    this.filtersSelectionCallbacksProvider = ae.c_2.a(filters.FiltersSelectionCallbacks::new);
    this.dismissalSignalProvider = ae.c_2.a(injection.DismissalSignal::new);
    this.dateSelectionCallbacksProvider = ae.c_2.a(app.calendar.DateSelectionCallbacks::new);
    // The partner list and search, white-label list and detail, and date selection view models, each
    // from its generated factory.
    this.partnerListViewModelProvider = app.partners3.PartnerListViewModel_Factory.create(app.di3.GetPartnerListUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider), preferencesProvider, app.di3.GetFiltersCountUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider), errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.partnerSearchViewModelProvider = ui.partners.PartnerSearchViewModel_Factory.create(app.di3.GetPartnersSectionDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersBonusesRepositoryImplProvider), preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.getWhiteLabelListUseCaseProvider = app.di3.GetWhiteLabelListUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider);
    this.whiteLabelViewModelProvider = whitelabel.WhiteLabelViewModel_Factory.create(getWhiteLabelListUseCaseProvider, getBonusesBalanceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.whiteLabelFilterViewModelProvider = filterlist.WhiteLabelViewModel_Factory.create(getWhiteLabelListUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.whiteLabelDetailViewModelProvider = whitelabel2.WhiteLabelViewModel_Factory.create(app.di3.GetWhiteLabelDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider), preferencesProvider, ratingProductUseCaseProvider, getRatingInfoProductUseCaseProvider, app.di3.GetPromoCodeUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) whiteLabelConfigRepositoryProvider), errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    this.dateSelectViewModelProvider = app.calendar.DateSelectViewModel_Factory.create(preferencesProvider, dateSelectionCallbacksProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
    // The "all offers" view model, from its generated factory; its use case straight from the module.
    this.offersListViewModelProvider = presentation.partnersbonuses.OffersListFactory.create(preferencesProvider, () -> useCaseFactoryParam.provideGetOffersListUseCase(partnersBonusesRepositoryImplProvider.get()), errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
  }

  @Override
  public void inject(SyrovelApplication arg0) {
    injectSyrovelApplication(arg0);
  }

  private SyrovelApplication injectSyrovelApplication(SyrovelApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    // The application's appMetricaHelper is the one holder the analytics tracker is built on.
    SyrovelApplicationMembersInjector.setViewModelFactory(instance, analyticsConfigProvider.get());
    return instance;
  }

  /**
   * A null service fails the check with a NullPointerException before any subcomponent is built.
   */
  private final class FirebaseServiceSubcomponentBuilder implements AndroidInjector.Factory<SyrovelFirebaseMessagingService> {
    @Override
    public AndroidInjector<SyrovelFirebaseMessagingService> create(SyrovelFirebaseMessagingService service) {
      Preconditions.checkNotNull(service);
      return new FirebaseServiceSubcomponentImpl(service);
    }
  }

  /**
   * Sets the service's one injected member, its preferences.
   */
  private final class FirebaseServiceSubcomponentImpl implements AndroidInjector<SyrovelFirebaseMessagingService> {
    private FirebaseServiceSubcomponentImpl(SyrovelFirebaseMessagingService service) {
    }

    @Override
    public void inject(SyrovelFirebaseMessagingService service) {
      FirebaseMessagingServiceInjector.injectPreferences(service, AppComponentImpl.this.preferencesProvider.get());
    }
  }

  /**
   * Every builder in this class follows the same rule. Create rejects a null fragment with a
   * NullPointerException from the check, then wraps the fragment in a new subcomponent. A fresh
   * subcomponent is returned on each call.
   */
  private final class RequestInjectorBuilder implements MelvoZoFragmentSubcomponent.Builder {
    @Override
    public MelvoZoFragmentSubcomponent create(MelvoZoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RequestInjectorImpl(fragment);
    }
  }

  /**
   * Most subcomponents here keep no state. The fragment given to the constructor is dropped, and
   * inject works only on the instance passed to it.
   */
  private final class RequestInjectorImpl implements MelvoZoFragmentSubcomponent {
    private RequestInjectorImpl(MelvoZoFragment fragment) {
    }

    /**
     * This is the shared three-step injection used by almost every subcomponent in this class.
     * The view model factory goes in first, then the Analytics through injectRouter, then the
     * error manager. Each value is fetched from its provider at this moment, not when the
     * subcomponent was created. The method returns the same instance it was given.
     */
    private MelvoZoFragment injectMembers(MelvoZoFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MelvoZoFragment fragment) {
      // The returned instance is ignored because the members are set on the fragment in
      // place.
      injectMembers(fragment);
    }
  }

  private final class ResponseInjectorBuilder implements ScreenInjectorTwentyThree.Builder {
    @Override
    public ScreenInjectorTwentyThree create(PartnerListFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ResponseInjectorImpl(fragment);
    }
  }

  private final class ResponseInjectorImpl implements ScreenInjectorTwentyThree {
    private ResponseInjectorImpl(PartnerListFilterFragment fragment) {
    }

    private PartnerListFilterFragment injectMembers(PartnerListFilterFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PartnerListFilterFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class ProfileInjectorBuilder implements WhiteLabelCardInjector.Builder {
    @Override
    public WhiteLabelCardInjector create(WhiteLabelCardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileInjectorImpl(fragment);
    }
  }

  private final class ProfileInjectorImpl implements WhiteLabelCardInjector {
    private ProfileInjectorImpl(WhiteLabelCardFragment fragment) {
    }

    private WhiteLabelCardFragment injectMembers(WhiteLabelCardFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WhiteLabelCardFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class CardInjectorBuilder implements WhiteLabelFilterFragmentSubcomponent.Builder {
    @Override
    public WhiteLabelFilterFragmentSubcomponent create(WhiteLabelFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CardInjectorImpl2(fragment);
    }
  }

  private final class CardInjectorImpl2 implements WhiteLabelFilterFragmentSubcomponent {
    private CardInjectorImpl2(WhiteLabelFilterFragment fragment) {
    }

    private WhiteLabelFilterFragment injectMembers(WhiteLabelFilterFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WhiteLabelFilterFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class OfferInjectorBuilder implements WhiteLabelDetailFragmentSubcomponent.Builder {
    @Override
    public WhiteLabelDetailFragmentSubcomponent create(WhiteLabelDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OfferInjectorImpl2(fragment);
    }
  }

  private final class OfferInjectorImpl2 implements WhiteLabelDetailFragmentSubcomponent {
    private OfferInjectorImpl2(WhiteLabelDetailFragment fragment) {
    }

    private WhiteLabelDetailFragment injectMembers(WhiteLabelDetailFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WhiteLabelDetailFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class TransferInjectorBuilder implements ScreenInjectorNine.Builder {
    @Override
    public ScreenInjectorNine create(WhiteLabelFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TransferInjectorImpl(fragment);
    }
  }

  private final class TransferInjectorImpl implements ScreenInjectorNine {
    private TransferInjectorImpl(WhiteLabelFragment fragment) {
    }

    private WhiteLabelFragment injectMembers(WhiteLabelFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WhiteLabelFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class ScreenInjectorBuilder implements TelvaRioScreenInjector.Builder {
    @Override
    public TelvaRioScreenInjector create(TelvaRioScreen fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScreenInjectorImpl(fragment);
    }
  }

  private final class ScreenInjectorImpl implements TelvaRioScreenInjector {
    private ScreenInjectorImpl(TelvaRioScreen fragment) {
    }

    private TelvaRioScreen injectMembers(TelvaRioScreen instance) {
      return instance;
    }

    @Override
    public void inject(TelvaRioScreen fragment) {
      injectMembers(fragment);
    }
  }

  private final class SessionInjectorBuilder implements PaymentSubcomponent.Builder {
    @Override
    public PaymentSubcomponent create(DisconnectionContainerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SessionInjectorImpl(fragment);
    }
  }

  private final class SessionInjectorImpl implements PaymentSubcomponent {
    private SessionInjectorImpl(DisconnectionContainerFragment fragment) {
    }

    private DisconnectionContainerFragment injectMembers(DisconnectionContainerFragment instance) {
      return instance;
    }

    @Override
    public void inject(DisconnectionContainerFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Takes the imported TelvaRioMainFragment, not the ecoSystem type handled by
   * TelvaRioMainBuilder.
   */
  private final class TelvaRioDialogBuilder implements TelvaRioInjectorBinding.Factory {
    @Override
    public TelvaRioInjectorBinding create(TelvaRioMainFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TelvaRioDialogImpl(fragment);
    }
  }

  private final class TelvaRioDialogImpl implements TelvaRioInjectorBinding {
    private TelvaRioDialogImpl(TelvaRioMainFragment fragment) {
    }

    private TelvaRioMainFragment injectMembers(TelvaRioMainFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TelvaRioMainFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class TermsInjectorBuilder implements ScreenInjectorQ.Builder {
    @Override
    public ScreenInjectorQ create(BrivoZoServiceBottomSheet fragment) {
      Preconditions.checkNotNull(fragment);
      return new TermsInjectorImpl(fragment);
    }
  }

  private final class TermsInjectorImpl implements ScreenInjectorQ {
    private TermsInjectorImpl(BrivoZoServiceBottomSheet fragment) {
    }

    private BrivoZoServiceBottomSheet injectMembers(BrivoZoServiceBottomSheet instance) {
      BaseFragmentMembersInjector.injectViewState(instance, new BrivoZoCardsAdapter());
      BaseFragmentMembersInjector.injectNavigator(instance, analyticsProvider.get());
      return instance;
    }

    @Override
    public void inject(BrivoZoServiceBottomSheet fragment) {
      injectMembers(fragment);
    }
  }

  private final class ContactsInjectorBuilder implements AndroidInjector.Factory<PartnerAndOfferSearchFragment> {
    @Override
    public AndroidInjector<PartnerAndOfferSearchFragment> create(PartnerAndOfferSearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContactsInjectorImpl(fragment);
    }
  }

  private final class ContactsInjectorImpl implements AndroidInjector<PartnerAndOfferSearchFragment> {
    private ContactsInjectorImpl(PartnerAndOfferSearchFragment fragment) {
    }

    private PartnerAndOfferSearchFragment injectMembers(PartnerAndOfferSearchFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PartnerAndOfferSearchFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class AccountInjectorBuilder implements AndroidInjector.Factory<app.thanks.ui.ThanksFragment> {
    @Override
    public AndroidInjector<app.thanks.ui.ThanksFragment> create(app.thanks.ui.ThanksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AccountInjectorImpl2(fragment);
    }
  }

  private final class AccountInjectorImpl2 implements AndroidInjector<app.thanks.ui.ThanksFragment> {
    private AccountInjectorImpl2(app.thanks.ui.ThanksFragment fragment) {
    }

    private app.thanks.ui.ThanksFragment injectMembers(app.thanks.ui.ThanksFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A ThanksAdapter is added after the shared members. A new one is built on every
      // inject call, so two fragments never share an adapter.
      PresenterMembersInjector.injectValue(instance, new ThanksAdapter());
      return instance;
    }

    @Override
    public void inject(app.thanks.ui.ThanksFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class NotificationsInjectorBuilder implements AndroidInjector.Factory<NotificationsFragment> {
    @Override
    public AndroidInjector<NotificationsFragment> create(NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationsInjectorImpl(fragment);
    }
  }

  private final class NotificationsInjectorImpl implements AndroidInjector<NotificationsFragment> {
    private NotificationsInjectorImpl(NotificationsFragment fragment) {
    }

    private NotificationsFragment injectMembers(NotificationsFragment instance) {
      return instance;
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class NotificationsFragmentInjectorBuilder implements NotificationsFragmentInjector.Builder {
    @Override
    public AndroidInjector<app.notifications.NotificationsFragment> create(app.notifications.NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationsFragmentInjectorImpl(fragment);
    }
  }

  private final class NotificationsFragmentInjectorImpl implements NotificationsFragmentInjector {
    private NotificationsFragmentInjectorImpl(app.notifications.NotificationsFragment fragment) {
    }

    private app.notifications.NotificationsFragment injectMembers(app.notifications.NotificationsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      NotificationsMembersInjector.injectSettings(instance, new listings.FilterAdapter());
      NotificationsMembersInjector.injectNotificationLink(instance, new listings.NotificationAdapter());
      return instance;
    }

    @Override
    public void inject(app.notifications.NotificationsFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class MapInjectorBuilder implements PartnerSubcomponent.Builder {
    @Override
    public PartnerSubcomponent create(NotificationsESFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MapInjectorImpl2(fragment);
    }
  }

  private final class MapInjectorImpl2 implements PartnerSubcomponent {
    private MapInjectorImpl2(NotificationsESFragment fragment) {
    }

    private NotificationsESFragment injectMembers(NotificationsESFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Two new adapters are built on each injection, one for filters and one for
      // notifications. Both are set after the shared members.
      NotificationsESMembersInjector.injectFilterAdapter(instance, new FilterAdapter());
      NotificationsESMembersInjector.injectNotificationAdapter(instance, new NotificationAdapter());
      return instance;
    }

    @Override
    public void inject(NotificationsESFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class LoginInjectorBuilder implements CardSubcomponent.Builder {
    @Override
    public CardSubcomponent create(CouponsTabFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LoginInjectorImpl(fragment);
    }
  }

  private final class LoginInjectorImpl implements CardSubcomponent {
    private LoginInjectorImpl(CouponsTabFragment fragment) {
    }

    private CouponsTabFragment injectMembers(CouponsTabFragment instance) {
      return instance;
    }

    @Override
    public void inject(CouponsTabFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class RegistrationInjectorBuilder implements BrivoZoPurchaseInjector.Builder {
    @Override
    public BrivoZoPurchaseInjector create(BrivoZoPurchaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RegistrationInjectorImpl(fragment);
    }
  }

  private final class RegistrationInjectorImpl implements BrivoZoPurchaseInjector {
    private RegistrationInjectorImpl(BrivoZoPurchaseFragment fragment) {
    }

    private BrivoZoPurchaseFragment injectMembers(BrivoZoPurchaseFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(BrivoZoPurchaseFragment fragment) {
      injectMembers(fragment);
    }
  }

  // This sheet gets only analytics and its adapter, not the view model and error members.
  private final class SettingsInjectorBuilder implements HomeFragmentSubcomponent.Factory {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsInjectorImpl3(fragment);
    }
  }

  private final class SettingsInjectorImpl3 implements HomeFragmentSubcomponent {
    private SettingsInjectorImpl3(HomeFragment fragment) {
    }

    private HomeFragment injectMembers(HomeFragment instance) {
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class HistoryInjectorBuilder implements StorySlidesESInjector.Builder {
    @Override
    public StorySlidesESInjector create(StorySlidesESFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HistoryInjectorImpl2(fragment);
    }
  }

  private final class HistoryInjectorImpl2 implements StorySlidesESInjector {
    private HistoryInjectorImpl2(StorySlidesESFragment fragment) {
    }

    private StorySlidesESFragment injectMembers(StorySlidesESFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(StorySlidesESFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class ModuleInjectorBuilder implements ScreenInjectorTwentyTwo.Builder {
    @Override
    public ScreenInjectorTwentyTwo create(SingleStoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ModuleInjectorImpl(fragment);
    }
  }

  /**
   * This is the only subcomponent here that keeps its fragment. The fragment given to create is
   * stored so the story adapter can be built from it later.
   */
  private final class ModuleInjectorImpl implements ScreenInjectorTwentyTwo {
    private final SingleStoryFragment holder;

    /**
     * Keeps the reference for the lifetime of this subcomponent, so the adapter built later
     * always wraps this fragment.
     */
    private ModuleInjectorImpl(SingleStoryFragment holder) {
      this.holder = holder;
    }

    /**
     * Builds a new adapter around the fragment stored at creation, not around the instance
     * passed to inject. If inject receives a different fragment than create did, the adapter
     * stays tied to the first one. So both calls should get the same fragment.
     */
    private StorySlidesAdapter createHolder() {
      return new StorySlidesAdapter(holder);
    }

    private SingleStoryFragment injectMembers(SingleStoryFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // The story adapter goes into the router member of ErrorHandlerMembersInjector. This
      // happens after the three shared members are set.
      ErrorHandlerMembersInjector.injectRouter(instance, createHolder());
      return instance;
    }

    @Override
    public void inject(SingleStoryFragment fragment) {
      injectMembers(fragment);
    }
  }

  private final class CheckoutInjectorBuilder implements TelvaRioStatsFragmentInjector.Builder {
    @Override
    public TelvaRioStatsFragmentInjector create(TelvaRioStatsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CheckoutInjectorImpl(fragment);
    }
  }

  private final class CheckoutInjectorImpl implements TelvaRioStatsFragmentInjector {
    private CheckoutInjectorImpl(TelvaRioStatsFragment fragment) {
    }

    private TelvaRioStatsFragment injectMembers(TelvaRioStatsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TelvaRioStatsFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * This builder takes the TelvaRioMainFragment from the ecoSystem package. The name
   * is written out in full because the imported TelvaRioMainFragment is a different
   * type from another package. The two builders are not interchangeable.
   */
  private final class TelvaRioMainBuilder implements TelvaRioMainFragmentInjector.TelvaRioMainFragmentInjectorBuilder {
    @Override
    public TelvaRioMainFragmentInjector create(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TelvaRioMainImpl(fragment);
    }
  }

  private final class TelvaRioMainImpl implements TelvaRioMainFragmentInjector {
    private TelvaRioMainImpl(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
    }

    private ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment injectMembers(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A new TelvaRioMainController is built on every injection and set after the
      // shared members.
      ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainControllerInjector.injectController(instance, new TelvaRioMainController());
      return instance;
    }

    @Override
    public void inject(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Unlike the other subcomponents, this one takes no argument when constructed and has no
   * builder in this class. The fragment is seen only when inject is called.
   */
  private final class ScreenSubcomponentImpl implements TelvaRioCompleteESSubcomponent {
    private TelvaRioCompleteESFragment injectMembers(TelvaRioCompleteESFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A new RegistrationMethodAdapter goes in through injectViewModelFactory2 on every injection,
      // after the shared members.
      ProfileMembersInjector.injectViewModelFactory2(instance, new RegistrationMethodAdapter());
      return instance;
    }

    @Override
    public void inject(TelvaRioCompleteESFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * The fragment argument is not stored. Only the factory's null check looks at it.
     */
    private ScreenSubcomponentImpl(TelvaRioCompleteESFragment $screen) {
    }
  }

  private final class ScreenSubcomponentFactory
      implements TelvaRioCompleteESSubcomponent.Builder {

    /**
     * `create(null)` throws NullPointerException from `Preconditions.checkNotNull` before any
     * injector is built. Every factory in this class follows the same rule.
     */
    @Override
    public TelvaRioCompleteESSubcomponent create(final TelvaRioCompleteESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ScreenSubcomponentImpl($screen);
    }
  }

  /**
   * Injector for OperationsESFragment. It adds one screen-specific member after the three shared
   * ones.
   */
  private final class ProfileFragmentInjector
      implements OperationsESSubcomponent {

    /**
     * The fragment is not kept. All work happens in `inject`, so one injector could serve any
     * instance of this type.
     */
    private ProfileFragmentInjector(OperationsESFragment $screen) {

    }

    /**
     * All the ES screen injectors share the first three steps. The slot named for the event bus
     * receives the MapViewModelFactory from `appConfig`, and the slot named for the router
     * receives the Analytics from `analyticsProvider`. Go by the provider types, not the setter
     * names, when changing these lines. Screen-specific members are set only after those three.
     */
    private OperationsESFragment injectMembers(OperationsESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // A new OperationsAdapter is built on each call. Injecting the same fragment twice replaces
      // its adapter with a different instance, and no adapter is shared between fragments.
      $screen.operationsAdapter = new OperationsAdapter();
      return $screen;
    }

    /**
     * The fragment is filled in place. The instance returned by `injectMembers` is the same object
     * and is dropped here.
     */
    @Override
    public void inject(final OperationsESFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ProfileFragmentInjectorFactory
      implements OperationsESSubcomponent.Builder {

    @Override
    public OperationsESSubcomponent create(final OperationsESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProfileFragmentInjector($screen);
    }
  }

  /**
   * Injector for OperationsRootFragment. It sets only the three shared members.
   */
  private final class BaseFragmentInjector
      implements OperationsRootSubcomponent {

    private BaseFragmentInjector(OperationsRootFragment $screen) {

    }

    private OperationsRootFragment injectMembers(OperationsRootFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final OperationsRootFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class BaseFragmentInjectorFactory
      implements OperationsRootSubcomponent.Builder {

    @Override
    public OperationsRootSubcomponent create(final OperationsRootFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new BaseFragmentInjector($screen);
    }
  }

  /**
   * Injector for OperationDetailsBottomSheet. Unlike the ES screens, it sets only the tracker and
   * receives no event bus, router or error manager.
   */
  private final class ActivityInjector
      implements DepositSubcomponent {

    private ActivityInjector(OperationDetailsBottomSheet $screen) {

    }

    private OperationDetailsBottomSheet injectMembers(OperationDetailsBottomSheet $screen) {
      // The tracker is the Analytics instance from `analyticsProvider`. This is the same provider
      // the ES screens receive through their router slot.
      OperationsEsMembersInjector.injectTracker($screen, AppComponentImpl.this.analyticsProvider.get());
      return $screen;
    }

    @Override
    public void inject(final OperationDetailsBottomSheet $screen) {
      injectMembers($screen);
    }
  }

  private final class ActivityInjectorFactory
      implements DepositSubcomponent.Builder {

    @Override
    public DepositSubcomponent create(final OperationDetailsBottomSheet $screen) {
      Preconditions.checkNotNull($screen);
      return new ActivityInjector($screen);
    }
  }

  /**
   * Injector for BalanceDiffDetailFragment. After the shared members it attaches a controller.
   */
  private final class BalanceDiffDetailInjector
      implements EcoBalanceDiffDetailsSubcomponent {

    private BalanceDiffDetailInjector(BalanceDiffDetailFragment $screen) {

    }

    private BalanceDiffDetailFragment injectMembers(BalanceDiffDetailFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // Each injection builds its own BalanceDiffDetailController, so controller state does not
      // carry over between fragment instances.
      BalanceDiffDetailControllerInjector.injectController($screen, new BalanceDiffDetailController());
      return $screen;
    }

    @Override
    public void inject(final BalanceDiffDetailFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class BalanceDiffDetailInjectorFactory
      implements EcoBalanceDiffDetailsSubcomponent.Builder {

    @Override
    public EcoBalanceDiffDetailsSubcomponent create(final BalanceDiffDetailFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new BalanceDiffDetailInjector($screen);
    }
  }

  /**
   * Injector for ChatEsFragment. This is the only screen here that receives Preferences and
   * AndroidDeviceMetaInfo.
   */
  private final class PreferencesInjector
      implements OrderSubcomponent {

    private PreferencesInjector(ChatEsFragment $screen) {

    }

    private ChatEsFragment injectMembers(ChatEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // Both values come from providers, so whether they are shared between chat screens depends
      // on how those providers were bound.
      ChatEsMembersInjector.injectPreferences(
          $screen, AppComponentImpl.this.preferencesProvider.get());
      ChatEsMembersInjector.injectDeviceMetaInfo(
          $screen, AppComponentImpl.this.deviceInfoProvider.get());
      return $screen;
    }

    @Override
    public void inject(final ChatEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class PreferencesInjectorFactory
      implements OrderSubcomponent.Builder {

    @Override
    public OrderSubcomponent create(final ChatEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new PreferencesInjector($screen);
    }
  }

  /**
   * Injector for app.injection.base.OfferMapFragment.
   */
  private final class CardInjector
      implements OfferMapSubcomponent {

    private CardInjector(app.injection.base.OfferMapFragment $screen) {

    }

    private app.injection.base.OfferMapFragment injectMembers(app.injection.base.OfferMapFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The handler slot takes an AddressListAdapter and the presenter slot takes an
      // OfferListAdapter. Both are new per call, and the presenter is set through `setPresenter`,
      // not an `inject*` method.
      HandlerMembersInjector.injectHandler($screen, new AddressListAdapter());
      MainFragmentMembersInjector.setPresenter($screen, new OfferListAdapter());
      return $screen;
    }

    @Override
    public void inject(final app.injection.base.OfferMapFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CardInjectorFactory3
      implements OfferMapSubcomponent.Builder {

    @Override
    public OfferMapSubcomponent create(final app.injection.base.OfferMapFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CardInjector($screen);
    }
  }

  /**
   * Injector for RalviRexFragment. It sets only the three shared members.
   */
  private final class OfferInjector
      implements RalviRexSubcomponent {

    private OfferInjector(RalviRexFragment $screen) {

    }

    private RalviRexFragment injectMembers(RalviRexFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final RalviRexFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class OfferInjectorFactory2
      implements RalviRexSubcomponent.Builder {

    @Override
    public RalviRexSubcomponent create(final RalviRexFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new OfferInjector($screen);
    }
  }

  /**
   * Injector for PartnerDetailsFragment. It fills two filter/list adapter pairs, one for rules and
   * one for offers.
   */
  private final class CatalogInjector
      implements PartnerDetailsFragmentSubcomponent {

    private CatalogInjector(PartnerDetailsFragment $screen) {

    }

    private PartnerDetailsFragment injectMembers(PartnerDetailsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The four adapters are independent new instances. The rules pair and the offers pair share
      // no objects.
      PartnerDetailsMembersInjector.injectRulesFilterAdapter($screen, new BonusesRulesFilterAdapter());
      PartnerDetailsMembersInjector.injectRuleListAdapter($screen, new RuleListAdapter());
      PartnerDetailsMembersInjector.injectOfferFilterAdapter($screen, new OfferFilterAdapter());
      PartnerDetailsMembersInjector.injectOfferListAdapter(
          $screen, new app.calletro.ui.OfferListAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnerDetailsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CatalogInjectorFactory2
      implements PartnerDetailsFragmentSubcomponent.Builder {

    @Override
    public PartnerDetailsFragmentSubcomponent create(final PartnerDetailsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CatalogInjector($screen);
    }
  }

  /**
   * Injector for ParticipateFragment. It sets only the three shared members.
   */
  private final class ProductInjector
      implements ScreenInjectorF {

    private ProductInjector(ParticipateFragment $screen) {

    }

    private ParticipateFragment injectMembers(ParticipateFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final ParticipateFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ProductInjectorFactory
      implements ScreenInjectorF.Builder {

    @Override
    public ScreenInjectorF create(final ParticipateFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProductInjector($screen);
    }
  }

  /**
   * Injector for OfferEsFragment. It sets five adapter members after the shared ones.
   */
  private final class RouteInjector
      implements OfferEsSubcomponent {

    private RouteInjector(OfferEsFragment $screen) {

    }

    private OfferEsFragment injectMembers(OfferEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The setter names do not match the values: coordinator, presenter, flow router, router and
      // view model each receive an adapter. Each call creates all five again.
      OffersMembersInjector.injectCoordinator($screen, new LimitedProsAdapter());
      OffersMembersInjector.injectPresenter($screen, new ParagraphAdapter());
      OffersMembersInjector.injectFlowRouter($screen, new GiftAdapter());
      OffersMembersInjector.injectRouter($screen, new AdvantageAdapter());
      // This BonusesAdapter is a separate instance from the one given to
      // PartnersAndOffersEsFragment. The two screens never share it.
      OffersMembersInjector.injectViewModel($screen, new BonusesAdapter());
      return $screen;
    }

    @Override
    public void inject(final OfferEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class RouteInjectorFactory
      implements OfferEsSubcomponent.Builder {

    @Override
    public OfferEsSubcomponent create(final OfferEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new RouteInjector($screen);
    }
  }

  /**
   * Injector for OfferFragment. It sets only the three shared members.
   */
  private final class MapInjector implements AndroidInjector<OfferFragment> {

    private MapInjector(OfferFragment $screen) {

    }

    private OfferFragment injectMembers(OfferFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final OfferFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class MapInjectorFactory2 implements AndroidInjector.Factory<OfferFragment> {

    @Override
    public AndroidInjector<OfferFragment> create(final OfferFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new MapInjector($screen);
    }
  }

  /**
   * Injector for BonusesPacksESFragment.
   */
  private final class SettingsInjector
      implements BonusesPacksESFragmentSubcomponent {

    private SettingsInjector(BonusesPacksESFragment $screen) {
    }

    private BonusesPacksESFragment injectMembers(BonusesPacksESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The first and second dependency slots take a BonusAdapter and a BonusPackOfferAdapter, in
      // that order, both new per call.
      ViewModelMembersInjector.injectBonusesPacksExpandedAdapter($screen, new BonusAdapter());
      ViewModelMembersInjector.injectPartnersOffersAdapter($screen, new BonusPackOfferAdapter());
      return $screen;
    }

    /**
     * The parameter is named `instance` here but plays the same role as `$screen` elsewhere.
     */
    @Override
    public void inject(final BonusesPacksESFragment instance) {
      injectMembers(instance);
    }
  }

  private final class SettingsInjectorFactory2
      implements BonusesPacksESFragmentSubcomponent.Builder {

    @Override
    public BonusesPacksESFragmentSubcomponent create(final BonusesPacksESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new SettingsInjector($screen);
    }
  }

  /**
   * Injector for bonuses2.BonusesPacksFragment. It sets only the three shared members.
   */
  private final class ShopInjector
      implements BonusesPacksFragmentSubcomponent {

    private ShopInjector(bonuses2.BonusesPacksFragment $screen) {
    }

    private bonuses2.BonusesPacksFragment injectMembers(bonuses2.BonusesPacksFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final bonuses2.BonusesPacksFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ShopInjectorFactory2
      implements BonusesPacksFragmentSubcomponent.Builder {

    @Override
    public BonusesPacksFragmentSubcomponent create(final bonuses2.BonusesPacksFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ShopInjector($screen);
    }
  }

  /**
   * Injector for PartnersAndOffersEsFragment. It sets four adapters after the shared members.
   */
  private final class ReceiptInjector2
      implements PartnersAndOffersEsSubcomponent {

    private ReceiptInjector2(PartnersAndOffersEsFragment $screen) {

    }

    private PartnersAndOffersEsFragment injectMembers(PartnersAndOffersEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      ScreenMembersInjector.injectPartnersSectionsAdapter($screen, new PartnersSectionAdapter());
      // This BonusesAdapter is built here and is not the instance passed to OfferEsFragment.
      ScreenMembersInjector.injectPartnerBonusesAdapter($screen, new BonusesAdapter());
      ScreenMembersInjector.injectPartnerSearchAdapter($screen, new BonusSearchAdapter());
      ScreenMembersInjector.injectPartnersOffersAdapter($screen, new OfferAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnersAndOffersEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ReceiptInjectorFactory2
      implements PartnersAndOffersEsSubcomponent.Builder {

    @Override
    public PartnersAndOffersEsSubcomponent create(final PartnersAndOffersEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ReceiptInjector2($screen);
    }
  }

  /**
   * Injector for PartnersFragment. It sets only the three shared members.
   */
  private final class HistoryInjector
      implements DialogInjector {

    private HistoryInjector(PartnersFragment $screen) {
    }

    private PartnersFragment injectMembers(PartnersFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final PartnersFragment $screen) {
      injectMembers($screen);
    }
  }

  /**
   * This factory implements `DialogInjector.Factory`, not a `Builder` like the others. Code
   * that looks up factories by the Builder type will not find this one.
   */
  private final class HistoryInjectorFactory
      implements DialogInjector.Factory {

    @Override
    public DialogInjector create(final PartnersFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new HistoryInjector($screen);
    }
  }

  /**
   * Injector for PartnersMapESFragment.
   */
  private final class ScanInjector
      implements PartnersMapESFragmentSubcomponent {

    private ScanInjector(PartnersMapESFragment $screen) {

    }

    private PartnersMapESFragment injectMembers(PartnersMapESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The presenter slot receives a new PartnerAdapter on every injection.
      app.injection.partners.PresenterMembersInjector.injectPresenter($screen, new PartnerAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnersMapESFragment instance) {
      injectMembers(instance);
    }
  }

  private final class ScanInjectorFactory
      implements PartnersMapESFragmentSubcomponent.Factory {

    @Override
    public PartnersMapESFragmentSubcomponent create(final PartnersMapESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ScanInjector($screen);
    }
  }

  /**
   * Injector for EditEmailEsFragment. It sets only the three shared members.
   */
  private final class GiftInjector
      implements EditEmailEsFragmentSubcomponent {

    private GiftInjector(EditEmailEsFragment $screen) {
    }

    private EditEmailEsFragment injectMembers(EditEmailEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditEmailEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class GiftInjectorFactory
      implements EditEmailEsFragmentSubcomponent.Builder {

    @Override
    public EditEmailEsFragmentSubcomponent create(final EditEmailEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new GiftInjector($screen);
    }
  }

  /**
   * Injector for EditPhoneEsFragment. It sets only the three shared members.
   */
  private final class PromoInjector
      implements ScreenInjectorNineteen {

    private PromoInjector(EditPhoneEsFragment $screen) {
    }

    private EditPhoneEsFragment injectMembers(EditPhoneEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditPhoneEsFragment instance) {
      injectMembers(instance);
    }
  }

  private final class PromoInjectorFactory
      implements ScreenInjectorNineteen.Builder {

    @Override
    public ScreenInjectorNineteen create(final EditPhoneEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new PromoInjector($screen);
    }
  }

  /**
   * Injector for app.editprofile.HomeFragment, bound through HomeSubcomponent. It sets only the three shared
   * members.
   */
  private final class CouponInjector implements AndroidInjector<app.editprofile.HomeFragment> {

    private CouponInjector(app.editprofile.HomeFragment $screen) {

    }

    private app.editprofile.HomeFragment injectMembers(app.editprofile.HomeFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final app.editprofile.HomeFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CouponInjectorFactory implements AndroidInjector.Factory<app.editprofile.HomeFragment> {

    @Override
    public AndroidInjector<app.editprofile.HomeFragment> create(final app.editprofile.HomeFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CouponInjector($screen);
    }
  }

  /**
   * Injector for EditProfileEsFragment. It sets only the three shared members.
   */
  private final class VoucherInjector
      implements EditProfileEsFragmentSubcomponent {

    private VoucherInjector(EditProfileEsFragment $screen) {
    }

    private EditProfileEsFragment injectMembers(EditProfileEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
              $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditProfileEsFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * This factory builds a VoucherInjector for EditProfileEsFragmentSubcomponent, whatever its own name
   * says.
   */
  private final class CardRequestInjectorFactory
      implements EditProfileEsFragmentSubcomponent.Builder {

    @Override
    public EditProfileEsFragmentSubcomponent create(final EditProfileEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new VoucherInjector($screen);
    }
  }

  /**
   * Injector for LandingESFragment. It sets only the three shared members.
   */
  private final class NotificationInjector
      implements LandingEsSubcomponent {

    private NotificationInjector(LandingESFragment $screen) {
    }

    private LandingESFragment injectMembers(LandingESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final LandingESFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class NotificationInjectorFactory2
      implements LandingEsSubcomponent.Builder {

    @Override
    public LandingEsSubcomponent create(final LandingESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new NotificationInjector($screen);
    }
  }

  /**
   * Injector for GamesFragment, bound through SettingsSubcomponent. It sets only the three shared
   * members.
   */
  private final class ProfileEditInjector
      implements SettingsSubcomponent {

    private ProfileEditInjector(GamesFragment $screen) {
    }

    private GamesFragment injectMembers(GamesFragment $screen) {
      return $screen;
    }

    @Override
    public void inject(final GamesFragment $screen) {
      injectMembers($screen);
    }
  }

  /**
   * `create` takes a GamesFragment even though it implements `SettingsSubcomponent.Builder`.
   */
  private final class ProfileEditInjectorFactory
      implements SettingsSubcomponent.Builder {

    @Override
    public SettingsSubcomponent create(final GamesFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProfileEditInjector($screen);
    }
  }

  /**
   * Injector for PrivilegesSpecialFragment. It sets only the three shared members.
   */
  private final class AuthInjector
      implements PrivilegesSpecialFragmentSubcomponent {

    private AuthInjector(PrivilegesSpecialFragment $screen) {
    }

    private PrivilegesSpecialFragment injectMembers(PrivilegesSpecialFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final PrivilegesSpecialFragment instance) {
      injectMembers(instance);
    }
  }

  private final class AuthInjectorFactory
      implements PrivilegesSpecialFragmentSubcomponent.Factory {

    @Override
    public PrivilegesSpecialFragmentSubcomponent create(final PrivilegesSpecialFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new AuthInjector($screen);
    }
  }

  /**
   * Injector for SelectPrivilegesFragment. It sets only the three shared members.
   */
  private final class PaymentInjector
      implements SelectPrivilegesSubcomponent {

    private PaymentInjector(SelectPrivilegesFragment $screen) {
    }

    private SelectPrivilegesFragment injectMembers(SelectPrivilegesFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final SelectPrivilegesFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Factory for app.di3.SelectPrivilegesSubcomponent. Unlike the others in this class, its name and the
   * type it builds do not follow the screen name, but it applies the same null check before
   * construction.
   */
  private final class PaymentInjectorFactory implements app.di3.SelectPrivilegesSubcomponent.Factory {
    @Override
    public app.di3.SelectPrivilegesSubcomponent create(SelectPrivilegesFragment instance) {
      // Rejects a null fragment with a NullPointerException before a subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PaymentInjector(instance);
    }
  }

  /**
   * Coupons screen: only the three base members, from the parent's providers.
   */
  private final class CouponsSubcomponentImpl implements app.di3.CouponsFragmentInjector {
    private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(instance, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CouponsFragment instance) {
      injectCouponsFragment(instance);
    }

    private CouponsSubcomponentImpl(CouponsFragment instance) {}
  }

  /**
   * One new coupons subcomponent per create() call; a null fragment is rejected first.
   */
  private final class CouponsSubcomponentFactory implements app.di3.CouponsFragmentInjector.Builder {
    @Override
    public app.di3.CouponsFragmentInjector create(CouponsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CouponsSubcomponentImpl(instance);
    }
  }


  /**
   * Levels screen: base members and its controller.
   */
  private final class LevelsSubcomponentImpl implements LevelsSubcomponent {
    private LevelsFragment injectLevelsFragment(LevelsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(instance, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      LevelsFragmentMembersInjector.injectController(instance, new LevelsController());
      return instance;
    }

    @Override
    public void inject(LevelsFragment instance) {
      injectLevelsFragment(instance);
    }

    private LevelsSubcomponentImpl(LevelsFragment instance) {}
  }

  private final class LevelsSubcomponentFactory implements LevelsSubcomponent.Builder {
    @Override
    public LevelsSubcomponent create(LevelsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LevelsSubcomponentImpl(instance);
    }
  }

  /**
   * Games screen: base members only.
   */
  private final class GamesSubcomponentImpl implements SettingsSubcomponent {
    private GamesFragment injectGamesFragment(GamesFragment instance) {
      return instance;
    }

    @Override
    public void inject(GamesFragment instance) {
      injectGamesFragment(instance);
    }

    private GamesSubcomponentImpl(GamesFragment instance) {}
  }

  private final class GamesSubcomponentFactory implements SettingsSubcomponent.Builder {
    @Override
    public SettingsSubcomponent create(GamesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GamesSubcomponentImpl(instance);
    }
  }

  /**
   * Profile screen: base members only.
   */
  private final class ProfileSubcomponentImpl implements AndroidInjector<ProfileFragment> {
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(instance, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

    private ProfileSubcomponentImpl(ProfileFragment instance) {}
  }

  private final class ProfileSubcomponentFactory implements AndroidInjector.Factory<ProfileFragment> {
    @Override
    public AndroidInjector<ProfileFragment> create(ProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileSubcomponentImpl(instance);
    }
  }

  private final class NotificationsSubcomponentImpl2 implements injectors.NotificationsSubcomponent {
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      return instance;
    }

    @Override
    public void inject(NotificationsFragment varg0) {
      injectNotificationsFragment(varg0);
    }

    private NotificationsSubcomponentImpl2(NotificationsFragment arg0) {}
  }


  private final class NotificationsSubcomponentFactory2 implements injectors.NotificationsSubcomponent.Factory {
    @Override
    public injectors.NotificationsSubcomponent create(NotificationsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationsSubcomponentImpl2(arg0);
    }
  }

  private final class GameSubcomponentImpl implements GameSubcomponent {
    private GameFragment injectGameFragment(GameFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GameFragment varg0) {
      injectGameFragment(varg0);
    }

    private GameSubcomponentImpl(GameFragment arg0) {}
  }

  private final class GameSubcomponentFactory implements GameSubcomponent.Builder {
    @Override
    public GameSubcomponent create(GameFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GameSubcomponentImpl(arg0);
    }
  }

  private final class PrizesSubcomponentImpl implements PrizesFragmentInjector {
    private PrizesFragment injectPrizesFragment(PrizesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PrizesFragment varg0) {
      injectPrizesFragment(varg0);
    }

    private PrizesSubcomponentImpl(PrizesFragment arg0) {}
  }

  private final class PrizesSubcomponentFactory implements PrizesFragmentInjector.Builder {
    @Override
    public PrizesFragmentInjector create(PrizesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrizesSubcomponentImpl(arg0);
    }
  }

  private final class OnboardingSubcomponentImpl implements OnboardingSubcomponent {
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(OnboardingFragment varg0) {
      injectOnboardingFragment(varg0);
    }

    private OnboardingSubcomponentImpl(OnboardingFragment arg0) {}
  }

  private final class OnboardingSubcomponentFactory implements OnboardingSubcomponent.Factory {
    @Override
    public OnboardingSubcomponent create(OnboardingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingSubcomponentImpl(arg0);
    }
  }

  /**
   * The injected type is TelvaRioMainFragment2. Its controller goes through
   * TelvaRioMainControllerInjector, so a change to that fragment's controller member
   * must be matched in that injector.
   */
  private final class TelvaRioMainSubcomponentImpl implements TelvaRioMainSubcomponent {
    private TelvaRioMainFragment2 injectTelvaRioMainFragment(TelvaRioMainFragment2 instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      TelvaRioMainControllerInjector.injectController(instance,
          new ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainController());
      return instance;
    }

    @Override
    public void inject(TelvaRioMainFragment2 varg0) {
      injectTelvaRioMainFragment(varg0);
    }

    private TelvaRioMainSubcomponentImpl(TelvaRioMainFragment2 arg0) {}
  }

  private final class TelvaRioMainSubcomponentFactory implements TelvaRioMainSubcomponent.Builder {
    @Override
    public TelvaRioMainSubcomponent create(TelvaRioMainFragment2 arg0) {
      Preconditions.checkNotNull(arg0);
      return new TelvaRioMainSubcomponentImpl(arg0);
    }
  }

  private final class TelvaRioCompleteSubcomponentImpl implements TelvaRioCompleteFragmentSubcomponent {
    private TelvaRioCompleteFragment injectTelvaRioCompleteFragment(TelvaRioCompleteFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TelvaRioCompleteFragment varg0) {
      injectTelvaRioCompleteFragment(varg0);
    }

    private TelvaRioCompleteSubcomponentImpl(TelvaRioCompleteFragment arg0) {}
  }

  private final class TelvaRioCompleteSubcomponentFactory implements TelvaRioCompleteFragmentSubcomponent.Factory {
    @Override
    public TelvaRioCompleteFragmentSubcomponent create(TelvaRioCompleteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TelvaRioCompleteSubcomponentImpl(arg0);
    }
  }

  private final class EventCardSubcomponentImpl implements EventCardSubcomponent {
    private EventCardFragment injectEventCardFragment(EventCardFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.labelAdapter = new app.events.EventLabelAdapter();
      instance.contentBlocksAdapter = new app.events.ContentBlocksAdapter();
      instance.viewPagerAdapter = new app.events.MediaAdapter();
      return instance;
    }

    @Override
    public void inject(EventCardFragment varg0) {
      injectEventCardFragment(varg0);
    }

    private EventCardSubcomponentImpl(EventCardFragment arg0) {}
  }

  private final class EventCardSubcomponentFactory implements EventCardSubcomponent.Factory {
    @Override
    public EventCardSubcomponent create(EventCardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EventCardSubcomponentImpl(arg0);
    }
  }

  private final class ImpressionsSubcomponentImpl implements ScreenInjectorFour {
    private ImpressionsFragment injectImpressionsFragment(ImpressionsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      app.impressions.ui.ImpressionsMembersInjector.injectStrings(instance, new app.impressions.ui.CategoryAdapter());
      app.impressions.ui.ImpressionsMembersInjector.injectImages(instance, new app.impressions.ui.CategoryAdapter());
      app.impressions.ui.ImpressionsMembersInjector.injectAnalytics(instance, new app.impressions.ui.ImpressionBlocksAdapter());
      app.impressions.ui.ImpressionsMembersInjector.injectNavigator(instance, new impressions.search.SearchBlocksAdapter());
      app.impressions.ui.ImpressionsMembersInjector.injectRouter(instance, filtersSelectionCallbacksProvider.get());
      app.impressions.ui.ImpressionsMembersInjector.injectDialogs(instance, dismissalSignalProvider.get());
      return instance;
    }

    @Override
    public void inject(ImpressionsFragment varg0) {
      injectImpressionsFragment(varg0);
    }

    private ImpressionsSubcomponentImpl(ImpressionsFragment arg0) {}
  }

  private final class ImpressionsSubcomponentFactory implements ScreenInjectorFour.Builder {
    @Override
    public ScreenInjectorFour create(ImpressionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImpressionsSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory paired with the OperationsFragment subcomponent. It has the same shape as every other
   * factory in this class.
   */
  private final class OperationsFragmentSubcomponentFactory
      implements app.di3.OperationsFragmentSubcomponent.Factory {
    @Override
    public app.di3.OperationsFragmentSubcomponent create(OperationsFragment instance) {
      // Every call builds a new subcomponent and nothing is cached. The built subcomponent keeps
      // no reference to the instance passed in.
      ae.g_2.b(instance);
      return new OperationsFragmentSubcomponentImpl(instance);
    }
  }

  private final class OperationsFragmentSubcomponentImpl
      implements app.di3.OperationsFragmentSubcomponent {
    private OperationsFragment injectMembers(OperationsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setOperationsAdapter(new presentation.OperationsAdapter());
      return instance;
    }

    @Override
    public void inject(OperationsFragment instance) {
      injectMembers(instance);
    }

    private OperationsFragmentSubcomponentImpl(OperationsFragment instance) {}
  }

  /** Injector of the reverse-cashback list (app.reverse2.ReverseInfoFragment): the shared members, then its three adapters. */
  private final class ReverseListMembersInjector implements AndroidInjector<app.reverse2.ReverseInfoFragment> {
    @Override
    public void inject(app.reverse2.ReverseInfoFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setReverseCardsAdapter(new app.reverse.ReverseCardAdapter());
      instance.setReverseSectionsAdapter(new app.reverse.ReverseFilterAdapter());
      instance.setReverseListAdapter(new app.reverse.ReversePaymentAdapter());
    }
  }

  private final class ReverseListMembersInjectorFactory implements AndroidInjector.Factory<app.reverse2.ReverseInfoFragment> {
    @Override
    public AndroidInjector<app.reverse2.ReverseInfoFragment> create(app.reverse2.ReverseInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReverseListMembersInjector();
    }
  }

  private final class OfferMapFragmentSubcomponentImpl
      implements OfferMapFragmentSubcomponent {
    /**
     * Screen fragments get the three base members first, in the order AppConfig, Session,
     * ErrorManager. Any screen-specific members follow. The returned instance is the same object
     * that was passed in.
     */
    private OfferMapFragment injectMembers(OfferMapFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Adapters are created with new on every inject call, so no two fragments share an adapter.
      // Injecting the same fragment again replaces its adapter with a new instance.
      app.di.fields.FieldSetterInjector.injectConfig(instance, new app.injection.errors.OfferListAdapter());
      return instance;
    }

    @Override
    public void inject(OfferMapFragment fragment) {
      // The result of injectMembers is not needed here because the fragment is filled in place.
      injectMembers(fragment);
    }

    /**
     * The fragment argument is dropped and the subcomponent keeps no state. inject therefore works
     * on whichever fragment it is handed, not on the one passed to create, and one subcomponent
     * can serve several fragments. The same holds for every subcomponent class below.
     */
    private OfferMapFragmentSubcomponentImpl(OfferMapFragment fragment) {}
  }

  private final class OfferMapFragmentSubcomponentFactory
      implements OfferMapFragmentSubcomponent.Builder {
    @Override
    public OfferMapFragmentSubcomponent create(OfferMapFragment instance) {
      ae.g_2.b(instance);
      return new OfferMapFragmentSubcomponentImpl(instance);
    }
  }

  private final class OfferFragmentSubcomponentImpl
      implements ScreenInjectorE {
    private app.offer.OfferFragment injectMembers(app.offer.OfferFragment instance) {
      return instance;
    }

    @Override
    public void inject(app.offer.OfferFragment fragment) {
      injectMembers(fragment);
    }

    private OfferFragmentSubcomponentImpl(app.offer.OfferFragment fragment) {}
  }

  private final class OfferFragmentSubcomponentFactory
      implements ScreenInjectorE.Builder {
    @Override
    public ScreenInjectorE create(app.offer.OfferFragment instance) {
      ae.g_2.b(instance);
      return new OfferFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Despite the name, this is the ChangeCategoriesFragment subcomponent, paired with
   * CategoriesMembersInjectorFactory. ChangeCategoriesMembersInjector is a separate class that
   * this one calls to set the controller.
   */
  private final class CategoriesMembersInjector
      implements ScreenInjectorEighteen {
    private ChangeCategoriesFragment injectMembers(ChangeCategoriesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A new ChangeCategoriesController is created on every inject call. Controller state is not
      // shared between fragment instances and does not survive a second inject on the same
      // fragment.
      ChangeCategoriesMembersInjector.injectController(instance, new ChangeCategoriesController());
      return instance;
    }

    @Override
    public void inject(ChangeCategoriesFragment fragment) {
      injectMembers(fragment);
    }

    private CategoriesMembersInjector(ChangeCategoriesFragment fragment) {}
  }

  private final class CategoriesMembersInjectorFactory
      implements ScreenInjectorEighteen.Builder {
    @Override
    public ScreenInjectorEighteen create(ChangeCategoriesFragment instance) {
      ae.g_2.b(instance);
      return new CategoriesMembersInjector(instance);
    }
  }

  private final class PartnerRulesFragmentSubcomponentImpl
      implements ScreenInjectorSix {
    private PartnerRulesFragment injectMembers(PartnerRulesFragment instance) {
      return instance;
    }

    @Override
    public void inject(PartnerRulesFragment fragment) {
      injectMembers(fragment);
    }

    private PartnerRulesFragmentSubcomponentImpl(PartnerRulesFragment fragment) {}
  }

  private final class PartnerRulesFragmentSubcomponentFactory
      implements ScreenInjectorSix.Builder {
    @Override
    public ScreenInjectorSix create(PartnerRulesFragment instance) {
      ae.g_2.b(instance);
      return new PartnerRulesFragmentSubcomponentImpl(instance);
    }
  }

  private final class PartnerDetailsFragmentSubcomponentImpl implements AndroidInjector<app.questlist.di.PartnerDetailsFragment> {
    /**
     * A app.questlist.di.PartnerDetailsFragment gets its own BonusFilterAdapter and PartnerRulesAdapter on each
     * inject. It never holds an adapter belonging to another partner screen.
     */
    private app.questlist.di.PartnerDetailsFragment injectMembers(app.questlist.di.PartnerDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      QuestListDescriptionModel_MembersInjector.injectContextMenuFilterAdapter(instance, new BonusFilterAdapter());
      QuestListDescriptionModel_MembersInjector.injectBonusesRulesAdapter(instance, new PartnerRulesAdapter());
      return instance;
    }

    @Override
    public void inject(app.questlist.di.PartnerDetailsFragment fragment) {
      injectMembers(fragment);
    }

    private PartnerDetailsFragmentSubcomponentImpl(app.questlist.di.PartnerDetailsFragment fragment) {}
  }

  private final class PartnerDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.questlist.di.PartnerDetailsFragment> {
    @Override
    public AndroidInjector<app.questlist.di.PartnerDetailsFragment> create(app.questlist.di.PartnerDetailsFragment instance) {
      ae.g_2.b(instance);
      return new PartnerDetailsFragmentSubcomponentImpl(instance);
    }
  }

  private final class PasscodeFragmentSubcomponentImpl
      implements PasscodeFragmentSubcomponent {
    private PasscodeFragment injectMembers(PasscodeFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PasscodeFragment fragment) {
      injectMembers(fragment);
    }

    private PasscodeFragmentSubcomponentImpl(PasscodeFragment fragment) {}
  }

  private final class PasscodeFragmentSubcomponentFactory
      implements PasscodeFragmentSubcomponent.Factory {
    @Override
    public PasscodeFragmentSubcomponent create(PasscodeFragment instance) {
      ae.g_2.b(instance);
      return new PasscodeFragmentSubcomponentImpl(instance);
    }
  }

  private final class ProfileFragmentSubcomponentImpl
      implements ScreenInjectorG {
    /**
     * StoryAdapter and GameAdapter are created fresh on every inject, like the other no-argument
     * screen adapters.
     */
    private ProfileFragment injectMembers(ProfileFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      app.di2.ProfileFragmentInjector.injectStoryAdapter(instance, new StoryAdapter());
      app.di2.ProfileFragmentInjector.injectGameAdapter(instance, new GameAdapter());
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectMembers(fragment);
    }

    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}
  }

  private final class ProfileFragmentSubcomponentFactory
      implements ScreenInjectorG.Builder {
    @Override
    public ScreenInjectorG create(ProfileFragment instance) {
      ae.g_2.b(instance);
      return new ProfileFragmentSubcomponentImpl(instance);
    }
  }

  private final class BonusesHostFragmentSubcomponentImpl
      implements BonusesHostFragmentSubcomponent {
    private BonusesHostFragment injectMembers(BonusesHostFragment instance) {
      return instance;
    }

    @Override
    public void inject(BonusesHostFragment fragment) {
      injectMembers(fragment);
    }

    private BonusesHostFragmentSubcomponentImpl(BonusesHostFragment fragment) {}
  }

  private final class BonusesHostFragmentSubcomponentFactory
      implements BonusesHostFragmentSubcomponent.Factory {
    @Override
    public BonusesHostFragmentSubcomponent create(BonusesHostFragment instance) {
      ae.g_2.b(instance);
      return new BonusesHostFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * This is the only subcomponent here whose adapters take a constructor argument. The other
   * screen adapters are built with no arguments and get nothing from the holders.
   */
  private final class BonusesFragmentSubcomponentImpl
      implements BonusesFragmentSubcomponent {
    /**
     * Each helper builds a new adapter and makes its own get() call rather than reusing the
     * ErrorManager injected into the fragment. One inject therefore calls
     * errorManagerProvider.get() five times. Whether all five share one ErrorManager depends on
     * what the holder returns.
     */
    private BonusCardWithErrorAdapter bonusCardWithErrorAdapter() {
      return new BonusCardWithErrorAdapter(errorManagerProvider.get());
    }

    private CategoryListAdapter categoryListAdapter() {
      return new CategoryListAdapter(errorManagerProvider.get());
    }

    private PackageListAdapter packageListAdapter() {
      return new PackageListAdapter(errorManagerProvider.get());
    }

    private SberCardAdapter sberCardAdapter() {
      return new SberCardAdapter(errorManagerProvider.get());
    }

    /**
     * The four adapter injections run in a different order from the helpers above. Each adapter is
     * built independently, so moving them changes only the order of the get() calls.
     */
    private BonusesFragment injectMembers(BonusesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      DisconnectionMembersInjector.injectPackageAdapter(instance, packageListAdapter());
      DisconnectionMembersInjector.injectCardAdapter(instance, bonusCardWithErrorAdapter());
      DisconnectionMembersInjector.injectBankCardAdapter(instance, sberCardAdapter());
      DisconnectionMembersInjector.injectLevelCategoriesAdapter(instance, categoryListAdapter());
      return instance;
    }

    @Override
    public void inject(BonusesFragment fragment) {
      injectMembers(fragment);
    }

    private BonusesFragmentSubcomponentImpl(BonusesFragment fragment) {}
  }

  private final class BonusesFragmentSubcomponentFactory
      implements BonusesFragmentSubcomponent.Factory {
    @Override
    public BonusesFragmentSubcomponent create(BonusesFragment instance) {
      ae.g_2.b(instance);
      return new BonusesFragmentSubcomponentImpl(instance);
    }
  }

  private final class FavoritesFragmentSubcomponentImpl
      implements FavoritesFragmentSubcomponent {
    private FavoritesFragment injectMembers(FavoritesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectMembers(fragment);
    }

    private FavoritesFragmentSubcomponentImpl(FavoritesFragment fragment) {}
  }

  private final class FavoritesFragmentSubcomponentFactory
      implements FavoritesFragmentSubcomponent.Factory {
    @Override
    public FavoritesFragmentSubcomponent create(FavoritesFragment instance) {
      ae.g_2.b(instance);
      return new FavoritesFragmentSubcomponentImpl(instance);
    }
  }

  private final class BonusesPacksFragmentSubcomponentImpl implements AndroidInjector<BonusesPacksFragment> {
    /**
     * Both adapters take no arguments, so nothing from the holders reaches them. Only the
     * fragment's base members depend on the holders.
     */
    private BonusesPacksFragment injectMembers(BonusesPacksFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      BonusesPacksFragmentInjector.injectExpandedBonusesAdapter(instance, new ExpandedBonusesAdapter());
      BonusesPacksFragmentInjector.injectOffersAdapter(instance, new BonusPackOffersAdapter());
      return instance;
    }

    @Override
    public void inject(BonusesPacksFragment fragment) {
      injectMembers(fragment);
    }

    private BonusesPacksFragmentSubcomponentImpl(BonusesPacksFragment fragment) {}
  }

  private final class BonusesPacksFragmentSubcomponentFactory implements AndroidInjector.Factory<BonusesPacksFragment> {
    @Override
    public AndroidInjector<BonusesPacksFragment> create(BonusesPacksFragment instance) {
      ae.g_2.b(instance);
      return new BonusesPacksFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightSearchFragmentSubcomponentImpl
      implements ScreenInjectorThree {
    private FlightSearchFragment injectMembers(FlightSearchFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightSearchFragment fragment) {
      injectMembers(fragment);
    }

    private FlightSearchFragmentSubcomponentImpl(FlightSearchFragment fragment) {}
  }

  private final class FlightSearchFragmentSubcomponentFactory
      implements ScreenInjectorThree.Builder {
    @Override
    public ScreenInjectorThree create(FlightSearchFragment instance) {
      ae.g_2.b(instance);
      return new FlightSearchFragmentSubcomponentImpl(instance);
    }
  }

  private final class PdfViewFragmentSubcomponentImpl
      implements PdfViewFragmentSubcomponent {
    private PdfViewFragment injectMembers(PdfViewFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PdfViewFragment fragment) {
      injectMembers(fragment);
    }

    private PdfViewFragmentSubcomponentImpl(PdfViewFragment fragment) {}
  }

  private final class PdfViewFragmentSubcomponentFactory
      implements PdfViewFragmentSubcomponent.Factory {
    @Override
    public PdfViewFragmentSubcomponent create(PdfViewFragment instance) {
      ae.g_2.b(instance);
      return new PdfViewFragmentSubcomponentImpl(instance);
    }
  }

  private final class WebViewTabFragmentSubcomponentImpl
      implements StorySubcomponent {
    private WebViewTabFragment injectMembers(WebViewTabFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WebViewTabFragment fragment) {
      injectMembers(fragment);
    }

    private WebViewTabFragmentSubcomponentImpl(WebViewTabFragment fragment) {}
  }

  private final class WebViewTabFragmentSubcomponentFactory
      implements StorySubcomponent.Builder {
    @Override
    public StorySubcomponent create(WebViewTabFragment instance) {
      ae.g_2.b(instance);
      return new WebViewTabFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightPaymentFragmentSubcomponentImpl
      implements FlightPaymentFragmentSubcomponent {
    private FlightPaymentFragment injectMembers(FlightPaymentFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightPaymentFragment fragment) {
      injectMembers(fragment);
    }

    private FlightPaymentFragmentSubcomponentImpl(FlightPaymentFragment fragment) {}
  }

  private final class FlightPaymentFragmentSubcomponentFactory
      implements FlightPaymentFragmentSubcomponent.Builder {
    @Override
    public FlightPaymentFragmentSubcomponent create(FlightPaymentFragment instance) {
      ae.g_2.b(instance);
      return new FlightPaymentFragmentSubcomponentImpl(instance);
    }
  }

  private final class AddInsuranceFragmentSubcomponentImpl
      implements AddInsuranceFragmentSubcomponent {
    private AddInsuranceFragment injectMembers(AddInsuranceFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(AddInsuranceFragment fragment) {
      injectMembers(fragment);
    }

    private AddInsuranceFragmentSubcomponentImpl(AddInsuranceFragment fragment) {}
  }

  private final class AddInsuranceFragmentSubcomponentFactory
      implements AddInsuranceFragmentSubcomponent.Factory {
    @Override
    public AddInsuranceFragmentSubcomponent create(AddInsuranceFragment instance) {
      ae.g_2.b(instance);
      return new AddInsuranceFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightBookingCheckFragmentSubcomponentImpl
      implements FlightBookingCheckFragmentInjector {
    private FlightBookingCheckFragment injectMembers(FlightBookingCheckFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightBookingCheckFragment fragment) {
      injectMembers(fragment);
    }

    private FlightBookingCheckFragmentSubcomponentImpl(FlightBookingCheckFragment fragment) {}
  }

  private final class FlightBookingCheckFragmentSubcomponentFactory
      implements FlightBookingCheckFragmentInjector.Builder {
    @Override
    public FlightBookingCheckFragmentInjector create(FlightBookingCheckFragment instance) {
      ae.g_2.b(instance);
      return new FlightBookingCheckFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightBookingFragmentSubcomponentImpl
      implements FlightBookingFragmentInjector {
    private FlightBookingFragment injectMembers(FlightBookingFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightBookingFragment fragment) {
      injectMembers(fragment);
    }

    private FlightBookingFragmentSubcomponentImpl(FlightBookingFragment fragment) {}
  }

  private final class FlightBookingFragmentSubcomponentFactory
      implements FlightBookingFragmentInjector.Builder {
    @Override
    public FlightBookingFragmentInjector create(FlightBookingFragment instance) {
      ae.g_2.b(instance);
      return new FlightBookingFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Bottom-sheet subcomponents start here. All four inject the view model factory, the Analytics
   * and the travel router in that order.
   */
  private final class InfoBottomSheetFragmentSubcomponentImpl
      implements ScreenInjectorTwentyOne {
    private InfoBottomSheetFragment injectMembers(InfoBottomSheetFragment instance) {
      // Bottom sheets get the view model factory, the Analytics and the travel router, and no
      // error manager.
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(InfoBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    private InfoBottomSheetFragmentSubcomponentImpl(InfoBottomSheetFragment fragment) {}
  }

  private final class InfoBottomSheetFragmentSubcomponentFactory
      implements ScreenInjectorTwentyOne.Builder {
    @Override
    public ScreenInjectorTwentyOne create(InfoBottomSheetFragment instance) {
      ae.g_2.b(instance);
      return new InfoBottomSheetFragmentSubcomponentImpl(instance);
    }
  }

  private final class DormeTorFragmentSubcomponentImpl
      implements DormeTorFragmentSubcomponent {
    /**
     * Same three members as the other bottom sheets. No ErrorManager and no adapters are set.
     */
    private DormeTorFragment injectMembers(DormeTorFragment instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(DormeTorFragment fragment) {
      injectMembers(fragment);
    }

    private DormeTorFragmentSubcomponentImpl(DormeTorFragment fragment) {}
  }

  private final class DormeTorFragmentSubcomponentFactory
      implements DormeTorFragmentSubcomponent.Factory {
    @Override
    public DormeTorFragmentSubcomponent create(DormeTorFragment instance) {
      ae.g_2.b(instance);
      return new DormeTorFragmentSubcomponentImpl(instance);
    }
  }

  private final class OffersBottomSheetFragmentSubcomponentImpl
      implements OffersBottomSheetFragmentInjector {
    private OffersBottomSheetFragment injectMembers(OffersBottomSheetFragment instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(OffersBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    private OffersBottomSheetFragmentSubcomponentImpl(OffersBottomSheetFragment fragment) {}
  }

  private final class OffersBottomSheetFragmentSubcomponentFactory
      implements OffersBottomSheetFragmentInjector.Builder {
    @Override
    public OffersBottomSheetFragmentInjector create(OffersBottomSheetFragment instance) {
      ae.g_2.b(instance);
      return new OffersBottomSheetFragmentSubcomponentImpl(instance);
    }
  }

  private final class TariffsBottomSheetFragmentSubcomponentImpl
      implements TariffsBottomSheetFragmentSubcomponent {
    /**
     * Same three members as the other bottom sheets. Session and AppConfig come from the same
     * holders the screen fragments use.
     */
    private TariffsBottomSheetFragment injectMembers(TariffsBottomSheetFragment instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(TariffsBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    private TariffsBottomSheetFragmentSubcomponentImpl(TariffsBottomSheetFragment fragment) {}
  }

  private final class TariffsBottomSheetFragmentSubcomponentFactory
      implements TariffsBottomSheetFragmentSubcomponent.Factory {
    @Override
    public TariffsBottomSheetFragmentSubcomponent create(TariffsBottomSheetFragment instance) {
      ae.g_2.b(instance);
      return new TariffsBottomSheetFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Injects FlightBookingResultFragment with the shared trio used by most injectors here: event
   * bus, router and error manager.
   */
  private final class FlightBookingResultInjector implements ScreenInjectorC {
    /**
     * Each field is read and each get() is called when inject runs, not when the injector is
     * built. A provider field reassigned later therefore affects fragments injected afterwards.
     */
    private FlightBookingResultFragment injectInstance(FlightBookingResultFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Returns the same instance it was given; inject ignores the result.
      return instance;
    }

    @Override
    public void inject(FlightBookingResultFragment instance) {
      injectInstance(instance);
    }

    /**
     * The argument is dropped, so the injector keeps no reference to the fragment. Being a
     * non-static inner class, it still holds the enclosing component, which the providers are read
     * from.
     */
    private FlightBookingResultInjector(FlightBookingResultFragment fragment) {
    }
  }

  /**
   * The only way to obtain FlightBookingResultInjector outside the class itself. Each create call
   * builds a new injector.
   */
  private final class FlightBookingResultInjectorFactory implements ScreenInjectorC.Builder {
    @Override
    public ScreenInjectorC create(FlightBookingResultFragment fragment) {
      // Called with the fragment before the injector is built, as in every factory below. An
      // exception here means no injector is returned.
      ae.g_2.b(fragment);
      return new FlightBookingResultInjector(fragment);
    }
  }

  /**
   * Bottom sheets get logger, router and view-state store through app.di.screens.BaseFragmentInjector and
   * ViewStateInjector, and no error manager.
   */
  private final class FlightSearchBottomSheetInjector implements FlightSearchBottomSheetFragmentSubcomponent {
    private FlightSearchBottomSheetFragment injectInstance(FlightSearchBottomSheetFragment instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightSearchBottomSheetFragment instance) {
      injectInstance(instance);
    }

    private FlightSearchBottomSheetInjector(FlightSearchBottomSheetFragment bottomSheet) {
    }
  }

  /**
   * Creates a new FlightSearchBottomSheetInjector per call, after passing the sheet to the same
   * check call as the other factories.
   */
  private final class FlightSearchBottomSheetInjectorFactory implements FlightSearchBottomSheetFragmentSubcomponent.Builder {
    @Override
    public FlightSearchBottomSheetFragmentSubcomponent create(FlightSearchBottomSheetFragment bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new FlightSearchBottomSheetInjector(bottomSheet);
    }
  }

  /**
   * Injects FlightMisaToBottomSheet with the same three bottom-sheet members as the flight
   * search sheet.
   */
  private final class CardRequestInjector implements FlightMisaToBottomSheetSubcomponent {
    private FlightMisaToBottomSheet injectInstance(FlightMisaToBottomSheet instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightMisaToBottomSheet instance) {
      injectInstance(instance);
    }

    private CardRequestInjector(FlightMisaToBottomSheet bottomSheet) {
    }
  }

  private final class CardRequestInjectorFactory2 implements FlightMisaToBottomSheetSubcomponent.Builder {
    @Override
    public FlightMisaToBottomSheetSubcomponent create(FlightMisaToBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new CardRequestInjector(bottomSheet);
    }
  }

  /**
   * Implements ReviewSubcomponent but injects FlightBonusesBottomSheet, with the same three
   * bottom-sheet members.
   */
  private final class CardInfoInjector implements ReviewSubcomponent {
    private FlightBonusesBottomSheet injectInstance(FlightBonusesBottomSheet instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightBonusesBottomSheet instance) {
      injectInstance(instance);
    }

    private CardInfoInjector(FlightBonusesBottomSheet bottomSheet) {
    }
  }

  /**
   * Its create returns ReviewSubcomponent, so callers get an injector for
   * FlightBonusesBottomSheet.
   */
  private final class CardInfoInjectorFactory implements ReviewSubcomponent.Builder {
    @Override
    public ReviewSubcomponent create(FlightBonusesBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new CardInfoInjector(bottomSheet);
    }
  }

  /**
   * Injects MapFragment under PaymentSubcomponent2 with the shared trio only.
   */
  private final class AuthMemberInjector implements PaymentSubcomponent2 {
    private MapFragment injectInstance(MapFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MapFragment instance) {
      injectInstance(instance);
    }

    private AuthMemberInjector(MapFragment fragment) {
    }
  }

  /**
   * Implements PaymentSubcomponentBuilder, not a Builder type, but follows the same create
   * pattern.
   */
  private final class AuthMemberInjectorFactory implements PaymentSubcomponent2.PaymentSubcomponentBuilder {
    @Override
    public PaymentSubcomponent2 create(MapFragment fragment) {
      ae.g_2.b(fragment);
      return new AuthMemberInjector(fragment);
    }
  }

  /**
   * Injects FenbeNixFragment with the shared trio only.
   */
  private final class SettingsMemberInjector implements FenbeNixFragmentSubcomponent {
    private FenbeNixFragment injectInstance(FenbeNixFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FenbeNixFragment instance) {
      injectInstance(instance);
    }

    private SettingsMemberInjector(FenbeNixFragment fragment) {
    }
  }

  private final class SettingsMemberInjectorFactory implements FenbeNixFragmentSubcomponent.Builder {
    @Override
    public FenbeNixFragmentSubcomponent create(FenbeNixFragment fragment) {
      ae.g_2.b(fragment);
      return new SettingsMemberInjector(fragment);
    }
  }

  /**
   * UrlTabsFragment takes none of the shared trio. It receives the result of
   * dispatchingAndroidInjector() plus the details navigator holder and router.
   */
  private final class PaymentMemberInjector implements UrlTabsFragmentSubcomponent {
    private UrlTabsFragment injectInstance(UrlTabsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Both values must come from the details pair. The payment pair has the same types and would
      // compile here unnoticed.
      TransferDetailsMembersInjector.injectDetailsSource(instance, detailsNavigatorHolderProvider.get());
      TransferDetailsMembersInjector.injectDetailsRouter(instance, detailsRouterProvider.get());
      return instance;
    }

    @Override
    public void inject(UrlTabsFragment instance) {
      injectInstance(instance);
    }

    private PaymentMemberInjector(UrlTabsFragment fragment) {
    }
  }

  private final class PaymentMemberInjectorFactory implements UrlTabsFragmentSubcomponent.Builder {
    @Override
    public UrlTabsFragmentSubcomponent create(UrlTabsFragment fragment) {
      ae.g_2.b(fragment);
      return new PaymentMemberInjector(fragment);
    }
  }

  /**
   * MainTabsFragment follows the UrlTabsFragment pattern, but with the payment navigator holder
   * and router.
   */
  private final class PaymentRequestInjector implements ScreenInjectorTwelve {
    private MainTabsFragment injectInstance(MainTabsFragment instance) {
      // dispatchingAndroidInjector() is called afresh on each injection.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      TransferMembersInjector.injectPaymentDetails(instance, paymentNavigatorHolderProvider.get());
      TransferMembersInjector.injectPaymentRouter(instance, paymentRouterProvider.get());
      return instance;
    }

    @Override
    public void inject(MainTabsFragment instance) {
      injectInstance(instance);
    }

    private PaymentRequestInjector(MainTabsFragment fragment) {
    }
  }

  private final class PaymentRequestInjectorFactory implements ScreenInjectorTwelve.Builder {
    @Override
    public ScreenInjectorTwelve create(MainTabsFragment fragment) {
      ae.g_2.b(fragment);
      return new PaymentRequestInjector(fragment);
    }
  }

  /**
   * Injects TravelFragment with the shared trio plus navigatorHolderProvider. This is the only
   * reader of that field.
   */
  private final class ShopMemberInjector implements TravelFragmentSubcomponent {
    private TravelFragment injectInstance(TravelFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      TelvaRioFragmentMembersInjector.injectNavigationHolder(instance, navigatorHolderProvider.get());
      return instance;
    }

    @Override
    public void inject(TravelFragment instance) {
      injectInstance(instance);
    }

    private ShopMemberInjector(TravelFragment fragment) {
    }
  }

  private final class ShopMemberInjectorFactory implements TravelFragmentSubcomponent.Builder {
    @Override
    public TravelFragmentSubcomponent create(TravelFragment fragment) {
      ae.g_2.b(fragment);
      return new ShopMemberInjector(fragment);
    }
  }

  /**
   * Injects SyrovelTransferFragment with the shared trio only.
   */
  private final class FilterMemberInjector implements SyrovelTransferFragmentSubcomponent {
    private SyrovelTransferFragment injectInstance(SyrovelTransferFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SyrovelTransferFragment instance) {
      injectInstance(instance);
    }

    private FilterMemberInjector(SyrovelTransferFragment fragment) {
    }
  }

  private final class FilterMemberInjectorFactory implements SyrovelTransferFragmentSubcomponent.Factory {
    @Override
    public SyrovelTransferFragmentSubcomponent create(SyrovelTransferFragment fragment) {
      ae.g_2.b(fragment);
      return new FilterMemberInjector(fragment);
    }
  }

  /**
   * Injects SyrovelTransferBottomSheet through ViewModelErrorInjector, unlike the flight bottom
   * sheets, so it receives an error manager and no store.
   */
  private final class MapMemberInjector implements ScreenInjectorTwentyFive {
    private SyrovelTransferBottomSheet injectInstance(SyrovelTransferBottomSheet instance) {
      return instance;
    }

    @Override
    public void inject(SyrovelTransferBottomSheet instance) {
      injectInstance(instance);
    }

    private MapMemberInjector(SyrovelTransferBottomSheet bottomSheet) {
    }
  }

  private final class MapMemberInjectorFactory implements ScreenInjectorTwentyFive.Builder {
    @Override
    public ScreenInjectorTwentyFive create(SyrovelTransferBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new MapMemberInjector(bottomSheet);
    }
  }

  /**
   * Injects partners.PartnersFragment under ExchangeSubcomponent with the shared trio only.
   */
  private final class CatalogMemberInjector implements ExchangeSubcomponent {
    private partners.PartnersFragment injectInstance(partners.PartnersFragment instance) {
      return instance;
    }

    @Override
    public void inject(partners.PartnersFragment instance) {
      injectInstance(instance);
    }

    private CatalogMemberInjector(partners.PartnersFragment fragment) {
    }
  }

  private final class CatalogMemberInjectorFactory implements ExchangeSubcomponent.ExchangeSubcomponentBuilder {
    @Override
    public ExchangeSubcomponent create(partners.PartnersFragment fragment) {
      ae.g_2.b(fragment);
      return new CatalogMemberInjector(fragment);
    }
  }

  /**
   * Injects FlightDetailFragment with the shared trio only.
   */
  private final class ProfileMemberInjector implements ScreenInjectorL {
    private FlightDetailFragment injectInstance(FlightDetailFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightDetailFragment instance) {
      injectInstance(instance);
    }

    private ProfileMemberInjector(FlightDetailFragment fragment) {
    }
  }

  private final class ProfileMemberInjectorFactory implements ScreenInjectorL.Builder {
    @Override
    public ScreenInjectorL create(FlightDetailFragment fragment) {
      ae.g_2.b(fragment);
      return new ProfileMemberInjector(fragment);
    }
  }

  /**
   * Injects PartnersAndOffersFragment with the shared trio plus three adapters.
   */
  private final class CategoryMemberInjector implements CardSubcomponent2 {
    private PartnersAndOffersFragment injectInstance(PartnersAndOffersFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Each inject call constructs new adapters, so two fragments never share an adapter
      // instance. Injecting the same fragment again passes brand-new adapters.
      PartnersAndOffersMembersInjector.injectPartnersAndOffersAdapter(instance, new PartnersAndOffersAdapter());
      PartnersAndOffersMembersInjector.injectPartnersAdapter(instance, new PartnersAdapter());
      PartnersAndOffersMembersInjector.injectBannerAdapter(instance, new PartnerBannerAdapter());
      return instance;
    }

    @Override
    public void inject(PartnersAndOffersFragment instance) {
      injectInstance(instance);
    }

    private CategoryMemberInjector(PartnersAndOffersFragment fragment) {
    }
  }

  private final class CategoryMemberInjectorFactory implements CardSubcomponent2.CardSubcomponentBuilder {
    @Override
    public CardSubcomponent2 create(PartnersAndOffersFragment fragment) {
      ae.g_2.b(fragment);
      return new CategoryMemberInjector(fragment);
    }
  }

  /**
   * Injects LevelsFragment2, not LevelsFragment, with the shared trio only.
   */
  private final class LevelsMemberInjector implements LevelsFragmentSubcomponent {
    private LevelsFragment2 injectInstance(LevelsFragment2 instance) {
      return instance;
    }

    @Override
    public void inject(LevelsFragment2 instance) {
      injectInstance(instance);
    }

    private LevelsMemberInjector(LevelsFragment2 fragment) {
    }
  }

  private final class LevelsMemberInjectorFactory implements LevelsFragmentSubcomponent.LevelsFragmentSubcomponentBuilder {
    @Override
    public LevelsFragmentSubcomponent create(LevelsFragment2 fragment) {
      ae.g_2.b(fragment);
      return new LevelsMemberInjector(fragment);
    }
  }

  /**
   * Injects LevelsFragment with the shared trio and its own controller.
   */
  private final class LevelsControllerInjector implements LevelsSubcomponent {
    private LevelsFragment injectInstance(LevelsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A new LevelsController is built on every injection, so no controller state carries over
      // between fragments.
      LevelsFragmentMembersInjector.injectController(instance, new LevelsController());
      return instance;
    }

    @Override
    public void inject(LevelsFragment instance) {
      injectInstance(instance);
    }

    private LevelsControllerInjector(LevelsFragment fragment) {
    }
  }

  private final class LevelsControllerInjectorFactory implements LevelsSubcomponent.Builder {
    @Override
    public LevelsSubcomponent create(LevelsFragment fragment) {
      ae.g_2.b(fragment);
      return new LevelsControllerInjector(fragment);
    }
  }

  /**
   * Injects EditEmailFragment with the shared trio only.
   */
  private final class NotificationMemberInjector implements ScreenInjectorTwo {
    private EditEmailFragment injectInstance(EditEmailFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EditEmailFragment instance) {
      injectInstance(instance);
    }

    private NotificationMemberInjector(EditEmailFragment fragment) {
    }
  }

  private final class NotificationMemberInjectorFactory implements ScreenInjectorTwo.Builder {
    @Override
    public ScreenInjectorTwo create(EditEmailFragment fragment) {
      ae.g_2.b(fragment);
      return new NotificationMemberInjector(fragment);
    }
  }

  /**
   * Injects EditPhoneFragment with the shared trio only.
   */
  private final class SupportMemberInjector implements EditPhoneFragmentSubcomponent {
    private EditPhoneFragment injectInstance(EditPhoneFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EditPhoneFragment instance) {
      injectInstance(instance);
    }

    private SupportMemberInjector(EditPhoneFragment fragment) {
    }
  }

  private final class SupportMemberInjectorFactory implements EditPhoneFragmentSubcomponent.Builder {
    @Override
    public EditPhoneFragmentSubcomponent create(EditPhoneFragment fragment) {
      ae.g_2.b(fragment);
      return new SupportMemberInjector(fragment);
    }
  }

  /**
   * Injects ThanksFragment with the shared trio and a new ThanksInvoicesAdapter per injection.
   */
  private final class SearchMemberInjector implements ThanksSubcomponent {
    private ThanksFragment injectInstance(ThanksFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      DownloadMembersInjector.injectThanksAdapter(instance, new ThanksInvoicesAdapter());
      return instance;
    }

    @Override
    public void inject(ThanksFragment instance) {
      injectInstance(instance);
    }

    private SearchMemberInjector(ThanksFragment fragment) {
    }
  }

  private final class SearchMemberInjectorFactory implements ThanksSubcomponent.Builder {
    @Override
    public ThanksSubcomponent create(ThanksFragment fragment) {
      ae.g_2.b(fragment);
      return new SearchMemberInjector(fragment);
    }
  }

  /**
   * Injects CitiesFragment with the shared trio. The CitiesAdapter is passed through
   * injectDelegate and is created anew per injection.
   */
  private final class BannerMemberInjector implements CitiesSubcomponent {
    private CitiesFragment injectInstance(CitiesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      CitiesMembersInjector.injectDelegate(instance, new CitiesAdapter());
      return instance;
    }

    @Override
    public void inject(CitiesFragment instance) {
      injectInstance(instance);
    }

    private BannerMemberInjector(CitiesFragment fragment) {
    }
  }

  private final class BannerMemberInjectorFactory implements CitiesSubcomponent.Builder {
    @Override
    public CitiesSubcomponent create(CitiesFragment fragment) {
      ae.g_2.b(fragment);
      return new BannerMemberInjector(fragment);
    }
  }

  /**
   * Injects app.injection.errors.MapCouponFragment with the shared trio. Its AddressListAdapter
   * goes through HandlerMembersInjector.injectHandler.
   */
  private final class MapMarkerMemberInjector implements MapCouponFragmentSubcomponent {
    private app.injection.errors.MapCouponFragment injectInstance(app.injection.errors.MapCouponFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // This adapter is separate from the one given to the sellers map coupon fragment below; each
      // injection builds its own.
      HandlerMembersInjector.injectHandler(instance, new AddressListAdapter());
      return instance;
    }

    @Override
    public void inject(app.injection.errors.MapCouponFragment instance) {
      injectInstance(instance);
    }

    private MapMarkerMemberInjector(app.injection.errors.MapCouponFragment fragment) {
    }
  }

  private final class MapMarkerMemberInjectorFactory implements MapCouponFragmentSubcomponent.Builder {
    @Override
    public MapCouponFragmentSubcomponent create(app.injection.errors.MapCouponFragment fragment) {
      ae.g_2.b(fragment);
      return new MapMarkerMemberInjector(fragment);
    }
  }

  /**
   * Injects GoodDetailsFragment with the shared trio only.
   */
  private final class ProductMemberInjector implements ScreenInjectorD {
    private GoodDetailsFragment injectInstance(GoodDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GoodDetailsFragment instance) {
      injectInstance(instance);
    }

    private ProductMemberInjector(GoodDetailsFragment fragment) {
    }
  }

  private final class ProductMemberInjectorFactory implements ScreenInjectorD.Builder {
    @Override
    public ScreenInjectorD create(GoodDetailsFragment fragment) {
      ae.g_2.b(fragment);
      return new ProductMemberInjector(fragment);
    }
  }

  /**
   * Targets sellers.map.MapCouponFragment. The imported simple name app.injection.errors.MapCouponFragment refers to
   * the other class, so this one is fully qualified wherever it appears.
   */
  private final class WebMemberInjector implements ScreenInjectorB {
    private sellers.map.MapCouponFragment injectInstance(
        sellers.map.MapCouponFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Goes through CouponMembersInjector.injectAdapter with a new AddressListAdapter per
      // injection.
      CouponMembersInjector.injectAdapter(instance, new AddressListAdapter());
      return instance;
    }

    @Override
    public void inject(sellers.map.MapCouponFragment instance) {
      injectInstance(instance);
    }

    private WebMemberInjector(sellers.map.MapCouponFragment fragment) {
    }
  }

  /**
   * The fully qualified parameter type must stay; the simple name would bind the factory to the
   * other app.injection.errors.MapCouponFragment.
   */
  private final class WebMemberInjectorFactory implements ScreenInjectorB.Builder {
    @Override
    public ScreenInjectorB create(sellers.map.MapCouponFragment fragment) {
      ae.g_2.b(fragment);
      return new WebMemberInjector(fragment);
    }
  }

  /**
   * Every injector follows the same pattern. The constructor receives the instance but keeps
   * nothing, so the injector has no state and acts only on the argument passed to inject.
   * Providers are read with get() on every call, so whether two fragments share a factory,
   * analytics or error manager is decided by those providers, not here.
   */
  private final class PartnersMapFragmentInjector implements PartnersMapFragmentSubcomponent {
    /**
     * The three members common to the fragments come first, then the screen-specific adapter.
     */
    private PartnersMapFragment injectMembers(PartnersMapFragment partnersMapFragment) {
      ViewModelErrorInjector.injectEventBus(partnersMapFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(partnersMapFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(partnersMapFragment, AppComponentImpl.this.errorManagerProvider.get());
      // A new app.partner.list.PartnerAdapter is created on each injection. Injecting the same fragment twice
      // replaces its adapter with a different object rather than reusing the first.
      app.partner.list.PresenterMembersInjector.injectPresenter(partnersMapFragment, new app.partner.list.PartnerAdapter());
      return partnersMapFragment;
    }

    @Override
    public void inject(PartnersMapFragment partnersMapFragment) {
      // injectMembers returns its own argument, and that value is dropped here. The caller
      // sees the changes through its own reference.
      injectMembers(partnersMapFragment);
    }

    private PartnersMapFragmentInjector(PartnersMapFragment partnersMapFragment) {
    }
  }

  /**
   * Every factory follows this pattern. Each create call returns a new injector, and the
   * argument is passed to ae.g_2.b before the injector is built. The injector constructor itself
   * never reads the argument.
   */
  private final class PartnersMapFragmentInjectorFactory implements PartnersMapFragmentSubcomponent.Factory {
    @Override
    public PartnersMapFragmentSubcomponent create(PartnersMapFragment partnersMapFragment) {
      ae.g_2.b(partnersMapFragment);
      return new PartnersMapFragmentInjector(partnersMapFragment);
    }
  }

  /**
   * Sets only the three common members: view-model factory, analytics and error manager.
   */
  private final class CompilationsFragmentInjector implements CompilationsFragmentSubcomponent {
    private CompilationsFragment injectMembers(CompilationsFragment compilationsFragment) {
      ViewModelErrorInjector.injectEventBus(compilationsFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(compilationsFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(compilationsFragment, AppComponentImpl.this.errorManagerProvider.get());
      return compilationsFragment;
    }

    @Override
    public void inject(CompilationsFragment compilationsFragment) {
      injectMembers(compilationsFragment);
    }

    private CompilationsFragmentInjector(CompilationsFragment compilationsFragment) {
    }
  }

  private final class CompilationsFragmentInjectorFactory implements CompilationsFragmentSubcomponent.Factory {
    @Override
    public CompilationsFragmentSubcomponent create(CompilationsFragment compilationsFragment) {
      ae.g_2.b(compilationsFragment);
      return new CompilationsFragmentInjector(compilationsFragment);
    }
  }

  private final class VerificationFragmentInjector implements VerificationFragmentSubcomponent {
    private VerificationFragment injectMembers(VerificationFragment verificationFragment) {
      ViewModelErrorInjector.injectEventBus(verificationFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(verificationFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(verificationFragment, AppComponentImpl.this.errorManagerProvider.get());
      return verificationFragment;
    }

    @Override
    public void inject(VerificationFragment verificationFragment) {
      injectMembers(verificationFragment);
    }

    private VerificationFragmentInjector(VerificationFragment verificationFragment) {
    }
  }

  private final class VerificationFragmentInjectorFactory implements VerificationFragmentSubcomponent.Builder {
    @Override
    public VerificationFragmentSubcomponent create(VerificationFragment verificationFragment) {
      ae.g_2.b(verificationFragment);
      return new VerificationFragmentInjector(verificationFragment);
    }
  }

  private final class RegistrationFragmentInjector implements RegistrationFragmentSubcomponent {
    private RegistrationFragment injectMembers(RegistrationFragment registrationFragment) {
      ViewModelErrorInjector.injectEventBus(registrationFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(registrationFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(registrationFragment, AppComponentImpl.this.errorManagerProvider.get());
      return registrationFragment;
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectMembers(registrationFragment);
    }

    private RegistrationFragmentInjector(RegistrationFragment registrationFragment) {
    }
  }

  private final class RegistrationFragmentInjectorFactory implements RegistrationFragmentSubcomponent.Builder {
    @Override
    public RegistrationFragmentSubcomponent create(RegistrationFragment registrationFragment) {
      ae.g_2.b(registrationFragment);
      return new RegistrationFragmentInjector(registrationFragment);
    }
  }

  private final class CouponsFiltersFragmentInjector implements app.di3.CouponsFiltersFragmentInjector {
    private CouponsFiltersFragment injectMembers(CouponsFiltersFragment couponsFiltersFragment) {
      ViewModelErrorInjector.injectEventBus(couponsFiltersFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(couponsFiltersFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(couponsFiltersFragment, AppComponentImpl.this.errorManagerProvider.get());
      return couponsFiltersFragment;
    }

    @Override
    public void inject(CouponsFiltersFragment couponsFiltersFragment) {
      injectMembers(couponsFiltersFragment);
    }

    private CouponsFiltersFragmentInjector(CouponsFiltersFragment couponsFiltersFragment) {
    }
  }

  private final class CouponsFiltersFragmentInjectorFactory implements app.di3.CouponsFiltersFragmentInjector.Builder {
    @Override
    public app.di3.CouponsFiltersFragmentInjector create(CouponsFiltersFragment couponsFiltersFragment) {
      ae.g_2.b(couponsFiltersFragment);
      return new CouponsFiltersFragmentInjector(couponsFiltersFragment);
    }
  }

  private final class ForYouFragmentInjector implements ForYouFragmentSubcomponent {
    private ForYouFragment injectMembers(ForYouFragment forYouFragment) {
      ViewModelErrorInjector.injectEventBus(forYouFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(forYouFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(forYouFragment, AppComponentImpl.this.errorManagerProvider.get());
      app.foryou.di.ScreenMembersInjector.injectPrimaryRouter(forYouFragment, new search.filter.FiltersAdapter());
      app.foryou.di.ScreenMembersInjector.injectDispatcher(forYouFragment, AppComponentImpl.this.bindingsModule.bindEpoxyAdapterDelegate(new app.viewstate.StateRestoreDelegate()));
      app.foryou.di.ScreenMembersInjector.injectSecondaryRouter(forYouFragment, new search.filter.FiltersAdapter());
      return forYouFragment;
    }

    @Override
    public void inject(ForYouFragment forYouFragment) {
      injectMembers(forYouFragment);
    }

    private ForYouFragmentInjector(ForYouFragment forYouFragment) {
    }
  }

  private final class ForYouFragmentInjectorFactory implements ForYouFragmentSubcomponent.Builder {
    @Override
    public ForYouFragmentSubcomponent create(ForYouFragment forYouFragment) {
      ae.g_2.b(forYouFragment);
      return new ForYouFragmentInjector(forYouFragment);
    }
  }

  private final class SignInFragmentInjector implements ScreenInjectorEight {
    private SignInFragment injectMembers(SignInFragment signInFragment) {
      ViewModelErrorInjector.injectEventBus(signInFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(signInFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(signInFragment, AppComponentImpl.this.errorManagerProvider.get());
      return signInFragment;
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectMembers(signInFragment);
    }

    private SignInFragmentInjector(SignInFragment signInFragment) {
    }
  }

  private final class SignInFragmentInjectorFactory implements ScreenInjectorEight.Builder {
    @Override
    public ScreenInjectorEight create(SignInFragment signInFragment) {
      ae.g_2.b(signInFragment);
      return new SignInFragmentInjector(signInFragment);
    }
  }

  private final class OnboardingSectionFragmentInjector implements ScreenInjectorFourteen {
    @Override
    public void inject(OnboardingSectionFragment onboardingSectionFragment) {
      new SharedScreenInjector().inject(onboardingSectionFragment);
      OnboardingSectionMembersInjector.injectRouter(onboardingSectionFragment, new OnboardingMediaAdapter());
    }
  }

  private final class OnboardingSectionFragmentInjectorFactory implements ScreenInjectorFourteen.Builder {
    @Override
    public ScreenInjectorFourteen create(OnboardingSectionFragment onboardingSectionFragment) {
      ae.g_2.b(onboardingSectionFragment);
      return new OnboardingSectionFragmentInjector();
    }
  }

  private final class PickBirthdayFragmentInjector implements PickBirthdayFragmentSubcomponent {
    private PickBirthdayFragment injectMembers(PickBirthdayFragment pickBirthdayFragment) {
      ViewModelErrorInjector.injectEventBus(pickBirthdayFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(pickBirthdayFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(pickBirthdayFragment, AppComponentImpl.this.errorManagerProvider.get());
      return pickBirthdayFragment;
    }

    @Override
    public void inject(PickBirthdayFragment pickBirthdayFragment) {
      injectMembers(pickBirthdayFragment);
    }

    private PickBirthdayFragmentInjector(PickBirthdayFragment pickBirthdayFragment) {
    }
  }

  private final class PickBirthdayFragmentInjectorFactory implements PickBirthdayFragmentSubcomponent.Builder {
    @Override
    public PickBirthdayFragmentSubcomponent create(PickBirthdayFragment pickBirthdayFragment) {
      ae.g_2.b(pickBirthdayFragment);
      return new PickBirthdayFragmentInjector(pickBirthdayFragment);
    }
  }

  private final class AcquiringFragmentInjector implements AcquiringFragmentSubcomponent {
    private AcquiringFragment injectMembers(AcquiringFragment acquiringFragment) {
      ViewModelErrorInjector.injectEventBus(acquiringFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(acquiringFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(acquiringFragment, AppComponentImpl.this.errorManagerProvider.get());
      return acquiringFragment;
    }

    @Override
    public void inject(AcquiringFragment acquiringFragment) {
      injectMembers(acquiringFragment);
    }

    private AcquiringFragmentInjector(AcquiringFragment acquiringFragment) {
    }
  }

  private final class AcquiringFragmentInjectorFactory implements AcquiringFragmentSubcomponent.Builder {
    @Override
    public AcquiringFragmentSubcomponent create(AcquiringFragment acquiringFragment) {
      ae.g_2.b(acquiringFragment);
      return new AcquiringFragmentInjector(acquiringFragment);
    }
  }

  private final class CheckoutFragmentInjector implements CheckoutSubcomponent {
    private CheckoutFragment injectMembers(CheckoutFragment checkoutFragment) {
      ViewModelErrorInjector.injectEventBus(checkoutFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(checkoutFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(checkoutFragment, AppComponentImpl.this.errorManagerProvider.get());
      return checkoutFragment;
    }

    @Override
    public void inject(CheckoutFragment checkoutFragment) {
      injectMembers(checkoutFragment);
    }

    private CheckoutFragmentInjector(CheckoutFragment checkoutFragment) {
    }
  }

  private final class CheckoutFragmentInjectorFactory implements CheckoutSubcomponent.Builder {
    @Override
    public CheckoutSubcomponent create(CheckoutFragment checkoutFragment) {
      ae.g_2.b(checkoutFragment);
      return new CheckoutFragmentInjector(checkoutFragment);
    }
  }

  /**
   * Besides the common members, each CouponFragment gets its own pair of coupon adapters.
   */
  private final class CouponFragmentInjector implements CouponFragmentSubcomponent {
    private CouponFragment injectMembers(CouponFragment couponFragment) {
      ViewModelErrorInjector.injectEventBus(couponFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(couponFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(couponFragment, AppComponentImpl.this.errorManagerProvider.get());
      // Both adapters are created with new on every injection, so no two CouponFragment
      // instances share them.
      ProductFieldInjector.injectAnalytics(couponFragment, new ChooseCouponAdapter());
      ProductFieldInjector.injectRouter(couponFragment, new CouponListAdapter());
      return couponFragment;
    }

    @Override
    public void inject(CouponFragment couponFragment) {
      injectMembers(couponFragment);
    }

    private CouponFragmentInjector(CouponFragment couponFragment) {
    }
  }

  private final class CouponFragmentInjectorFactory implements CouponFragmentSubcomponent.Builder {
    @Override
    public CouponFragmentSubcomponent create(CouponFragment couponFragment) {
      ae.g_2.b(couponFragment);
      return new CouponFragmentInjector(couponFragment);
    }
  }

  private final class WidgetFragmentInjector implements WidgetSubcomponent {
    private WidgetFragment injectMembers(WidgetFragment widgetFragment) {
      return widgetFragment;
    }

    @Override
    public void inject(WidgetFragment widgetFragment) {
      injectMembers(widgetFragment);
    }

    private WidgetFragmentInjector(WidgetFragment widgetFragment) {
    }
  }

  private final class WidgetFragmentInjectorFactory implements WidgetSubcomponent.Builder {
    @Override
    public WidgetSubcomponent create(WidgetFragment widgetFragment) {
      ae.g_2.b(widgetFragment);
      return new WidgetFragmentInjector(widgetFragment);
    }
  }

  private final class CouponsFragmentInjector implements app.di3.CouponsFragmentInjector {
    private CouponsFragment injectMembers(CouponsFragment couponsFragment) {
      ViewModelErrorInjector.injectEventBus(couponsFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(couponsFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(couponsFragment, AppComponentImpl.this.errorManagerProvider.get());
      return couponsFragment;
    }

    @Override
    public void inject(CouponsFragment couponsFragment) {
      injectMembers(couponsFragment);
    }

    private CouponsFragmentInjector(CouponsFragment couponsFragment) {
    }
  }

  private final class CouponsFragmentInjectorFactory implements app.di3.CouponsFragmentInjector.Builder {
    @Override
    public app.di3.CouponsFragmentInjector create(CouponsFragment couponsFragment) {
      ae.g_2.b(couponsFragment);
      return new CouponsFragmentInjector(couponsFragment);
    }
  }

  /**
   * The sort sheet gets a narrower set than the fragments: only the Analytics instance.
   */
  private final class GiftCertificatesSortSheetInjector implements GiftCertificatesSortSheetSubcomponent {
    private GiftCertificatesSortSheet injectMembers(GiftCertificatesSortSheet giftCertificatesSortSheet) {
      // Only analytics is set, through injectTip. No view-model factory or error manager is
      // given to the sort sheet.
      GiftCertificatesMembersInjector.injectTracker(giftCertificatesSortSheet, AppComponentImpl.this.analyticsProvider.get());
      return giftCertificatesSortSheet;
    }

    @Override
    public void inject(GiftCertificatesSortSheet giftCertificatesSortSheet) {
      injectMembers(giftCertificatesSortSheet);
    }

    private GiftCertificatesSortSheetInjector(GiftCertificatesSortSheet giftCertificatesSortSheet) {
    }
  }

  private final class GiftCertificatesSortSheetInjectorFactory implements GiftCertificatesSortSheetSubcomponent.Builder {
    @Override
    public GiftCertificatesSortSheetSubcomponent create(GiftCertificatesSortSheet giftCertificatesSortSheet) {
      ae.g_2.b(giftCertificatesSortSheet);
      return new GiftCertificatesSortSheetInjector(giftCertificatesSortSheet);
    }
  }

  private final class GiftCertificatesFiltersFragmentInjector implements GiftCertificatesFiltersFragmentSubcomponent {
    private GiftCertificatesFiltersFragment injectMembers(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
      ViewModelErrorInjector.injectEventBus(giftCertificatesFiltersFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(giftCertificatesFiltersFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(giftCertificatesFiltersFragment, AppComponentImpl.this.errorManagerProvider.get());
      return giftCertificatesFiltersFragment;
    }

    @Override
    public void inject(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
      injectMembers(giftCertificatesFiltersFragment);
    }

    private GiftCertificatesFiltersFragmentInjector(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
    }
  }

  private final class GiftCertificatesFiltersFragmentInjectorFactory implements GiftCertificatesFiltersFragmentSubcomponent.Factory {
    @Override
    public GiftCertificatesFiltersFragmentSubcomponent create(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
      ae.g_2.b(giftCertificatesFiltersFragment);
      return new GiftCertificatesFiltersFragmentInjector(giftCertificatesFiltersFragment);
    }
  }

  /**
   * Besides the common members, the gift certificates fragment gets three block adapters, all
   * new on each injection.
   */
  private final class GiftCertificatesFragmentInjector implements GiftCertificatesFragmentSubcomponent {
    private GiftCertificatesFragment injectMembers(GiftCertificatesFragment giftCertificatesFragment) {
      ViewModelErrorInjector.injectEventBus(giftCertificatesFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(giftCertificatesFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(giftCertificatesFragment, AppComponentImpl.this.errorManagerProvider.get());
      // The banner, offer and search adapters are created here, so re-injection swaps in
      // fresh objects.
      GiftCertificatesFragmentMembersInjector.injectCard(giftCertificatesFragment, new BannerBlockAdapter());
      GiftCertificatesFragmentMembersInjector.injectCalendar(giftCertificatesFragment, new OfferBlockAdapter());
      GiftCertificatesFragmentMembersInjector.injectTooltip(giftCertificatesFragment, new SearchAdapter());
      return giftCertificatesFragment;
    }

    @Override
    public void inject(GiftCertificatesFragment giftCertificatesFragment) {
      injectMembers(giftCertificatesFragment);
    }

    private GiftCertificatesFragmentInjector(GiftCertificatesFragment giftCertificatesFragment) {
    }
  }

  /**
   * The gift certificate detail screen gets its files, designs and offers adapters, all new on each
   * injection.
   */
  private final class GiftCertificateDetailFragmentInjector implements GiftCertificateDetailFragmentSubcomponent {
    @Override
    public void inject(GiftCertificateDetailFragment fragment) {
      ViewModelErrorInjector.injectEventBus(fragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(fragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(fragment, AppComponentImpl.this.errorManagerProvider.get());
      app.giftcertificate.ProfileMembersInjector.injectCallbacks(fragment, new giftcertificate.ui.GiftFilesAdapter());
      app.giftcertificate.ProfileMembersInjector.injectRouter(fragment, new giftcertificate.ui.GiftImagesAdapter());
      app.giftcertificate.ProfileMembersInjector.injectStateHolder(fragment, new giftcertificate.ui.OffersAdapter());
    }
  }

  private final class GiftCertificateDetailFragmentInjectorFactory implements GiftCertificateDetailFragmentSubcomponent.Factory {
    @Override
    public GiftCertificateDetailFragmentSubcomponent create(GiftCertificateDetailFragment fragment) {
      ae.g_2.b(fragment);
      return new GiftCertificateDetailFragmentInjector();
    }
  }

  private final class GiftCertificatesFragmentInjectorFactory implements GiftCertificatesFragmentSubcomponent.Builder {
    @Override
    public GiftCertificatesFragmentSubcomponent create(GiftCertificatesFragment giftCertificatesFragment) {
      ae.g_2.b(giftCertificatesFragment);
      return new GiftCertificatesFragmentInjector(giftCertificatesFragment);
    }
  }

  private final class MainBottomBarFragmentInjector implements MainBottomBarFragmentSubcomponent {
    private MainBottomBarFragment injectMembers(MainBottomBarFragment mainBottomBarFragment) {
      ViewModelErrorInjector.injectEventBus(mainBottomBarFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(mainBottomBarFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(mainBottomBarFragment, AppComponentImpl.this.errorManagerProvider.get());
      return mainBottomBarFragment;
    }

    @Override
    public void inject(MainBottomBarFragment mainBottomBarFragment) {
      injectMembers(mainBottomBarFragment);
    }

    private MainBottomBarFragmentInjector(MainBottomBarFragment mainBottomBarFragment) {
    }
  }

  private final class MainBottomBarFragmentInjectorFactory implements MainBottomBarFragmentSubcomponent.Builder {
    @Override
    public MainBottomBarFragmentSubcomponent create(MainBottomBarFragment mainBottomBarFragment) {
      ae.g_2.b(mainBottomBarFragment);
      return new MainBottomBarFragmentInjector(mainBottomBarFragment);
    }
  }

  private final class SplashFragmentInjector implements SplashFragmentSubcomponent {
    private SplashFragment injectMembers(SplashFragment splashFragment) {
      ViewModelErrorInjector.injectEventBus(splashFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
      ViewModelErrorInjector.injectRouter(splashFragment, AppComponentImpl.this.analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(splashFragment, AppComponentImpl.this.errorManagerProvider.get());
      return splashFragment;
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectMembers(splashFragment);
    }

    private SplashFragmentInjector(SplashFragment splashFragment) {
    }
  }

  private final class SplashFragmentInjectorFactory implements SplashFragmentSubcomponent.Builder {
    @Override
    public SplashFragmentSubcomponent create(SplashFragment splashFragment) {
      ae.g_2.b(splashFragment);
      return new SplashFragmentInjector(splashFragment);
    }
  }

  /**
   * Injection is empty for this activity. The constructor keeps nothing and inject sets nothing,
   * so calling it any number of times changes nothing on the activity.
   */
  private final class OnboardingVideoSubcomponent implements OnboardingSectionVideoActivitySubcomponent {
    @Override
    public void inject(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
      // No members to inject.
    }

    private OnboardingVideoSubcomponent(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
    }
  }

  /**
   * Returns a new empty injector per call. The argument is only passed to ae.g_2.b.
   */
  private final class OnboardingVideoSubcomponentFactory implements OnboardingSectionVideoActivitySubcomponent.Builder {
    @Override
    public OnboardingSectionVideoActivitySubcomponent create(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
      ae.g_2.b(onboardingSectionVideoActivity);
      return new OnboardingVideoSubcomponent(onboardingSectionVideoActivity);
    }
  }

  /**
   * Same as the onboarding video injector: the activity receives no fields, and repeated calls
   * have no effect.
   */
  private final class VideoSubcomponent implements VideoActivityInjectorBinding {
    @Override
    public void inject(VideoActivity videoActivity) {
      // No members to inject.
    }

    private VideoSubcomponent(VideoActivity videoActivity) {
    }
  }

  /**
   * Returns a new empty injector per call. The argument is only passed to ae.g_2.b.
   */
  private final class VideoSubcomponentFactory implements VideoActivityInjectorBinding.Factory {
    @Override
    public VideoActivityInjectorBinding create(VideoActivity videoActivity) {
      ae.g_2.b(videoActivity);
      return new VideoSubcomponent(videoActivity);
    }
  }

  /**
   * Injector for the bank-ID activity. It sets a different set of members from the fragments.
   */
  private final class BankIdSubcomponent implements BankIdActivityInjectorBinding {
    private SberbankIdActivity injectMembers(SberbankIdActivity sberbankIdActivity) {
      // This activity gets a ZaltaFenLoginManager rather than the Analytics and ViewModelFactory
      // that fragments receive.
      SignInActivityMembersInjector.injectNavigator(sberbankIdActivity, AppComponentImpl.this.loggerImplProvider.get());
      return sberbankIdActivity;
    }

    @Override
    public void inject(SberbankIdActivity sberbankIdActivity) {
      injectMembers(sberbankIdActivity);
    }

    private BankIdSubcomponent(SberbankIdActivity sberbankIdActivity) {
    }
  }

  /**
   * Each create call returns a new bank-ID injector. The injector does not read the activity it
   * was created with.
   */
  private final class BankIdSubcomponentFactory implements BankIdActivityInjectorBinding.Builder {
    @Override
    public BankIdActivityInjectorBinding create(SberbankIdActivity sberbankIdActivity) {
      ae.g_2.b(sberbankIdActivity);
      return new BankIdSubcomponent(sberbankIdActivity);
    }
  }

  /**
   * Injector for SyrovelActivity. Only the fragment injector and the session handler are built
   * here; the other seven members come from the component's providers.
   */
  private final class MainActivitySubcomponentImpl implements SyrovelActivitySubcomponent {
    /**
     * Builds the fragment injector handed to the activity. Nothing is cached, so each activity
     * injection gets its own dispatcher instance.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // A new dispatcher is built on every call from the factory map that
      // injectorFactories() returns at that moment. DispatchingAndroidInjector picks
      // the factory by the fragment's class, so a fragment class with no entry in that map
      // cannot be injected through it.
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.injectorFactories(), f9.t_2.n());
    }

    private SyrovelActivity injectMembers(SyrovelActivity syrovelActivity) {
      // Members are set one by one from providers read at call time, so a provider's state
      // at injection determines what the activity holds.
      SyrovelActivityMembersInjector.setViewModelFactory(syrovelActivity, AppComponentImpl.this.viewModelFactoryProvider.get());
      SyrovelActivityMembersInjector.setFragmentInjector(syrovelActivity, fragmentInjector());
      // bundleDeeplinkFeatureProvider and deeplinkFeatureProvider have the same declared
      // type, NavigatorHolder. Swapping them between setNavigatorHolder and setNavigator would still
      // compile, so keep each provider paired with its setter.
      SyrovelActivityMembersInjector.setNavigatorHolder(syrovelActivity, AppComponentImpl.this.bundleDeeplinkFeatureProvider.get());
      SyrovelActivityMembersInjector.setRouter(syrovelActivity, AppComponentImpl.this.pointsProvider.get());
      SyrovelActivityMembersInjector.setNavigator(syrovelActivity, AppComponentImpl.this.deeplinkFeatureProvider.get());
      SyrovelActivityMembersInjector.setPreferences(syrovelActivity, AppComponentImpl.this.preferencesProvider.get());
      // The session handler comes from a direct call on appModule rather than from a
      // provider field. The call runs again on each injection, and no provider sits between
      // the activity and SessionHandlerFactory.
      SyrovelActivityMembersInjector.setSessionHandler(syrovelActivity, SessionHandlerFactory.provideSessionHandler(AppComponentImpl.this.appModule));
      SyrovelActivityMembersInjector.setRtdmHelper(syrovelActivity, AppComponentImpl.this.rtdmHelperImplProvider.get());
      SyrovelActivityMembersInjector.setSmartBannerPref(syrovelActivity, AppComponentImpl.this.smartBannerPrefProvider.get());
      return syrovelActivity;
    }

    @Override
    public void inject(SyrovelActivity syrovelActivity) {
      injectMembers(syrovelActivity);
    }

    private MainActivitySubcomponentImpl(SyrovelActivity syrovelActivity) {
    }
  }

  /**
   * Each create call returns a new activity injector. That injector builds its own fragment
   * dispatcher when inject runs, not when it is created.
   */
  private final class MainActivitySubcomponentFactory implements SyrovelActivitySubcomponent.Builder {
    @Override
    public SyrovelActivitySubcomponent create(SyrovelActivity syrovelActivity) {
      ae.g_2.b(syrovelActivity);
      return new MainActivitySubcomponentImpl(syrovelActivity);
    }
  }

  /**
   * The shared three-step injection for a BaseVmFragment screen that has no injector of its own
   * and no member beyond the three its base declares: the view model factory, the Analytics and
   * the error manager, each read from its provider at injection time.
   */
  private final class SharedScreenInjector implements AndroidInjector<BaseVmFragment<?>> {
    @Override
    public void inject(BaseVmFragment<?> instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
  }

  /**
   * The shared injection for a bottom sheet on app.di.screens.BaseBottomSheetFragment that declares
   * no member of its own: the view model factory, the Analytics and the travel router, each read
   * from its provider at injection time.
   */
  private final class SharedSheetInjector implements AndroidInjector<app.di.screens.BaseBottomSheetFragment<?>> {
    @Override
    public void inject(app.di.screens.BaseBottomSheetFragment<?> instance) {
      app.di.screens.BaseFragmentInjector.injectLogger(instance, appConfig.get());
      app.di.screens.BaseFragmentInjector.injectRouter(instance, analyticsProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
    }
  }

  /**
   * The reverse transfer sheet (a bottomsheet.BaseBottomSheetFragment without a view model) declares
   * no injected member, so its injector sets nothing.
   */
  private final class ReverseTransferSheetInjector implements AndroidInjector<ReverseTransferSheet> {
    @Override
    public void inject(ReverseTransferSheet instance) {
    }
  }

  private final class ReverseTransferSheetInjectorFactory implements AndroidInjector.Factory<ReverseTransferSheet> {
    @Override
    public AndroidInjector<ReverseTransferSheet> create(ReverseTransferSheet instance) {
      Preconditions.checkNotNull(instance);
      return new ReverseTransferSheetInjector();
    }
  }

  private final class SharedSheetInjectorFactory implements AndroidInjector.Factory<app.di.screens.BaseBottomSheetFragment<?>> {
    @Override
    public AndroidInjector<app.di.screens.BaseBottomSheetFragment<?>> create(app.di.screens.BaseBottomSheetFragment<?> instance) {
      Preconditions.checkNotNull(instance);
      return new SharedSheetInjector();
    }
  }

  /**
   * The shared injection for a dialog on app.analytics3.BaseDialogFragment that declares no member
   * of its own: the view model factory and the Analytics.
   */
  private final class SharedDialogInjector implements AndroidInjector<app.analytics3.BaseDialogFragment<?>> {
    @Override
    public void inject(app.analytics3.BaseDialogFragment<?> instance) {
      app.analytics3.GenericViewModelInjector.injectEventBus(instance, appConfig.get());
      app.analytics3.GenericViewModelInjector.injectRouter(instance, analyticsProvider.get());
    }
  }

  private final class SharedDialogInjectorFactory implements AndroidInjector.Factory<app.analytics3.BaseDialogFragment<?>> {
    @Override
    public AndroidInjector<app.analytics3.BaseDialogFragment<?>> create(app.analytics3.BaseDialogFragment<?> instance) {
      Preconditions.checkNotNull(instance);
      return new SharedDialogInjector();
    }
  }

  /*
   * Injectors for screens that declare members of their own besides what their base takes.
   */
  private final class EditCardCategoriesMembersInjector implements AndroidInjector<app.editcategories.EditCardCategoriesFragment> {
    @Override
    public void inject(app.editcategories.EditCardCategoriesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setCategoriesAdapter(new app.editcategories.BonusCategoryAdapter());
    }
  }

  private final class EditCardCategoriesMembersInjectorFactory implements AndroidInjector.Factory<app.editcategories.EditCardCategoriesFragment> {
    @Override
    public AndroidInjector<app.editcategories.EditCardCategoriesFragment> create(app.editcategories.EditCardCategoriesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditCardCategoriesMembersInjector();
    }
  }

  private final class BalanceDiffDetailsMembersInjector implements AndroidInjector<ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment> {
    @Override
    public void inject(ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setBalanceDiffDetailController(new ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailController());
    }
  }

  private final class BalanceDiffDetailsMembersInjectorFactory implements AndroidInjector.Factory<ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment> {
    @Override
    public AndroidInjector<ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment> create(ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BalanceDiffDetailsMembersInjector();
    }
  }

  private final class ChatScreenMembersInjector implements AndroidInjector<ru.cynetro.syrovel.presentation.chat.ChatFragment> {
    @Override
    public void inject(ru.cynetro.syrovel.presentation.chat.ChatFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setDeviceMetaInfo(deviceInfoProvider.get());
      instance.setPreferences(preferencesProvider.get());
    }
  }

  private final class ChatScreenMembersInjectorFactory implements AndroidInjector.Factory<ru.cynetro.syrovel.presentation.chat.ChatFragment> {
    @Override
    public AndroidInjector<ru.cynetro.syrovel.presentation.chat.ChatFragment> create(ru.cynetro.syrovel.presentation.chat.ChatFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChatScreenMembersInjector();
    }
  }

  private final class LanbeZaMembersInjector implements AndroidInjector<LanbeZaFragment> {
    @Override
    public void inject(LanbeZaFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setSearchFiltersAdapter(new search.filter2.FilterAdapter());
      instance.setBlockFiltersAdapter(new search.filter2.FilterAdapter());
    }
  }

  private final class LanbeZaMembersInjectorFactory implements AndroidInjector.Factory<LanbeZaFragment> {
    @Override
    public AndroidInjector<LanbeZaFragment> create(LanbeZaFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LanbeZaMembersInjector();
    }
  }

  private final class BrivoZoMembersInjector implements AndroidInjector<BrivoZoFragment> {
    @Override
    public void inject(BrivoZoFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      app.brivozo.RouterMembersInjector.injectRouter(instance, new prime.PrimeServicesAdapter());
      app.brivozo.RouterMembersInjector.injectNavigator(instance, new app.torbetra.BrivoZoSubscriptionAdapter());
    }
  }

  private final class BrivoZoMembersInjectorFactory implements AndroidInjector.Factory<BrivoZoFragment> {
    @Override
    public AndroidInjector<BrivoZoFragment> create(BrivoZoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BrivoZoMembersInjector();
    }
  }

  private final class CharityListMembersInjector implements AndroidInjector<CharityListFragment> {
    @Override
    public void inject(CharityListFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      charity.CharityFundFieldInjector.injectCallback(instance, new app.adapters2.CharityFundAdapter());
    }
  }

  private final class CharityListMembersInjectorFactory implements AndroidInjector.Factory<CharityListFragment> {
    @Override
    public AndroidInjector<CharityListFragment> create(CharityListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CharityListMembersInjector();
    }
  }

  private final class CharityTransferMembersInjector implements AndroidInjector<CharityTransferFragment> {
    @Override
    public void inject(CharityTransferFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.charityListAdapter = new app.adapters2.CharityFundAdapter();
      instance.selectConverterAdapter = new app.adapters2.ConverterAdapter();
    }
  }

  private final class CharityTransferMembersInjectorFactory implements AndroidInjector.Factory<CharityTransferFragment> {
    @Override
    public AndroidInjector<CharityTransferFragment> create(CharityTransferFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CharityTransferMembersInjector();
    }
  }

  private final class OrderDetailsMembersInjector implements AndroidInjector<app.di.members.OrderDetailsFragment> {
    @Override
    public void inject(app.di.members.OrderDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setFieldAdapter(new app.di.members.BrivoZoFieldsAdapter());
    }
  }

  private final class OrderDetailsMembersInjectorFactory implements AndroidInjector.Factory<app.di.members.OrderDetailsFragment> {
    @Override
    public AndroidInjector<app.di.members.OrderDetailsFragment> create(app.di.members.OrderDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrderDetailsMembersInjector();
    }
  }

  private final class OperationDetailMembersInjector implements AndroidInjector<app.operations.OperationDetailFragment> {
    @Override
    public void inject(app.operations.OperationDetailFragment instance) {
      instance.setAnalyticsHelper(analyticsProvider.get());
    }
  }

  private final class OperationDetailMembersInjectorFactory implements AndroidInjector.Factory<app.operations.OperationDetailFragment> {
    @Override
    public AndroidInjector<app.operations.OperationDetailFragment> create(app.operations.OperationDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OperationDetailMembersInjector();
    }
  }

  private final class PurchaseSheetMembersInjector implements AndroidInjector<coupon.PurchaseBottomSheet> {
    @Override
    public void inject(coupon.PurchaseBottomSheet instance) {
      instance.setAnalyticsHelper(analyticsProvider.get());
    }
  }

  private final class PurchaseSheetMembersInjectorFactory implements AndroidInjector.Factory<coupon.PurchaseBottomSheet> {
    @Override
    public AndroidInjector<coupon.PurchaseBottomSheet> create(coupon.PurchaseBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseSheetMembersInjector();
    }
  }

  private final class CouponPreviewMembersInjector implements AndroidInjector<coupon.CouponPreviewDialog> {
    @Override
    public void inject(coupon.CouponPreviewDialog instance) {
      instance.helper = analyticsProvider.get();
    }
  }

  private final class CouponPreviewMembersInjectorFactory implements AndroidInjector.Factory<coupon.CouponPreviewDialog> {
    @Override
    public AndroidInjector<coupon.CouponPreviewDialog> create(coupon.CouponPreviewDialog instance) {
      Preconditions.checkNotNull(instance);
      return new CouponPreviewMembersInjector();
    }
  }

  private final class ReverseAboutBonusMembersInjector implements AndroidInjector<app.di.base.ReverseAboutBonusSheet> {
    @Override
    public void inject(app.di.base.ReverseAboutBonusSheet instance) {
      instance.setReverseAboutBonusAdapter(new app.reverse.AboutBonusAdapter());
    }
  }

  private final class ReverseAboutBonusMembersInjectorFactory implements AndroidInjector.Factory<app.di.base.ReverseAboutBonusSheet> {
    @Override
    public AndroidInjector<app.di.base.ReverseAboutBonusSheet> create(app.di.base.ReverseAboutBonusSheet instance) {
      Preconditions.checkNotNull(instance);
      return new ReverseAboutBonusMembersInjector();
    }
  }

  private final class LanbeZaSortMembersInjector implements AndroidInjector<lanbeza.filters.LanbeZaSortSheet> {
    @Override
    public void inject(lanbeza.filters.LanbeZaSortSheet instance) {
      instance.setViewModelFactory(analyticsProvider.get());
    }
  }

  private final class LanbeZaSortMembersInjectorFactory implements AndroidInjector.Factory<lanbeza.filters.LanbeZaSortSheet> {
    @Override
    public AndroidInjector<lanbeza.filters.LanbeZaSortSheet> create(lanbeza.filters.LanbeZaSortSheet instance) {
      Preconditions.checkNotNull(instance);
      return new LanbeZaSortMembersInjector();
    }
  }

  private final class GiftVariantsMembersInjector implements AndroidInjector<impressions.GiftVariantsFragment> {
    @Override
    public void inject(impressions.GiftVariantsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setGiftVariantsAdapter(new impressions.GiftVariantsAdapter());
    }
  }

  private final class GiftVariantsMembersInjectorFactory implements AndroidInjector.Factory<impressions.GiftVariantsFragment> {
    @Override
    public AndroidInjector<impressions.GiftVariantsFragment> create(impressions.GiftVariantsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GiftVariantsMembersInjector();
    }
  }

  private final class NotificationClickReceiverMembersInjector implements AndroidInjector<ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver> {
    @Override
    public void inject(ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver instance) {
      instance.setRtdmHelper(rtdmHelperImplProvider.get());
    }
  }

  private final class NotificationClickReceiverMembersInjectorFactory implements AndroidInjector.Factory<ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver> {
    @Override
    public AndroidInjector<ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver> create(ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationClickReceiverMembersInjector();
    }
  }

  private final class OrderCouponDetailsMembersInjector implements AndroidInjector<app.order.OrderCouponDetailsFragment> {
    @Override
    public void inject(app.order.OrderCouponDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setFieldAdapter(new app.order.FieldAdapter());
      instance.setOrderCouponsSelectorAdapter(new app.order.certificate.OrderItemsAdapter());
    }
  }

  private final class OrderCouponDetailsMembersInjectorFactory implements AndroidInjector.Factory<app.order.OrderCouponDetailsFragment> {
    @Override
    public AndroidInjector<app.order.OrderCouponDetailsFragment> create(app.order.OrderCouponDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrderCouponDetailsMembersInjector();
    }
  }

  private final class OrdersMembersInjector implements AndroidInjector<orders.OrdersFragment2> {
    @Override
    public void inject(orders.OrdersFragment2 instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setOrdersAdapter(new orderfilter.OrderPreviewAdapter());
      instance.setFiltersAdapter(new orderfilter.OrderFilterAdapter());
    }
  }

  private final class OrdersMembersInjectorFactory implements AndroidInjector.Factory<orders.OrdersFragment2> {
    @Override
    public AndroidInjector<orders.OrdersFragment2> create(orders.OrdersFragment2 instance) {
      Preconditions.checkNotNull(instance);
      return new OrdersMembersInjector();
    }
  }

  private final class OrderGiftCertificateDetailsMembersInjector implements AndroidInjector<OrderGiftCertificateDetailsFragment> {
    @Override
    public void inject(OrderGiftCertificateDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setFieldAdapter(new app.order.certificate.OrderCouponFieldAdapter());
      instance.setOrderSelectorAdapter(new app.order.certificate.OrderItemsAdapter());
    }
  }

  private final class OrderGiftCertificateDetailsMembersInjectorFactory implements AndroidInjector.Factory<OrderGiftCertificateDetailsFragment> {
    @Override
    public AndroidInjector<OrderGiftCertificateDetailsFragment> create(OrderGiftCertificateDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrderGiftCertificateDetailsMembersInjector();
    }
  }

  private final class LanbeZaOrderDetailsMembersInjector implements AndroidInjector<app.orders.OrderDetailsFragment> {
    @Override
    public void inject(app.orders.OrderDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      instance.setFieldAdapter(new app.orders.LanbezaFieldsAdapter());
    }
  }

  private final class LanbeZaOrderDetailsMembersInjectorFactory implements AndroidInjector.Factory<app.orders.OrderDetailsFragment> {
    @Override
    public AndroidInjector<app.orders.OrderDetailsFragment> create(app.orders.OrderDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LanbeZaOrderDetailsMembersInjector();
    }
  }

  /**
   * A bank story's page (app.di.feature.StorySlidesFragment): the three shared members, then its slides adapter,
   * built around the page itself.
   */
  private final class StorySlidePageInjector implements AndroidInjector<StorySlidesFragment> {
    @Override
    public void inject(StorySlidesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, analyticsProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      app.di.feature.ItemMembersInjector.injectHelper(instance, new StorySlidesAdapter(instance));
    }
  }

  private final class StorySlidePageInjectorFactory implements AndroidInjector.Factory<StorySlidesFragment> {
    @Override
    public AndroidInjector<StorySlidesFragment> create(StorySlidesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StorySlidePageInjector();
    }
  }

  private final class SharedScreenInjectorFactory implements AndroidInjector.Factory<BaseVmFragment<?>> {
    @Override
    public AndroidInjector<BaseVmFragment<?>> create(BaseVmFragment<?> instance) {
      Preconditions.checkNotNull(instance);
      return new SharedScreenInjector();
    }
  }

  /**
   * The injection for a sheet on bottomsheet.BaseBottomSheetFragment (no view model) that declares
   * no injected member: it sets nothing (the shared sheet injector is for app.di.screens' base).
   */
  private final class PlainSheetInjector implements AndroidInjector<bottomsheet.BaseBottomSheetFragment> {
    @Override
    public void inject(bottomsheet.BaseBottomSheetFragment instance) {
    }
  }

  private final class PlainSheetInjectorFactory implements AndroidInjector.Factory<bottomsheet.BaseBottomSheetFragment> {
    @Override
    public AndroidInjector<bottomsheet.BaseBottomSheetFragment> create(bottomsheet.BaseBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PlainSheetInjector();
    }
  }

  /** BrivoZoServiceSheet (on bottomsheet.BaseBottomSheetFragment): its Analytics and its cards adapter. */
  private final class BrivoZoServiceSheetInjector implements AndroidInjector<BrivoZoServiceSheet> {
    @Override
    public void inject(BrivoZoServiceSheet instance) {
      instance.setAnalytics(analyticsProvider.get());
      instance.setInstallationAdapter(new prime.PrimeServicesCardAdapter());
    }
  }

  private final class BrivoZoServiceSheetInjectorFactory implements AndroidInjector.Factory<BrivoZoServiceSheet> {
    @Override
    public AndroidInjector<BrivoZoServiceSheet> create(BrivoZoServiceSheet instance) {
      Preconditions.checkNotNull(instance);
      return new BrivoZoServiceSheetInjector();
    }
  }

  /** The impressions filters screen: its block list adapter and the callbacks shared with the impressions screen and the date picker. */
  private final class FiltersMembersInjectorFactory implements AndroidInjector.Factory<FiltersFragment> {
    @Override
    public AndroidInjector<FiltersFragment> create(FiltersFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        ViewModelErrorInjector.injectEventBus(fragment, appConfig.get());
        ViewModelErrorInjector.injectRouter(fragment, analyticsProvider.get());
        ViewModelErrorInjector.injectErrorManager(fragment, errorManagerProvider.get());
        fragment.setFiltersBlockListAdapter(new filters.FiltersBlockAdapter());
        fragment.setFiltersSelectionCallbacks(filtersSelectionCallbacksProvider.get());
        fragment.setDateSelectionCallbacks(dateSelectionCallbacksProvider.get());
      };
    }
  }

  /** The impressions tickets screen: its venues list and its short date selector. */
  private final class TicketsMembersInjectorFactory implements AndroidInjector.Factory<TicketsFragment> {
    @Override
    public AndroidInjector<TicketsFragment> create(TicketsFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        ViewModelErrorInjector.injectEventBus(fragment, appConfig.get());
        ViewModelErrorInjector.injectRouter(fragment, analyticsProvider.get());
        ViewModelErrorInjector.injectErrorManager(fragment, errorManagerProvider.get());
        fragment.setEventVenuesAdapter(new app.di.events.VenueAdapter());
        fragment.setShortDateAdapter(new app.di.events.DateSelectorAdapter());
      };
    }
  }

  /** The venue info embedded in an event: its single venue list. */
  private final class VenuesListEmbeddedMembersInjectorFactory implements AndroidInjector.Factory<VenuesListEmbeddedFragment> {
    @Override
    public AndroidInjector<VenuesListEmbeddedFragment> create(VenuesListEmbeddedFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        ViewModelErrorInjector.injectEventBus(fragment, appConfig.get());
        ViewModelErrorInjector.injectRouter(fragment, analyticsProvider.get());
        ViewModelErrorInjector.injectErrorManager(fragment, errorManagerProvider.get());
        fragment.setEventVenueSingleAdapter(new app.di.events.VenueAdapter());
      };
    }
  }

  private static final class AppComponentBuilder extends SyrovelInjector.Builder {
    private SyrovelApplication seedInstance;

    @Override
    public void seedInstance(SyrovelApplication arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SyrovelInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SyrovelApplication.class);
      return new AppComponentImpl(new AppModule(), new UseCaseModule(), new NavigationModule(), new BindingsModule(), new ObservablePropsModule(), new DataModule(), new ErrorModule(), seedInstance);
    }
  }
}
