package app.di2;

import android.content.Context;

import analytics.AnalyticsSession;
import app.analytics4.AnalyticsTracker;

import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.ChangeAvatarESUseCaseFactory;
import app.di3.ChangeEmailESUseCaseFactory;
import app.di3.ChangeEmailMailingESUseCaseFactory;
import app.di3.ChangeGenderESUseCaseFactory;
import app.di3.ChangePhoneESUseCaseFactory;
import app.di3.ChangePhoneMailingESUseCaseFactory;
import app.di3.ChangePushesAgreementStatusESUseCaseFactory;
import app.di3.CinemasByIdUseCaseFactory;
import app.di3.DisconnectionReasonESUseCaseFactory;
import app.di3.GetBannersESUseCaseFactory;
import app.di3.GetBonusesPacksDetailsESUseCaseFactory;
import app.di3.GetChangePrivilegesDataUseCaseFactory;
import app.di3.GetChatUrlESUseCaseFactory;
import app.di3.GetGameDetailsUseCaseFactory;
import app.di3.GetMelvoZoUseCaseFactory;
import app.di3.GetMyPrivilegesDataUseCaseFactory;
import app.di3.GetNotificationsESUseCaseFactory;
import app.di3.GetOfferESUseCaseFactory;
import app.di3.GetOperationsESUseCaseFactory;
import app.di3.GetPartnerDetailsESUseCaseFactory;
import app.di3.GetPartnersSectionDetailsESUseCaseFactory;
import app.di3.GetPartnersSectionsListESUseCaseFactory;
import app.di3.GetPlayerMainInfoUseCaseFactory;
import app.di3.GetProfileESUseCaseFactory;
import app.di3.GetRecommendationOffersESUseCaseFactory;
import app.di3.GetReservedOrderUseCaseFactory;
import app.di3.GetSellerPointsESUseCaseFactory;
import app.di3.GetStoriesESUseCaseFactory;
import app.di3.GetStorySlidesESUseCaseFactory;
import app.di3.GetTotalBonusesESUseCaseFactory;
import app.di3.HowItWorksUseCaseFactory;
import app.di3.JWTHelperFactory;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.LogoutESUseCaseFactory;
import app.di3.NavigationModule;
import app.di3.ObservablePropsModule;
import app.di3.SubscribeToOfferESUseCaseFactory;
import app.di3.UseCaseFactory;
import app.di3.VerifyEmailESUseCaseFactory;
import app.di3.VerifyPhoneESUseCaseFactory;
import app.di3.ViewChatESUseCaseFactory;
import app.di3.ViewOfferESUseCaseFactory;
import app.di3.ViewPartnerDetailsESUseCaseFactory;
import app.di3.ViewPartnersESUseCaseFactory;

import app.impressions.checkout.PreparedReservedOrderViewModel;
import app.impressions.checkout.PreparedReservedOrderViewModelFactory;

import app.prefs.ContextFactory;

import balance.BalanceViewModel;
import balance.BalanceViewModelFactory;

import telvario.TelvaRioViewModelFactory;

import bonuses2.BonusesPacksViewModel;
import bonusespacks.BonusesPacksViewModelFactory;

import changeprivileges.ChangePrivilegesViewModelFactory;

import chat.ChatViewModelFactory;

import app.stories.CommonViewModelFactory;

import executiondetails.ExecutionDetailsViewModelFactory;

import app.featuredisabled.FeatureDisabledViewModel;
import featuretoggle.FeatureDisabledViewModelFactory;

import app.gamedetails.GameDetailsViewModel;
import games.GameDetailsViewModelFactory;

import lanvotor.LanvoTorViewModel;
import lanvotor.LanvoTorViewModelFactory;

import impressions.GiftVariantsViewModel;
import gifts.GiftVariantsViewModelFactory;

import melvozo.MelvoZoViewModelFactory;

import app.ui.dialog.HomeViewModel;
import home.HomeViewModelFactory;

import howitworks.HowItWorksViewModelFactory;

import logout.LogoutEsViewModelFactory;

import app.events.NavigationViewModel;
import navigation.NavigationViewModelFactory;

import notifications.NotificationsESViewModel;
import notifications.NotificationsESViewModelFactory;

import app.di.offers.OfferViewModel;
import offer.OfferViewModelFactory;

