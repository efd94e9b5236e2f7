/*
 * Builds the app's use-case layer for Dagger: every provider takes one or more repositories or
 * helpers, which Dagger resolves by their declared type, and passes them straight into a use-case
 * constructor with no further logic. Most providers are @Reusable, so Dagger may cache and hand
 * out an existing instance, but callers may still receive separate instances. The three providers
 * marked @Singleton get one instance per component, and that component must carry the @Singleton
 * scope. Many features come in pairs, one use case built on a plain repository and an "ES"
 * counterpart built on a separate repository type, so each side can be rebound without touching
 * the other.
 */
package di

import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOrderESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesWithAppsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoSubscriptionESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoUserInfoESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOffersListUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnersSectionDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeAvatarUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailMailingUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeGenderUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneMailingUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangePushesAgreementStatusUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase
import ru.cynetro.syrovel.domain.interactor.profile.VerifyEmailUseCase
import ru.cynetro.syrovel.domain.interactor.profile.VerifyPhoneUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.EnterWhiteLabelActivatingCodeUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetPromoCodeUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.WhiteLabelLogoutUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository
import ru.cynetro.syrovel.domain.repository.BonusesRepository
import ru.cynetro.syrovel.domain.repository.CharityRepository
import ru.cynetro.syrovel.domain.repository.ChatRepository
import ru.cynetro.syrovel.domain.repository.CityRepository
import ru.cynetro.syrovel.domain.repository.CouponsRepository
import ru.cynetro.syrovel.domain.repository.EventRepository
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository
import ru.cynetro.syrovel.domain.repository.FlightStateRepository
import ru.cynetro.syrovel.domain.repository.GameAuthTokenRepository
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository
import ru.cynetro.syrovel.domain.repository.GiftCertificatesRepository
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository
import ru.cynetro.syrovel.domain.repository.NotificationCounterRepository
import ru.cynetro.syrovel.domain.repository.NotificationsRepository
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository
import ru.cynetro.syrovel.domain.repository.OperationsRepository
import ru.cynetro.syrovel.domain.repository.OrderRepository
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository
import ru.cynetro.syrovel.domain.repository.PlayerRepository
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository
import ru.cynetro.syrovel.domain.repository.PrizesRepository
import ru.cynetro.syrovel.domain.repository.ProductRepository
import ru.cynetro.syrovel.domain.repository.ProfileRepository
import ru.cynetro.syrovel.domain.repository.RatingProductRepository
import ru.cynetro.syrovel.domain.repository.RecommendationOffersRepository
import ru.cynetro.syrovel.domain.repository.ReverseRepository
import ru.cynetro.syrovel.domain.repository.LanbeZaCouponRepository
import ru.cynetro.syrovel.domain.repository.LanbeZaRepository
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository
import ru.cynetro.syrovel.domain.repository.TelveMexRepository
import ru.cynetro.syrovel.domain.repository.SearchCityRepository
import ru.cynetro.syrovel.domain.repository.SearchFlightsRepository
import ru.cynetro.syrovel.domain.repository.SearchRepository
import ru.cynetro.syrovel.domain.repository.SellerRepository
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository
import ru.cynetro.syrovel.domain.repository.VenueRepository
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository
import ru.cynetro.syrovel.domain.repository.WidgetRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.BannersESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.ChatESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.NotificationsESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.RecommendationOffersESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.SellerESRepository
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

/**
 * Every provider is an instance method, so Dagger needs a module instance. It can create one
 * itself through the no-argument constructor. Kotlin functions are final by default, so a subclass
 * of this open class cannot override the providers.
 */
@Module
open class UseCaseModule {
    /**
     * Expression-bodied providers without an explicit return type bind the inferred constructor
     * type. Changing which class is constructed therefore changes which type Dagger exposes.
     */
    @Reusable
    @Provides
    fun provideGetSyrovelTransferConvertersUseCase(syrovelTransferRepository: SyrovelTransferRepository) =
        GetSyrovelTransferConvertersUseCase(
            syrovelTransferRepository
        )

    /**
     * Backed by PlayerRepository. The provider at the GetPlayerMainInfoUseCase binding uses the
     * distinct PlayerMainRepository type, so these two bindings do not share a repository.
     */
    @Reusable
    @Provides
    fun provideGetPlayerTasksUseCase(playerRepository: PlayerRepository) =
        GetPlayerTasksUseCase(
            playerRepository
        )

    /**
     * This reverse use case, like the purchases, filters and compensation ones below, is built on
     * the single ReverseRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetReverseCardsUseCase(reverseRepository: ReverseRepository) =
        GetReverseCardsUseCase(
            reverseRepository
        )

    /**
     * Consumes the same ReverseRepository binding as the card lookup above. Whether both receive
     * one repository object depends on how that repository is scoped elsewhere.
     */
    @Reusable
    @Provides
    fun provideGetReversePurchasesUseCase(reverseRepository: ReverseRepository) =
        GetReversePurchasesUseCase(
            reverseRepository
        )

    /**
     * Filters come from ReverseRepository as well. Only the converter-rules provider below departs
     * from that source.
     */
    @Reusable
    @Provides
    fun provideGetReverseFiltersUseCase(reverseRepository: ReverseRepository) =
        GetReverseFiltersUseCase(
            reverseRepository
        )

    /**
     * Reads from SyrovelTransferRepository rather than ReverseRepository, unlike the other reverse
     * use cases. Changing the ReverseRepository binding therefore does not affect it.
     */
    @Reusable
    @Provides
    fun provideGetReverseConverterRulesUseCase(syrovelTransferRepository: SyrovelTransferRepository) =
        GetReverseConverterRulesUseCase(
            syrovelTransferRepository
        )

    /**
     * Compensation is bound to ReverseRepository, not to SyrovelTransferRepository, even though
     * the converter rules just above read from the transfer repository.
     */
    @Reusable
    @Provides
    fun provideCompensateReversePaymentUseCase(reverseRepository: ReverseRepository) =
        CompensateReversePaymentUseCase(
            reverseRepository
        )

    /**
     * Together with the next three, this order use case takes OrderRepository. Dagger resolves
     * that dependency by type alone.
     */
    @Reusable
    @Provides
    fun provideGetOrderUseCase(orderRepository: OrderRepository) =
        GetOrderUseCase(
            orderRepository
        )

    /**
     * Builds the list counterpart of the single-order lookup from the same OrderRepository type.
     */
    @Reusable
    @Provides
    fun provideGetOrdersUseCase(orderRepository: OrderRepository) =
        GetOrdersUseCase(
            orderRepository
        )

    /**
     * Status queries share OrderRepository with order reads and placement. No other dependency is
     * involved.
     */
    @Reusable
    @Provides
    fun provideGetOrderStatusUseCase(orderRepository: OrderRepository) =
        GetOrderStatusUseCase(
            orderRepository
        )

    /**
     * Order placement receives exactly one dependency, so any extra collaborator would require
     * changing both this signature and the constructor call.
     */
    @Reusable
    @Provides
    fun providePlaceOrderUseCase(orderRepository: OrderRepository) =
        PlaceOrderUseCase(
            orderRepository
        )

    /**
     * Coupons are served by CouponsRepository, which is a separate type from the
     * LanbeZaCouponRepository used by the coupon provider further down.
     */
    @Reusable
    @Provides
    fun provideGetCouponsUseCase(couponsRepository: CouponsRepository) =
        GetCouponsUseCase(
            couponsRepository
        )

