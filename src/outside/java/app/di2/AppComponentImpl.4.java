package app.di2;

import app.inject.orderstatus.AcquiringFragment;

import dormetor.ui.DormeTorFragment;

import allservices.AllServicesDialogFragment;

import app.di3.AllServicesDialogFragmentSubcomponent;
import app.di3.BalanceDiffDetailsFragmentSubcomponent;
import app.di3.TelvaRioCompleteFragmentSubcomponent;
import app.di3.TelvaRioMainContentFragmentSubcomponent;
import app.di3.BonusesEsFragmentSubcomponent;
import app.di3.BonusesPacksESFragmentSubcomponent;
import app.di3.CalendarFragmentSubcomponent;
import app.di3.CitiesFragmentSubcomponent;
import app.di3.CompilationsFragmentSubcomponent;
import app.di3.ConfirmMailSheetSubcomponent;
import app.di3.CouponMapFragmentSubcomponent;
import app.di3.DisconnectionBonusStatsFragmentSubcomponent;
import app.di3.EditCardCategoriesFragmentSubcomponent;
import app.di3.EditEmailEsFragmentSubcomponent;
import app.di3.EditEmailFragmentSubcomponent;
import app.di3.EditPhoneEsFragmentSubcomponent;
import app.di3.EditPhoneFragmentSubcomponent;
import app.di3.EditProfileEsFragmentSubcomponent;
import app.di3.EditProfileEsHomeFragmentSubcomponent;
import app.di3.EditProfileFragmentSubcomponent;
import app.di3.EditProfileHomeFragmentSubcomponent;
import app.di3.EditProfilePasswordFragmentSubcomponent;
import app.di3.ExecutionDetailsFragmentSubcomponent;
import app.di3.FlightFiltersFragmentSubcomponent;
import app.di3.FlightOptionsFragmentSubcomponent;
import app.di3.FlightWhereFragmentSubcomponent;
import app.di3.ForgotPasswordFragmentSubcomponent;
import app.di3.GameFragmentSubcomponent;
import app.di3.GamesFragmentSubcomponent;
import app.di3.GoodDetailsFragmentSubcomponent;
import app.di3.MelvoZoFragmentSubcomponent;
import app.di3.MelvoZoListFragmentSubcomponent;
import app.di3.HomeTabFragmentSubcomponent;
import app.di3.HowItWorksFragmentSubcomponent;
import app.di3.InfoPermissionFragmentSubcomponent;
import app.di3.LandingESFragmentSubcomponent;
import app.di3.LandingFragmentSubcomponent;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.LevelsPageFragmentSubcomponent;
import app.di3.MailConfirmedSheetSubcomponent;
import app.di3.MainTabsFragmentSubcomponent;
import app.di3.MapCouponFragmentSubcomponent;
import app.di3.MapFragmentSubcomponent;
import app.di3.MorePrizesFragmentSubcomponent;
import app.di3.MyPrivilegesFragmentSubcomponent;
import app.di3.MyTasksFragmentSubcomponent;
import app.di3.NotificationClickBroadcastReceiverSubcomponent;
import app.di3.OfferEsDetailsFragmentSubcomponent;
import app.di3.OfferEsFragmentSubcomponent;
import app.di3.OfferMapFragmentSubcomponent;
import app.di3.OnboardingFragmentSubcomponent;
import app.di3.OnboardingPage1FragmentSubcomponent;
import app.di3.OnboardingPage2FragmentSubcomponent;
import app.di3.OnboardingPage3FragmentSubcomponent;
import app.di3.OnboardingPage4FragmentSubcomponent;
import app.di3.OnboardingPage5FragmentSubcomponent;
import app.di3.OnboardingSectionFragmentSubcomponent;
import app.di3.OperationsFragmentSubcomponent;
import app.di3.OperationsRootFragmentSubcomponent;
import app.di3.OrderCancelFragmentSubcomponent;
import app.di3.OrdersFragmentSubcomponent;
import app.di3.OrdersListFragmentSubcomponent;
import app.di3.ParticipateFragmentSubcomponent;
import app.di3.PartnerListFilterFragmentSubcomponent;
import app.di3.PartnerLocationsFragmentSubcomponent;
import app.di3.RalviRexFragmentSubcomponent;
import app.di3.PartnersAndOffersEsFragmentSubcomponent;
import app.di3.PartnersAndOffersFragmentSubcomponent;
import app.di3.PartnersEsFragmentSubcomponent;
import app.di3.PartnersFragmentSubcomponent;
import app.di3.PartnersMapESFragmentSubcomponent;
import app.di3.PartnersMapFragmentSubcomponent;
import app.di3.PickBirthdayFragmentSubcomponent;
import app.di3.PlayerGamesFragmentSubcomponent;
import app.di3.PrivilegesSpecialFragmentSubcomponent;
import app.di3.PrizesFragmentSubcomponent;
import app.di3.BrivoZoFragmentSubcomponent;
import app.di3.BrivoZoHomeFragmentSubcomponent;
import app.di3.BrivoZoServiceSheetSubcomponent;
import app.di3.SelectPrivilegesFragmentSubcomponent;
import app.di3.SmsCodeFragmentSubcomponent;
import app.di3.SyrovelFirebaseMessagingServiceSubcomponent;
import app.di3.SyrovelTransferBottomSheetSubcomponent;
import app.di3.SyrovelTransferFragmentSubcomponent;
import app.di3.ThanksFragmentSubcomponent;
import app.di3.TravelFragmentSubcomponent;
import app.di3.UpdateInfoDetailFragmentSubcomponent;
import app.di3.UrlTabsFragmentSubcomponent;
import app.di3.WhiteLabelCardFragmentSubcomponent;
import app.di3.WhiteLabelFilterFragmentSubcomponent;

import app.signin.birthday.PickBirthdayFragment;

import app.bonus.di.BonusesFragment;
import app.bonus.di.CategoriesScreens;

import app.bonuses.BonusesHostFragment;
import bonusespacks.BonusesPacksFragment;

import bonusespackses.BonusesEsFragment;
import bonuses2.BonusesPacksESFragment;

import calendar.CalendarFragment;

import app.editcategories.EditCardCategoriesFragment;

import charity.CharityListFragment;
import charity.CharityTabFragment;

import app.charity.CharityTransferFragment;

import app.cache.rules.ChatEsFragment;

import app.checkout.CheckoutFragment;

import app.di.cinemas.CinemasListScreen;

import app.di.cities.CitiesFragment;

import app.compilations.CompilationsFragment;

import app.coupon.CouponFragment;

