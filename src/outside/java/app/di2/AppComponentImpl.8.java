package app.di2;

import android.content.Context;

import app.analytics3.ContextOnlyFactory;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.bonuses.BonusesPacksPresenterFactory;

import app.charity.CharityTransferViewModelFactory;

import app.chat.ChatPresenterFactory;
import app.chat.ChatViewModel;

import app.di.feature.StatusViewModelFactory;
import app.di.home.HomePresenterFactory;
import app.di.members.OrderDetailsViewModel;
import app.di.members.OrderDetailsViewModelFactory;
import app.di.profile.ProfileViewModelFactory;
import app.di.receipts.FlightOptionsViewModel;
import app.di.receipts.ReceiptsViewModelFactory;
import app.di.reverse.ReverseConverterFactory;

import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.ChangeCategoriesUseCaseFactory;
import app.di3.ChatEnabledObservablePropFactory;
import app.di3.CompensateReversePaymentUseCaseFactory;
import app.di3.ConvertBonusesUseCaseFactory;
import app.di3.GetBonusesPacksDetailsUseCaseFactory;
import app.di3.GetCardsUseCaseFactory;
import app.di3.GetCharityFundListUseCaseFactory;
import app.di3.GetChatUrlUseCaseFactory;
import app.di3.GetCurrentLevelUseCaseFactory;
import app.di3.GetExchangeViewsDataToggledUseCaseFactory;
import app.di3.GetFundDetailsUseCaseFactory;
import app.di3.GetGamesUseCaseFactory;
import app.di3.GetNotificationsUseCaseFactory;
import app.di3.GetOfferUseCaseFactory;
import app.di3.GetOnboardingSectionUseCaseFactory;
import app.di3.GetOperationsUseCaseFactory;
import app.di3.GetOrderUseCaseFactory;
import app.di3.GetOrdersUseCaseFactory;
import app.di3.GetReverseCardsUseCaseFactory;
import app.di3.GetReverseConverterRulesUseCaseFactory;
import app.di3.GetReverseFiltersUseCaseFactory;
import app.di3.GetReversePurchasesUseCaseFactory;
import app.di3.GetLanbeZaBlocksUseCaseFactory;
import app.di3.GetBrivoZoLevelCategoriesUseCaseFactory;
import app.di3.GetTelveMexUseCaseFactory;
import app.di3.GetSyrovelTransferConvertersUseCaseFactory;
import app.di3.GetStoriesUseCaseFactory;
import app.di3.GetStorySlidesUseCaseFactory;
import app.di3.NavigationModule;
import app.di3.ObservablePropsModule;
import app.di3.PayCardCategoriesUseCaseFactory;
import app.di3.PostCharityTransferUseCaseFactory;
import app.di3.RegistrationUseCaseFactory;
import app.di3.RestorePasswordUseCaseFactory;
import app.di3.LanbeZaSectionPrefFactory;
import app.di3.ScreenSubcomponent;
import app.di3.SubscribeToOfferUseCaseFactory;
import app.di3.TransferCompletedUseCaseFactory;
import app.di3.TransferTypeUseCaseFactory;
import app.di3.UseCaseFactory;
import app.di3.ViewChatUseCaseFactory;
import app.di3.ViewExperienceUseCaseFactory;
import app.di3.ViewGameUseCaseFactory;
import app.di3.ViewOrdersUseCaseFactory;
import app.di3.ViewPartnerDetailsUseCaseFactory;

import app.editcategories.BonusesPresenter;
import app.editcategories.BonusesViewModelFactory;

import app.format.DateFormatComponent;

import app.home3.LanbeZaViewModelFactory;

import app.injection.experience.BonusesBalancePresenter;
import app.injection.experience.ExperienceViewModelFactory;

import app.notifications.NotificationsPresenterFactory;

import app.offer.OfferViewModelFactory;

import app.offersubscription.OfferSubscriptionViewModelFactory;

import app.onboarding.OnboardingSectionViewModelFactory;
import app.onboarding.OnboardingViewModel;

import app.onboarding2.OnboardingPageViewModel;

import app.operations.OperationsViewModelFactory;

import app.order.OrderDetailViewModel;
import app.order.OrderDetailsFactory;
import app.order.certificate.CertificateOrderViewModel;
import app.order.certificate.OrderViewModelFactory;