    /**
     * This banners use case is one of the ES-only bindings here, with no plain-repository twin in
     * this module.
     */
    @Reusable
    @Provides
    fun provideGetBannersESUseCase(bannersESRepository: BannersESRepository) =
        GetBannersESUseCase(
            bannersESRepository
        )

    /**
     * The ES chat URL comes from ChatESRepository. The plain variant below uses ChatRepository, so
     * the two are wired independently.
     */
    @Reusable
    @Provides
    fun provideGetChatUrlESUseCase(chatESRepository: ChatESRepository) =
        GetChatUrlESUseCase(
            chatESRepository
        )

    /**
     * The ES chat view takes no repository. Its only input is the RtdmHelper binding, which it
     * shares with the other view and tracking use cases in this module.
     */
    @Reusable
    @Provides
    fun provideViewChatESUseCase(rtdmHelper: RtdmHelper) =
        ViewChatESUseCase(
            rtdmHelper
        )

    /**
     * The plain chat URL counterpart is built from ChatRepository.
     */
    @Reusable
    @Provides
    fun provideGetChatUrlUseCase(chatRepository: ChatRepository) =
        GetChatUrlUseCase(
            chatRepository
        )

    /**
     * Like its ES twin above, this chat view depends only on RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewChatUseCase(rtdmHelper: RtdmHelper) =
        ViewChatUseCase(
            rtdmHelper
        )

    /**
     * Seller points for the ES flavour come from SellerESRepository.
     */
    @Reusable
    @Provides
    fun provideGetSellerPointsESUseCase(sellerESRepository: SellerESRepository) =
        GetSellerPointsESUseCase(
            sellerESRepository
        )

    /**
     * The plain seller-points use case reads from SellerRepository, a separate type from its ES
     * twin's repository.
     */
    @Reusable
    @Provides
    fun provideGetSellerPointsUseCase(sellerRepository: SellerRepository) =
        GetSellerPointsUseCase(
            sellerRepository
        )

    /**
     * Game listing and game details, next, both depend on GamesDetailRepository.
     */
    @Reusable
    @Provides
    fun provideGetAllGamesUseCase(gamesDetailRepository: GamesDetailRepository) =
        GetAllGamesUseCase(
            gamesDetailRepository
        )

    /**
     * Shares GamesDetailRepository with the listing provider above.
     */
    @Reusable
    @Provides
    fun provideGetGameDetailsUseCase(gamesDetailRepository: GamesDetailRepository) =
        GetGameDetailsUseCase(
            gamesDetailRepository
        )

    /**
     * The return type is declared explicitly, so the bound type stays GetGameAuthTokenUseCase even
     * if the constructor expression changed to a subtype.
     */
    @Reusable
    @Provides
    fun provideGetGameAuthTokenUseCase(gameAuthTokenRepository: GameAuthTokenRepository): GetGameAuthTokenUseCase =
        GetGameAuthTokenUseCase(gameAuthTokenRepository)

    /**
     * Continuing a game draws on ProfileRepository, not on either games repository.
     */
    @Reusable
    @Provides
    fun provideContinueGameUseCase(profileRepository: ProfileRepository): ContinueGameUseCase =
        ContinueGameUseCase(profileRepository)

    /**
     * Operation statistics and the plain operations list, two bindings below, both use
     * OperationsRepository.
     */
    @Reusable
    @Provides
    fun provideGetOperationStatsUseCase(operationsRepository: OperationsRepository): GetOperationStatsUseCase =
        GetOperationStatsUseCase(operationsRepository)

    /**
     * The ES operations use case is bound to OperationsESRepository, so it is independent of the
     * plain operations providers around it.
     */
    @Reusable
    @Provides
    fun provideGetOperationsESUseCase(operationsESRepository: OperationsESRepository): GetOperationsESUseCase =
        GetOperationsESUseCase(operationsESRepository)

    /**
     * The plain operations list shares OperationsRepository with the stats provider above.
     */
    @Reusable
    @Provides
    fun provideGetOperationsUseCase(operationsRepository: OperationsRepository): GetOperationsUseCase =
        GetOperationsUseCase(operationsRepository)

    /**
     * The parameter name togglesRepository is irrelevant to Dagger. The injected object is
     * whatever the graph binds to FeatureToggleRepository.
     */
    @Reusable
    @Provides
    fun provideGetServicesListItemToggledUseCase(togglesRepository: FeatureToggleRepository) =
        GetServicesListItemToggledUseCase(
            togglesRepository
        )

    /**
     * The second argument is bound by its type, LoggerWrapper, and the parameter name plays
     * no part in resolution. Arguments are passed by position, so the order must match
     * UpdateTogglesUseCase's constructor.
     */
    @Reusable
    @Provides
    fun provideUpdateTogglesUseCase(
        featureToggleRepository: FeatureToggleRepository,
        logger: LoggerWrapper
    ) = UpdateTogglesUseCase(
        featureToggleRepository,
        logger
    )

    /**
     * This main-widget use case and the next two take only FeatureToggleRepository, so their
     * behaviour is driven by toggle data alone.
     */
    @Reusable
    @Provides
    fun provideAccumulateSpendItemsMainWidgetUseCase(toggleRepository: FeatureToggleRepository) =
        AccumulateSpendItemsMainWidgetUseCase(
            toggleRepository
        )

    /**
     * Same single FeatureToggleRepository dependency as the accumulate-spend widget provider.
     */
    @Reusable
    @Provides
    fun provideExchangeTransferItemsMainWidgetUseCase(toggleRepository: FeatureToggleRepository) =
        ExchangeTransferItemsMainWidgetUseCase(
            toggleRepository
        )

    /**
     * The exchange views use case is wired the same way, from FeatureToggleRepository and nothing
     * else.
     */
    @Reusable
    @Provides
    fun provideGetExchangeViewsDataToggledUseCase(toggleRepository: FeatureToggleRepository) =
        GetExchangeViewsDataToggledUseCase(
            toggleRepository
        )

    /**
     * The notification counter has its own repository type, NotificationCounterRepository,
     * separate from the notification list repositories below.
     */
    @Reusable
    @Provides
    fun provideGetNotificationCounterUseCase(notificationCounterRepository: NotificationCounterRepository) =
        GetNotificationCounterUseCase(
            notificationCounterRepository
        )

    /**
     * ES notifications are read from NotificationsESRepository.
     */
    @Reusable
    @Provides
    fun provideGetNotificationsESUseCase(notificationsESRepository: NotificationsESRepository) =
        GetNotificationsESUseCase(
            notificationsESRepository
        )

    /**
     * Plain notifications use NotificationsRepository. Neither notification provider depends on
     * the counter repository.
     */
    @Reusable
    @Provides
    fun provideGetNotificationsUseCase(notificationsRepository: NotificationsRepository) =
        GetNotificationsUseCase(
            notificationsRepository
        )

    /**
     * This provider and the five that follow all consume ImpressionsRepository.
     */
    @Reusable
    @Provides
    fun provideGetImpressionsCategoriesUseCase(impressionsRepository: ImpressionsRepository) =
        GetImpressionsCategoriesUseCase(impressionsRepository)

    /**
     * The all-blocks use case shares ImpressionsRepository with the category lookup.
     */
    @Reusable
    @Provides
    fun provideGetAllImpressionsBlocksUseCase(impressionsRepository: ImpressionsRepository) =
        GetAllImpressionsBlocksUseCase(impressionsRepository)

