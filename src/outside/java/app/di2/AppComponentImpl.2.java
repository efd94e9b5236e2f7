package app.di2;

import accountsettings.AccountSettingsViewModel;

import androidx.lifecycle.ViewModel;

import bonuses.BonusesViewModel;

import bonuspacks.BonusesPacksDetailsViewModel;

import charity.CharityFundViewModel;

import currentlevel.CurrentLevelViewModel;

import esbonuses.EsBonusesViewModel;

import esbonuspacks.EsBonusesPacksDetailsViewModel;

import esoffer.EsOfferViewModel;

import esoffersubscription.EsOfferSubscriptionViewModel;

import esoperations.EsOperationsViewModel;

import espartnerdetails.EsPartnerDetailsViewModel;

import espartners.EsPartnersViewModel;

import favorites.FavoritesViewModel;

import flightbooking.FlightBookingViewModel;

import flightnavigation.FlightNavigatorHolder;

import foryou.ForYouBlocksViewModel;

import goodsdetails.MelvoZoDetailsViewModel;

import guest.GuestLoginViewModel;

import home.HomeViewModel;

import hotels.HotelsViewModel;

import app.howitworks.ui.HowItWorksViewModel;

import app.impressions.ui.ImpressionsViewModel;

import impressionsfilter.ImpressionsFilterViewModel;

import app.di3.ScreenInjectorEight;
import app.di3.ScreenInjectorEighteen;
import app.di3.ScreenInjectorEleven;
import app.di3.ScreenInjectorFifteen;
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
import app.di3.ScreenInjectorFive;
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
import app.di3.ScreenInjectorFour;
import app.di3.ScreenInjectorFourteen;
import app.di3.ScreenInjectorNine;
import app.di3.ScreenInjectorNineteen;
import app.di3.ScreenInjectorOne;
import app.di3.ScreenInjectorSeven;
import app.di3.ScreenInjectorSeventeen;
import app.di3.ScreenInjectorSix;
import app.di3.ScreenInjectorSixteen;
import injection.ScreenInjectorSixty;
import injection.ScreenInjectorSixtyEight;
import injection.ScreenInjectorSixtyFive;
import injection.ScreenInjectorSixtyFour;
import injection.ScreenInjectorSixtyOne;
import injection.ScreenInjectorSixtySeven;
import injection.ScreenInjectorSixtySix;
import injection.ScreenInjectorSixtyThree;
import injection.ScreenInjectorSixtyTwo;
import app.di3.ScreenInjectorTen;
import app.di3.ScreenInjectorThirteen;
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
import app.di3.ScreenInjectorThree;
import app.di3.ScreenInjectorTwelve;
import app.di3.ScreenInjectorTwenty;
import injection.ScreenInjectorTwentyEight;
import app.di3.ScreenInjectorTwentyFive;
import app.di3.ScreenInjectorTwentyFour;
import injection.ScreenInjectorTwentyNine;
import app.di3.ScreenInjectorTwentyOne;
import injection.ScreenInjectorTwentySeven;
import injection.ScreenInjectorTwentySix;
import app.di3.ScreenInjectorTwentyThree;
import app.di3.ScreenInjectorTwentyTwo;
import app.di3.ScreenInjectorTwo;

import java.util.Map;

import javax.inject.Provider;

import launch.LaunchViewModel;

import mainscreen.MainViewModel;

import myprivileges.MyPrivilegesViewModel;

import navigation.SectionNavigatorHolder;
import navigation.SectionRouter;

import app.notifications.NotificationsViewModel;

import partnerdetails.PartnerDetailsViewModel;

import partneroffer.PartnerOfferViewModel;

import payment.PaymentViewModel;

import privilegelevels.PrivilegeLevelsViewModel;

import privilegesapprove.PrivilegesApproveViewModel;

import registration.RegistrationViewModel;

import registrationv2.RegistrationV2ViewModel;

import reversecards.ReverseCardsViewModel;

import reverseconverter.ReverseConverterViewModel;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.data.preferences.SmartBannerPref;
import ru.cynetro.syrovel.data.repository.ChatRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificatesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.MelvoZoRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ImpressionsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.NotificationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OperationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrivilegeLevelsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl;
import ru.cynetro.syrovel.data.repository.BrivoZoRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchRepositoryImpl;
import ru.cynetro.syrovel.data.repository.WidgetRepositoryImpl;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase;
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailsViewModel;
import ru.cynetro.syrovel.presentation.forYou.ForYouViewModel;
import ru.cynetro.syrovel.presentation.giftCertificates.GiftCertificatesViewModel;
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel;
import ru.cynetro.syrovel.presentation.syrovel_3_0.executionDetails.ExecutionDetailsViewModel;