import orders.OrdersViewModel;
import app.orders.OrdersViewModelFactory;
import app.orders.preview.OrderPreviewFactory;
import app.orders.OrderPreviewViewModel;

import app.questlist.di.PartnerDetailsPresenter_Factory;

import app.registration.RegistrationPresenterFactory;
import app.registration.RegistrationViewModel;

import app.reverse2.ReverseViewModelFactory;

import presentation.factories.ProviderFactory;

import app.telvemex.TelveMexViewModelFactory;

import app.serverselect.SelectServerViewModel;
import app.serverselect.SelectServerViewModelFactory;

import app.sheets.BonusConverterPresenter;
import app.sheets.SyrovelTransferViewModelFactory;

import app.signin.restore.RestorePasswordViewModelFactory;
import app.signin.restore.SetNewPasswordViewModel;
import app.signin.restore.SetNewPasswordViewModelFactory;
import app.signin.restore.VerifySmsViewModel;
import app.signin.restore.VerifySmsViewModelFactory;

import app.stories2.StoriesPresenterFactory;

import app.travel.FlightWhereViewModel;
import app.travel.TravelPresenterFactory;

import calendar.CalendarViewModel;
import calendar.OrdersFactory;

import charity.CharityFundListViewModelFactory;
import charity.CharityListViewModel;

import favorites.ErrorAwareFactory;
import favorites.FavoritesViewModel;

import game.GameViewModel;
import game.GameViewModelFactory;

import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BonusesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CharityRepositoryImpl;
import ru.cynetro.syrovel.data.repository.CharityRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ChatRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ChatRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.InfoStoryRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.NotificationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OnboardingSectionRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OnboardingSectionRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrizesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ReverseRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ReverseRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.LanbeZaRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.BrivoZoLevelRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TelveMexRepositoryImpl;
import ru.cynetro.syrovel.data.repository.TelveMexRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SyrovelTransferRepositoryImpl;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase;
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase_Factory;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase;
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesPresenter_Factory;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailPresenterFactory;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsViewModel;
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel;
import ru.cynetro.syrovel.presentation.lanbeZa.main.LanbeZaViewModel;
import ru.cynetro.syrovel.presentation.telveMex.TelveMexViewModel;

import lanbeza.filters.LanbeZaBlocksPresenterFactory;
import lanbeza.filters.LanbeZaFiltersViewModel;

/**
 * One provider field per binding. initDependencies fills these in dependency order, because each
 * factory call reads the fields it is given at that moment. A field that is still null at that
 * point is passed on as null.
 */
public final class AppComponentImpl implements SyrovelInjector {