    /**
     * Paged block content comes from the same ImpressionsRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetImpressionsPagedBlockContentUseCase(impressionsRepository: ImpressionsRepository) =
        GetImpressionsPagedBlockContentUseCase(impressionsRepository)

    /**
     * Filter results are built on ImpressionsRepository as well.
     */
    @Reusable
    @Provides
    fun provideGetImpressionFilterResultsUseCase(impressionsRepository: ImpressionsRepository) =
        GetImpressionFilterResultsUseCase(
            impressionsRepository
        )

    /**
     * Impressions search uses ImpressionsRepository, not the SearchRepository bound to the general
     * search use case further down.
     */
    @Reusable
    @Provides
    fun provideSearchImpressionsUseCase(impressionsRepository: ImpressionsRepository) =
        SearchImpressionsUseCase(
            impressionsRepository
        )

    /**
     * Despite the order wording, this reserved-order use case is bound to ImpressionsRepository
     * rather than OrderRepository.
     */
    @Reusable
    @Provides
    fun provideGetReservedOrderUseCase(impressionsRepository: ImpressionsRepository) =
        GetReservedOrderUseCase(
            impressionsRepository
        )

    /**
     * The bound type has no UseCase suffix. Consumers must inject
     * GetPartnerOfferAndMelvoZoSection under exactly that name.
     */
    @Reusable
    @Provides
    fun provideGetPartnerOfferAndMelvoZoSection(partnersBonusesRepository: PartnersBonusesRepository) =
        GetPartnerOfferAndMelvoZoSection(
            partnersBonusesRepository
        )

    /**
     * The next seven providers, like the section provider above, take PartnersBonusesRepository as
     * their only dependency.
     */
    @Reusable
    @Provides
    fun provideGetOfferUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetOfferUseCase(partnersBonusesRepository)

    /**
     * Partner details come from PartnersBonusesRepository. Its ES twin uses PartnersESRepository
     * instead.
     */
    @Reusable
    @Provides
    fun provideGetPartnerDetailsUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetPartnerDetailsUseCase(
            partnersBonusesRepository
        )

    /**
     * The offers list shares PartnersBonusesRepository with the single-offer lookup above it.
     */
    @Reusable
    @Provides
    fun provideGetOffersListUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetOffersListUseCase(partnersBonusesRepository)

    /**
     * Bonus pack details for the plain flavour come from PartnersBonusesRepository.
     */
    @Reusable
    @Provides
    fun provideGetBonusesPacksDetailsUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetBonusesPacksDetailsUseCase(
            partnersBonusesRepository
        )

    /**
     * Section details come from PartnersBonusesRepository. The ES section providers further down
     * use a different repository type.
     */
    @Reusable
    @Provides
    fun provideGetPartnersSectionDetailsUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetPartnersSectionDetailsUseCase(
            partnersBonusesRepository
        )

    /**
     * The partner list is likewise built from PartnersBonusesRepository.
     */
    @Reusable
    @Provides
    fun provideGetPartnerListUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetPartnerListUseCase(partnersBonusesRepository)

    /**
     * Subscribing to an offer goes through PartnersBonusesRepository. The ES subscription goes
     * through PartnersESRepository.
     */
    @Reusable
    @Provides
    fun provideSubscribeToOfferUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        SubscribeToOfferUseCase(
            partnersBonusesRepository
        )

    /**
     * The filters count is the last binding here that reads from PartnersBonusesRepository.
     */
    @Reusable
    @Provides
    fun provideGetFiltersCountUseCase(partnersBonusesRepository: PartnersBonusesRepository) =
        GetFiltersCountUseCase(
            partnersBonusesRepository
        )

    /**
     * This provider and the six after it depend on BonusesRepository. Some of them name the
     * parameter repository, which makes no difference to resolution.
     */
    @Reusable
    @Provides
    fun provideGetBonusesCombinedUseCase(bonusesRepository: BonusesRepository) =
        GetBonusesCombinedUseCase(bonusesRepository)

    /**
     * Total bonuses come from BonusesRepository. The ES total two bindings down comes from
     * BonusesESRepository.
     */
    @Reusable
    @Provides
    fun provideGetTotalBonusesUseCase(repository: BonusesRepository) =
        GetTotalBonusesUseCase(repository)

    /**
     * Card categories are served from BonusesRepository.
     */
    @Reusable
    @Provides
    fun providePayCardCategoriesUseCase(bonusesRepository: BonusesRepository) =
        PayCardCategoriesUseCase(bonusesRepository)

    /**
     * Conversion also uses BonusesRepository, not SyrovelTransferRepository.
     */
    @Reusable
    @Provides
    fun provideConvertBonusesUseCase(bonusesRepository: BonusesRepository) =
        ConvertBonusesUseCase(bonusesRepository)

    /**
     * GetCardsUseCase is bound to BonusesRepository, not ProfileRepository, even though it is
     * imported from the profile package.
     */
    @Reusable
    @Provides
    fun provideGetCardsUseCase(bonusesRepository: BonusesRepository) =
        GetCardsUseCase(bonusesRepository)

    /**
     * The disconnection reason is read through BonusesRepository, not through the profile
     * repository that drives the disconnect use cases.
     */
    @Reusable
    @Provides
    fun provideGetDisconnectionReasonUseCase(repository: BonusesRepository) =
        GetDisconnectionReasonUseCase(repository)

    /**
     * Personal recommendations come from BonusesRepository, separate from the
     * RecommendationOffersRepository used by the toggled recommendation provider.
     */
    @Reusable
    @Provides
    fun provideGetPersonalRecommendationUseCase(repository: BonusesRepository) =
        GetPersonalRecommendationUseCase(repository)

    /**
     * The ES disconnection reason is bound to BonusesESRepository.
     */
    @Reusable
    @Provides
    fun provideGetDisconnectionReasonESUseCase(repository: BonusesESRepository) =
        GetDisconnectionReasonESUseCase(
            repository
        )

    /**
     * The ES total bonuses share BonusesESRepository with the ES disconnection reason above.
     */
    @Reusable
    @Provides
    fun provideGetTotalBonusesESUseCase(repository: BonusesESRepository) =
        GetTotalBonusesESUseCase(
            repository
        )

    /**
     * This provider and the five that follow use the PartnersESRepository binding, whatever the
     * local parameter is called.
     */
    @Reusable
    @Provides
    fun provideGetPartnersSectionDetailsESUseCase(partnersRepository: PartnersESRepository) =
        GetPartnersSectionDetailsESUseCase(
            partnersRepository
        )

    /**
     * ES partner details come from PartnersESRepository.
     */
    @Reusable
    @Provides
    fun provideGetPartnerDetailsESUseCase(partnersRepository: PartnersESRepository) =
        GetPartnerDetailsESUseCase(
            partnersRepository
        )

    /**
     * ES bonus pack details share the same repository type.
     */
    @Reusable
    @Provides
    fun provideGetBonusesPacksDetailsESUseCase(partnersRepository: PartnersESRepository) =
        GetBonusesPacksDetailsESUseCase(
            partnersRepository
        )

    /**
     * The ES single offer uses PartnersESRepository.
     */
    @Reusable
    @Provides
    fun provideGetOfferESUseCase(partnersRepository: PartnersESRepository) =
        GetOfferESUseCase(
            partnersRepository
        )