import couponmap.CouponMapFragment;

import coupon.CouponBottomSheet;
import coupon.CouponPreviewDialog;
import coupon.PurchaseBottomSheet;

import coupons.CouponsFragment;
import app.injection.coupons.WidgetFragment;

import app.coupons.ui.CouponsFiltersFragment;

import dagger.android.AndroidInjector;

import app.calendar.DateSelectFragment;

import app.di.bonuses.DisconnectionBonusStatsFragment;
import app.di.bonuses.DisconnectionContainerFragment;

import app.bonus.disconnection.TelvaRioCompleteFragment;

import bonus.disconnection.TelvaRioCompleteESFragment;

import disconnectionstats.TelvaRioScreen;
import telvario.TelvaRioStatsFragment;

import editemail2.EditEmailFragment;

import editemail.EditEmailEsFragment;

import presentation.editphone.EditPhoneFragment;

import app.editphone.EditPhoneEsFragment;

import app.profile.di.EditProfileFragment;
import editprofile.EditProfileHomeFragment;

import app.editprofile.EditProfileEsFragment;
import editprofilees.EditProfileEsHomeFragment;

import app.events.EventCardFragment;
import eventcard.OrderCompleteFragment;

import app.di.home.ExchangeFragment;
import app.di.home.ExchangeTabFragment;

import app.renredex.ExecutionDetailsFragment;

import app.injection.experience.ExperienceFragment;
import app.injection.experience.ExperienceHostFragment;

import favorites.FavoritesFragment;

import app.featuredisabled.FeatureDisabledFragment;

import misato.FlightMisaToBottomSheet;
import misato.FlightBonusesBottomSheet;

import app.flight.booking.FlightBookingFragment;

import app.booking.bonuses.FlightBookingCheckFragment;

import flight.booking.result.FlightBookingResultFragment;

import flightbooking.FlightDetailFragment;

import app.flights.filters.FlightFiltersFragment;

import infosheet.InfoBottomSheetFragment;

import di.ecosystem.OffersBottomSheetFragment;

import app.di.receipts.FlightOptionsFragment;

import fenbenix.FenbeNixFragment;

import app.flight.payment.FlightPaymentFragment;

import flightsearch.FlightSearchBottomSheetFragment;
import flightsearch.FlightSearchFragment;

import app.travel.FlightWhereFragment;

import app.foryou.di.ForYouFragment;
import foryou.ForYouHomeFragment;

import game.GameFragment;

import app.gamedetails.GameDetailsFragment;

import app.giftcertificate.GiftCertificateDetailFragment;

import giftCertificates.filters.GiftCertificatesFiltersFragment;
import giftCertificates.filters.GiftCertificatesSortSheet;

import app.home2.GiftCertificatesFragment;
import giftcertificates.HomeFragment;

import app.injection.profile.GiftOrderCheckoutFragment;

import giftordercomplete.GiftOrderCompleteFragment;

import lanvotor.LanvoTorFragment;

import impressions.GiftVariantsFragment;

import goodsdetails.GoodDetailsFragment;

import melvozo.MelvoZoFragment;

import goodswithbonuseslist.MelvoZoListFragment;

import app.howitworks.ui.HowItWorksFragment;

import app.impressions.ui.ImpressionsFragment;
import impressions.ImpressionsListFragment;

import app.impressions.checkout.ImpressionsCheckoutFragment;

import filters.FiltersFragment;

import infopermission.InfoPermissionFragment;

import app.di.flight.AddInsuranceFragment;

import java.util.Map;

import javax.inject.Provider;

import home.LandingFragment;

import app.ui.dialog.LandingESFragment;

import app.impressions.checkout2.LegacyPaymentFragment;

import app.core.di.MainBottomBarFragment;

import partnermap.MapFragment;

import mapcoupon.MapCouponFragment;

import prizes.MorePrizesFragment;

import app.norlerex.MyPrivilegesFragment;

import app.games3.MyTasksFragment;

import notifications.NotificationsFragment;
import notifications.NotificationsHomeFragment;

import notifications.NotificationsESFragment;
import notificationses.NotificationsEsListFragment;

import offer.OfferDetailsFragment;
import offer.OfferFragment;

import offeres.OfferEsDetailsFragment;
import app.di.offers.OfferEsFragment;

import offermap.OfferMapFragment;

import offermapes.OfferMapEsFragment;

import app.onboarding2.OnboardingFragment;
import app.onboarding2.OnboardingPage1Fragment;
import app.onboarding2.OnboardingPage2Fragment;
import app.onboarding2.OnboardingPage3Fragment;
import app.onboarding2.OnboardingPage4Fragment;
import app.onboarding2.OnboardingPage5Fragment;

import app.onboarding.OnboardingSectionFragment;

import app.operations.OperationDetailFragment;
import app.operations.OperationsFragment;
import operations.OperationsRootFragment;

import app.ui.operations.OperationDetailsBottomSheet;
import app.ui.operations.OperationsESFragment;
import operationses.OperationsRootEsFragment;

import app.orders.cancel.OrderCancelFragment;

import app.order.OrderCouponDetailsFragment;

import orderdetails.OrderDetailsFragment;

import app.order.certificate.OrderGiftCertificateDetailsFragment;

import orderproductdetails.OrderProductDetailsFragment;

import orders.OrdersFragment;
import orders.OrdersListFragment;

import participate2.ConfirmMailSheet;
import participate2.MailConfirmedSheet;
import participate.ParticipateFragment;

import participatees.ParticipateEsFragment;

import partnerdetails.PartnerDetailsFragment;
import app.questlist.di.PartnerRulesFragment;

import partnerdetailses.PartnerDetailsEsFragment;
import partnerdetailses.PartnerInfoEsFragment;

import app.di.filters.PartnerListFilterFragment;

import partnerlocations.PartnerLocationsFragment;

import partners.PartnersAndOffersFragment;
import partnersandoffers.PartnersFragment;

import app.partners2.PartnersAndOffersEsFragment;
import partnersandofferses.PartnersEsFragment;

import app.partners3.PartnersAndOffersListFragment;

import ui.partners.PartnerAndOfferSearchFragment;

import partnersmap.PartnersMapFragment;

import app.injection.partners.PartnersMapESFragment;

import ralvirex.RalviRexFragment;

import partnerwebes.RalviRexEsFragment;

import passcode.PasscodeFragment;

import app.signin.restore.EditProfilePasswordFragment;
import app.signin.restore.ForgotPasswordFragment;
import app.signin.restore.SmsCodeFragment;

import app.payment.PaymentWebFragment;