  private if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;
  /**
   * Despite its name, this field holds the VerifySmsViewModel provider, which is built by
   * VerifySmsViewModelFactory.
   */
  private if_.a_2<VerifySmsViewModel> smsCodeVerifier;
  private if_.a_2<LanbeZaViewModel> lanbeZaViewModel;
  private if_.a_2<SetNewPasswordUseCase> setNewPasswordUseCase;
  private if_.a_2<LanbeZaFiltersViewModel> lanbeZaFiltersViewModel;
  private if_.a_2<SetNewPasswordViewModel> setNewPasswordViewModel;
  private if_.a_2<TelveMexRepositoryImpl> telveMexRepositoryImpl;
  private if_.a_2<GetProfileUseCase> profileUseCase;
  private if_.a_2<OnboardingSectionRepositoryImpl> onboardingSectionRepositoryImpl;
  private if_.a_2<GetTelveMexUseCase> telveMexUseCase;
  private if_.a_2<BrivoZoLevelRepositoryImpl> brivoZoLevelRepository;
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
  /**
   * The Sber club section pref binding reads this field, not the application parameter of
   * initDependencies.
   */
  private if_.a_2<SyrovelApplication> application;
  private if_.a_2<BonusesRepositoryImpl> bonusesRepository;
  private if_.a_2<OnboardingPageViewModel> onboardingPageViewModel;
  private if_.a_2<FlightWhereViewModel> flightWhereViewModel;
  /**
   * This is the first of the five trailing arguments that almost every screen factory below takes.
   */
  private if_.a_2<Preferences> preferences;
  private if_.a_2<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase;
  private if_.a_2<PrizesRepositoryImpl> prizesRepository;
  private if_.a_2<Context> context;
  private if_.a_2<PayCardCategoriesUseCase> payCardCategoriesUseCase;
  private if_.a_2<ScreenSubcomponent.Factory> screenSubcomponentFactory;
  /**
   * Holds the BonusesPresenter provider, built by BonusesViewModelFactory.
   */
  private if_.a_2<BonusesPresenter> bonusesCategoriesViewModel;
  private if_.a_2<OrderRepositoryImpl> orderRepository;
  private if_.a_2<DateFormatComponent> dateFormatComponent;
  private if_.a_2<GetOrdersUseCase> ordersUseCase;
  private if_.a_2<DownloadPdfUseCase> downloadPdfUseCase;
  private if_.a_2<SyrovelTransferRepositoryImpl> syrovelTransferRepository;
  private if_.a_2<ViewOrdersUseCase> viewOrdersUseCase;
  /**
   * This is the fifth and last of the common trailing arguments.
   */
  private if_.a_2<ErrorManager> errorManagerProvider;
  private if_.a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase;
  private if_.a_2<OrdersViewModel> ordersViewModel;
  private if_.a_2<SyrovelApiService> syrovelApiService;
  private if_.a_2<GetCardsUseCase> cardsUseCase;
  private if_.a_2<ViewGameUseCase> viewGameUseCase;
  private if_.a_2<ConvertBonusesUseCase> convertBonusesUseCase;
  private if_.a_2<GameViewModel> gamesViewModel;
  private if_.a_2<AuthRepositoryImpl> authRepository;
  private if_.a_2<FeatureToggleRepositoryImpl> featureToggleRepository;
  private if_.a_2<CheckTransferToClientUseCase> checkTransferToClientUseCase;
  private if_.a_2<BalanceDiffDetailsViewModel> balanceDiffDetailsViewModel;
  private if_.a_2<TransferCompletedUseCase> transferCompletedUseCase;
  private if_.a_2<ViewExperienceUseCase> viewExperienceUseCase;
  private if_.a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;
  private if_.a_2<TransferTypeUseCase> transferTypeUseCase;
  /**
   * Holds the BonusesBalancePresenter provider, built by ExperienceViewModelFactory.
   */
  private if_.a_2<BonusesBalancePresenter> experienceViewModel;
  private if_.a_2<RtdmHelperImpl> rtdmHelper;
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
  /**
   * This is the second of the common trailing arguments.
   */
  private if_.a_2<ErrorParser> errorParserProvider;
  private if_.a_2<ReverseRepositoryImpl> reverseRepository;
  private if_.a_2<CertificateOrderViewModel> certificateOrderViewModel;
  private if_.a_2<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider;
  private if_.a_2<OrderPreviewViewModel> orderPreviewViewModel;
  private if_.a_2<CharityRepositoryImpl> charityRepository;
  private if_.a_2<GetBrivoZoLevelCategoriesUseCase> getBrivoZoLevelCategoriesUseCase;
  /**
   * Despite its name, this field holds the Analytics provider. It is the third of the common
   * trailing arguments.
   */
  private if_.a_2<Analytics> sessionProvider;
  private if_.a_2<GetCharityFundListUseCase> charityFundListUseCase;
  private if_.a_2<OrderDetailsViewModel> orderDetailsViewModel;
  /**
   * Despite its name, this field holds the AnalyticsTracker provider. It is the fourth of the
   * common trailing arguments.
   */
  private if_.a_2<AnalyticsTracker> errorMessageProvider;
  private if_.a_2<ViewChatUseCase> viewChatUseCase;
  private if_.a_2<RegistrationConditionsUseCase> registrationConditionsUseCase;
  private if_.a_2<ChatEnabledObservableProp> chatEnabledObservableProp;
  private if_.a_2<RegistrationUseCase> registrationUseCase;
  private if_.a_2<ChatRepositoryImpl> chatRepository;
  private if_.a_2<RegistrationViewModel> registrationViewModel;
  private if_.a_2<ContinueGameUseCase> continueGameUseCase;
  private if_.a_2<GetChatUrlUseCase> getChatUrlUseCase;
  private if_.a_2<SelectServerViewModel> selectServerViewModel;
  private if_.a_2<ProfileViewModel> profileViewModel;
  private if_.a_2<CharityListViewModel> charityListViewModel;
  private if_.a_2<FavoritesViewModel> favoritesViewModel;
  private if_.a_2<GetFundDetailsUseCase> fundDetailsUseCase;
  private if_.a_2<NotificationsRepositoryImpl> notificationsRepository;
  private if_.a_2<PostCharityTransferUseCase> postCharityTransferUseCase;