    /**
     * The sections list exists only in the ES flavour here, with no plain counterpart in this
     * module.
     */
    @Reusable
    @Provides
    fun provideGetPartnersSectionsListESUseCase(partnersRepository: PartnersESRepository) =
        GetPartnersSectionsListESUseCase(
            partnersRepository
        )

    /**
     * ES offer subscription is the last PartnersESRepository binding.
     */
    @Reusable
    @Provides
    fun provideSubscribeToOfferESUseCase(partnersRepository: PartnersESRepository) =
        SubscribeToOfferESUseCase(
            partnersRepository
        )

    /**
     * ES recommendation offers come from RecommendationOffersESRepository, separate from the plain
     * RecommendationOffersRepository used below.
     */
    @Reusable
    @Provides
    fun provideGetRecommendationOffersESUseCase(repository: RecommendationOffersESRepository) =
        GetRecommendationOffersESUseCase(
            repository
        )

    @Singleton
    @Provides
    fun provideGetWidgetUseCase(widgetRepository: WidgetRepository) = GetWidgetUseCase(
        widgetRepository
    )

    /**
     * Combines InfoStoryRepository with FeatureToggleRepository. Arguments are positional, so
     * their order must follow the constructor.
     */
    @Reusable
    @Provides
    fun provideGetToggledStoriesUseCase(
        storyRepository: InfoStoryRepository,
        toggleRepository: FeatureToggleRepository
    ) = GetToggledStoriesUseCase(
        storyRepository,
        toggleRepository
    )

    @Singleton
    @Provides
    fun provideGetBlocksForYouUseCase(widgetRepository: WidgetRepository) = GetBlocksForYouUseCase(
        widgetRepository
    )

    /**
     * The explicit return type fixes the bound type to GetPrizeCategoriesUseCase.
     */
    @Reusable
    @Provides
    fun provideGetPrizeCategoriesUseCase(prizesRepository: PrizesRepository): GetPrizeCategoriesUseCase =
        GetPrizeCategoriesUseCase(prizesRepository)

    @Singleton
    @Provides
    fun provideGetLevelWidgetStateToggledUseCase(toggleRepository: FeatureToggleRepository): GetLevelWidgetStateToggledUseCase =
        GetLevelWidgetStateToggledUseCase(
            toggleRepository
        )

    /**
     * This provider and the five after it take FlightBookingRepository. The add-order provider
     * below combines it with FlightStateRepository.
     */
    @Reusable
    @Provides
    fun provideGetPaymentStatusUseCase(flightBookingRepository: FlightBookingRepository) =
        GetPaymentStatusUseCase(
            flightBookingRepository
        )

    /**
     * Bonus debit goes through FlightBookingRepository.
     */
    @Reusable
    @Provides
    fun provideDebitBonusesUseCase(flightBookingRepository: FlightBookingRepository) =
        DebitBonusesUseCase(
            flightBookingRepository
        )

    /**
     * The parameter is named airPriceRepository, but the type requested, and therefore injected,
     * is FlightBookingRepository.
     */
    @Reusable
    @Provides
    fun provideGetBookingDataUseCase(airPriceRepository: FlightBookingRepository) =
        GetBookingDataUseCase(
            airPriceRepository
        )

    /**
     * Insurance pricing shares FlightBookingRepository with the insurance addition below.
     */
    @Reusable
    @Provides
    fun provideCalculateInsurancePriceUseCase(flightBookingRepository: FlightBookingRepository) =
        CalculateInsurancePriceUseCase(
            flightBookingRepository
        )

    /**
     * Adding insurance is bound to FlightBookingRepository.
     */
    @Reusable
    @Provides
    fun provideAddInsuranceUseCase(flightBookingRepository: FlightBookingRepository) =
        AddInsuranceUseCase(
            flightBookingRepository
        )

    /**
     * The flight bonuses balance comes from FlightBookingRepository, not from the profile or
     * bonuses repositories.
     */
    @Reusable
    @Provides
    fun provideGetFlightBonusesBalanceUseCase(flightBookingRepository: FlightBookingRepository) =
        GetFlightBonusesBalanceUseCase(
            flightBookingRepository
        )

    /**
     * Search state updates are written through FlightStateRepository.
     */
    @Reusable
    @Provides
    fun provideUpdateSearchStateUseCase(flightStateRepository: FlightStateRepository) =
        UpdateSearchStateUseCase(
            flightStateRepository
        )

    /**
     * Cached order data is read from FlightStateRepository, the same type that the search-state
     * updater writes to.
     */
    @Reusable
    @Provides
    fun provideGetCachedOrderDataUseCase(flightStateRepository: FlightStateRepository) =
        GetCachedOrderDataUseCase(
            flightStateRepository
        )

    /**
     * Takes both flight repositories. Booking comes first and state second, positionally matching
     * the AddOrderUseCase constructor.
     */
    @Reusable
    @Provides
    fun provideAddOrderUseCase(
        flightBookingRepository: FlightBookingRepository,
        flightStateRepository: FlightStateRepository
    ) =
        AddOrderUseCase(
            flightBookingRepository,
            flightStateRepository
        )

    /**
     * The promo code comes from WhiteLabelConfigRepository, which also backs the white-label
     * providers near the end of this module.
     */
    @Reusable
    @Provides
    fun provideGetPromoCodeUseCase(
        whiteLabelConfigRepository: WhiteLabelConfigRepository
    ): GetPromoCodeUseCase =
        GetPromoCodeUseCase(whiteLabelConfigRepository)

    /**
     * Privilege levels, the current level, quests and category changes all come from
     * PrivilegeLevelsRepository.
     */
    @Reusable
    @Provides
    fun provideGetPrivilegeLevelsUseCase(
        privilegeLevelsRepository: PrivilegeLevelsRepository
    ): GetPrivilegeLevelsUseCase =
        GetPrivilegeLevelsUseCase(privilegeLevelsRepository)

    /**
     * This level-status provider and the next three depend on BrivoZoLevelRepository, which is
     * distinct from BrivoZoRepository and BrivoZoESRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoLevelStatusUseCase(
        brivoZoLevelRepository: BrivoZoLevelRepository
    ): GetBrivoZoLevelStatusUseCase =
        GetBrivoZoLevelStatusUseCase(brivoZoLevelRepository)

    /**
     * Level orders are placed through BrivoZoLevelRepository.
     */
    @Reusable
    @Provides
    fun provideAddBrivoZoLevelOrderUseCase(
        brivoZoLevelRepository: BrivoZoLevelRepository
    ): AddBrivoZoLevelOrderUseCase =
        AddBrivoZoLevelOrderUseCase(brivoZoLevelRepository)

    /**
     * Level categories share the same repository type.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoLevelCategoriesUseCase(
        brivoZoLevelRepository: BrivoZoLevelRepository
    ): GetBrivoZoLevelCategoriesUseCase =
        GetBrivoZoLevelCategoriesUseCase(brivoZoLevelRepository)

    /**
     * Level subscription info is the last BrivoZoLevelRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoLevelSubscriptionInfoUseCase(
        brivoZoLevelRepository: BrivoZoLevelRepository
    ): GetBrivoZoLevelSubscriptionInfoUseCase =
        GetBrivoZoLevelSubscriptionInfoUseCase(brivoZoLevelRepository)

    /**
     * The current level is read from PrivilegeLevelsRepository, here under the parameter name
     * repository.
     */
    @Reusable
    @Provides
    fun provideGetCurrentLevelUseCase(
        repository: PrivilegeLevelsRepository
    ): GetCurrentLevelUseCase =
        GetCurrentLevelUseCase(repository)