import app.ui.operations.OperationsEsViewModelFactory;

import orderstate.ReservedOrderPresenter;
import app.impressions.checkout2.ReservedOrderPresenterFactory;

import participate.ParticipateViewModelFactory;

import app.partners.di.PartnerDetailsViewModelFactory;
import partnerdetails.ecosystem.PartnerDetailsESViewModelFactory;

import app.injection.partners.PartnersMapESViewModelFactory;

import app.partners2.PartnersSectionsViewModel;
import app.partners2.PartnersSectionsViewModelFactory;

import ralvirex.RalviRexViewModelFactory;

import payment.PaymentViewModel;
import payment.PaymentViewModelFactory;

import app.games2.PlayerMainViewModel;
import playermain.PlayerMainViewModelFactory;

import app.norlerex.PrivilegesViewModelFactory;

import app.privileges3.PrivilegesConfirmViewModel;
import privilegesconfirm.PrivilegesConfirmViewModelFactory;

import privilegesspecial.PrivilegesSpecialViewModelFactory;

import app.editprofile.ProfileSettingsViewModel;
import profile.ProfileSettingsViewModelFactory;

import app.impressions.checkout.ReservedOrderViewModel;
import lanvotor.ReservedOrderViewModelFactory;

import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.repository.PlayerMainRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PlayerMainRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.BannersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.BonusesESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.ChatESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.ChatESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.InfoStoryESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.InfoStoryESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.NotificationsESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.PartnersESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.PartnersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.RecommendationOffersESRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ecoSystem.SellerESRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ecoSystem.SellerESRepositoryImpl_Factory;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchLanvoTorLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchLanvoTorLinkUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.ecoSystem.partners.map.PartnersMapESViewModel;

import app.display.StoriesViewModelFactory;

import injection.ToursViewModel;
import tours.ToursViewModelFactory;

import app.update.UpdateViewModel;
import update.UpdateViewModelFactory;

import updateinfo.UpdateInfoViewModelFactory;

import app.di.EventsForVenueViewModel;
import venue.EventsForVenueViewModelFactory;

// Dependency wiring of the app component: provider fields and the setup method
// that builds the use cases, repositories and view-model factories they feed.
// The class is split into several parts; providers used here but not declared
// here are declared in the other parts, among them:
//   private if_.a_2<PrivilegesCheckUseCase> privilegesCheckUseCase;
//   private if_.a_2<SubscribeToOfferESUseCase> subscribeToOfferESUseCase;
//   private if_.a_2<ImpressionsRepositoryImpl> impressionsRepository;
//   private if_.a_2<PrivilegesViewModel> privilegesViewModelProvider;
//   private if_.a_2<ParticipateViewModel> participateViewModelProvider;
//   private if_.a_2<HowItWorksUseCase> howItWorksUseCase;
//   private if_.a_2<ViewPartnerDetailsESUseCase> viewPartnerDetailsESUseCase;
//   private if_.a_2<ProfileESRepositoryImpl> profileESRepositoryProvider;
//   private if_.a_2<BonusesESRepositoryImpl> bonusesESRepositoryProvider;
//   private if_.a_2<GetMelvoZoUseCase> melvoZoUseCaseProvider;
//   private if_.a_2<GetBalanceESUseCase> balanceESUseCase;
//   private if_.a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase;
//   private if_.a_2<GetProfileESUseCase> getProfileUseCaseProvider;
//   private if_.a_2<ReactToSmartbannerUseCase> smartbannerReactionUseCase;
//   private if_.a_2<SmartBannerNavigator> bannerComponent;
//   private if_.a_2<GetRecommendationOffersESUseCase> getRecommendationOffersESUseCaseProvider;
public final class AppComponentImpl implements SyrovelInjector {
  private if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private if_.a_2<GetBannersESUseCase> bannersESUseCase;

  private if_.a_2<NotificationsESViewModel> notificationsESViewModelProvider;

  private if_.a_2<InfoStoryESRepositoryImpl> infoStoryESRepositoryImpl;

  private if_.a_2<GetStoriesESUseCase> storiesESUseCase;

  private if_.a_2<GetProfileUseCase> profileUseCase;

  private if_.a_2<ChatESRepositoryImpl> chatESRepositoryImpl;