  // Creates the providers of the use cases and view models of the screens.
  private void initDependencies(
      AppModule appModule,
      UseCaseFactory useCaseFactory,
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
        TransferCompletedUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    this.transferTypeUseCase =
        TransferTypeUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    // All arguments are positional: seven use-case providers, then context, then the common tail
    // of preferences, error parser, Analytics, AnalyticsTracker and error manager. The factories
    // below end with the same five in the same order unless a comment says otherwise.
    this.bonusConverterPresenter =
        SyrovelTransferViewModelFactory.create(
            this.syrovelTransferConvertersUseCase,
            this.cardsUseCase,
            this.bonusesBalanceUseCase,
            this.convertBonusesUseCase,
            this.checkTransferToClientUseCase,
            this.transferCompletedUseCase,
            this.transferTypeUseCase,
            this.context,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The full profile and games use cases are both built from profileRepository.
    this.fullProfileUseCase = GetFullProfileUseCase_Factory.create((if_.a_2) this.profileRepository);
    this.gamesUseCase = GetGamesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.profileRepository);
    // The next line reads reverseRepository, so it must be assigned here first. The reverse cards,
    // filters and compensation use cases further down read the same field.
    this.reverseRepository = ReverseRepositoryImpl_Factory.create(this.syrovelApiService);
    this.getReversePurchasesUseCaseProvider =
        GetReversePurchasesUseCaseFactory.create(useCaseFactory, this.reverseRepository);
    // This single charityRepository backs the fund list, fund details and charity transfer use
    // cases.
    this.charityRepository = CharityRepositoryImpl_Factory.create(this.syrovelApiService);
    this.charityFundListUseCase =
        GetCharityFundListUseCaseFactory.create(useCaseFactory, this.charityRepository);
    this.viewChatUseCase = ViewChatUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    // This one field goes to the chat repository, the profile view model and the chat entry view
    // model. It has to be assigned before all three of them.
    this.chatEnabledObservableProp =
        ae.c_2.a(
            ChatEnabledObservablePropFactory.create(observablePropsModule, this.preferences));
    // Needs chatEnabledObservableProp from the line above.
    this.chatRepository =
        ChatRepositoryImpl_Factory.create(this.syrovelApiService, this.chatEnabledObservableProp);
    this.getChatUrlUseCase =
        GetChatUrlUseCaseFactory.create(useCaseFactory, this.chatRepository);
    // This factory reuses use cases built above for other screens, such as reverse purchases,
    // charity fund list and chat URL. Those assignments must stay above this call.
    this.profileViewModel =
        ProfileViewModelFactory.create(
            this.fullProfileUseCase,
            this.profileUseCase,
            this.bonusesBalanceUseCase,
            this.gamesUseCase,
            this.getReversePurchasesUseCaseProvider,
            this.charityFundListUseCase,
            this.viewChatUseCase,
            this.screenSmartbannersUseCase,
            this.smartbannerReactionUseCase,
            this.bannerComponent,
            (if_.a_2) this.rtdmHelper,
            this.chatEnabledObservableProp,
            this.getChatUrlUseCase,
            this.registerPushTokenUseCaseProvider,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.favoritesViewModel =
        ErrorAwareFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The notifications repository reads preferences as well as the API service.
    this.notificationsRepository =
        NotificationsRepositoryImpl_Factory.create(this.syrovelApiService, this.preferences);
    this.getNotificationsUseCase =
        GetNotificationsUseCaseFactory.create(useCaseFactory, this.notificationsRepository);
    this.notificationsViewModel =
        NotificationsPresenterFactory.create(
            this.getNotificationsUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The bonuses packs, offer and offer subscription use cases all read
    // partnersBonusesRepository.
    this.getBonusesPacksDetailsUseCase =
        GetBonusesPacksDetailsUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.partnersBonusesRepository);
    this.bonusesPacksViewModel =
        BonusesPacksPresenterFactory.create(
            this.getBonusesPacksDetailsUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.viewPartnerDetailsUseCase =
        ViewPartnerDetailsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    this.partnerDetailsViewModel =
        PartnerDetailsPresenter_Factory.create(
            this.partnerDetailsUseCase,
            this.viewPartnerDetailsUseCase,
            (if_.a_2) this.rtdmHelper,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The current-level and change-categories use cases share privilegeLevelsRepository.
    this.getCurrentLevelUseCase =
        GetCurrentLevelUseCaseFactory.create(useCaseFactory, (if_.a_2) this.privilegeLevelsRepository);
    this.changeCategoriesUseCase =
        ChangeCategoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.privilegeLevelsRepository);
    this.changeCategoriesViewModel =
        ChangeCategoriesPresenter_Factory.create(
            this.getCurrentLevelUseCase,
            this.bonusesBalanceUseCase,
            this.changeCategoriesUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.getOfferUseCase =
        GetOfferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.partnersBonusesRepository);
    this.offerViewModel =
        OfferViewModelFactory.create(
            this.getOfferUseCase,
            (if_.a_2) this.rtdmHelper,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.getOperationsUseCase =
        GetOperationsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.operationsRepository);
    // This provider is stored in a field because both the operations view model and the orders
    // view model take it. It must therefore come before both.
    this.androidNetworkMonitorProvider = ae.c_2.a(ContextOnlyFactory.create(this.context));
    this.operationsViewModel =
        OperationsViewModelFactory.create(
            this.getOperationsUseCase,
            this.continueGameUseCase,
            this.screenSmartbannersUseCase,
            this.smartbannerReactionUseCase,
            this.bannerComponent,
            (if_.a_2) this.rtdmHelper,
            this.androidNetworkMonitorProvider,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.subscribeToOfferUseCase =
        SubscribeToOfferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.partnersBonusesRepository);
    this.offerSubscriptionViewModel =
        OfferSubscriptionViewModelFactory.create(
            this.profileUseCase,
            this.subscribeToOfferUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The restore-password screen and the SMS verification screen both receive this use case.
    this.restorePasswordUseCase =
        RestorePasswordUseCaseFactory.create(useCaseFactory, (if_.a_2) this.authRepository);
    this.restorePasswordViewModelFactory =
        RestorePasswordViewModelFactory.create(
            this.restorePasswordUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Like the set-new-password and registration-conditions use cases, this one is built through a
    // _Factory that takes only the auth repository.
    this.verifySmsCodeUseCase = VerifySmsCodeUseCase_Factory.create((if_.a_2) this.authRepository);
    this.smsCodeVerifier =
        VerifySmsViewModelFactory.create(
            this.restorePasswordUseCase,
            this.verifySmsCodeUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.setNewPasswordUseCase = SetNewPasswordUseCase_Factory.create((if_.a_2) this.authRepository);
    this.setNewPasswordViewModel =
        SetNewPasswordViewModelFactory.create(
            this.setNewPasswordUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The Impl provider is assigned first and then passed into the interface-typed field on the
    // next line. The use case reads that interface-typed field, not the Impl.
    this.onboardingSectionRepositoryImpl =
        OnboardingSectionRepositoryImpl_Factory.create(this.syrovelApiService);
    this.onboardingSectionRepository =
        ae.c_2.a(this.onboardingSectionRepositoryImpl);
    this.onboardingSectionUseCase =
        GetOnboardingSectionUseCaseFactory.create(
            useCaseFactory, this.onboardingSectionRepository);
    // This is the only factory here that takes onboardingSectionPref.
    this.onboardingViewModel =
        OnboardingSectionViewModelFactory.create(
            this.onboardingSectionUseCase,
            this.onboardingSectionPref,
            this.context,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The full package name is required because favorites.ErrorAwareFactory is imported under the
    // same simple name and is used for favoritesViewModel.
    this.onboardingPageViewModel =
        app.onboarding2.ErrorAwareFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The bonuses categories, pay-card categories and bonuses level use cases all read
    // bonusesRepository.
    this.bonusesCategoriesUseCase =
        GetBonusesCategoriesUseCase_Factory.create((if_.a_2) this.bonusesRepository);
    this.payCardCategoriesUseCase =
        PayCardCategoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.bonusesRepository);
    this.bonusesCategoriesViewModel =
        BonusesViewModelFactory.create(
            this.bonusesBalanceUseCase,
            this.bonusesCategoriesUseCase,
            this.payCardCategoriesUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.ordersUseCase = GetOrdersUseCaseFactory.create(useCaseFactory, (if_.a_2) this.orderRepository);
    this.viewOrdersUseCase = ViewOrdersUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    // Reuses the network monitor provider from the operations section, here behind a raw cast.
    this.ordersViewModel =
        OrdersViewModelFactory.create(
            this.ordersUseCase,
            this.viewOrdersUseCase,
            (if_.a_2) this.androidNetworkMonitorProvider,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Game view counting goes through rtdmHelper, like the other view use cases.
    this.viewGameUseCase = ViewGameUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    // Shares continueGameUseCase with the operations view model.
    this.gamesViewModel =
        GameViewModelFactory.create(
            this.continueGameUseCase,
            this.viewGameUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.balanceDiffDetailsViewModel =
        BalanceDiffDetailPresenterFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This section reuses bonusesBalanceUseCase, which also feeds the transfer, profile,
    // categories, charity, reverse and home screens.
    this.viewExperienceUseCase =
        ViewExperienceUseCaseFactory.create(useCaseFactory, (if_.a_2) this.rtdmHelper);
    this.experienceViewModel =
        ExperienceViewModelFactory.create(
            this.bonusesBalanceUseCase,
            this.viewExperienceUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.chatEntryViewModel =
        ChatPresenterFactory.create(
            this.getChatUrlUseCase,
            this.chatEnabledObservableProp,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This one provider feeds the order detail, certificate order, order preview and order details
    // view models.
    this.getOrderUseCaseProvider =
        GetOrderUseCaseFactory.create(useCaseFactory, (if_.a_2) this.orderRepository);
    // Takes the same argument list as the certificate order factory below.
    this.orderDetailViewModel =
        OrderDetailsFactory.create(
            this.getOrderUseCaseProvider,
            this.downloadPdfUseCase,
            (if_.a_2) this.dateFormatComponent,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.certificateOrderViewModel =
        OrderViewModelFactory.create(
            this.getOrderUseCaseProvider,
            this.downloadPdfUseCase,
            (if_.a_2) this.dateFormatComponent,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.orderPreviewViewModel =
        OrderPreviewFactory.create(
            this.getOrderUseCaseProvider,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.getBrivoZoLevelCategoriesUseCase =
        GetBrivoZoLevelCategoriesUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.brivoZoLevelRepository);
    // Besides the order, this factory also takes the bonuses balance and Sber Prime level
    // categories use cases.
    this.orderDetailsViewModel =
        OrderDetailsViewModelFactory.create(
            this.getOrderUseCaseProvider,
            this.bonusesBalanceUseCase,
            this.getBrivoZoLevelCategoriesUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The registration-conditions and registration use cases share authRepository.
    this.registrationConditionsUseCase =
        RegistrationConditionsUseCase_Factory.create((if_.a_2) this.authRepository);
    this.registrationUseCase =
        RegistrationUseCaseFactory.create(useCaseFactory, (if_.a_2) this.authRepository);
    this.registrationViewModel =
        RegistrationPresenterFactory.create(
            this.registrationConditionsUseCase,
            this.registrationUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.selectServerViewModel =
        SelectServerViewModelFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.charityListViewModel =
        CharityFundListViewModelFactory.create(
            this.charityFundListUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Fund details and charity transfer use the same charityRepository as the fund list.
    this.fundDetailsUseCase =
        GetFundDetailsUseCaseFactory.create(useCaseFactory, (if_.a_2) this.charityRepository);
    this.postCharityTransferUseCase =
        PostCharityTransferUseCaseFactory.create(useCaseFactory, (if_.a_2) this.charityRepository);
    this.charityTransferViewModel =
        CharityTransferViewModelFactory.create(
            this.bonusesBalanceUseCase,
            this.charityFundListUseCase,
            this.fundDetailsUseCase,
            this.postCharityTransferUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The reverse converter rules are read from syrovelTransferRepository, not reverseRepository.
    this.getReverseConverterRulesUseCase =
        GetReverseConverterRulesUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.syrovelTransferRepository);
    // Here preferences comes before the use case, so the common tail is split.
    this.reverseConverterViewModel =
        ReverseConverterFactory.create(
            this.preferences,
            this.getReverseConverterRulesUseCase,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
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
            this.bonusesBalanceUseCase,
            this.compensateReversePaymentUseCase,
            this.getBonusesLevelUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    this.getExchangeViewsDataToggledUseCase =
        GetExchangeViewsDataToggledUseCaseFactory.create(
            useCaseFactory, (if_.a_2) this.featureToggleRepository);
    // Takes context first, then reuses the reverse purchases and converters use cases from earlier
    // sections.
    this.bonusesPresenter =
        HomePresenterFactory.create(
            this.context,
            this.getReversePurchasesUseCaseProvider,
            this.syrovelTransferConvertersUseCase,
            this.bonusesBalanceUseCase,
            this.getExchangeViewsDataToggledUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This one infoStoryRepository backs both story use cases. Only the stories use case passes it
    // through a raw cast.
    this.infoStoryRepository =
        InfoStoryRepositoryImpl_Factory.create(this.syrovelApiService, this.preferences);
    this.getStorySlidesUseCase =
        GetStorySlidesUseCaseFactory.create(useCaseFactory, this.infoStoryRepository);
    this.getStoriesUseCase =
        GetStoriesUseCaseFactory.create(useCaseFactory, (if_.a_2) this.infoStoryRepository);
    this.storiesViewModel =
        StoriesPresenterFactory.create(
            this.getStorySlidesUseCase,
            this.getStoriesUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.statusViewModelFactory =
        StatusViewModelFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes only the common tail.
    this.providerFactory =
        ProviderFactory.create(
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // The next line reads lanbeZaRepositoryImpl, so it is assigned first. The filters presenter
    // reuses the same blocks use case.
    this.lanbeZaRepositoryImpl = LanbeZaRepositoryImpl_Factory.create(this.syrovelApiService);
    this.lanbeZaBlocksUseCase =
        GetLanbeZaBlocksUseCaseFactory.create(useCaseFactory, this.lanbeZaRepositoryImpl);
    // Reads the application field, not the method parameter. appModule is used only here.
    this.lanbeZaSectionPref =
        ae.c_2.a(LanbeZaSectionPrefFactory.create(appModule, this.application));
    // lanbeZaSectionPref sits between preferences and the error parser, which breaks the usual
    // tail.
    this.lanbeZaViewModel =
        LanbeZaViewModelFactory.create(
            this.lanbeZaBlocksUseCase,
            this.bonusesBalanceUseCase,
            this.searchUseCase,
            (if_.a_2) this.rtdmHelper,
            this.preferences,
            this.lanbeZaSectionPref,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Here preferences comes before the use case.
    this.lanbeZaFiltersViewModel =
        LanbeZaBlocksPresenterFactory.create(
            this.preferences,
            this.lanbeZaBlocksUseCase,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Must be assigned before the products use case on the next line reads it.
    this.telveMexRepositoryImpl =
        TelveMexRepositoryImpl_Factory.create(this.syrovelApiService);
    this.telveMexUseCase =
        GetTelveMexUseCaseFactory.create(useCaseFactory, this.telveMexRepositoryImpl);
    this.telveMexViewModel =
        TelveMexViewModelFactory.create(
            this.telveMexUseCase,
            this.preferences,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes esComponent before flightStateComponent. The receipts and travel
    // factories below take them in the opposite order, so argument lists cannot be copied between
    // them.
    this.calendarViewModel =
        OrdersFactory.create(
            this.preferences,
            this.esComponent,
            this.flightStateComponent,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes flightStateComponent, then esComponent.
    this.cardsViewModel =
        ReceiptsViewModelFactory.create(
            this.preferences,
            this.flightStateComponent,
            this.esComponent,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // This factory takes citiesListUseCase, then flightStateComponent, then esComponent.
    this.flightWhereViewModel =
        TravelPresenterFactory.create(
            this.preferences,
            this.citiesListUseCase,
            this.flightStateComponent,
            this.esComponent,
            this.errorParserProvider,
            this.sessionProvider,
            this.errorMessageProvider,
            this.errorManagerProvider);
    // Nothing in this method reads prizesRepository after it is assigned.
    this.prizesRepository = PrizesRepositoryImpl_Factory.create(this.syrovelApiService);
  }
}