    /**
     * The quest list shares PrivilegeLevelsRepository.
     */
    @Reusable
    @Provides
    fun provideGetQuestListUseCase(
        privilegeLevelsRepository: PrivilegeLevelsRepository
    ): GetQuestListUseCase =
        GetQuestListUseCase(privilegeLevelsRepository)

    /**
     * Category changes are written through PrivilegeLevelsRepository.
     */
    @Reusable
    @Provides
    fun provideChangeCategoriesUseCase(
        repository: PrivilegeLevelsRepository
    ): ChangeCategoriesUseCase =
        ChangeCategoriesUseCase(repository)

    /**
     * The plain profile read uses ProfileRepository. Its ES twin below uses ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideGetProfileUseCase(profileRepository: ProfileRepository) =
        GetProfileUseCase(
            profileRepository
        )

    /**
     * Plain logout goes through ProfileRepository, not AuthRepository.
     */
    @Reusable
    @Provides
    fun provideLogoutUseCase(profileRepository: ProfileRepository) =
        LogoutUseCase(
            profileRepository
        )

    /**
     * Setting a city and listing cities, next, both use CityRepository. The flight city list uses
     * SearchCityRepository instead.
     */
    @Reusable
    @Provides
    fun provideSetCityUseCase(cityRepository: CityRepository) =
        SetCityUseCase(
            cityRepository
        )

    /**
     * Shares CityRepository with the city setter.
     */
    @Reusable
    @Provides
    fun provideGetCitiesUseCase(cityRepository: CityRepository) =
        GetCitiesUseCase(
            cityRepository
        )

    /**
     * The ES profile read is bound to ProfileESRepository, which also feeds the ES profile-change
     * providers further down.
     */
    @Reusable
    @Provides
    fun provideGetProfileESUseCase(profileRepository: ProfileESRepository) =
        GetProfileESUseCase(
            profileRepository
        )

    /**
     * ES logout goes through ProfileESRepository, separate from plain logout.
     */
    @Reusable
    @Provides
    fun provideLogoutESUseCase(profileRepository: ProfileESRepository) =
        LogoutESUseCase(
            profileRepository
        )

    /**
     * Push token registration is bound to AuthRepository, alongside the sign-in providers below.
     */
    @Reusable
    @Provides
    fun provideRegisterPushTokenUseCase(authRepository: AuthRepository) =
        RegisterPushTokenUseCase(authRepository)

    /**
     * The method name omits Get, but that has no effect, since Dagger binds the returned
     * GetToggledProfileUseCase type. The profile repository is passed first and the toggles
     * second.
     */
    @Reusable
    @Provides
    fun provideToggledProfileUseCase(
        profileRepository: ProfileRepository,
        toggleRepository: FeatureToggleRepository
    ) = GetToggledProfileUseCase(
        profileRepository,
        toggleRepository
    )

    /**
     * Recommendation data and toggles are passed in that order, matching the constructor's
     * positions.
     */
    @Reusable
    @Provides
    fun provideGetToggledRecommendationOffersUseCase(
        recommendationRepository: RecommendationOffersRepository,
        toggleRepository: FeatureToggleRepository
    ) =
        GetToggledRecommendationOffersUseCase(
            recommendationRepository,
            toggleRepository
        )

    /**
     * The only dependency is FileDownloader, and no repository is involved.
     */
    @Reusable
    @Provides
    fun provideDownloadPdfUseCase(fileDownloader: FileDownloader) =
        DownloadPdfUseCase(
            fileDownloader
        )

    @Reusable
    @Provides
    fun provideGetEncodedKeyUseCase(): GetEncodedKeyUseCase =
        GetEncodedKeyUseCase()

    /**
     * A block body with an explicit return type. It behaves the same as the expression-bodied
     * providers.
     */
    @Reusable
    @Provides
    fun provideLoginUseCase(authRepository: AuthRepository): LoginUseCase {
        // AuthRepository is the single dependency, shared with every other sign-in and
        // registration provider below.
        return LoginUseCase(authRepository)
    }

    /**
     * Block-bodied, like the login provider. The declared return type pins the binding to
     * GetLanbeZaProductUseCase.
     */
    @Reusable
    @Provides
    fun provideGetLanbeZaProductUseCase(productRepository: ProductRepository): GetLanbeZaProductUseCase {
        // Reads from ProductRepository, the same type that backs GetProductUseCase further down.
        return GetLanbeZaProductUseCase(productRepository)
    }

    /**
     * Birthday login is built on AuthRepository.
     */
    @Reusable
    @Provides
    fun provideLoginWithBirthdayUseCase(authRepository: AuthRepository) =
        LoginWithBirthdayUseCase(authRepository)

    /**
     * Access-key login is built on AuthRepository.
     */
    @Reusable
    @Provides
    fun provideLoginByAccessKeyUseCase(authRepository: AuthRepository) =
        LoginByAccessKeyUseCase(authRepository)

    /**
     * This login variant also depends only on AuthRepository.
     */
    @Reusable
    @Provides
    fun provideLoginBySberbankIdUseCase(authRepository: AuthRepository) =
        LoginBySberbankIdUseCase(authRepository)


    /**
     * First-version registration uses AuthRepository.
     */
    @Reusable
    @Provides
    fun provideRegistrationUseCase(authRepository: AuthRepository) =
        RegistrationUseCase(authRepository)

    /**
     * RegistrationV2UseCase is a separate type from RegistrationUseCase, so both bindings can
     * coexist without a duplicate-binding error.
     */
    @Reusable
    @Provides
    fun provideRegistrationV2UseCase(authRepository: AuthRepository) =
        RegistrationV2UseCase(authRepository)

    /**
     * The V2 registration conditions come from AuthRepository.
     */
    @Reusable
    @Provides
    fun provideRegistrationConditionsV2UseCase(authRepository: AuthRepository) =
        RegistrationConditionsV2UseCase(authRepository)

    /**
     * Password restoration is bound to AuthRepository.
     */
    @Reusable
    @Provides
    fun provideRestorePasswordUseCase(authRepository: AuthRepository) =
        RestorePasswordUseCase(authRepository)

    /**
     * Session refresh shares AuthRepository with login.
     */
    @Reusable
    @Provides
    fun provideRefreshSessionUseCase(authRepository: AuthRepository) =
        RefreshSessionUseCase(authRepository)

    /**
     * Guest login is the last plain AuthRepository binding in this group.
     */
    @Reusable
    @Provides
    fun provideGuestLoginUseCase(authRepository: AuthRepository) =
        GuestLoginUseCase(authRepository)

    /**
     * GetProductUseCase shares ProductRepository with the product use case defined above.
     */
    @Reusable
    @Provides
    fun provideGetProductUseCase(productRepository: ProductRepository) =
        GetProductUseCase(productRepository)

    /**
     * Rating submission and rating info, next, both use RatingProductRepository rather than
     * ProductRepository.
     */
    @Reusable
    @Provides
    fun provideRatingProductUseCase(ratingProductRepository: RatingProductRepository) =
        RatingProductUseCase(ratingProductRepository)

    /**
     * Rating info shares RatingProductRepository.
     */
    @Reusable
    @Provides
    fun provideGetRatingInfoProductUseCase(ratingProductRepository: RatingProductRepository) =
        GetRatingInfoProductUseCase(ratingProductRepository)