  private if_.a_2<GetEventsForVenueListUseCase> eventsForVenueUseCaseProvider;

  private if_.a_2<GetChatUrlESUseCase> chatUrlESUseCase;

  private if_.a_2<GetCinemasByIdUseCase> cinemasByIdUseCaseProvider;

  private if_.a_2<ViewChatESUseCase> viewChatESUseCase;

  private if_.a_2<EventsForVenueViewModel> eventsForVenueViewModelProvider;

  private if_.a_2<HomeViewModel> homeViewModelProvider;

  private if_.a_2<NavigationViewModel> navigationViewModelProvider;

  private if_.a_2<LogoutESUseCase> logoutESUseCase;

  private if_.a_2<Preferences> preferences;

  private if_.a_2<GetReservedOrderUseCase> reservedOrderUseCase;

  private if_.a_2<VerifyPhoneESUseCase> verifyPhoneESUseCase;

  private if_.a_2<Context> context;

  private if_.a_2<PaymentViewModel> paymentViewModelProvider;

  private if_.a_2<ChangePhoneESUseCase> changePhoneESUseCase;

  private if_.a_2<GetToggleUseCase> toggleUseCase;

  private if_.a_2<GetPreparedReservedOrderUseCase> preparedReservedOrderUseCase;

  private if_.a_2<VerifyEmailESUseCase> verifyEmailESUseCase;

  private if_.a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

  private if_.a_2<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCase;

  private if_.a_2<ChangeEmailESUseCase> changeEmailESUseCase;

  private if_.a_2<LevelsFragmentSubcomponent.Builder> levelsFragmentSubcomponentBuilderProvider;

  private if_.a_2<PreparedReservedOrderViewModel> preparedReservedOrderViewModelProvider;

  private if_.a_2<ChangeGenderESUseCase> changeGenderESUseCase;

  private if_.a_2<ErrorManager> errorManagerProvider;

  private if_.a_2<PlayerMainRepositoryImpl> playerMainRepositoryProvider;

  private if_.a_2<ChangeAvatarESUseCase> changeAvatarESUseCaseProvider;

  private if_.a_2<SyrovelApiService> syrovelApiService;

  private if_.a_2<GetUpdateStateUseCase> getUpdateStateUseCase;

  private if_.a_2<GetPlayerMainInfoUseCase> getPlayerMainInfoUseCaseProvider;

  private if_.a_2<ChangePhoneMailingESUseCase> changePhoneMailingESUseCaseProvider;

  private if_.a_2<IsUserLoginObservableProp> isUserLoginObservableProp;

  private if_.a_2<PlayerMainViewModel> playerMainViewModelProvider;

  private if_.a_2<ChangeEmailMailingESUseCase> changeEmailMailingESUseCaseProvider;

  private if_.a_2<Syrovel30Repository> syrovel30RepositoryProvider;

  private if_.a_2<GetGameDetailsUseCase> gameDetailsUseCaseProvider;

  private if_.a_2<ChangePushesAgreementStatusESUseCase>
      changePushesAgreementStatusESUseCaseProvider;

  private if_.a_2<GameDetailsViewModel> gamesViewModelProvider;

  private if_.a_2<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  private if_.a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private if_.a_2<BalanceViewModel> balanceViewModelProvider;

  private if_.a_2<SellerESRepositoryImpl> sellerESRepositoryProvider;

  private if_.a_2<RtdmHelperImpl> rtdmHelper;

  private if_.a_2<GetGiftVariantsUseCase> getGiftVariantsUseCaseProvider;

  private if_.a_2<GetSellerPointsESUseCase> getSellerPointsESUseCaseProvider;

  private if_.a_2<GiftVariantsViewModel> giftViewModelProvider;

  private if_.a_2<PartnersESRepositoryImpl> partnersESRepositoryProvider;

  private if_.a_2<FetchLanvoTorLinkUseCase> fetchLanvoTorLinkUseCaseProvider;

  private if_.a_2<GetPartnerDetailsESUseCase> getPartnerDetailsESUseCaseProvider;

  private if_.a_2<ErrorParser> errorParserProvider;

  private if_.a_2<LanvoTorViewModel> giftOrderViewModelProvider;

  private if_.a_2<ViewPartnersESUseCase> viewPartnersESUseCaseProvider;