import di.jwt.PaymentWebViewFragment;

import app.di.converter.PdfViewFragment;

import app.games2.GamesFragment;
import app.games2.PlayerMainFragment;

import app.games.PlayerGamesFragment;

import app.privileges3.PrivilegesConfirmFragment;

import ui.privileges.special.PrivilegesSpecialFragment;

import app.di.viewmodels.PrizesFragment;

import app.di.profile.ProfileFragment;

import registration.RegistrationFragment;

import app.registration.RegistrationAgreementFragment;

import registrationstep.RegistrationStepFragment;

import reverse.ReverseFragment;
import app.reverse2.ReverseTransferSheet;

import reverseinfo.ReverseInfoFragment;

import app.di.base.ReverseAboutBonusSheet;
import app.di.base.ReversePaymentCourseSheet;
import app.di.base.ReverseRulesSheet;

import ru.cynetro.syrovel.presentation.SyrovelActivity;
import ru.cynetro.syrovel.presentation.chat.ChatFragment;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailsEsFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioEsFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainEsFragment;
import ru.cynetro.syrovel.presentation.fcm.SyrovelFirebaseMessagingService;
import ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver;
import ru.cynetro.syrovel.presentation.impressions_eventcard.VideoActivity;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment;
import ru.cynetro.syrovel.presentation.levels.LevelsPageFragment;
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment;
import ru.cynetro.syrovel.presentation.signin.zaltafen.SberbankIdActivity;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainContentFragment;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment;

import sbercard.SbercardCategoryFragment;

import app.home3.LanbeZaFragment;
import lanbeza.LanbeZaHomeFragment;

import presentation.factories.LanbeZaCardFragment;

import lanbeza.filters.LanbeZaFiltersFragment;
import lanbeza.filters.LanbeZaSortSheet;

import app.brivozo.BrivoZoFragment;
import brivozo.BrivoZoHomeFragment;

import app.home.BrivoZoEsFragment;
import sberprimees.BrivoZoTabFragment;

import sberprimepurchase.BrivoZoCouponsFragment;
import sberprimepurchase.BrivoZoPurchaseFragment;

import app.dalbedex.CouponsTabFragment;
import sberprimepurchasees.BrivoZoPurchaseEsFragment;

import brivozo.service.sheet.BrivoZoServiceSheet;

import app.base.di.BrivoZoServiceBottomSheet;

import app.telvemex.HomeTabFragment;
import app.telvemex.TelveMexFragment;

import app.privileges2.SelectPrivilegesFragment;

import app.serverselect.SelectServerFragment;

import app.login.SignInFragment;

import app.stories.SingleStoryFragment;

import app.sheets.SyrovelTransferBottomSheet;
import app.sheets.SyrovelTransferFragment;

import kq.splash.SplashFragment;

import story.StoryFragment;

import storyslides.StorySlidesFragment;

import app.display.StorySlidesESFragment;

import app.payment2.MainTabsFragment;
import app.payment2.UrlTabsFragment;

import app.tariffs.decor.TariffsBottomSheetFragment;

import thanks.ThanksFragment;

import thankses.ThanksEsFragment;

import app.di.events.TicketsFragment;

import injection.ToursFragment;

import app.travel2.TravelContainerFragment;
import app.travel2.TravelFragment;

import app.update.UpdateFragment;

import app.updateinfo.UpdateInfoDetailFragment;

import app.di.OnboardingScreen;
import app.di.VenuesListEmbeddedFragment;
import venues.VenuesListFragment;
import app.di.VenuesMapFragment;

import verification.VerificationFragment;

import travel.webview.WebViewTabFragment;

import whitelabel.WhiteLabelFragment;

import app.lanbeza.WhiteLabelCardFragment;

import whitelabel2.WhiteLabelDetailFragment;

import filterlist.WhiteLabelFilterFragment;

// Dependency injection component of the app: holds the providers of the Android injector
// factories and maps each injected class to the provider of its factory.
public final class AppComponentImpl implements SyrovelInjector {