    /**
     * SignInUseCase takes only RtdmHelper, not AuthRepository, unlike the login providers.
     */
    @Reusable
    @Provides
    fun provideSignInUseCase(rtdmHelper: RtdmHelper) =
        SignInUseCase(rtdmHelper)

    /**
     * The transfer type use case depends only on RtdmHelper, not on SyrovelTransferRepository.
     */
    @Reusable
    @Provides
    fun provideTransferTypeUseCase(rtdmHelper: RtdmHelper) =
        TransferTypeUseCase(rtdmHelper)

    /**
     * Transfer completion is likewise wired to RtdmHelper alone.
     */
    @Reusable
    @Provides
    fun provideTransferCompletedUseCase(rtdmHelper: RtdmHelper) =
        TransferCompletedUseCase(rtdmHelper)

    /**
     * This view provider and the others up to the purchase provider below take only RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewLevelsUseCase(rtdmHelper: RtdmHelper) =
        ViewLevelsUseCase(rtdmHelper)

    /**
     * The experience view depends on RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewExperienceUseCase(rtdmHelper: RtdmHelper) =
        ViewExperienceUseCase(rtdmHelper)

    /**
     * The bonuses view uses RtdmHelper, not BonusesRepository.
     */
    @Reusable
    @Provides
    fun provideViewBonusesUseCase(rtdmHelper: RtdmHelper) =
        ViewBonusesUseCase(rtdmHelper)

    /**
     * The orders view uses RtdmHelper, not OrderRepository.
     */
    @Reusable
    @Provides
    fun provideViewOrdersUseCase(rtdmHelper: RtdmHelper) =
        ViewOrdersUseCase(rtdmHelper)

    /**
     * The game view uses RtdmHelper, not the games repositories.
     */
    @Reusable
    @Provides
    fun provideViewGameUseCase(rtdmHelper: RtdmHelper) =
        ViewGameUseCase(rtdmHelper)

    /**
     * The ES partners view has the same RtdmHelper dependency as its plain twin below, so the ES
     * split does not apply to it.
     */
    @Reusable
    @Provides
    fun provideViewPartnersESUseCase(rtdmHelper: RtdmHelper) =
        ViewPartnersESUseCase(rtdmHelper)

    /**
     * The plain partners view uses RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewPartnersUseCase(rtdmHelper: RtdmHelper) =
        ViewPartnersUseCase(rtdmHelper)

    /**
     * The ES partner details view depends on RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewPartnerDetailsESUseCase(rtdmHelper: RtdmHelper) =
        ViewPartnerDetailsESUseCase(
            rtdmHelper
        )

    /**
     * The plain partner details view is built the same way as its ES twin.
     */
    @Reusable
    @Provides
    fun provideViewPartnerDetailsUseCase(rtdmHelper: RtdmHelper) =
        ViewPartnerDetailsUseCase(
            rtdmHelper
        )

    /**
     * The ES offer view uses RtdmHelper. There is no plain offer view binding in this module.
     */
    @Reusable
    @Provides
    fun provideViewOfferESUseCase(rtdmHelper: RtdmHelper) =
        ViewOfferESUseCase(
            rtdmHelper
        )

    /**
     * The product view is tracked through RtdmHelper.
     */
    @Reusable
    @Provides
    fun provideViewProductRtdmUseCase(rtdmHelper: RtdmHelper) =
        ViewProductRtdmUseCase(
            rtdmHelper
        )

    /**
     * The product purchase is the last RtdmHelper-only binding in this module.
     */
    @Reusable
    @Provides
    fun providePurchaseProductRtdmUseCase(rtdmHelper: RtdmHelper) =
        PurchaseProductRtdmUseCase(
            rtdmHelper
        )

    /**
     * The bound type is the coupon use case. The parameter is resolved by its type,
     * LanbeZaCouponRepository.
     */
    @Reusable
    @Provides
    fun provideLanbeZaCouponUseCase(lanbezaCouponRepository: LanbeZaCouponRepository) =
        LanbeZaCouponUseCase(
            lanbezaCouponRepository
        )

    /**
     * Story slides and stories both use InfoStoryRepository, the same type that
     * GetToggledStoriesUseCase combines with toggles.
     */
    @Reusable
    @Provides
    fun provideGetStorySlidesUseCase(repository: InfoStoryRepository) =
        GetStorySlidesUseCase(
            repository
        )

    /**
     * Plain stories come from InfoStoryRepository without the toggle check that
     * GetToggledStoriesUseCase adds.
     */
    @Reusable
    @Provides
    fun provideGetStoriesUseCase(repository: InfoStoryRepository) =
        GetStoriesUseCase(
            repository
        )

    /**
     * ES stories come from InfoStoryESRepository.
     */
    @Reusable
    @Provides
    fun provideGetStoriesESUseCase(repository: InfoStoryESRepository) =
        GetStoriesESUseCase(
            repository
        )

    /**
     * ES story slides share InfoStoryESRepository with ES stories.
     */
    @Reusable
    @Provides
    fun provideGetStorySlidesESUseCase(repository: InfoStoryESRepository) =
        GetStorySlidesESUseCase(
            repository
        )

    /**
     * Onboarding sections have their own OnboardingSectionRepository.
     */
    @Reusable
    @Provides
    fun provideGetOnboardingSectionUseCase(onboardingSectionRepository: OnboardingSectionRepository) =
        GetOnboardingSectionUseCase(
            onboardingSectionRepository
        )

    /**
     * The parameter is named flightRepository, but the requested type is SearchFlightsRepository.
     */
    @Reusable
    @Provides
    fun provideGetFlightUseCase(flightRepository: SearchFlightsRepository) =
        GetFlightUseCase(
            flightRepository
        )

    /**
     * General search uses SearchRepository, which is distinct from SearchCityRepository and
     * SearchFlightsRepository.
     */
    @Reusable
    @Provides
    fun provideSearchUseCase(searchRepository: SearchRepository) = SearchUseCase(
        searchRepository
    )

    /**
     * GetTelveMexUseCase is built on TelveMexRepository.
     */
    @Reusable
    @Provides
    fun provideGetTelveMexUseCase(telveMexRepository: TelveMexRepository) =
        GetTelveMexUseCase(
            telveMexRepository
        )

    /**
     * The city list for travel reads SearchCityRepository, not CityRepository, despite the
     * parameter being named searchRepository.
     */
    @Reusable
    @Provides
    fun provideGetCitiesListUseCase(searchRepository: SearchCityRepository) =
        GetCitiesListUseCase(
            searchRepository
        )

    /**
     * Fetching smart banners and reacting to them, next, share SmartBannerRepository.
     */
    @Reusable
    @Provides
    fun provideGetScreenSmartbannersUseCase(smartBannerRepository: SmartBannerRepository) =
        GetScreenSmartbannersUseCase(
            smartBannerRepository
        )

    /**
     * Reactions go through the same SmartBannerRepository type that the banner fetch reads from.
     */
    @Reusable
    @Provides
    fun provideReactToSmartbannerUseCase(smartBannerRepository: SmartBannerRepository) =
        ReactToSmartbannerUseCase(
            smartBannerRepository
        )