  private if_.a_2<ReservedOrderViewModel> reservedOrderViewModelProvider;

  private if_.a_2<PartnersMapESViewModel> partnersMapESViewModelProvider;

  private if_.a_2<ReservedOrderPresenter> reservedOrderStateProvider;

  private if_.a_2<GetPartnersSectionsListESUseCase> getPartnersSectionsListESUseCaseProvider;

  private if_.a_2<AnalyticsSession> sessionProvider;

  private if_.a_2<ToursViewModel> toursViewModelProvider;

  private if_.a_2<GetPartnersSectionDetailsESUseCase> getPartnersSectionDetailsESUseCaseProvider;

  private if_.a_2<AnalyticsTracker> analyticsTrackerProvider;

  private if_.a_2<UpdateViewModel> updateViewModelProvider;

  private if_.a_2<PartnersSectionsViewModel> partnersSectionsViewModelProvider;

  private if_.a_2<ChatEnabledObservableProp> chatEnabledObservableProp;

  private if_.a_2<FeatureDisabledViewModel> featureDisabledViewModelProvider;

  private if_.a_2<GetBonusesPacksDetailsESUseCase> bonusesPacksDetailsUseCaseProvider;

  private if_.a_2<PrivilegesApproveUseCase> privilegesApproveUseCase;

  private if_.a_2<BonusesPacksViewModel> bonusesProvider;

  private if_.a_2<ContinueGameUseCase> continueGameUseCase;

  private if_.a_2<PrivilegesConfirmViewModel> privilegesConfirmViewModelProvider;

  private if_.a_2<GetOfferESUseCase> getOfferESUseCase;

  private if_.a_2<GetMyPrivilegesDataUseCase> getMyPrivilegesDataUseCase;

  private if_.a_2<ViewOfferESUseCase> viewOfferESUseCase;

  private if_.a_2<Sps3ConfigUseCase> sps3ConfigUseCase;

  private if_.a_2<OfferViewModel> offerViewModelProvider;