    /**
     * In this class these Provider fields are read only by injectorFactories(), which puts each
     * one into the map under its class. They are not final and have no initializer here, so each
     * stays null until it is assigned. injectorFactories() reads every field when it is called,
     * and a later assignment is not seen by a map already built. It must therefore run only after
     * all of these fields hold their providers.
     */
    private Provider<CompilationsFragmentSubcomponent.Builder> compilationsFragmentInjectorProvider;
    private Provider<OfferMapFragmentSubcomponent.Builder> offerMapFragmentInjectorProvider;
    /**
     * This provider is keyed by HomeTabFragment as imported, not by HomeFragment, which is a
     * separate class with its own provider. If a second class of this simple name is ever needed
     * here, write it fully qualified. The import decides which class the map key resolves to, so a
     * changed import quietly moves this builder to another class.
     */
    private Provider<HomeTabFragmentSubcomponent.Builder> homeTabFragmentInjectorProvider;
    private Provider<MelvoZoFragmentSubcomponent.Builder> melvoZoFragmentInjectorProvider;
    private Provider<WhiteLabelFilterFragmentSubcomponent.Builder> whiteLabelFilterFragmentInjectorProvider;
    private Provider<PartnersMapFragmentSubcomponent.Builder> partnersMapFragmentInjectorProvider;
    private Provider<OperationsFragmentSubcomponent.Builder> operationsFragmentInjectorProvider;
    private Provider<RalviRexFragmentSubcomponent.Builder> ralviRexFragmentInjectorProvider;
    private Provider<PartnerLocationsFragmentSubcomponent.Builder> partnerLocationsFragmentInjectorProvider;
    private Provider<WhiteLabelCardFragmentSubcomponent.Builder> whiteLabelCardFragmentInjectorProvider;
    private Provider<MapCouponFragmentSubcomponent.Builder> mapCouponFragmentInjectorProvider;
    private Provider<OperationsRootFragmentSubcomponent.Builder> operationsRootFragmentInjectorProvider;
    private Provider<CalendarFragmentSubcomponent.Builder> calendarFragmentInjectorProvider;
    private Provider<MyPrivilegesFragmentSubcomponent.Builder> myPrivilegesFragmentInjectorProvider;
    private Provider<PartnerListFilterFragmentSubcomponent.Builder> partnerListFilterFragmentInjectorProvider;
    /**
     * MapFragment, MapCouponFragment, CouponMapFragment, PartnersMapFragment,
     * PartnersMapESFragment and OfferMapFragment are six distinct classes. Each has its own
     * provider and its own map key. The names differ only in word order, so check the class
     * literal against the field when editing any of them.
     */
    private Provider<MapFragmentSubcomponent.Builder> mapFragmentInjectorProvider;
    private Provider<ParticipateFragmentSubcomponent.Builder> participateFragmentInjectorProvider;
    private Provider<FlightOptionsFragmentSubcomponent.Builder> flightOptionsFragmentInjectorProvider;
    private Provider<HowItWorksFragmentSubcomponent.Builder> howItWorksFragmentInjectorProvider;
    private Provider<MelvoZoListFragmentSubcomponent.Builder> melvoZoListFragmentInjectorProvider;
    private Provider<CouponMapFragmentSubcomponent.Builder> couponMapFragmentInjectorProvider;
    /**
     * ConfirmMailSheet and MailConfirmedSheet each have their own provider and map key. They come
     * from a different import than ParticipateFragment, so moving one of them between packages
     * means changing its import as well as this field.
     */
    private Provider<ConfirmMailSheetSubcomponent.Builder> confirmMailSheetInjectorProvider;
    private Provider<FlightFiltersFragmentSubcomponent.Builder> flightFiltersFragmentInjectorProvider;
    private Provider<UpdateInfoDetailFragmentSubcomponent.Builder> updateInfoDetailFragmentInjectorProvider;
    /**
     * This builder is for a messaging service, not a fragment. It shares the map with fragments
     * and activities only because the key type is Class<?>, which accepts any class.
     */
    private Provider<SyrovelFirebaseMessagingServiceSubcomponent.Builder> syrovelFirebaseMessagingServiceInjectorProvider;
    private Provider<CitiesFragmentSubcomponent.Builder> citiesFragmentInjectorProvider;
    private Provider<MailConfirmedSheetSubcomponent.Builder> mailConfirmedSheetInjectorProvider;
    private Provider<FlightWhereFragmentSubcomponent.Builder> flightWhereFragmentInjectorProvider;
    private Provider<ExecutionDetailsFragmentSubcomponent.Builder> executionDetailsFragmentInjectorProvider;
    /**
     * Like the service above, this is for a broadcast receiver. It is keyed by the receiver's
     * class, and it has its own provider only as long as that class keeps its own map entry.
     */
    private Provider<NotificationClickBroadcastReceiverSubcomponent.Builder> notificationClickBroadcastReceiverInjectorProvider;
    private Provider<ThanksFragmentSubcomponent.Builder> thanksFragmentInjectorProvider;
    private Provider<ForgotPasswordFragmentSubcomponent.Builder> forgotPasswordFragmentInjectorProvider;
    private Provider<PrizesFragmentSubcomponent.Builder> prizesFragmentInjectorProvider;
    private Provider<SelectPrivilegesFragmentSubcomponent.Builder> selectPrivilegesFragmentInjectorProvider;
    private Provider<EditProfileFragmentSubcomponent.Builder> editProfileFragmentInjectorProvider;
    private Provider<SmsCodeFragmentSubcomponent.Builder> smsCodeFragmentInjectorProvider;
    private Provider<MorePrizesFragmentSubcomponent.Builder> morePrizesFragmentInjectorProvider;
    private Provider<PrivilegesSpecialFragmentSubcomponent.Builder> privilegesSpecialFragmentInjectorProvider;
    private Provider<EditProfileHomeFragmentSubcomponent.Builder> editProfileHomeFragmentInjectorProvider;
    private Provider<EditProfilePasswordFragmentSubcomponent.Builder> editProfilePasswordFragmentInjectorProvider;
    private Provider<PlayerGamesFragmentSubcomponent.Builder> playerGamesFragmentInjectorProvider;
    private Provider<GamesFragmentSubcomponent.Builder> gamesFragmentInjectorProvider;
    private Provider<EditPhoneFragmentSubcomponent.Builder> editPhoneFragmentInjectorProvider;
    /**
     * OnboardingSectionFragment, OnboardingFragment and OnboardingPage1Fragment to
     * OnboardingPage5Fragment each have a separate field and a separate map key. A further page
     * class needs both a field here and its own entry in injectorFactories(). Without the entry,
     * that class has no provider in the map, even if the field is set.
     */
    private Provider<OnboardingSectionFragmentSubcomponent.Builder> onboardingSectionFragmentInjectorProvider;
    private Provider<MyTasksFragmentSubcomponent.Builder> myTasksFragmentInjectorProvider;
    private Provider<LandingESFragmentSubcomponent.Builder> landingESFragmentInjectorProvider;
    private Provider<EditEmailFragmentSubcomponent.Builder> editEmailFragmentInjectorProvider;
    private Provider<OnboardingFragmentSubcomponent.Builder> onboardingFragmentInjectorProvider;
    /**
     * DisconnectionBonusStatsFragment and TelvaRioStatsFragment are different classes
     * with different providers. Only the first uses this field. Mixing them up pairs a builder
     * with the wrong class, and the mistake is invisible at a glance.
     */
    private Provider<DisconnectionBonusStatsFragmentSubcomponent.Builder> disconnectionBonusStatsFragmentInjectorProvider;
    /**
     * The Es and ES variants are classes of their own, separate from the same-named screens
     * without the suffix. EditProfileEsFragment maps to this field, while EditProfileFragment maps
     * to editProfileFragmentInjectorProvider. The class literal must match the exact Es or ES
     * casing of each class name, since lookup uses the class and never the field name.
     */
    private Provider<EditProfileEsFragmentSubcomponent.Builder> editProfileEsFragmentInjectorProvider;
    private Provider<LevelsFragmentSubcomponent.Builder> levelsFragmentInjectorProvider;
    private Provider<OnboardingPage1FragmentSubcomponent.Builder> onboardingPage1FragmentInjectorProvider;
    /**
     * TelvaRioMainContentFragment, TelvaRioMainFragment and
     * TelvaRioMainEsFragment are three keys with three providers. This field serves only
     * the first.
     */
    private Provider<TelvaRioMainContentFragmentSubcomponent.Builder> telvaRioMainContentFragmentInjectorProvider;
    private Provider<EditProfileEsHomeFragmentSubcomponent.Builder> editProfileEsHomeFragmentInjectorProvider;
    private Provider<LevelsPageFragmentSubcomponent.Builder> levelsPageFragmentInjectorProvider;
    private Provider<OnboardingPage2FragmentSubcomponent.Builder> onboardingPage2FragmentInjectorProvider;
    /**
     * This field serves TelvaRioCompleteFragment only.
     * TelvaRioCompleteESFragment is keyed separately with its own provider.
     */
    private Provider<TelvaRioCompleteFragmentSubcomponent.Builder> telvaRioCompleteFragmentInjectorProvider;
    private Provider<EditPhoneEsFragmentSubcomponent.Builder> editPhoneEsFragmentInjectorProvider;
    /**
     * PartnersAndOffersFragment is imported from the package named partners, and PartnersFragment
     * from the one named partnersandoffers. The map pairs each provider with the class as
     * imported, so swapping or editing either import changes which class gets which builder.
     */
    private Provider<PartnersAndOffersFragmentSubcomponent.Builder> partnersAndOffersFragmentInjectorProvider;
    private Provider<OnboardingPage3FragmentSubcomponent.Builder> onboardingPage3FragmentInjectorProvider;
    private Provider<InfoPermissionFragmentSubcomponent.Builder> infoPermissionFragmentInjectorProvider;
    private Provider<EditEmailEsFragmentSubcomponent.Builder> editEmailEsFragmentInjectorProvider;
    private Provider<GoodDetailsFragmentSubcomponent.Builder> goodDetailsFragmentInjectorProvider;
    private Provider<OnboardingPage4FragmentSubcomponent.Builder> onboardingPage4FragmentInjectorProvider;
    private Provider<PickBirthdayFragmentSubcomponent.Builder> pickBirthdayFragmentInjectorProvider;
    private Provider<PartnersMapESFragmentSubcomponent.Builder> partnersMapESFragmentInjectorProvider;
    private Provider<PartnersFragmentSubcomponent.Builder> partnersFragmentInjectorProvider;
    private Provider<OnboardingPage5FragmentSubcomponent.Builder> onboardingPage5FragmentInjectorProvider;
    private Provider<OrderCancelFragmentSubcomponent.Builder> orderCancelFragmentInjectorProvider;
    private Provider<PartnersEsFragmentSubcomponent.Builder> partnersEsFragmentInjectorProvider;
    private Provider<SyrovelTransferFragmentSubcomponent.Builder> syrovelTransferFragmentInjectorProvider;
    private Provider<EditCardCategoriesFragmentSubcomponent.Builder> editCardCategoriesFragmentInjectorProvider;
    private Provider<LandingFragmentSubcomponent.Builder> landingFragmentInjectorProvider;
    private Provider<PartnersAndOffersEsFragmentSubcomponent.Builder> partnersAndOffersEsFragmentInjectorProvider;
    private Provider<SyrovelTransferBottomSheetSubcomponent.Builder> syrovelTransferBottomSheetInjectorProvider;
    private Provider<OrdersListFragmentSubcomponent.Builder> ordersListFragmentInjectorProvider;
    private Provider<AllServicesDialogFragmentSubcomponent.Builder> allServicesDialogFragmentInjectorProvider;
    private Provider<BonusesEsFragmentSubcomponent.Builder> bonusesEsFragmentInjectorProvider;
    private Provider<TravelFragmentSubcomponent.Builder> travelFragmentInjectorProvider;
    private Provider<OrdersFragmentSubcomponent.Builder> ordersFragmentInjectorProvider;
    private Provider<BrivoZoFragmentSubcomponent.Builder> brivoZoFragmentInjectorProvider;
    private Provider<BonusesPacksESFragmentSubcomponent.Builder> bonusesPacksESFragmentInjectorProvider;
    private Provider<MainTabsFragmentSubcomponent.Builder> mainTabsFragmentInjectorProvider;
    private Provider<GameFragmentSubcomponent.Builder> gameFragmentInjectorProvider;
    private Provider<BrivoZoHomeFragmentSubcomponent.Builder> brivoZoHomeFragmentInjectorProvider;
    private Provider<OfferEsDetailsFragmentSubcomponent.Builder> offerEsDetailsFragmentInjectorProvider;
    private Provider<UrlTabsFragmentSubcomponent.Builder> urlTabsFragmentInjectorProvider;
    /**
     * BalanceDiffDetailsFragment and BalanceDiffDetailsEsFragment are separate map keys. This
     * field is used only for the first, so changing it leaves the Es screen untouched.
     */
    private Provider<BalanceDiffDetailsFragmentSubcomponent.Builder> balanceDiffDetailsFragmentInjectorProvider;
    private Provider<BrivoZoServiceSheetSubcomponent.Builder> brivoZoServiceSheetInjectorProvider;
    private Provider<OfferEsFragmentSubcomponent.Builder> offerEsFragmentInjectorProvider;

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
                        .c(SyrovelActivity.class, syrovelActivityInjectorProvider)
                        .c(SberbankIdActivity.class, sberbankIdActivityInjectorProvider)
                        .c(VideoActivity.class, videoActivityInjectorProvider)
                        .c(OnboardingSectionVideoActivity.class, onboardingSectionVideoActivityInjectorProvider)
                        .c(SplashFragment.class, splashFragmentInjectorProvider)
                        .c(MainBottomBarFragment.class, mainBottomBarFragmentInjectorProvider)
                        .c(GiftCertificatesFragment.class, giftCertificatesFragmentInjectorProvider)
                        .c(HomeFragment.class, homeFragmentInjectorProvider)
                        .c(GiftCertificatesFiltersFragment.class, giftCertificatesFiltersFragmentInjectorProvider)
                        .c(GiftCertificatesSortSheet.class, giftCertificatesSortSheetInjectorProvider)
                        .c(GiftCertificateDetailFragment.class, giftCertificateDetailFragmentInjectorProvider)
                        .c(CouponsFragment.class, couponsFragmentInjectorProvider)
                        .c(WidgetFragment.class, widgetFragmentInjectorProvider)
                        .c(CouponFragment.class, couponFragmentInjectorProvider)
                        .c(CheckoutFragment.class, checkoutFragmentInjectorProvider)
                        .c(AcquiringFragment.class, acquiringFragmentInjectorProvider)
                        .c(SignInFragment.class, signInFragmentInjectorProvider)
                        .c(ForYouFragment.class, forYouFragmentInjectorProvider)
                        .c(CouponsFiltersFragment.class, couponsFiltersFragmentInjectorProvider)
                        .c(ForYouHomeFragment.class, forYouHomeFragmentInjectorProvider)
                        .c(RegistrationFragment.class, registrationFragmentInjectorProvider)
                        .c(RegistrationStepFragment.class, registrationStepFragmentInjectorProvider)
                        .c(VerificationFragment.class, verificationFragmentInjectorProvider)
                        .c(CompilationsFragment.class, compilationsFragmentInjectorProvider)
                        .c(PartnersMapFragment.class, partnersMapFragmentInjectorProvider)
                        .c(MapCouponFragment.class, mapCouponFragmentInjectorProvider)
                        .c(MapFragment.class, mapFragmentInjectorProvider)
                        .c(CouponMapFragment.class, couponMapFragmentInjectorProvider)
                        .c(CitiesFragment.class, citiesFragmentInjectorProvider)
                        .c(ThanksFragment.class, thanksFragmentInjectorProvider)
                        .c(EditProfileFragment.class, editProfileFragmentInjectorProvider)
                        .c(EditProfileHomeFragment.class, editProfileHomeFragmentInjectorProvider)
                        .c(EditPhoneFragment.class, editPhoneFragmentInjectorProvider)
                        .c(EditEmailFragment.class, editEmailFragmentInjectorProvider)
                        .c(LevelsFragment.class, levelsFragmentInjectorProvider)
                        .c(LevelsPageFragment.class, levelsPageFragmentInjectorProvider)
                        .c(PartnersAndOffersFragment.class, partnersAndOffersFragmentInjectorProvider)
                        .c(GoodDetailsFragment.class, goodDetailsFragmentInjectorProvider)
                        .c(PartnersFragment.class, partnersFragmentInjectorProvider)
                        .c(SyrovelTransferFragment.class, syrovelTransferFragmentInjectorProvider)
                        .c(SyrovelTransferBottomSheet.class, syrovelTransferBottomSheetInjectorProvider)
                        .c(TravelFragment.class, travelFragmentInjectorProvider)
                        .c(MainTabsFragment.class, mainTabsFragmentInjectorProvider)
                        .c(UrlTabsFragment.class, urlTabsFragmentInjectorProvider)
                        .c(FenbeNixFragment.class, fenbeNixFragmentInjectorProvider)
                        .c(FlightDetailFragment.class, flightDetailFragmentInjectorProvider)
                        .c(FlightBookingFragment.class, flightBookingFragmentInjectorProvider)
                        .c(FlightBonusesBottomSheet.class, flightBonusesBottomSheetInjectorProvider)
                        .c(FlightMisaToBottomSheet.class, flightMisaToBottomSheetInjectorProvider)
                        .c(FlightSearchBottomSheetFragment.class, flightSearchBottomSheetFragmentInjectorProvider)
                        .c(FlightBookingResultFragment.class, flightBookingResultFragmentInjectorProvider)
                        .c(DormeTorFragment.class, dormeTorFragmentInjectorProvider)
                        .c(OffersBottomSheetFragment.class, offersBottomSheetFragmentInjectorProvider)
                        .c(TariffsBottomSheetFragment.class, tariffsBottomSheetFragmentInjectorProvider)
                        .c(InfoBottomSheetFragment.class, infoBottomSheetFragmentInjectorProvider)
                        .c(FlightPaymentFragment.class, flightPaymentFragmentInjectorProvider)
                        .c(FlightBookingCheckFragment.class, flightBookingCheckFragmentInjectorProvider)
                        .c(AddInsuranceFragment.class, addInsuranceFragmentInjectorProvider)
                        .c(PdfViewFragment.class, pdfViewFragmentInjectorProvider)
                        .c(WebViewTabFragment.class, webViewTabFragmentInjectorProvider)
                        .c(FlightSearchFragment.class, flightSearchFragmentInjectorProvider)
                        .c(ProfileFragment.class, profileFragmentInjectorProvider)
                        .c(PasscodeFragment.class, passcodeFragmentInjectorProvider)
                        .c(FavoritesFragment.class, favoritesFragmentInjectorProvider)
                        .c(BonusesFragment.class, bonusesFragmentInjectorProvider)
                        .c(CategoriesScreens.class, categoriesScreensInjectorProvider)
                        .c(NotificationsFragment.class, notificationsFragmentInjectorProvider)
                        .c(NotificationsHomeFragment.class, notificationsHomeFragmentInjectorProvider)
                        .c(BonusesPacksFragment.class, bonusesPacksFragmentInjectorProvider)
                        .c(BonusesHostFragment.class, bonusesHostFragmentInjectorProvider)
                        .c(PartnerDetailsFragment.class, partnerDetailsFragmentInjectorProvider)
                        .c(PartnerRulesFragment.class, partnerRulesFragmentInjectorProvider)
                        .c(ChangeCategoriesFragment.class, changeCategoriesFragmentInjectorProvider)
                        .c(OfferDetailsFragment.class, offerDetailsFragmentInjectorProvider)
                        .c(OfferFragment.class, offerFragmentInjectorProvider)
                        .c(OfferMapFragment.class, offerMapFragmentInjectorProvider)
                        .c(OperationsFragment.class, operationsFragmentInjectorProvider)
                        .c(OperationsRootFragment.class, operationsRootFragmentInjectorProvider)
                        .c(ParticipateFragment.class, participateFragmentInjectorProvider)
                        .c(ConfirmMailSheet.class, confirmMailSheetInjectorProvider)
                        .c(MailConfirmedSheet.class, mailConfirmedSheetInjectorProvider)
                        .c(ForgotPasswordFragment.class, forgotPasswordFragmentInjectorProvider)
                        .c(SmsCodeFragment.class, smsCodeFragmentInjectorProvider)
                        .c(EditProfilePasswordFragment.class, editProfilePasswordFragmentInjectorProvider)
                        .c(OnboardingSectionFragment.class, onboardingSectionFragmentInjectorProvider)
                        .c(OnboardingFragment.class, onboardingFragmentInjectorProvider)
                        .c(OnboardingPage1Fragment.class, onboardingPage1FragmentInjectorProvider)
                        .c(OnboardingPage2Fragment.class, onboardingPage2FragmentInjectorProvider)
                        .c(OnboardingPage3Fragment.class, onboardingPage3FragmentInjectorProvider)
                        .c(OnboardingPage4Fragment.class, onboardingPage4FragmentInjectorProvider)
                        .c(OnboardingPage5Fragment.class, onboardingPage5FragmentInjectorProvider)
                        .c(EditCardCategoriesFragment.class, editCardCategoriesFragmentInjectorProvider)
                        .c(OrdersListFragment.class, ordersListFragmentInjectorProvider)
                        .c(OrdersFragment.class, ordersFragmentInjectorProvider)
                        .c(GameFragment.class, gameFragmentInjectorProvider)
                        .c(BalanceDiffDetailsFragment.class, balanceDiffDetailsFragmentInjectorProvider)
                        .c(ExperienceFragment.class, experienceFragmentInjectorProvider)
                        .c(ExperienceHostFragment.class, experienceHostFragmentInjectorProvider)
                        .c(ChatFragment.class, chatFragmentInjectorProvider)
                        .c(OrderCouponDetailsFragment.class, orderCouponDetailsFragmentInjectorProvider)
                        .c(OrderGiftCertificateDetailsFragment.class, orderGiftCertificateDetailsFragmentInjectorProvider)
                        .c(OrderDetailsFragment.class, orderDetailsFragmentInjectorProvider)
                        .c(OrderProductDetailsFragment.class, orderProductDetailsFragmentInjectorProvider)
                        .c(OperationDetailFragment.class, operationDetailFragmentInjectorProvider)
                        .c(RegistrationAgreementFragment.class, registrationAgreementFragmentInjectorProvider)
                        .c(PurchaseBottomSheet.class, purchaseBottomSheetInjectorProvider)
                        .c(CouponBottomSheet.class, couponBottomSheetInjectorProvider)
                        .c(CouponPreviewDialog.class, couponPreviewDialogInjectorProvider)
                        .c(SelectServerFragment.class, selectServerFragmentInjectorProvider)
                        .c(CharityListFragment.class, charityListFragmentInjectorProvider)
                        .c(CharityTabFragment.class, charityTabFragmentInjectorProvider)
                        .c(CharityTransferFragment.class, charityTransferFragmentInjectorProvider)
                        .c(ReverseInfoFragment.class, reverseInfoFragmentInjectorProvider)
                        .c(ReverseFragment.class, reverseFragmentInjectorProvider)
                        .c(ReverseAboutBonusSheet.class, reverseAboutBonusSheetInjectorProvider)
                        .c(ReversePaymentCourseSheet.class, reversePaymentCourseSheetInjectorProvider)
                        .c(ReverseRulesSheet.class, reverseRulesSheetInjectorProvider)
                        .c(ReverseTransferSheet.class, reverseTransferSheetInjectorProvider)
                        .c(ExchangeFragment.class, exchangeFragmentInjectorProvider)
                        .c(StorySlidesFragment.class, storySlidesFragmentInjectorProvider)
                        .c(StoryFragment.class, storyFragmentInjectorProvider)
                        .c(LanbeZaCardFragment.class, lanbeZaCardFragmentInjectorProvider)
                        .c(LanbeZaFragment.class, lanbeZaFragmentInjectorProvider)
                        .c(LanbeZaHomeFragment.class, lanbeZaHomeFragmentInjectorProvider)
                        .c(LanbeZaFiltersFragment.class, lanbeZaFiltersFragmentInjectorProvider)
                        .c(LanbeZaSortSheet.class, lanbeZaSortSheetInjectorProvider)
                        .c(TelveMexFragment.class, telveMexFragmentInjectorProvider)
                        .c(HomeTabFragment.class, homeTabFragmentInjectorProvider)
                        .c(RalviRexFragment.class, ralviRexFragmentInjectorProvider)
                        .c(CalendarFragment.class, calendarFragmentInjectorProvider)
                        .c(FlightOptionsFragment.class, flightOptionsFragmentInjectorProvider)
                        .c(FlightFiltersFragment.class, flightFiltersFragmentInjectorProvider)
                        .c(FlightWhereFragment.class, flightWhereFragmentInjectorProvider)
                        .c(PrizesFragment.class, prizesFragmentInjectorProvider)
                        .c(MorePrizesFragment.class, morePrizesFragmentInjectorProvider)
                        .c(PlayerGamesFragment.class, playerGamesFragmentInjectorProvider)
                        .c(MyTasksFragment.class, myTasksFragmentInjectorProvider)
                        .c(DisconnectionBonusStatsFragment.class, disconnectionBonusStatsFragmentInjectorProvider)
                        .c(TelvaRioMainContentFragment.class, telvaRioMainContentFragmentInjectorProvider)
                        .c(TelvaRioCompleteFragment.class, telvaRioCompleteFragmentInjectorProvider)
                        .c(InfoPermissionFragment.class, infoPermissionFragmentInjectorProvider)
                        .c(PickBirthdayFragment.class, pickBirthdayFragmentInjectorProvider)
                        .c(OrderCancelFragment.class, orderCancelFragmentInjectorProvider)
                        .c(LandingFragment.class, landingFragmentInjectorProvider)
                        .c(AllServicesDialogFragment.class, allServicesDialogFragmentInjectorProvider)
                        .c(BrivoZoFragment.class, brivoZoFragmentInjectorProvider)
                        .c(BrivoZoHomeFragment.class, brivoZoHomeFragmentInjectorProvider)
                        .c(BrivoZoServiceSheet.class, brivoZoServiceSheetInjectorProvider)
                        .c(BrivoZoPurchaseFragment.class, brivoZoPurchaseFragmentInjectorProvider)
                        .c(BrivoZoCouponsFragment.class, brivoZoCouponsFragmentInjectorProvider)
                        .c(ImpressionsListFragment.class, impressionsListFragmentInjectorProvider)
                        .c(ImpressionsFragment.class, impressionsFragmentInjectorProvider)
                        .c(FiltersFragment.class, filtersFragmentInjectorProvider)
                        .c(CinemasListScreen.class, cinemasListScreenInjectorProvider)
                        .c(DateSelectFragment.class, dateSelectFragmentInjectorProvider)
                        .c(EventCardFragment.class, eventCardFragmentInjectorProvider)
                        .c(TicketsFragment.class, ticketsFragmentInjectorProvider)
                        .c(VenuesMapFragment.class, venuesMapFragmentInjectorProvider)
                        .c(VenuesListFragment.class, venuesListFragmentInjectorProvider)
                        .c(OnboardingScreen.class, onboardingScreenInjectorProvider)
                        .c(VenuesListEmbeddedFragment.class, venuesListEmbeddedFragmentInjectorProvider)
                        .c(OrderCompleteFragment.class, orderCompleteFragmentInjectorProvider)
                        .c(PaymentWebFragment.class, paymentWebFragmentInjectorProvider)
                        .c(ImpressionsCheckoutFragment.class, impressionsCheckoutFragmentInjectorProvider)
                        .c(PaymentWebViewFragment.class, paymentWebViewFragmentInjectorProvider)
                        .c(TravelContainerFragment.class, travelContainerFragmentInjectorProvider)
                        .c(ExchangeTabFragment.class, exchangeTabFragmentInjectorProvider)
                        .c(GiftVariantsFragment.class, giftVariantsFragmentInjectorProvider)
                        .c(GiftOrderCheckoutFragment.class, giftOrderCheckoutFragmentInjectorProvider)
                        .c(LanvoTorFragment.class, lanvoTorFragmentInjectorProvider)
                        .c(GiftOrderCompleteFragment.class, giftOrderCompleteFragmentInjectorProvider)
                        .c(LegacyPaymentFragment.class, legacyPaymentFragmentInjectorProvider)
                        .c(ToursFragment.class, toursFragmentInjectorProvider)
                        .c(SbercardCategoryFragment.class, sbercardCategoryFragmentInjectorProvider)
                        .c(UpdateFragment.class, updateFragmentInjectorProvider)
                        .c(FeatureDisabledFragment.class, featureDisabledFragmentInjectorProvider)
                        .c(PlayerMainFragment.class, playerMainFragmentInjectorProvider)
                        .c(GameDetailsFragment.class, gameDetailsFragmentInjectorProvider)
                        .c(PrivilegesConfirmFragment.class, privilegesConfirmFragmentInjectorProvider)
                        .c(MelvoZoFragment.class, melvoZoFragmentInjectorProvider)
                        .c(PartnerLocationsFragment.class, partnerLocationsFragmentInjectorProvider)
                        .c(MyPrivilegesFragment.class, myPrivilegesFragmentInjectorProvider)
                        .c(HowItWorksFragment.class, howItWorksFragmentInjectorProvider)
                        .c(UpdateInfoDetailFragment.class, updateInfoDetailFragmentInjectorProvider)
                        .c(ExecutionDetailsFragment.class, executionDetailsFragmentInjectorProvider)
                        .c(SelectPrivilegesFragment.class, selectPrivilegesFragmentInjectorProvider)
                        .c(PrivilegesSpecialFragment.class, privilegesSpecialFragmentInjectorProvider)
                        .c(GamesFragment.class, gamesFragmentInjectorProvider)
                        .c(LandingESFragment.class, landingESFragmentInjectorProvider)
                        .c(EditProfileEsFragment.class, editProfileEsFragmentInjectorProvider)
                        .c(EditProfileEsHomeFragment.class, editProfileEsHomeFragmentInjectorProvider)
                        .c(EditPhoneEsFragment.class, editPhoneEsFragmentInjectorProvider)
                        .c(EditEmailEsFragment.class, editEmailEsFragmentInjectorProvider)
                        .c(PartnersMapESFragment.class, partnersMapESFragmentInjectorProvider)
                        .c(PartnersEsFragment.class, partnersEsFragmentInjectorProvider)
                        .c(PartnersAndOffersEsFragment.class, partnersAndOffersEsFragmentInjectorProvider)
                        .c(BonusesEsFragment.class, bonusesEsFragmentInjectorProvider)
                        .c(BonusesPacksESFragment.class, bonusesPacksESFragmentInjectorProvider)
                        .c(OfferEsDetailsFragment.class, offerEsDetailsFragmentInjectorProvider)
                        .c(OfferEsFragment.class, offerEsFragmentInjectorProvider)
                        .c(ParticipateEsFragment.class, participateEsFragmentInjectorProvider)
                        .c(PartnerDetailsEsFragment.class, partnerDetailsEsFragmentInjectorProvider)
                        .c(PartnerInfoEsFragment.class, partnerInfoEsFragmentInjectorProvider)
                        .c(RalviRexEsFragment.class, ralviRexEsFragmentInjectorProvider)
                        .c(OfferMapEsFragment.class, offerMapEsFragmentInjectorProvider)
                        .c(ChatEsFragment.class, chatEsFragmentInjectorProvider)
                        .c(BalanceDiffDetailsEsFragment.class, balanceDiffDetailsEsFragmentInjectorProvider)
                        .c(OperationDetailsBottomSheet.class, operationDetailsBottomSheetInjectorProvider)
                        .c(OperationsRootEsFragment.class, operationsRootEsFragmentInjectorProvider)
                        .c(OperationsESFragment.class, operationsESFragmentInjectorProvider)
                        .c(TelvaRioCompleteESFragment.class, telvaRioCompleteESFragmentInjectorProvider)
                        .c(TelvaRioMainEsFragment.class, telvaRioMainEsFragmentInjectorProvider)
                        .c(TelvaRioStatsFragment.class, telvaRioStatsFragmentInjectorProvider)
                        .c(SingleStoryFragment.class, singleStoryFragmentInjectorProvider)
                        .c(StorySlidesESFragment.class, storySlidesESFragmentInjectorProvider)
                        .c(NotificationsEsListFragment.class, notificationsEsListFragmentInjectorProvider)
                        .c(NotificationsESFragment.class, notificationsESFragmentInjectorProvider)
                        .c(BrivoZoServiceBottomSheet.class, brivoZoServiceBottomSheetInjectorProvider)
                        .c(BrivoZoPurchaseEsFragment.class, brivoZoPurchaseEsFragmentInjectorProvider)
                        .c(CouponsTabFragment.class, couponsTabFragmentInjectorProvider)
                        .c(BrivoZoEsFragment.class, brivoZoEsFragmentInjectorProvider)
                        .c(BrivoZoTabFragment.class, brivoZoTabFragmentInjectorProvider)
                        .c(ThanksEsFragment.class, thanksEsFragmentInjectorProvider)
                        .c(PartnersAndOffersListFragment.class, partnersAndOffersListFragmentInjectorProvider)
                        .c(PartnerAndOfferSearchFragment.class, partnerAndOfferSearchFragmentInjectorProvider)
                        .c(TelvaRioMainFragment.class, telvaRioMainFragmentInjectorProvider)
                        .c(TelvaRioEsFragment.class, telvaRioEsFragmentInjectorProvider)
                        .c(DisconnectionContainerFragment.class, disconnectionContainerFragmentInjectorProvider)
                        .c(TelvaRioScreen.class, telvaRioScreenInjectorProvider)
                        .c(WhiteLabelFragment.class, whiteLabelFragmentInjectorProvider)
                        .c(WhiteLabelDetailFragment.class, whiteLabelDetailFragmentInjectorProvider)
                        .c(WhiteLabelFilterFragment.class, whiteLabelFilterFragmentInjectorProvider)
                        .c(WhiteLabelCardFragment.class, whiteLabelCardFragmentInjectorProvider)
                        .c(PartnerListFilterFragment.class, partnerListFilterFragmentInjectorProvider)
                        .c(MelvoZoListFragment.class, melvoZoListFragmentInjectorProvider)
                        .c(SyrovelFirebaseMessagingService.class, syrovelFirebaseMessagingServiceInjectorProvider)
                        .c(NotificationClickBroadcastReceiver.class, notificationClickBroadcastReceiverInjectorProvider)
                        .a();
    }

}