    /**
     * This provider and the five after it take BrivoZoESRepository. The matching plain providers
     * further on take BrivoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoUserInfoESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoUserInfoESUseCase(
            brivoZoESRepository
        )

    /**
     * The ES subscription is built on BrivoZoESRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoSubscriptionESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoSubscriptionESUseCase(
            brivoZoESRepository
        )

    /**
     * The ES services are built on BrivoZoESRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoServicesESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoServicesESUseCase(
            brivoZoESRepository
        )

    /**
     * The ES services-with-apps use case is a separate type from the ES services one, so both are
     * bound.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoServicesWithAppsESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoServicesWithAppsESUseCase(
            brivoZoESRepository
        )

    /**
     * The ES offer is built on BrivoZoESRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoOfferESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoOfferESUseCase(
            brivoZoESRepository
        )

    /**
     * The ES order is the last BrivoZoESRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoOrderESUseCase(brivoZoESRepository: BrivoZoESRepository) =
        GetBrivoZoOrderESUseCase(
            brivoZoESRepository
        )

    /**
     * This provider and the five after it mirror the ES group above but depend on
     * BrivoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoUserInfoUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoUserInfoUseCase(
            brivoZoRepository
        )

    /**
     * The plain subscription is built on BrivoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoSubscriptionUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoSubscriptionUseCase(
            brivoZoRepository
        )

    /**
     * The plain services are built on BrivoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoServicesUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoServicesUseCase(
            brivoZoRepository
        )

    /**
     * The plain services-with-apps use case is bound alongside the plain services one.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoServicesWithAppsUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoServicesWithAppsUseCase(
            brivoZoRepository
        )

    /**
     * The plain offer is built on BrivoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoOfferUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoOfferUseCase(
            brivoZoRepository
        )

    /**
     * The plain order is the last BrivoZoRepository binding. It is not tied to OrderRepository.
     */
    @Reusable
    @Provides
    fun provideGetBrivoZoOrderUseCase(brivoZoRepository: BrivoZoRepository) =
        GetBrivoZoOrderUseCase(
            brivoZoRepository
        )

    /**
     * This privileges-data provider and the next two depend on Syrovel30Repository.
     */
    @Reusable
    @Provides
    fun provideGetMyPrivilegesDataUseCase(repository: Syrovel30Repository) =
        GetMyPrivilegesDataUseCase(
            repository
        )

    /**
     * The method name mentions onboarding, but the bound type is GetChangePrivilegesDataUseCase.
     * Only the return type matters to Dagger.
     */
    @Reusable
    @Provides
    fun provideGetOnboardingChangePrivilegesDataUseCase(repository: Syrovel30Repository) =
        GetChangePrivilegesDataUseCase(
            repository
        )

    /**
     * HowItWorksUseCase shares Syrovel30Repository with the privileges providers above.
     */
    @Reusable
    @Provides
    fun provideHowItWorksUseCase(repository: Syrovel30Repository) =
        HowItWorksUseCase(repository)

    /**
     * The method name starts with Get, but the binding is ChangePhoneESUseCase. This is the first
     * of the ES profile-change providers built on ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideGetChangePhoneESUseCase(profileRepository: ProfileESRepository) =
        ChangePhoneESUseCase(
            profileRepository
        )

    /**
     * Likewise, this binds ChangeEmailESUseCase despite the Get prefix in the method name.
     */
    @Reusable
    @Provides
    fun provideGetChangeEmailESUseCase(profileRepository: ProfileESRepository) =
        ChangeEmailESUseCase(
            profileRepository
        )

    /**
     * Binds ChangeAvatarESUseCase from ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideGetChangeAvatarESUseCase(profileRepository: ProfileESRepository) =
        ChangeAvatarESUseCase(
            profileRepository
        )

    /**
     * ES phone verification uses ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideVerifyPhoneESUseCase(profileRepository: ProfileESRepository) =
        VerifyPhoneESUseCase(
            profileRepository
        )

    /**
     * ES email verification uses ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideVerifyEmailESUseCase(profileRepository: ProfileESRepository) =
        VerifyEmailESUseCase(
            profileRepository
        )

    /**
     * The ES balance comes from ProfileESRepository, unlike the plain bonuses balance, which uses
     * ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideGetBalanceESUseCase(profileRepository: ProfileESRepository) =
        GetBalanceESUseCase(
            profileRepository
        )

    /**
     * The ES disconnect step goes through ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideDisconnectUserESUseCase(profileRepository: ProfileESRepository) =
        DisconnectUserESUseCase(
            profileRepository
        )

    /**
     * ES disconnection confirmation shares that repository with the disconnect step.
     */
    @Reusable
    @Provides
    fun provideConfirmDisconnectionESUseCase(profileRepository: ProfileESRepository) =
        ConfirmDisconnectionESUseCase(
            profileRepository
        )

    /**
     * ES notification settings are changed through ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideChangeNotificationsESUseCase(profileRepository: ProfileESRepository) =
        ChangeNotificationsESUseCase(
            profileRepository
        )

    /**
     * ES phone mailing settings go through ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideChangePhoneMailingESUseCase(profileRepository: ProfileESRepository) =
        ChangePhoneMailingESUseCase(
            profileRepository
        )

    /**
     * ES email mailing settings go through ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideChangeEmailMailingESUseCase(profileRepository: ProfileESRepository) =
        ChangeEmailMailingESUseCase(
            profileRepository
        )

    /**
     * ES gender changes go through ProfileESRepository.
     */
    @Reusable
    @Provides
    fun provideChangeGenderESUseCase(profileRepository: ProfileESRepository) =
        ChangeGenderESUseCase(
            profileRepository
        )

    /**
     * The ES push agreement status is the last ES profile binding.
     */
    @Reusable
    @Provides
    fun provideChangePushesAgreementStatusESUseCase(profileRepository: ProfileESRepository) =
        ChangePushesAgreementStatusESUseCase(
            profileRepository
        )

    /**
     * This config use case is served by AuthRepository, the same type used by the login providers.
     */
    @Reusable
    @Provides
    fun provideGetSberbankIdConfigUseCase(authRepository: AuthRepository) =
        GetSberbankIdConfigUseCase(
            authRepository
        )

    /**
     * The venue lookup and the three cinema and venue-list providers below depend on
     * VenueRepository.
     */
    @Reusable
    @Provides
    fun provideGetVenueUseCase(venueRepository: VenueRepository) =
        GetVenueUseCase(venueRepository)

    /**
     * The cinema list shares VenueRepository.
     */
    @Reusable
    @Provides
    fun provideGetCinemasListUseCase(venueRepository: VenueRepository) =
        GetCinemasListUseCase(venueRepository)

    /**
     * The venues-for-event list comes from VenueRepository, not EventRepository.
     */
    @Reusable
    @Provides
    fun provideGetVenuesForEventListUseCase(venueRepository: VenueRepository) =
        GetVenuesForEventListUseCase(venueRepository)

    /**
     * The cinema-by-id lookup is the last VenueRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetCinemasByIdUseCase(venueRepository: VenueRepository) =
        GetCinemasByIdUseCase(venueRepository)

    /**
     * Event details and the next two event providers depend on EventRepository.
     */
    @Reusable
    @Provides
    fun provideGetDetailedEventUseCase(eventRepository: EventRepository) =
        GetDetailedEventUseCase(eventRepository)

    /**
     * The events-for-venue list is read from EventRepository.
     */
    @Reusable
    @Provides
    fun provideGetEventsForVenueListUseCase(eventRepository: EventRepository) =
        GetEventsForVenueListUseCase(
            eventRepository
        )