  /**
   * Each field below is set from a factory call whose arguments are other fields, read at the
   * moment of the call. A field therefore has to be assigned above every line that passes it on.
   * Passed too early, the factory gets null, and assigning it later does not reach a factory that
   * already took the value. Fields that are read here but never assigned in this method must
   * already be set when it runs. These include preferences, errorParserProvider, sessionProvider,
   * analyticsTrackerProvider, errorManagerProvider, syrovelApiService, context and rtdmHelper. Of
   * the parameters, only useCaseFactoryParam is read in this method.
   */
  private void initialize(final AppModule appModuleParam,
      final UseCaseFactory useCaseFactoryParam, final NavigationModule navigationModuleParam,
      final BindingsModule bindingsModuleParam,
      final ObservablePropsModule observablePropsModuleParam,
      final SyrovelApplication applicationParam) {
    // Must stay above the events-for-venue view model, which takes cinemasByIdUseCaseProvider as
    // its third argument. The raw cast passes venueRepositoryProvider without its type argument,
    // so its element type is not checked when compiling.
    this.cinemasByIdUseCaseProvider = CinemasByIdUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) venueRepositoryProvider);
    // The view-model factories here end with errorParserProvider, sessionProvider,
    // analyticsTrackerProvider and errorManagerProvider in that order. Preferences comes either
    // just before them or near the front. The arguments are positional, so each list must follow
    // its factory's parameter order. eventsForVenueUseCaseProvider and venueDatesProvider are read
    // but not assigned in this method.
    this.eventsForVenueViewModelProvider = EventsForVenueViewModelFactory.create(eventsForVenueUseCaseProvider, venueDatesProvider, cinemasByIdUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.navigationViewModelProvider = NavigationViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // impressionsRepository backs five use cases in this method: reserved order, prepared order,
    // event payment link, gift variants and gift payment link. reservedOrderUseCase is shared by
    // the payment view model, the reserved-order view model and the reserved-order presenter. It
    // has to be assigned before all three.
    this.reservedOrderUseCase = GetReservedOrderUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) impressionsRepository);
    this.paymentViewModelProvider = PaymentViewModelFactory.create(reservedOrderUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Reads both impressionsRepository and profileRepository. The prepared reserved-order view
    // model takes this use case together with fetchEventPaymentLinkUseCase, so both lines stay
    // above it.
    this.preparedReservedOrderUseCase = GetPreparedReservedOrderUseCase_Factory.create((if_.a_2) impressionsRepository, (if_.a_2) profileRepository);
    this.fetchEventPaymentLinkUseCase = FetchEventPaymentLinkUseCase_Factory.create((if_.a_2) impressionsRepository);
    this.preparedReservedOrderViewModelProvider = PreparedReservedOrderViewModelFactory.create(preparedReservedOrderUseCase, fetchEventPaymentLinkUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Built from syrovelApiService and handed straight to the player-main info use case on the
    // next line. syrovelApiService also backs the recommendation, banner, story, chat, seller,
    // partner, bonuses and notification repositories further down.
    this.playerMainRepositoryProvider = PlayerMainRepositoryImpl_Factory.create(syrovelApiService);
    this.getPlayerMainInfoUseCaseProvider = GetPlayerMainInfoUseCaseFactory.create(useCaseFactoryParam, playerMainRepositoryProvider);
    // bonusesBalanceUseCase and gameAuthTokenUseCase are read but not assigned in this method.
    // gameAuthTokenUseCase is passed to the game-details view model as well.
    this.playerMainViewModelProvider = PlayerMainViewModelFactory.create(preferences, getPlayerMainInfoUseCaseProvider, bonusesBalanceUseCase, gameAuthTokenUseCase, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // gamesRepositoryProvider is read but not assigned in this method. gameDetailsUseCaseProvider
    // must be set before gamesViewModelProvider, which takes it.
    this.gameDetailsUseCaseProvider = GetGameDetailsUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) gamesRepositoryProvider);
    this.gamesViewModelProvider = GameDetailsViewModelFactory.create(preferences, gameDetailsUseCaseProvider, gameAuthTokenUseCase, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // JWTHelperFactory.create() is called here and again for the reserved-order presenter. Each
    // result goes straight into one factory, and no field keeps it.
    this.balanceViewModelProvider = BalanceViewModelFactory.create(JWTHelperFactory.create(), preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.getGiftVariantsUseCaseProvider = GetGiftVariantsUseCase_Factory.create((if_.a_2) impressionsRepository);
    this.giftViewModelProvider = GiftVariantsViewModelFactory.create(getGiftVariantsUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.fetchLanvoTorLinkUseCaseProvider = FetchLanvoTorLinkUseCase_Factory.create((if_.a_2) impressionsRepository);
    // profileUseCase is read but not assigned in this method. The gift payment view model takes it
    // together with the gift payment link use case built just above.
    this.giftOrderViewModelProvider = LanvoTorViewModelFactory.create(profileUseCase, fetchLanvoTorLinkUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.reservedOrderViewModelProvider = ReservedOrderViewModelFactory.create(reservedOrderUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.reservedOrderStateProvider = ReservedOrderPresenterFactory.create(JWTHelperFactory.create(), reservedOrderUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.toursViewModelProvider = ToursViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.updateViewModelProvider = UpdateViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // toggleUseCase is read but not assigned in this method.
    this.featureDisabledViewModelProvider = FeatureDisabledViewModelFactory.create(toggleUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Must precede both the privileges-confirm and the change-privileges view models, since both
    // take privilegesApproveUseCase.
    this.privilegesApproveUseCase = PrivilegesApproveUseCase_Factory.create(syrovel30RepositoryProvider);
    this.privilegesConfirmViewModelProvider = PrivilegesConfirmViewModelFactory.create(preferences, context, privilegesApproveUseCase, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Everything from the approve use case down to the special-privileges use case is built on
    // syrovel30RepositoryProvider. That field is read but not assigned in this method.
    this.getMyPrivilegesDataUseCase = GetMyPrivilegesDataUseCaseFactory.create(useCaseFactoryParam, syrovel30RepositoryProvider);
    this.sps3ConfigUseCase = Sps3ConfigUseCase_Factory.create(syrovel30RepositoryProvider);
    // The privileges view model takes getMyPrivilegesDataUseCase, sps3ConfigUseCase and
    // privilegesCheckUseCase. All three must be assigned above it.
    this.privilegesCheckUseCase = PrivilegesCheckUseCase_Factory.create(syrovel30RepositoryProvider);
    this.privilegesViewModelProvider = PrivilegesViewModelFactory.create(getMyPrivilegesDataUseCase, sps3ConfigUseCase, privilegesCheckUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.howItWorksUseCase = HowItWorksUseCaseFactory.create(useCaseFactoryParam, syrovel30RepositoryProvider);
    // howItWorksUseCase is assigned just above and must stay there.
    this.howItWorksViewModelProvider = HowItWorksViewModelFactory.create(howItWorksUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.updateInfoDetailUseCase = UpdateInfoDetailUseCase_Factory.create(syrovel30RepositoryProvider);
    // Takes preferences first and the use case second, unlike the how-it-works factory above it,
    // which takes the use case first.
    this.updateInfoViewModelProvider = UpdateInfoViewModelFactory.create(preferences, updateInfoDetailUseCase, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.executionDetailsUseCase = ExecutionDetailsUseCase_Factory.create(syrovel30RepositoryProvider);
    this.executionDetailsViewModel = ExecutionDetailsViewModelFactory.create(executionDetailsUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.changePrivilegesDataUseCaseProvider = GetChangePrivilegesDataUseCaseFactory.create(useCaseFactoryParam, syrovel30RepositoryProvider);
    // Takes context first and preferences second, and reuses the privilegesApproveUseCase already
    // given to the privileges-confirm view model.
    this.changePrivilegesViewModelProvider = ChangePrivilegesViewModelFactory.create(context, preferences, changePrivilegesDataUseCaseProvider, privilegesApproveUseCase, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.privilegesSpecialUseCaseProvider = PrivilegesSpecialUseCase_Factory.create(syrovel30RepositoryProvider);
    this.privilegesSpecialViewModelProvider = PrivilegesSpecialViewModelFactory.create(privilegesSpecialUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // melvoZoRepository is read but not assigned in this method.
    this.melvoZoUseCaseProvider = GetMelvoZoUseCaseFactory.create(useCaseFactoryParam, melvoZoRepository);
    // contextProvider is derived from the context field, so context must already be set. It must
    // be assigned before the goods-with-bonuses view model on the next line.
    this.contextProvider = ContextFactory.create(context);
    this.melvoZoViewModelProvider = MelvoZoViewModelFactory.create(preferences, melvoZoUseCaseProvider, contextProvider, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // partnerDetailsUseCase and offerUseCase are read but not assigned in this method.
    this.partnerDetailsViewModelProvider = PartnerDetailsViewModelFactory.create(partnerDetailsUseCase, offerUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // getProfileUseCaseProvider is consumed by the home, profile-settings and participate view
    // models. All three sit below this line.
    this.getProfileUseCaseProvider = GetProfileESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.recommendationOffersESRepository = RecommendationOffersESRepositoryImpl_Factory.create(syrovelApiService);
    this.getRecommendationOffersESUseCaseProvider = GetRecommendationOffersESUseCaseFactory.create(useCaseFactoryParam, recommendationOffersESRepository);
    this.bannersESRepository = BannersESRepositoryImpl_Factory.create(syrovelApiService);
    this.bannersESUseCase = GetBannersESUseCaseFactory.create(useCaseFactoryParam, bannersESRepository);
    // The story repository takes preferences as well as syrovelApiService. It backs both the
    // stories use case on the next line and the story-slides use case further down.
    this.infoStoryESRepositoryImpl = InfoStoryESRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.storiesESUseCase = GetStoriesESUseCaseFactory.create(useCaseFactoryParam, infoStoryESRepositoryImpl);
    // chatEnabledObservableProp goes into the chat repository here. It is also passed directly to
    // the chat view model.
    this.chatESRepositoryImpl = ChatESRepositoryImpl_Factory.create(syrovelApiService, chatEnabledObservableProp);
    this.chatUrlESUseCase = GetChatUrlESUseCaseFactory.create(useCaseFactoryParam, chatESRepositoryImpl);
    // The view-chat, view-partners, view-offer and view-partner-details use cases are built from
    // rtdmHelper rather than from a repository.
    this.viewChatESUseCase = ViewChatESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelper);
    // The home view model takes sixteen arguments. Of these, the profile, recommendations,
    // banners, stories, chat-URL and view-chat providers are assigned on the lines above.
    // getUpdateStateUseCase, isUserLoginObservableProp and balanceESUseCase are read but not
    // assigned in this method.
    this.homeViewModelProvider = HomeViewModelFactory.create(preferences, context, getUpdateStateUseCase, isUserLoginObservableProp, getProfileUseCaseProvider, balanceESUseCase, getRecommendationOffersESUseCaseProvider, bannersESUseCase, storiesESUseCase, chatUrlESUseCase, viewChatESUseCase, (if_.a_2) rtdmHelper, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // The ten profile use cases from here to the push-agreement one all share
    // profileESRepositoryProvider. That field is read but not assigned in this method, and all ten
    // must stay above the profile-settings view model. logoutESUseCase is also passed to the
    // logout view model.
    this.logoutESUseCase = LogoutESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.verifyPhoneESUseCase = VerifyPhoneESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changePhoneESUseCase = ChangePhoneESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.verifyEmailESUseCase = VerifyEmailESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changeEmailESUseCase = ChangeEmailESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changeGenderESUseCase = ChangeGenderESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changeAvatarESUseCaseProvider = ChangeAvatarESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changePhoneMailingESUseCaseProvider = ChangePhoneMailingESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changeEmailMailingESUseCaseProvider = ChangeEmailMailingESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    this.changePushesAgreementStatusESUseCaseProvider = ChangePushesAgreementStatusESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) profileESRepositoryProvider);
    // registerPushTokenUseCaseProvider is read but not assigned in this method. Every other use
    // case this factory takes is assigned above it.
    this.profileSettingsViewModelProvider = ProfileSettingsViewModelFactory.create(getProfileUseCaseProvider, logoutESUseCase, verifyPhoneESUseCase, changePhoneESUseCase, verifyEmailESUseCase, changeEmailESUseCase, changeGenderESUseCase, changeAvatarESUseCaseProvider, changePhoneMailingESUseCaseProvider, changeEmailMailingESUseCaseProvider, changePushesAgreementStatusESUseCaseProvider, registerPushTokenUseCaseProvider, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // The seller repository must precede the seller-points use case, which must precede the
    // partners-map view model.
    this.sellerESRepositoryProvider = SellerESRepositoryImpl_Factory.create(syrovelApiService);
    this.getSellerPointsESUseCaseProvider = GetSellerPointsESUseCaseFactory.create(useCaseFactoryParam, sellerESRepositoryProvider);
    // partnersESRepositoryProvider feeds the partner details, sections list, section details,
    // bonus packs, offer and offer-subscription use cases. It must stay above the first of them.
    this.partnersESRepositoryProvider = PartnersESRepositoryImpl_Factory.create(syrovelApiService);
    this.getPartnerDetailsESUseCaseProvider = GetPartnerDetailsESUseCaseFactory.create(useCaseFactoryParam, partnersESRepositoryProvider);
    this.viewPartnersESUseCaseProvider = ViewPartnersESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelper);
    // screenSmartbannersUseCase, smartbannerReactionUseCase and bannerComponent are read but not
    // assigned in this method. The operations view model takes the same three in the same order.
    this.partnersMapESViewModelProvider = PartnersMapESViewModelFactory.create(getSellerPointsESUseCaseProvider, getPartnerDetailsESUseCaseProvider, viewPartnersESUseCaseProvider, screenSmartbannersUseCase, smartbannerReactionUseCase, bannerComponent, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.getPartnersSectionsListESUseCaseProvider = GetPartnersSectionsListESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    this.getPartnersSectionDetailsESUseCaseProvider = GetPartnersSectionDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // Both sections use cases are assigned just above and must stay there.
    this.partnersSectionsViewModelProvider = PartnersSectionsViewModelFactory.create(getPartnersSectionsListESUseCaseProvider, getPartnersSectionDetailsESUseCaseProvider, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.bonusesPacksDetailsUseCaseProvider = GetBonusesPacksDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // bonusesPacksDetailsUseCaseProvider is assigned on the line above.
    this.bonusesProvider = BonusesPacksViewModelFactory.create(bonusesPacksDetailsUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.getOfferESUseCase = GetOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    this.viewOfferESUseCase = ViewOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelper);
    // getOfferESUseCase and viewOfferESUseCase are assigned just above. rtdmHelper is passed again
    // directly, besides being inside viewOfferESUseCase.
    this.offerViewModelProvider = OfferViewModelFactory.create(getOfferESUseCase, viewOfferESUseCase, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.subscribeToOfferESUseCase = SubscribeToOfferESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) partnersESRepositoryProvider);
    // subscribeToOfferESUseCase is assigned on the line above. getProfileUseCaseProvider was
    // assigned well before.
    this.participateViewModelProvider = ParticipateViewModelFactory.create(getProfileUseCaseProvider, subscribeToOfferESUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.viewPartnerDetailsESUseCase = ViewPartnerDetailsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) rtdmHelper);
    // Reuses getPartnerDetailsESUseCaseProvider, the same field the partners-map view model takes.
    this.partnerDetailsESViewModelProvider = PartnerDetailsESViewModelFactory.create(getPartnerDetailsESUseCaseProvider, viewPartnerDetailsESUseCase, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.ralviRexViewModelProvider = RalviRexViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // chatUrlESUseCase is the one the home view model also takes.
    this.chatViewModelProvider = ChatViewModelFactory.create(chatUrlESUseCase, chatEnabledObservableProp, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.balanceDiffDetailsViewModelProvider = ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailsViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // operationsESRepository is read but not assigned in this method.
    this.getOperationsESUseCase = GetOperationsESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) operationsESRepository);
    // continueGameUseCase and viewTransactionUseCase are read but not assigned in this method.
    this.operationsEsViewModelProvider = OperationsEsViewModelFactory.create(getOperationsESUseCase, continueGameUseCase, screenSmartbannersUseCase, smartbannerReactionUseCase, bannerComponent, (if_.a_2) rtdmHelper, (if_.a_2) viewTransactionUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Shares logoutESUseCase with the profile-settings view model.
    this.logoutEsViewModelProvider = LogoutEsViewModelFactory.create(logoutESUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Like the story repository, the bonuses repository takes preferences besides
    // syrovelApiService. It must stay above the disconnection-reason and total-bonuses use cases.
    this.bonusesESRepositoryProvider = BonusesESRepositoryImpl_Factory.create(syrovelApiService, preferences);
    this.disconnectionReasonESUseCaseProvider = DisconnectionReasonESUseCaseFactory.create(useCaseFactoryParam, bonusesESRepositoryProvider);
    // balanceESUseCase is the same field the home view model and the bonus-disconnection view
    // model take. disconnectUserESUseCase is read but not assigned in this method.
    this.telvaRioMainViewModelProvider = ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainViewModelFactory.create(balanceESUseCase, disconnectUserESUseCase, disconnectionReasonESUseCaseProvider, preferences,
        errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.totalBonusesESUseCaseProvider = GetTotalBonusesESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) bonusesESRepositoryProvider);
    // totalBonusesESUseCaseProvider is assigned on the line above.
    this.telvaRioViewModelProvider = TelvaRioViewModelFactory.create(balanceESUseCase, totalBonusesESUseCaseProvider, (if_.a_2) rtdmHelper, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    this.commonViewModelProvider = CommonViewModelFactory.create(preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // Reuses infoStoryESRepositoryImpl, so the story repository line must stay above this one.
    this.storySlidesUseCaseProvider = GetStorySlidesESUseCaseFactory.create(useCaseFactoryParam, (if_.a_2) infoStoryESRepositoryImpl);
    // Takes the slides use case from the line above together with storiesESUseCase, the stories
    // use case also given to the home view model.
    this.storiesViewModelProvider = StoriesViewModelFactory.create(storySlidesUseCaseProvider, storiesESUseCase, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
    // The notification repository, use case and view model are built in that order. Each takes the
    // field assigned on the line before it.
    this.notificationsESRepositoryProvider = NotificationsESRepositoryImpl_Factory.create(syrovelApiService);
    this.getNotificationsESUseCaseProvider = GetNotificationsESUseCaseFactory.create(useCaseFactoryParam, notificationsESRepositoryProvider);
    this.notificationsESViewModelProvider = NotificationsESViewModelFactory.create(getNotificationsESUseCaseProvider, preferences, errorParserProvider, sessionProvider, analyticsTrackerProvider, errorManagerProvider);
  }

}