import sberprimelevel.BrivoZoLevelViewModel;

import sberprimeoffer.BrivoZoOfferViewModel;

import sberprimeservices.BrivoZoServicesViewModel;

import sberprimesubscription.BrivoZoSubscriptionViewModel;

import session.SessionStateHolder;

import signin.SignInViewModel;

import smartbanner.SmartBannerController;

import start.StartViewModel;

import travel.TravelViewModel;

import travelorders.TravelOrdersViewModel;

import tripdetails.TripDetailsViewModel;

import updateinfo.UpdateInfoDetailViewModel;

import viewmodel.ViewModelFactory;

/**
 * Holds one javax.inject.Provider per dependency the SyrovelInjector hands out. The class is
 * final, so a test or variant build cannot subclass it to swap a single provider. No field has an
 * initializer, so declaration order carries no meaning and fields can be regrouped freely.
 */
public final class AppComponentImpl implements SyrovelInjector {
    /**
     * These fields are private, non-final and unassigned at declaration. Each must be assigned
     * before its get() is called, or the call throws NullPointerException. Whether get() returns a
     * fresh object or a shared one depends on the Provider stored here, not on the field's type.
     */
    private Provider<GetBrivoZoLevelSubscriptionInfoUseCase> getBrivoZoLevelSubscriptionInfoUseCase;
    private Provider<BrivoZoSubscriptionViewModel> brivoZoSubscriptionViewModelProvider;
    private Provider<EsOperationsViewModel> esOperationsViewModelProvider;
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
    private Provider<ScreenInjectorThirteen.Factory> screenInjectorThirteenFactoryProvider;
    private Provider<ScreenInjectorTwentySeven.Factory> screenInjectorTwentySevenFactoryProvider;
    private Provider<ScreenInjectorFortyOne.Factory> screenInjectorFortyOneFactoryProvider;
    private Provider<ScreenInjectorFiftyFive.Factory> screenInjectorFiftyFiveFactoryProvider;
    private Provider<SessionStateHolder> sessionStateHolderProvider;
    private Provider<WidgetRepositoryImpl> widgetRepositoryImpl;
    private Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
    private Provider<ChatEnabledObservableProp> chatEnabledObservableProp;
    private Provider<RegistrationUseCase> registrationUseCase;
    private Provider<ReverseCardsViewModel> reverseCardsViewModelProvider;
    private Provider<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase;
    private Provider<ImpressionsFilterViewModel> impressionsFilterViewModelProvider;
    private Provider<GetBonusesPacksDetailsESUseCase> getBonusesPacksDetailsESUseCase;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<ScreenInjectorFourteen.Factory> screenInjectorFourteenFactoryProvider;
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
    private Provider<PrivilegesApproveUseCase> privilegesApproveUseCase;
    private Provider<EsBonusesPacksDetailsViewModel> esBonusesPacksDetailsViewModelProvider;
    /**
     * This is the first of five SectionRouter providers, the others being secondSectionRouter,
     * thirdSectionRouter, fourthSectionRouter and fifthSectionRouter. All five share one type, so
     * only the field name tells them apart. Assigning or reading the wrong one compiles without
     * complaint.
     */
    private Provider<SectionRouter> sectionRouter;
    private Provider<ScreenInjectorOne.Factory> screenInjectorOneFactoryProvider;
    private Provider<ScreenInjectorFifteen.Factory> screenInjectorFifteenFactoryProvider;
    private Provider<ScreenInjectorTwentyNine.Factory> screenInjectorTwentyNineFactoryProvider;
    private Provider<ScreenInjectorFortyThree.Factory> screenInjectorFortyThreeFactoryProvider;
    private Provider<ScreenInjectorFiftySeven.Factory> screenInjectorFiftySevenFactoryProvider;
    private Provider<GuestLoginViewModel> guestLoginViewModelProvider;
    private Provider<ContinueGameUseCase> continueGameUseCase;
    private Provider<UpdateTogglesUseCase> updateTogglesUseCase;
    private Provider<GetChatUrlUseCase> getChatUrlUseCase;
    private Provider<CurrentLevelViewModel> currentLevelViewModelProvider;
    /**
     * Despite its general name, this field is typed FlightNavigatorHolder, not
     * SectionNavigatorHolder. The section holders live in sectionNavigatorHolder and
     * secondSectionNavigatorHolder.
     */
    private Provider<FlightNavigatorHolder> navigatorHolder;
    private Provider<BrivoZoLevelViewModel> brivoZoLevelViewModelProvider;
    private Provider<PrivilegesApproveViewModel> privilegesApproveViewModelProvider;
    private Provider<GetOfferESUseCase> getOfferESUseCase;
    /**
     * This router has the same type as sectionRouter, so keep each section's router in the field
     * of that name.
     */
    private Provider<SectionRouter> secondSectionRouter;
    private Provider<ScreenInjectorTwo.Factory> screenInjectorTwoFactoryProvider;
    private Provider<ScreenInjectorSixteen.Factory> screenInjectorSixteenFactoryProvider;
    private Provider<ScreenInjectorThirty.Factory> screenInjectorThirtyFactoryProvider;
    private Provider<ScreenInjectorFortyFour.Factory> screenInjectorFortyFourFactoryProvider;
    private Provider<ScreenInjectorFiftyEight.Factory> screenInjectorFiftyEightFactoryProvider;
    private Provider<StartViewModel> startViewModelProvider;
    private Provider<BrivoZoRepositoryImpl> brivoZoRepositoryImpl;
    private Provider<LoginByAccessKeyUseCase> loginByAccessKeyUseCase;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<PrivilegeLevelsViewModel> privilegeLevelsViewModelProvider;
    private Provider<FlightBookingViewModel> flightBookingViewModelProvider;
    private Provider<GetBrivoZoOfferUseCase> getBrivoZoOfferUseCase;
    private Provider<GetMyPrivilegesDataUseCase> getMyPrivilegesDataUseCase;
    private Provider<ViewOfferESUseCase> viewOfferESUseCase;
    private Provider<SmartBannerPref> smartBannerPref;
    private Provider<ScreenInjectorThree.Factory> screenInjectorThreeFactoryProvider;
    private Provider<ScreenInjectorSeventeen.Factory> screenInjectorSeventeenFactoryProvider;
    private Provider<ScreenInjectorThirtyOne.Factory> screenInjectorThirtyOneFactoryProvider;
    private Provider<ScreenInjectorFortyFive.Factory> screenInjectorFortyFiveFactoryProvider;
    private Provider<ScreenInjectorFiftyNine.Factory> screenInjectorFiftyNineFactoryProvider;
    private Provider<GiftCertificatesRepositoryImpl> giftCertificatesRepositoryImpl;
    private Provider<GetBrivoZoServicesWithAppsUseCase> getBrivoZoServicesWithAppsUseCase;
    private Provider<SignInUseCase> signInUseCase;
    private Provider<FavoritesViewModel> favoritesViewModelProvider;
    private Provider<GetFundDetailsUseCase> getFundDetailsUseCase;
    private Provider<PaymentViewModel> paymentViewModelProvider;
    private Provider<GetBrivoZoOrderUseCase> getBrivoZoOrderUseCase;
    private Provider<Sps3ConfigUseCase> sps3ConfigUseCase;
    private Provider<EsOfferViewModel> esOfferViewModelProvider;
    private Provider<SmartBannerController> smartBannerControllerProvider;
    private Provider<ScreenInjectorFour.Factory> screenInjectorFourFactoryProvider;
    private Provider<ScreenInjectorEighteen.Factory> screenInjectorEighteenFactoryProvider;
    private Provider<ScreenInjectorThirtyTwo.Factory> screenInjectorThirtyTwoFactoryProvider;
    private Provider<ScreenInjectorFortySix.Factory> screenInjectorFortySixFactoryProvider;
    private Provider<ScreenInjectorSixty.Factory> screenInjectorSixtyFactoryProvider;
    private Provider<GetGiftCertificatesUseCase> getGiftCertificatesUseCase;
    private Provider<ForYouViewModel> forYouViewModelProvider;
    private Provider<SignInViewModel> signInViewModelProvider;
    private Provider<NotificationsRepositoryImpl> notificationsRepositoryImpl;
    private Provider<PostCharityTransferUseCase> postCharityTransferUseCase;
    private Provider<TravelViewModel> travelViewModelProvider;
    private Provider<BrivoZoOfferViewModel> brivoZoOfferViewModelProvider;
    private Provider<PrivilegesCheckUseCase> privilegesCheckUseCase;
    private Provider<SubscribeToOfferESUseCase> subscribeToOfferESUseCase;
    private Provider<SectionRouter> thirdSectionRouter;
    private Provider<ScreenInjectorFive.Factory> screenInjectorFiveFactoryProvider;
    private Provider<ScreenInjectorNineteen.Factory> screenInjectorNineteenFactoryProvider;
    private Provider<ScreenInjectorThirtyThree.Factory> screenInjectorThirtyThreeFactoryProvider;
    private Provider<ScreenInjectorFortySeven.Factory> screenInjectorFortySevenFactoryProvider;
    private Provider<ScreenInjectorSixtyOne.Factory> screenInjectorSixtyOneFactoryProvider;
    private Provider<OperationsRepositoryImpl> operationsRepositoryImpl;
    private Provider<ForYouBlocksViewModel> forYouBlocksViewModelProvider;
    private Provider<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSection;
    private Provider<GetNotificationsUseCase> getNotificationsUseCase;
    private Provider<CharityFundViewModel> charityFundViewModelProvider;
    private Provider<HotelsViewModel> hotelsViewModelProvider;
    private Provider<ImpressionsRepositoryImpl> impressionsRepositoryImpl;
    private Provider<MyPrivilegesViewModel> myPrivilegesViewModelProvider;
    private Provider<EsOfferSubscriptionViewModel> esOfferSubscriptionViewModelProvider;
    private Provider<SectionRouter> fourthSectionRouter;
    private Provider<ScreenInjectorSix.Factory> screenInjectorSixFactoryProvider;
    private Provider<ScreenInjectorTwenty.Factory> screenInjectorTwentyFactoryProvider;
    private Provider<ScreenInjectorThirtyFour.Factory> screenInjectorThirtyFourFactoryProvider;
    private Provider<ScreenInjectorFortyEight.Factory> screenInjectorFortyEightFactoryProvider;
    private Provider<ScreenInjectorSixtyTwo.Factory> screenInjectorSixtyTwoFactoryProvider;
    private Provider<PrivilegeLevelsRepositoryImpl> privilegeLevelsRepositoryImpl;
    private Provider<BrivoZoServicesViewModel> brivoZoServicesViewModelProvider;
    private Provider<PartnerOfferViewModel> partnerOfferViewModelProvider;
    private Provider<NotificationsViewModel> notificationsViewModelProvider;
    private Provider<GetReverseConverterRulesUseCase> getReverseConverterRulesUseCase;
    private Provider<TripDetailsViewModel> tripDetailsViewModelProvider;
    private Provider<GetImpressionsCategoriesUseCase> getImpressionsCategoriesUseCase;
    private Provider<HowItWorksUseCase> howItWorksUseCase;
    private Provider<ViewPartnerDetailsESUseCase> viewPartnerDetailsESUseCase;
    /**
     * This and secondSectionNavigatorHolder have the same type. Only the name separates them, so
     * the compiler will not catch a mix-up between the two.
     */
    private Provider<SectionNavigatorHolder> sectionNavigatorHolder;
    private Provider<ScreenInjectorSeven.Factory> screenInjectorSevenFactoryProvider;
    private Provider<ScreenInjectorTwentyOne.Factory> screenInjectorTwentyOneFactoryProvider;
    private Provider<ScreenInjectorThirtyFive.Factory> screenInjectorThirtyFiveFactoryProvider;
    private Provider<ScreenInjectorFortyNine.Factory> screenInjectorFortyNineFactoryProvider;
    private Provider<ScreenInjectorSixtyThree.Factory> screenInjectorSixtyThreeFactoryProvider;
    private Provider<ProfileRepositoryImpl> profileRepositoryImpl;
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
    private Provider<ReverseConverterViewModel> reverseConverterViewModelProvider;
    private Provider<TravelOrdersViewModel> travelOrdersViewModelProvider;
    private Provider<GetAllImpressionsBlocksUseCase> getAllImpressionsBlocksUseCase;
    private Provider<HowItWorksViewModel> howItWorksViewModelProvider;
    private Provider<EsPartnerDetailsViewModel> esPartnerDetailsViewModelProvider;
    private Provider<SectionRouter> fifthSectionRouter;
    private Provider<ScreenInjectorEight.Factory> screenInjectorEightFactoryProvider;
    private Provider<ScreenInjectorTwentyTwo.Factory> screenInjectorTwentyTwoFactoryProvider;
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
    private Provider<BonusesPacksDetailsViewModel> bonusesPacksDetailsViewModelProvider;
    private Provider<GetReverseCardsUseCase> getReverseCardsUseCase;
    private Provider<GetBonusesCombinedUseCase> getBonusesCombinedUseCase;
    private Provider<GetImpressionsPagedBlockContentUseCase> getImpressionsPagedBlockContentUseCase;
    private Provider<UpdateInfoDetailUseCase> updateInfoDetailUseCase;
    private Provider<EsPartnersViewModel> esPartnersViewModelProvider;
    private Provider<SectionNavigatorHolder> secondSectionNavigatorHolder;
    private Provider<ScreenInjectorNine.Factory> screenInjectorNineFactoryProvider;
    private Provider<ScreenInjectorTwentyThree.Factory> screenInjectorTwentyThreeFactoryProvider;
    private Provider<ScreenInjectorThirtySeven.Factory> screenInjectorThirtySevenFactoryProvider;
    private Provider<ScreenInjectorFiftyOne.Factory> screenInjectorFiftyOneFactoryProvider;
    private Provider<ScreenInjectorSixtyFive.Factory> screenInjectorSixtyFiveFactoryProvider;
    private Provider<SearchRepositoryImpl> searchRepositoryImpl;
    private Provider<RegistrationV2ViewModel> registrationV2ViewModelProvider;
    private Provider<GetMelvoZoDetailsUseCase> getMelvoZoDetailsUseCase;
    private Provider<ViewPartnerDetailsUseCase> viewPartnerDetailsUseCase;
    private Provider<GetReverseFiltersUseCase> getReverseFiltersUseCase;
    private Provider<GetBonusesPackagesAndCardsUseCase> getBonusesPackagesAndCardsUseCase;
    private Provider<SearchImpressionsUseCase> searchImpressionsUseCase;
    private Provider<UpdateInfoDetailViewModel> updateInfoDetailViewModelProvider;
    private Provider<EsBonusesViewModel> esBonusesViewModelProvider;
    private Provider<LaunchViewModel> launchViewModelProvider;
    private Provider<ScreenInjectorTen.Factory> screenInjectorTenFactoryProvider;
    private Provider<ScreenInjectorTwentyFour.Factory> screenInjectorTwentyFourFactoryProvider;
    private Provider<ScreenInjectorThirtyEight.Factory> screenInjectorThirtyEightFactoryProvider;
    private Provider<ScreenInjectorFiftyTwo.Factory> screenInjectorFiftyTwoFactoryProvider;
    private Provider<ScreenInjectorSixtySix.Factory> screenInjectorSixtySixFactoryProvider;
    private Provider<SearchUseCase> searchUseCase;
    private Provider<LogoutUseCase> logoutUseCase;
    private Provider<MelvoZoDetailsViewModel> melvoZoDetailsViewModelProvider;
    private Provider<PartnerDetailsViewModel> partnerDetailsViewModelProvider;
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
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<ScreenInjectorEleven.Factory> screenInjectorElevenFactoryProvider;
    private Provider<ScreenInjectorTwentyFive.Factory> screenInjectorTwentyFiveFactoryProvider;
    private Provider<ScreenInjectorThirtyNine.Factory> screenInjectorThirtyNineFactoryProvider;
    private Provider<ScreenInjectorFiftyThree.Factory> screenInjectorFiftyThreeFactoryProvider;
    private Provider<ScreenInjectorSixtySeven.Factory> screenInjectorSixtySevenFactoryProvider;
    private Provider<OnboardingSectionPref> onboardingSectionPref;
    private Provider<DisconnectUserUseCase> disconnectUserUseCase;
    private Provider<HomeViewModel> homeViewModelProvider;
    private Provider<GetCurrentLevelUseCase> getCurrentLevelUseCase;
    private Provider<GetBonusesLevelUseCase> getBonusesLevelUseCase;
    private Provider<BonusesViewModel> bonusesViewModelProvider;
    private Provider<GetImpressionFilterResultsUseCase> getImpressionFilterResultsUseCase;
    private Provider<ExecutionDetailsViewModel> executionDetailsViewModelProvider;
    /**
     * This is the ES operations use case. EsOperationsViewModel and BalanceDiffDetailsViewModel,
     * from the ecoSystem operations presentation package, are held in separate fields.
     */
    private Provider<GetOperationsESUseCase> getOperationsESUseCase;
    private Provider<ScreenInjectorTwelve.Factory> screenInjectorTwelveFactoryProvider;
    private Provider<ScreenInjectorTwentySix.Factory> screenInjectorTwentySixFactoryProvider;
    private Provider<ScreenInjectorForty.Factory> screenInjectorFortyFactoryProvider;
    private Provider<ScreenInjectorFiftyFour.Factory> screenInjectorFiftyFourFactoryProvider;
    private Provider<ScreenInjectorSixtyEight.Factory> screenInjectorSixtyEightFactoryProvider;
    private Provider<GiftCertificatesViewModel> giftCertificatesViewModelProvider;
}