    /**
     * Event venue dates are read from EventRepository.
     */
    @Reusable
    @Provides
    fun provideGetEventVenuesDatesUseCase(eventRepository: EventRepository) =
        GetEventVenuesDatesUseCase(eventRepository)

    /**
     * The explicit return type pins the binding. PlayerMainRepository is separate from the
     * PlayerRepository used for player tasks.
     */
    @Reusable
    @Provides
    fun provideGetPlayerMainInfoUseCase(
        playerMainRepository: PlayerMainRepository
    ): GetPlayerMainInfoUseCase =
        GetPlayerMainInfoUseCase(playerMainRepository)

    /**
     * Activating-code entry goes through WhiteLabelConfigRepository, like the promo code and the
     * white-label providers below.
     */
    @Reusable
    @Provides
    fun provideEnterWhiteLabelActivatingCodeUseCase(whiteLabelConfigRepository: WhiteLabelConfigRepository) =
        EnterWhiteLabelActivatingCodeUseCase(whiteLabelConfigRepository)

    /**
     * This provider and the details provider below take MelvoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetMelvoZoUseCase(melvoZoRepository: MelvoZoRepository) =
        GetMelvoZoUseCase(melvoZoRepository)

    /**
     * MelvoZo details share MelvoZoRepository.
     */
    @Reusable
    @Provides
    fun provideGetMelvoZoDetailsUseCase(melvoZoRepository: MelvoZoRepository) =
        GetMelvoZoDetailsUseCase(melvoZoRepository)

    /**
     * White-label logout goes through WhiteLabelConfigRepository, not through the profile or auth
     * repositories.
     */
    @Reusable
    @Provides
    fun provideWhiteLabelLogoutUseCase(whiteLabelConfigRepository: WhiteLabelConfigRepository) =
        WhiteLabelLogoutUseCase(whiteLabelConfigRepository)

    /**
     * The white-label config is read from WhiteLabelConfigRepository.
     */
    @Reusable
    @Provides
    fun provideGetWhiteLabelConfigUseCase(whiteLabelConfigRepository: WhiteLabelConfigRepository) =
        GetWhiteLabelConfigUseCase(whiteLabelConfigRepository)

    /**
     * White-label details share that repository.
     */
    @Reusable
    @Provides
    fun provideGetWhiteLabelDetailsUseCase(whiteLabelConfigRepository: WhiteLabelConfigRepository) =
        GetWhiteLabelDetailsUseCase(whiteLabelConfigRepository)

    /**
     * The white-label list is the last WhiteLabelConfigRepository binding.
     */
    @Reusable
    @Provides
    fun provideGetWhiteLabelListUseCase(whiteLabelConfigRepository: WhiteLabelConfigRepository) =
        GetWhiteLabelListUseCase(whiteLabelConfigRepository)

    /**
     * The blocks use case reads LanbeZaRepository, which is distinct from LanbeZaCouponRepository.
     */
    @Reusable
    @Provides
    fun provideGetLanbeZaBlocksUseCase(lanbeZaRepository: LanbeZaRepository) =
        GetLanbeZaBlocksUseCase(lanbeZaRepository)

    /**
     * The gift certificate list reads GiftCertificatesRepository.
     */
    @Reusable
    @Provides
    fun provideGetGiftCertificatesUseCase(giftCertificatesRepository: GiftCertificatesRepository) =
        GetGiftCertificatesUseCase(giftCertificatesRepository)

    /**
     * Details use a separate GiftCertificateDetailRepository type, so the list and detail
     * repositories can be bound independently.
     */
    @Reusable
    @Provides
    fun provideGetGiftCertificatesDetailUseCase(detailRepository: GiftCertificateDetailRepository) =
        GetGiftCertificatesDetailUseCase(detailRepository)

    /**
     * The charity transfer and the two charity lookups below depend on CharityRepository.
     */
    @Reusable
    @Provides
    fun providePostCharityTransferUseCase(charityRepository: CharityRepository) =
        PostCharityTransferUseCase(charityRepository)

    /**
     * The fund list shares CharityRepository.
     */
    @Reusable
    @Provides
    fun provideGetCharityFundListUseCase(charityRepository: CharityRepository) =
        GetCharityFundListUseCase(charityRepository)

    /**
     * Fund details share CharityRepository.
     */
    @Reusable
    @Provides
    fun provideGetFundDetailsUseCase(charityRepository: CharityRepository) =
        GetFundDetailsUseCase(charityRepository)

    /**
     * From here to the end, each plain profile use case is built on ProfileRepository, mirroring
     * the ES providers above.
     */
    @Reusable
    @Provides
    fun provideChangeAvatarUseCase(profileRepository: ProfileRepository) =
        ChangeAvatarUseCase(profileRepository)

    /**
     * Plain email verification uses ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideVerifyEmailUseCase(profileRepository: ProfileRepository) =
        VerifyEmailUseCase(profileRepository)

    /**
     * Plain phone verification uses ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideVerifyPhoneUseCase(profileRepository: ProfileRepository) =
        VerifyPhoneUseCase(profileRepository)

    /**
     * The bonuses balance is read through ProfileRepository, not BonusesRepository.
     */
    @Reusable
    @Provides
    fun provideGetBonusesBalanceUseCase(profileRepository: ProfileRepository) =
        GetBonusesBalanceUseCase(profileRepository)

    /**
     * The plain disconnect step uses ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideDisconnectUserUseCase(profileRepository: ProfileRepository) =
        DisconnectUserUseCase(profileRepository)

    /**
     * Plain disconnection confirmation shares ProfileRepository with the disconnect step.
     */
    @Reusable
    @Provides
    fun provideConfirmDisconnectionUseCase(profileRepository: ProfileRepository) =
        ConfirmDisconnectionUseCase(profileRepository)

    /**
     * Plain notification settings are changed through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangeNotificationsUseCase(profileRepository: ProfileRepository) =
        ChangeNotificationsUseCase(profileRepository)

    /**
     * Plain phone mailing goes through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangePhoneMailingUseCase(profileRepository: ProfileRepository) =
        ChangePhoneMailingUseCase(profileRepository)

    /**
     * Plain email mailing goes through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangeEmailMailingUseCase(profileRepository: ProfileRepository) =
        ChangeEmailMailingUseCase(profileRepository)

    /**
     * Plain email change goes through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangeEmailUseCase(profileRepository: ProfileRepository) =
        ChangeEmailUseCase(profileRepository)

    /**
     * Plain phone change goes through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangePhoneUseCase(profileRepository: ProfileRepository) =
        ChangePhoneUseCase(profileRepository)

    /**
     * Plain gender change goes through ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangeGenderUseCase(profileRepository: ProfileRepository) =
        ChangeGenderUseCase(profileRepository)

    /**
     * The plain push agreement status is stored via ProfileRepository.
     */
    @Reusable
    @Provides
    fun provideChangePushesAgreementStatusUseCase(profileRepository: ProfileRepository) =
        ChangePushesAgreementStatusUseCase(profileRepository)

    /**
     * GetGamesUseCase is bound to ProfileRepository, not GamesDetailRepository, and it is a
     * separate type from GetAllGamesUseCase, so both bindings coexist.
     */
    @Reusable
    @Provides
    fun provideGetGamesUseCase(profileRepository: ProfileRepository) =
        GetGamesUseCase(profileRepository)
}
