/*
 * Declares the app's backend HTTP calls as a Retrofit interface. Each method ties one verb and
 * relative path to a request body, path segments, query keys or a header, and to a response type
 * that the configured converter parses into. Retrofit builds the implementation at runtime and
 * resolves each relative path against its base URL. Through the RxJava 2 call adapter each
 * returned Observable or Single is cold: nothing is sent until subscription, and every new
 * subscription sends a fresh request that emits one parsed body or fails, with HttpException for a
 * non-2xx status. Many calls come in pairs, a plain one and one with an ES suffix that uses ES
 * request and response models, sometimes on an ecosys/v1 path and sometimes on the same path as
 * its plain twin. Most bodies are wrapped in ResponseWrapper, a few use list wrappers, and some
 * are parsed straight into a model or into Unit.
 */
package ru.cynetro.syrovel.data.remote.api

import io.reactivex.Observable
import io.reactivex.Single
import java.util.LinkedList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.cynetro.syrovel.data.remote.dto.flight.order.PaymentStatusDto
import ru.cynetro.syrovel.data.remote.request.AddInsuranceRequest
import ru.cynetro.syrovel.data.remote.request.AddSbkCategoriesRequest
import ru.cynetro.syrovel.data.remote.request.AirPriceInfoRequest
import ru.cynetro.syrovel.data.remote.request.DormeTorInfoRequest
import ru.cynetro.syrovel.data.remote.request.BannerClaimantRequest
import ru.cynetro.syrovel.data.remote.request.BuyCategoryRequest
import ru.cynetro.syrovel.data.remote.request.CalculateInsuranceRequest
import ru.cynetro.syrovel.data.remote.request.ChangeAvatarRequest
import ru.cynetro.syrovel.data.remote.request.ChangeEmailMailingRequest
import ru.cynetro.syrovel.data.remote.request.ChangeEmailRequest
import ru.cynetro.syrovel.data.remote.request.ChangeGenderRequest
import ru.cynetro.syrovel.data.remote.request.ChangePasswordRequest
import ru.cynetro.syrovel.data.remote.request.ChangePasswordWithSmsRequest
import ru.cynetro.syrovel.data.remote.request.ChangePhoneMailingRequest
import ru.cynetro.syrovel.data.remote.request.ChangePhoneRequest
import ru.cynetro.syrovel.data.remote.request.ChangePushesAgreementStatusRequest
import ru.cynetro.syrovel.data.remote.request.CharityTransferRequest
import ru.cynetro.syrovel.data.remote.request.CompensateReversePaymentRequest
import ru.cynetro.syrovel.data.remote.request.ConfirmDisconnectionRequest
import ru.cynetro.syrovel.data.remote.request.ConvertBonusesRequest
import ru.cynetro.syrovel.data.remote.request.DebitBonusesRequest
import ru.cynetro.syrovel.data.remote.request.DisconnectUserRequest
import ru.cynetro.syrovel.data.remote.request.EnterCodeRequest
import ru.cynetro.syrovel.data.remote.request.FetchEventPaymentLinkRequestParams
import ru.cynetro.syrovel.data.remote.request.FetchLanvoTorLinkRequest
import ru.cynetro.syrovel.data.remote.request.FlightBonusesBalanceRequest
import ru.cynetro.syrovel.data.remote.request.FlightInfoRequest
import ru.cynetro.syrovel.data.remote.request.FenbeNixAddRequest
import ru.cynetro.syrovel.data.remote.request.LoginAsGuestRequest
import ru.cynetro.syrovel.data.remote.request.LoginByAccessKeyRequest
import ru.cynetro.syrovel.data.remote.request.LoginBySberRequest
import ru.cynetro.syrovel.data.remote.request.LoginRequest
import ru.cynetro.syrovel.data.remote.request.PartnerIdRequest
import ru.cynetro.syrovel.data.remote.request.PayCardCategoryRequest
import ru.cynetro.syrovel.data.remote.request.RatingProductRequest
import ru.cynetro.syrovel.data.remote.request.RefreshTokenRequest
import ru.cynetro.syrovel.data.remote.request.RegisterPushTokenRequest
import ru.cynetro.syrovel.data.remote.request.RegistrationRequest
import ru.cynetro.syrovel.data.remote.request.RegistrationRequestV2
import ru.cynetro.syrovel.data.remote.request.RestorePasswordRequest
import ru.cynetro.syrovel.data.remote.request.RtdmMessageRequest
import ru.cynetro.syrovel.data.remote.request.RtdmPushFeedback
import ru.cynetro.syrovel.data.remote.request.SearchAvailableCitiesRequest
import ru.cynetro.syrovel.data.remote.request.VerifyEmailRequest
import ru.cynetro.syrovel.data.remote.request.VerifyPhoneRequest
import ru.cynetro.syrovel.data.remote.request.VerifySmsCodeRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeAvatarESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeEmailESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeEmailMailingESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeGenderESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePasswordESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePhoneESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePhoneMailingESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePushesAgreementStatusESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ConfirmDisconnectionESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.DisconnectUserESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.VerifyEmailESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.VerifyPhoneESRequest
import ru.cynetro.syrovel.data.remote.response.ApiRegistrationConditions
import ru.cynetro.syrovel.data.remote.response.ApiSignInRightsResponseItem
import ru.cynetro.syrovel.data.remote.response.BonusBalanceResponse
import ru.cynetro.syrovel.data.remote.response.CalculateInsuranceResponse
import ru.cynetro.syrovel.data.remote.response.ChangePasswordWithSmsResponse
import ru.cynetro.syrovel.data.remote.response.ChangePushesAgreementResponse
import ru.cynetro.syrovel.data.remote.response.CheckTransferToClientResponse
import ru.cynetro.syrovel.data.remote.response.ConfirmDisconnectionResponse
import ru.cynetro.syrovel.data.remote.response.ContinueSpasibomaniaResponse
import ru.cynetro.syrovel.data.remote.response.ConvertBonusesWrapper
import ru.cynetro.syrovel.data.remote.response.DeleteFavoriteProductResponse
import ru.cynetro.syrovel.data.remote.response.EmptyResponse
import ru.cynetro.syrovel.data.remote.response.EventSeanceEventItemResponse
import ru.cynetro.syrovel.data.remote.response.EventVenueDatesResponse
import ru.cynetro.syrovel.data.remote.response.EventsForVenueListResponse
import ru.cynetro.syrovel.data.remote.response.FetchLanvoTorLinkResponse
import ru.cynetro.syrovel.data.remote.response.FetchPaymentLinkResponse
import ru.cynetro.syrovel.data.remote.response.FlightBonusesBalanceResponse
import ru.cynetro.syrovel.data.remote.response.FlightDocumentsResponse
import ru.cynetro.syrovel.data.remote.response.FenbeNixAddResponse
import ru.cynetro.syrovel.data.remote.response.GetAirPricesResponse
import ru.cynetro.syrovel.data.remote.response.GetDormeTorResponse
import ru.cynetro.syrovel.data.remote.response.GetBlocksForYouResponse
import ru.cynetro.syrovel.data.remote.response.GetCharityFundDetailsResponse
import ru.cynetro.syrovel.data.remote.response.GetCharityFundListResponse
import ru.cynetro.syrovel.data.remote.response.GetChatUrlResponse
import ru.cynetro.syrovel.data.remote.response.GetCitiesResponse
import ru.cynetro.syrovel.data.remote.response.GetCollectionsResponse
import ru.cynetro.syrovel.data.remote.response.GetCountriesResponse
import ru.cynetro.syrovel.data.remote.response.GetCouponsResponse
import ru.cynetro.syrovel.data.remote.response.GetDetailedEventResponse
import ru.cynetro.syrovel.data.remote.response.GetExactGameResponse
import ru.cynetro.syrovel.data.remote.response.GetFlightsResponse
import ru.cynetro.syrovel.data.remote.response.GetGameAuthTokenResponse
import ru.cynetro.syrovel.data.remote.response.GetGamesResponse
import ru.cynetro.syrovel.data.remote.response.GetGiftCertificateDetailResponse
import ru.cynetro.syrovel.data.remote.response.GetGiftCertificatesResponse
import ru.cynetro.syrovel.data.remote.response.GetImpressionsContentResponse
import ru.cynetro.syrovel.data.remote.response.GetInfoStoriesResponse
import ru.cynetro.syrovel.data.remote.response.GetNotificationCounterResponse
import ru.cynetro.syrovel.data.remote.response.GetNotificationsResponse
import ru.cynetro.syrovel.data.remote.response.GetOnboardingSectionResponse
import ru.cynetro.syrovel.data.remote.response.GetOrderResponse
import ru.cynetro.syrovel.data.remote.response.GetOrderStatusResponse
import ru.cynetro.syrovel.data.remote.response.GetOrdersResponse
import ru.cynetro.syrovel.data.remote.response.GetPackagesAndCardsResponse
import ru.cynetro.syrovel.data.remote.response.GetCalleTroPacksDetailsResponse
import ru.cynetro.syrovel.data.remote.response.GetCalleTroPacksResponse
import ru.cynetro.syrovel.data.remote.response.GetPartnerDetailsResponse
import ru.cynetro.syrovel.data.remote.response.GetPartnersOffersDetailResponse
import ru.cynetro.syrovel.data.remote.response.GetPartnersSectionDetailsResponse
import ru.cynetro.syrovel.data.remote.response.GetPartnersSectionListResponse
import ru.cynetro.syrovel.data.remote.response.GetPersonalBalanceResponse
import ru.cynetro.syrovel.data.remote.response.GetPersonalRecommendsResponse
import ru.cynetro.syrovel.data.remote.response.GetPlayerGames
import ru.cynetro.syrovel.data.remote.response.GetPlayerMain
import ru.cynetro.syrovel.data.remote.response.GetPlayerTasks
import ru.cynetro.syrovel.data.remote.response.GetPrivilegeLevelsResponse
import ru.cynetro.syrovel.data.remote.response.GetProductResponse
import ru.cynetro.syrovel.data.remote.response.GetProfileResponse
import ru.cynetro.syrovel.data.remote.response.GetQuestListResponse
import ru.cynetro.syrovel.data.remote.response.GetRatingInfoResponse
import ru.cynetro.syrovel.data.remote.response.GetRecommendationOffersResponse
import ru.cynetro.syrovel.data.remote.response.GetReverseCardsResponse
import ru.cynetro.syrovel.data.remote.response.GetReverseFiltersResponse
import ru.cynetro.syrovel.data.remote.response.GetReversePurchaseResponse
import ru.cynetro.syrovel.data.remote.response.GetLanbeZaBlocksResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoLevelCategoriesResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoLevelStatusResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoLevelSubscriptionInfoResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoOfferResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoServiceAppResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoServicesResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoSubscriptionResponse
import ru.cynetro.syrovel.data.remote.response.GetBrivoZoUserInfoResponse
import ru.cynetro.syrovel.data.remote.response.GetTelveMexResponse
import ru.cynetro.syrovel.data.remote.response.GetSbkInfoResponse
import ru.cynetro.syrovel.data.remote.response.GetSearchFilterListResponse
import ru.cynetro.syrovel.data.remote.response.GetSmartBannersResponse
import ru.cynetro.syrovel.data.remote.response.GetSyrovelTransferConvertersResponse
import ru.cynetro.syrovel.data.remote.response.GetStorySlidesResponse
import ru.cynetro.syrovel.data.remote.response.GetSubscribePartnersOffers
import ru.cynetro.syrovel.data.remote.response.GetWidgetResponse
import ru.cynetro.syrovel.data.remote.response.GiftsVariantsResponse
import ru.cynetro.syrovel.data.remote.response.MelvoZoDetailsResponse
import ru.cynetro.syrovel.data.remote.response.MelvoZoResponse
import ru.cynetro.syrovel.data.remote.response.ImpressionsBlocksResponse
import ru.cynetro.syrovel.data.remote.response.ImpressionsCategoriesResponse
import ru.cynetro.syrovel.data.remote.response.ListResponseWrapper
import ru.cynetro.syrovel.data.remote.response.LoginAsGuestResponse
import ru.cynetro.syrovel.data.remote.response.LoginByAccessKeyResponse
import ru.cynetro.syrovel.data.remote.response.LoginBySberResponse
import ru.cynetro.syrovel.data.remote.response.LoginFullResponse
import ru.cynetro.syrovel.data.remote.response.OffersAndPartnersSectionResponse
import ru.cynetro.syrovel.data.remote.response.OffersListResponse
import ru.cynetro.syrovel.data.remote.response.PartnerFilterCountResponse
import ru.cynetro.syrovel.data.remote.response.PartnerListResponse
import ru.cynetro.syrovel.data.remote.response.PatchProfileResponse
import ru.cynetro.syrovel.data.remote.response.PayCardCategoriesResponse
import ru.cynetro.syrovel.data.remote.response.PlaceOrderResponse
import ru.cynetro.syrovel.data.remote.response.PlayerMainResponse
import ru.cynetro.syrovel.data.remote.response.RatingResponse
import ru.cynetro.syrovel.data.remote.response.ReasonResponse
import ru.cynetro.syrovel.data.remote.response.RefreshSessionResponse
import ru.cynetro.syrovel.data.remote.response.RegisterPushTokenResponse
import ru.cynetro.syrovel.data.remote.response.RegistrationResponse
import ru.cynetro.syrovel.data.remote.response.ReservedOrderResponse
import ru.cynetro.syrovel.data.remote.response.ResponseListWrapper
import ru.cynetro.syrovel.data.remote.response.ResponseWrapper
import ru.cynetro.syrovel.data.remote.response.RestorePasswordResponse
import ru.cynetro.syrovel.data.remote.response.ReverseRulesResponse
import ru.cynetro.syrovel.data.remote.response.RewardsResponse
import ru.cynetro.syrovel.data.remote.response.SberConfigResponse
import ru.cynetro.syrovel.data.remote.response.BrivoZoLevelOrderResponse
import ru.cynetro.syrovel.data.remote.response.BrivoZoOrderResponse
import ru.cynetro.syrovel.data.remote.response.SearchCitiesListResponse
import ru.cynetro.syrovel.data.remote.response.SearchImpressionsResponse
import ru.cynetro.syrovel.data.remote.response.SearchResponse
import ru.cynetro.syrovel.data.remote.response.SetCityResponse
import ru.cynetro.syrovel.data.remote.response.SetFavoriteProductResponse
import ru.cynetro.syrovel.data.remote.response.TotalBonusesResponse
import ru.cynetro.syrovel.data.remote.response.TransactionStatsResponse
import ru.cynetro.syrovel.data.remote.response.TransactionsResponse
import ru.cynetro.syrovel.data.remote.response.TravelParamResponse
import ru.cynetro.syrovel.data.remote.response.UpdateAppResponse
import ru.cynetro.syrovel.data.remote.response.VenuesForEventListResponse
import ru.cynetro.syrovel.data.remote.response.VerifyResponse
import ru.cynetro.syrovel.data.remote.response.VerifySmsCodeResponse
import ru.cynetro.syrovel.data.remote.response.WhiteLabelConfigResponse
import ru.cynetro.syrovel.data.remote.response.WhiteLabelDetailResponse
import ru.cynetro.syrovel.data.remote.response.WhiteLabelListResponse
import ru.cynetro.syrovel.data.remote.response.WhiteLabelPromoCodeResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.ChangePushesAgreementESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.ConfirmDisconnectionESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetBalanceESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetBannerESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetBlocksForYouESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetChatUrlESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetInfoStoriesESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetNotificationsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetPersonalRecommendsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetProfileESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetRecommendationOffersESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetStorySlidesESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetWidgetESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.PatchProfileESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.ReasonESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.TotalBonusesESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.VerifyESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.operations.TransactionsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetCalleTroPacksDetailsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetCalleTroPacksESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetPartnerDetailsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetPartnersOffersDetailESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetPartnersSectionDetailsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetPartnersSectionListESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.partners.GetSubscribePartnersOffersESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.GetBrivoZoOfferESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.GetBrivoZoServiceAppESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.GetBrivoZoServicesESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.GetBrivoZoSubscriptionESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.GetBrivoZoUserInfoESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo.BrivoZoOrderESResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.ConfigResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.ExecutionDetailsResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.HowItWorksResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.InfoPromoResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.MyPrivilegesResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.OnBoardResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesApproveRequest
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesApproveResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesCheckResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesListChangesResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesSpecialResponse
import ru.cynetro.syrovel.data.toggles.dtos.TogglesResponse

interface SyrovelApiService {

    /**
     * Shares LoginRequest and LoginFullResponse with loginMobile. Only the path differs
     * (mobile/auth here, mobile/auth/phone there), so choosing between the two picks the server
     * endpoint, not the payload shape.
     */
    @POST("mobile/auth")
    fun login(
        @Body
        request: LoginRequest
    ): Observable<ResponseWrapper<LoginFullResponse>>

    /**
     * Guest sign-in lives under online/auth/guest, separate from the mobile/auth paths used by
     * login and refreshSession.
     */
    @POST("online/auth/guest")
    fun loginAsGuest(
        @Body
        request: LoginAsGuestRequest
    ): Observable<ResponseWrapper<LoginAsGuestResponse>>

    /**
     * Despite its login name, this posts to a path under online/registration, the same prefix as
     * registration, and parses LoginBySberResponse rather than LoginFullResponse.
     */
    @POST("online/registration/zaltaFen")
    fun loginBySber(
        @Body
        request: LoginBySberRequest
    ): Observable<ResponseWrapper<LoginBySberResponse>>

    /**
     * Takes no arguments; the whole request is the fixed path, so every call fetches the same
     * configuration resource.
     */
    @GET("online/auth/sber/config")
    fun sberConfig(): Observable<ResponseWrapper<SberConfigResponse>>

    /**
     * The refresh call shares the mobile/auth prefix with login. The new session data comes back
     * parsed as RefreshSessionResponse inside ResponseWrapper.
     */
    @POST("mobile/auth/refresh")
    fun refreshSession(
        @Body
        request: RefreshTokenRequest
    ): Observable<ResponseWrapper<RefreshSessionResponse>>

    /**
     * The result type names LinkedList inside ResponseListWrapper, so the converter must build
     * that concrete list class when it parses the body.
     */
    @POST("online/personal/pushes/token")
    fun registerPushToken(
        @Body
        request: RegisterPushTokenRequest
    ): Observable<ResponseListWrapper<LinkedList<RegisterPushTokenResponse>>>

    /**
     * Decodes into the same RegistrationResponse as registrationV2. Only the request model and the
     * path differ.
     */
    @POST("online/registration")
    fun registration(
        @Body
        request: RegistrationRequest
    ): Observable<ResponseWrapper<RegistrationResponse>>

    /**
     * The V2 request model goes to mobile/v2/registration. Callers read the same
     * RegistrationResponse fields whichever version they use.
     */
    @POST("mobile/v2/registration")
    fun registrationV2(
        @Body
        request: RegistrationRequestV2
    ): Observable<ResponseWrapper<RegistrationResponse>>

    /**
     * Returns one ApiRegistrationConditions object inside ResponseWrapper.
     */
    @GET("mobile/registration/rights")
    fun registrationConditions(): Observable<ResponseWrapper<ApiRegistrationConditions>>

    /**
     * Unlike registrationConditions, this returns a list of ApiSignInRightsResponseItem inside
     * ResponseListWrapper, so the two results aren't interchangeable at the call site.
     */
    @GET("mobile/v2/registration/rights")
    fun registrationRightsV2(): Observable<ResponseListWrapper<List<ApiSignInRightsResponseItem>>>

    /**
     * Overloaded with the changePassword near the end of the interface, and Kotlin picks between
     * them by argument type. A ChangePasswordWithSmsRequest goes to
     * online/forgot-password/new-password and yields ChangePasswordWithSmsResponse; a
     * ChangePasswordRequest goes to online/personal/password and yields VerifyResponse.
     */
    @POST("online/forgot-password/new-password")
    fun changePassword(
        @Body
        request: ChangePasswordWithSmsRequest
    ): Observable<ResponseWrapper<ChangePasswordWithSmsResponse>>

    /**
     * One of three calls under online/forgot-password, alongside verifySmsCode and
     * changePassword(ChangePasswordWithSmsRequest). Each posts its own request model.
     */
    @POST("online/forgot-password")
    fun restorePassword(
        @Body
        request: RestorePasswordRequest
    ): Observable<ResponseWrapper<RestorePasswordResponse>>

    /**
     * Posts to the check-hash path under online/forgot-password and parses VerifySmsCodeResponse.
     */
    @POST("online/forgot-password/check-hash")
    fun verifySmsCode(
        @Body
        request: VerifySmsCodeRequest
    ): Observable<ResponseWrapper<VerifySmsCodeResponse>>

    /**
     * Calls on the mobile/loyalty/v1 prefix parse models from the syrovel_3_0 package, such as
     * OnBoardResponse and ConfigResponse.
     */
    @GET("mobile/loyalty/v1/info/onboard")
    fun onboard(): Observable<ResponseWrapper<OnBoardResponse>>

    @GET("mobile/loyalty/v1/config")
    fun sps3Config(): Observable<ResponseWrapper<ConfigResponse>>

    /**
     * Same request and response types as login; only the path segment phone differs.
     */
    @POST("mobile/auth/phone")
    fun loginMobile(
        @Body
        request: LoginRequest
    ): Observable<ResponseWrapper<LoginFullResponse>>

    /**
     * Same URL and deviceID query key as getProfile. The two differ only in the model the body is
     * parsed into, so the server's reply must fit whichever model the caller chooses.
     */
    @GET("online/personal/me")
    fun getProfileES(
        @Query("deviceID")
        deviceId: String
    ): Observable<ResponseWrapper<GetProfileESResponse>>

    @GET("online/personal/me")
    fun getProfile(
        @Query("deviceID")
        deviceId: String
    ): Observable<ResponseWrapper<GetProfileResponse>>

    /**
     * One of three getProduct overloads on the online/products path. This one takes both segments
     * as strings and binds the second to the {product} placeholder, while the other two bind
     * {productId}. Long values reach the URL as decimal text: section 12 and productId 345 give
     * online/products/12/345.
     */
    @GET("online/products/{section}/{product}")
    fun getProduct(
        @Path("section")
        section: String,
        @Path("product")
        product: String
    ): Observable<ResponseWrapper<GetProductResponse>>

    /**
     * Kotlin resolves the overload from the static argument types, so two Long arguments land
     * here.
     */
    @GET("online/products/{section}/{productId}")
    fun getProduct(
        @Path("section")
        section: Long,
        @Path("productId")
        productId: Long
    ): Observable<ResponseWrapper<GetProductResponse>>

    /**
     * A String section with a Long id selects this overload. A String id selects the first one.
     */
    @GET("online/products/{section}/{productId}")
    fun getProduct(
        @Path("section")
        section: String,
        @Path("productId")
        productId: Long
    ): Observable<ResponseWrapper<GetProductResponse>>

    /**
     * Parsed into the same GetProductResponse as getProduct, but from the mobile/lanbeza-products
     * path, which takes only Long segments.
     */
    @GET("mobile/lanbeza-products/{section}/{productId}")
    fun getLanbeZaProduct(
        @Path("section")
        section: Long,
        @Path("productId")
        productId: Long
    ): Observable<ResponseWrapper<GetProductResponse>>

    /**
     * Each list becomes repeated keys in list order, and the client doesn't check that orderFields
     * and orderDirections have equal lengths. For example, orderFields ["price","date"] with
     * orderDirections ["asc"] sends order[field]=price, order[field]=date and one
     * order[direction]=asc. limit and offset are non-null Ints, so they are always sent.
     */
    @GET("mobile/lanbeza")
    fun getLanbeZaBlocks(
        @Query("tab")
        tab: String,
        @Query("filters[]")
        filters: List<Int>,
        @Query("order[field]")
        orderFields: List<String>,
        @Query("order[direction]")
        orderDirections: List<String>,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int
    ): Observable<ResponseWrapper<GetLanbeZaBlocksResponse>>

    /**
     * The ES total uses the ecosys/v1 prefix, while getTotalBonuses reads online/personal, and
     * each parses its own model.
     */
    @GET("ecosys/v1/personal/loyalitySystem/totalBonuses")
    fun getTotalBonusesES(): Observable<ResponseWrapper<TotalBonusesESResponse>>

    @GET("online/personal/loyalitySystem/totalBonuses")
    fun getTotalBonuses(): Observable<ResponseWrapper<TotalBonusesResponse>>

    /**
     * getExecutionDetails and getMyPrivilegesData read sibling paths, detail and main, under
     * mobile/loyalty/v1/privileges.
     */
    @GET("mobile/loyalty/v1/privileges/detail")
    fun getExecutionDetails(): Observable<ResponseWrapper<ExecutionDetailsResponse>>

    @GET("mobile/loyalty/v1/privileges/main")
    fun getMyPrivilegesData(): Observable<ResponseWrapper<MyPrivilegesResponse>>

    /**
     * Shares its path and query keys with getTransactions. date_from and date_to are sent as
     * given, with no format check here. limit and offset are dropped when null, so such a request
     * carries no paging keys.
     */
    @GET("online/personal/loyalitySystem/transactions")
    fun getTransactionsES(
        @Query("date_from")
        dateFrom: String,
        @Query("date_to")
        dateTo: String,
        @Query("limit")
        limit: Int?,
        @Query("offset")
        offset: Int?
    ): Observable<ResponseWrapper<TransactionsESResponse>>

    /**
     * Plain twin of getTransactionsES: an identical request whose reply is parsed into
     * TransactionsResponse.
     */
    @GET("online/personal/loyalitySystem/transactions")
    fun getTransactions(
        @Query("date_from")
        dateFrom: String,
        @Query("date_to")
        dateTo: String,
        @Query("limit")
        limit: Int?,
        @Query("offset")
        offset: Int?
    ): Observable<ResponseWrapper<TransactionsResponse>>

    /**
     * Reads the level resource under online/personal/loyalitySystem and takes no arguments.
     */
    @GET("online/personal/loyalitySystem/level")
    fun getPrivilegeLevels(): Observable<ResponseWrapper<GetPrivilegeLevelsResponse>>

    /**
     * Reads the privilege changes list. approvePrivileges then sends its PrivilegesApproveRequest
     * with PUT to the sibling approve path.
     */
    @GET("mobile/loyalty/v1/privileges/changes")
    fun getChangePrivilegesData(): Observable<ResponseWrapper<PrivilegesListChangesResponse>>

    /**
     * The only PUT with a JSON body in this interface. Note that PrivilegesApproveRequest is
     * imported from a response package.
     */
    @PUT("mobile/loyalty/v1/privileges/approve")
    fun approvePrivileges(
        @Body
        request: PrivilegesApproveRequest
    ): Observable<ResponseWrapper<PrivilegesApproveResponse>>

    @GET("mobile/loyalty/v1/info/promo")
    fun getInfoPromo(): Observable<ResponseWrapper<InfoPromoResponse>>

    @GET("mobile/loyalty/v1/info/special")
    fun getSpecial(): Observable<ResponseWrapper<PrivilegesSpecialResponse>>

    /**
     * Unlike its mobile/loyalty/v1 neighbours, this check uses the online/loyalty/v1 prefix.
     */
    @GET("online/loyalty/v1/privileges/check")
    fun privilegesCheck(): Observable<ResponseWrapper<PrivilegesCheckResponse>>

    @GET("mobile/loyalty/v1/info/instruction")
    fun getHowItWorksData(): Observable<ResponseWrapper<HowItWorksResponse>>

    /**
     * ES balance is fetched from ecosys/v1, and getPersonalBalance reads the online/personal
     * equivalent.
     */
    @GET("ecosys/v1/personal/balance")
    fun getBalanceES(): Observable<ResponseWrapper<GetBalanceESResponse>>

    @GET("online/personal/balance")
    fun getPersonalBalance(): Observable<ResponseWrapper<GetPersonalBalanceResponse>>

    @GET("online/personal/recommends")
    fun getPersonalRecommends(): Observable<ResponseWrapper<GetPersonalRecommendsResponse>>

    /**
     * device defaults to Android through a Kotlin default argument. The parameter is non-null, so
     * the key is always sent; a caller may pass another string in its place.
     */
    @GET("ecosys/v1/recommendations")
    fun getForYouBlocksES(
        @Query("device")
        device: String = "Android"
    ): Observable<ResponseWrapper<GetBlocksForYouESResponse>>

    /**
     * Plain twin of getForYouBlocksES on mobile/recommendations, with the same Android default for
     * device.
     */
    @GET("mobile/recommendations")
    fun getForYouBlocks(
        @Query("device")
        device: String = "Android"
    ): Observable<ResponseWrapper<GetBlocksForYouResponse>>

    /**
     * The ES recommends call has no parameters, unlike the device-scoped recommendations blocks.
     */
    @GET("ecosys/v1/personal/recommends")
    fun getPersonalRecommendsES(): Observable<ResponseWrapper<GetPersonalRecommendsESResponse>>

    /**
     * Offers are a sub-path of mobile/recommendations; the ES version uses
     * ecosys/v1/recommendations/offers.
     */
    @GET("mobile/recommendations/offers")
    fun getRecommendationOffers(): Observable<ResponseWrapper<GetRecommendationOffersResponse>>

    @GET("ecosys/v1/recommendations/offers")
    fun getRecommendationOffersES(): Observable<ResponseWrapper<GetRecommendationOffersESResponse>>

    /**
     * Stats under loyalitySystem take no date range, unlike the transactions calls.
     */
    @GET("online/personal/loyalitySystem/stats")
    fun getTransactionStats(): Observable<ResponseWrapper<TransactionStatsResponse>>

    /**
     * orderId fills one path segment. Retrofit percent-encodes characters such as a slash in it,
     * so the value can never add an extra segment.
     */
    @GET("online/personal/order/{orderId}")
    fun getOrder(
        @Path("orderId")
        orderId: String
    ): Observable<ResponseWrapper<GetOrderResponse>>

    /**
     * Uses the same orderId segment as getOrder, followed by the generated-status suffix.
     */
    @GET("online/personal/order/{orderId}/generated-status")
    fun getOrderStatus(
        @Path("orderId")
        orderId: String
    ): Observable<ResponseWrapper<GetOrderStatusResponse>>

    /**
     * getCities and setCity share the online/geolocation path: GET reads the list and PATCH
     * selects one by its id query.
     */
    @GET("online/geolocation")
    fun getCities(): Observable<ResponseWrapper<GetCitiesResponse>>

    /**
     * The collection id is fixed in the path, so every call fetches the same collection and no
     * parameter can choose another.
     */
    @GET("online/collections/61605")
    fun getCollections(): Observable<ResponseWrapper<GetCollectionsResponse>>

    /**
     * The section string fills the single path segment after online/commodity.
     */
    @GET("online/commodity/{section}")
    fun getMelvoZo(
        @Path("section")
        section: String
    ): Observable<ResponseWrapper<MelvoZoResponse>>

    /**
     * Unlike getMelvoZo, this body is parsed straight into MelvoZoDetailsResponse, not wrapped in
     * ResponseWrapper, so callers read its fields directly.
     */
    @GET("online/commodity/offers/{offerId}")
    fun getMelvoZoDetails(
        @Path("offerId")
        offerId: Long
    ): Observable<MelvoZoDetailsResponse>

    /**
     * Both link fetchers post a request model under online/personal. Event payment links parse
     * FetchPaymentLinkResponse, and LanvoTor links parse FetchLanvoTorLinkResponse.
     */
    @POST("online/personal/fetchEventPaymentLink")
    fun fetchEventPaymentLink(
        @Body
        request: FetchEventPaymentLinkRequestParams
    ): Observable<ResponseWrapper<FetchPaymentLinkResponse>>

    @POST("online/personal/fetchLanvoTorLink")
    fun fetchLanvoTorLink(
        @Body
        request: FetchLanvoTorLinkRequest
    ): Observable<ResponseWrapper<FetchLanvoTorLinkResponse>>

    /**
     * The games list is parsed unwrapped into GetGamesResponse, while getExactGame and
     * continueGame use ResponseWrapper.
     */
    @GET("online/personal/games")
    fun getGames(): Observable<GetGamesResponse>

    @GET("online/personal/games/{gameId}")
    fun getExactGame(
        @Path("gameId")
        gameId: String
    ): Observable<ResponseWrapper<GetExactGameResponse>>

    /**
     * Sends a POST with no request body; the game is identified only by the path segment.
     */
    @POST("online/personal/games/{gameId}/continue")
    fun continueGame(
        @Path("gameId")
        gameId: String
    ): Observable<ResponseWrapper<ContinueSpasibomaniaResponse>>

    /**
     * PATCH with the city id as a query key and no body.
     */
    @PATCH("online/geolocation")
    fun setCity(
        @Query("id")
        id: String
    ): Observable<ResponseWrapper<SetCityResponse>>

    /**
     * All three keys are always present. Each filter string becomes its own filters[] key, and an
     * empty list sends none.
     */
    @GET("mobile/search")
    fun search(
        @Query("query")
        query: String,
        @Query("type")
        type: String,
        @Query("filters[]")
        filters: List<String>
    ): Observable<ResponseWrapper<SearchResponse>>

    /**
     * Hits the same path as getWidget but sends currency[] keys as well, and its limit and offset
     * are required. The body is parsed as GetCouponsResponse.
     */
    @GET("online/widgets/{platform}/{id}")
    fun getCoupons(
        @Path("platform")
        platform: String,
        @Path("id")
        id: String,
        @Query("filters[]")
        filters: List<Int>,
        @Query("currency[]")
        currencies: List<String>,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int
    ): Observable<ResponseWrapper<GetCouponsResponse>>

    /**
     * When called from Kotlin without limit or offset, the companion defaults send limit=20 and
     * offset=0. filters defaults to null, so filters[] is omitted. Passing null explicitly for
     * limit or offset removes that key instead of using the default.
     */
    @GET("ecosys/v1/widgets/{platform}/{id}")
    fun getWidgetES(
        @Path("platform")
        platform: String,
        @Path("id")
        id: String,
        @Query("filters[]")
        filters: List<Int>? = null,
        @Query("limit")
        limit: Int? = GET_WIDGET_DEFAULT_LIMIT,
        @Query("offset")
        offset: Int? = GET_WIDGET_DEFAULT_OFFSET
    ): Observable<ResponseWrapper<GetWidgetESResponse>>

    /**
     * Same defaults and key rules as getWidgetES. This one uses the online/widgets path and parses
     * GetWidgetResponse.
     */
    @GET("online/widgets/{platform}/{id}")
    fun getWidget(
        @Path("platform")
        platform: String,
        @Path("id")
        id: String,
        @Query("filters[]")
        filters: List<Int>? = null,
        @Query("limit")
        limit: Int? = GET_WIDGET_DEFAULT_LIMIT,
        @Query("offset")
        offset: Int? = GET_WIDGET_DEFAULT_OFFSET
    ): Observable<ResponseWrapper<GetWidgetResponse>>

    /**
     * Marking a favourite sends the id as a query key on POST, while unfavoredProduct puts the id
     * in the path of a DELETE.
     */
    @POST("online/personal/favorite")
    fun favoriteProduct(
        @Query("id")
        id: Long
    ): Observable<ResponseWrapper<SetFavoriteProductResponse>>

    /**
     * Removal addresses the favourite by path segment, so the same Long id used in favoriteProduct
     * serves here.
     */
    @DELETE("online/personal/favorite/{id}")
    fun unfavoredProduct(
        @Path("id")
        id: Long
    ): Observable<ResponseWrapper<DeleteFavoriteProductResponse>>

    /**
     * Both reasons calls parse their bodies unwrapped, into ReasonResponse and ReasonESResponse.
     */
    @GET("online/personal/disconnection/reasons")
    fun getDisconnectionReasons(): Observable<ReasonResponse>

    @GET("ecosys/v1/personal/disconnection/reasons")
    fun getDisconnectionReasonsES(): Observable<ReasonESResponse>

    /**
     * Confirm and prepare use mobile/personal/disconnection, while getDisconnectionReasons uses
     * online/personal/disconnection.
     */
    @POST("mobile/personal/disconnection/confirm")
    fun confirmDisconnection(
        @Body
        request: ConfirmDisconnectionRequest
    ): Observable<ResponseWrapper<ConfirmDisconnectionResponse>>

    @POST("ecosys/v1/personal/disconnection/confirm")
    fun confirmDisconnectionES(
        @Body
        request: ConfirmDisconnectionESRequest
    ): Observable<ResponseWrapper<ConfirmDisconnectionESResponse>>

    /**
     * The prepare step is parsed as VerifyResponse, the same type returned by verifyPhone,
     * verifyEmail and changePassword(ChangePasswordRequest).
     */
    @POST("mobile/personal/disconnection/prepare")
    fun disconnectUser(
        @Body
        request: DisconnectUserRequest
    ): Observable<ResponseWrapper<VerifyResponse>>

    /**
     * ES prepare returns VerifyESResponse, the ES counterpart of that shared verify type.
     */
    @POST("ecosys/v1/personal/disconnection/prepare")
    fun disconnectUserES(
        @Body
        request: DisconnectUserESRequest
    ): Observable<ResponseWrapper<VerifyESResponse>>

    /**
     * changeGender, changePhone, changePhoneMailing, changeEmail, changeEmailMailing and
     * changeAvatar all PATCH online/personal/update and parse PatchProfileResponse. The requests
     * differ only in their body model, so the converted body alone tells the server which field to
     * change.
     */
    @PATCH("online/personal/update")
    fun changeGender(
        @Body
        request: ChangeGenderRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    /**
     * The ES profile setters share ecosys/v1/personal/update and PatchProfileESResponse in the
     * same way, each with its own ES request model.
     */
    @PATCH("ecosys/v1/personal/update")
    fun changeGenderES(
        @Body
        request: ChangeGenderESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("online/personal/update")
    fun changePhone(
        @Body
        request: ChangePhoneRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    @PATCH("ecosys/v1/personal/update")
    fun changePhoneES(
        @Body
        request: ChangePhoneESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("ecosys/v1/personal/update")
    fun changePhoneMailingES(
        @Body
        request: ChangePhoneMailingESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("online/personal/update")
    fun changePhoneMailing(
        @Body
        request: ChangePhoneMailingRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    @PATCH("online/personal/update")
    fun changeEmail(
        @Body
        request: ChangeEmailRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    @PATCH("ecosys/v1/personal/update")
    fun changeEmailES(
        @Body
        request: ChangeEmailESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("online/personal/update")
    fun changeEmailMailing(
        @Body
        request: ChangeEmailMailingRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    @PATCH("ecosys/v1/personal/update")
    fun changeEmailMailingES(
        @Body
        request: ChangeEmailMailingESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("ecosys/v1/personal/update")
    fun changeAvatarES(
        @Body
        request: ChangeAvatarESRequest
    ): Observable<ResponseWrapper<PatchProfileESResponse>>

    @PATCH("online/personal/update")
    fun changeAvatar(
        @Body
        request: ChangeAvatarRequest
    ): Observable<ResponseWrapper<PatchProfileResponse>>

    /**
     * Phone and email verification post to sibling paths under online/personal/verify. Both return
     * VerifyResponse.
     */
    @POST("online/personal/verify/phone")
    fun verifyPhone(
        @Body
        request: VerifyPhoneRequest
    ): Observable<ResponseWrapper<VerifyResponse>>

    /**
     * ES verification mirrors the plain calls under ecosys/v1/personal/verify.
     */
    @POST("ecosys/v1/personal/verify/phone")
    fun verifyPhoneES(
        @Body
        request: VerifyPhoneESRequest
    ): Observable<ResponseWrapper<VerifyESResponse>>

    @POST("online/personal/verify/mail")
    fun verifyEmail(
        @Body
        request: VerifyEmailRequest
    ): Observable<ResponseWrapper<VerifyResponse>>

    @POST("ecosys/v1/personal/verify/mail")
    fun verifyEmailES(
        @Body
        request: VerifyEmailESRequest
    ): Observable<ResponseWrapper<VerifyESResponse>>

    /**
     * Parsed unwrapped into ChangePushesAgreementResponse, unlike the ResponseWrapper results
     * around it.
     */
    @POST("online/personal/pushes/agreement")
    fun changePushesAgreementStatus(
        @Body
        request: ChangePushesAgreementStatusRequest
    ): Observable<ChangePushesAgreementResponse>

    /**
     * ES twin on ecosys/v1, also unwrapped.
     */
    @POST("ecosys/v1/personal/pushes/agreement")
    fun changePushesAgreementStatusES(
        @Body
        request: ChangePushesAgreementStatusESRequest
    ): Observable<ChangePushesAgreementESResponse>

    /**
     * The quest list is parsed directly into GetQuestListResponse, without a wrapper.
     */
    @GET("online/personal/loyalitySystem/tasks")
    fun getQuestList(): Observable<GetQuestListResponse>

    /**
     * getSbkInfo and connectSbkCategory share the sbk2 path; GET reads and POST connects.
     */
    @GET("mobile/personal/loyalitySystem/sbk2")
    fun getSbkInfo(): Observable<GetSbkInfoResponse>

    /**
     * The result is typed Unit, so the caller gets no data back and learns only whether the call
     * completed or failed.
     */
    @POST("mobile/personal/loyalitySystem/sbk2")
    fun connectSbkCategory(
        @Body
        request: AddSbkCategoriesRequest
    ): Observable<Unit>

    /**
     * Success is parsed as an EmptyResponse inside ResponseWrapper, so the caller gets the
     * wrapper's fields but no payload model.
     */
    @POST("online/personal/loyalitySystem/buyCategory")
    fun buyCategories(
        @Body
        request: BuyCategoryRequest
    ): Observable<ResponseWrapper<EmptyResponse>>

    /**
     * Takes the same ConvertBonusesRequest as convertBonuses but posts to the checkToClient path
     * and parses CheckTransferToClientResponse.
     */
    @POST("online/personal/loyalitySystem/converter/checkToClient")
    fun checkTransferToClient(
        @Body
        request: ConvertBonusesRequest
    ): Observable<ResponseWrapper<CheckTransferToClientResponse>>

    /**
     * Another Unit result; only completion or error reaches the caller.
     */
    @POST("mobile/personal/loyalitySystem/reverse-cashback/compensation")
    fun compensateReversePayment(
        @Body
        request: CompensateReversePaymentRequest
    ): Observable<Unit>

    /**
     * All five arguments use the same code[] key, and each non-null one is appended in parameter
     * order while nulls are dropped. For example, firstCode "A" and thirdCode "C" send code[]=A
     * then code[]=C. No more than five codes fit in one request.
     */
    @GET("online/personal/loyalitySystem/converterList")
    fun getConverters(
        @Query("code[]")
        firstCode: String? = null,
        @Query("code[]")
        secondCode: String? = null,
        @Query("code[]")
        thirdCode: String? = null,
        @Query("code[]")
        fourthCode: String? = null,
        @Query("code[]")
        fifthCode: String? = null
    ): Observable<ResponseWrapper<GetSyrovelTransferConvertersResponse>>

    /**
     * The bonus balance is parsed unwrapped into BonusBalanceResponse, unlike the wrapped balance
     * calls.
     */
    @GET("online/personal/bonus-balance")
    fun getBonusBalance(): Observable<BonusBalanceResponse>

    /**
     * Cards, filters, purchases and rules share the reverse-cashback prefix under
     * mobile/personal/loyalitySystem.
     */
    @GET("mobile/personal/loyalitySystem/reverse-cashback/user-cards")
    fun getReverseCards(): Observable<ResponseWrapper<GetReverseCardsResponse>>

    @GET("mobile/personal/loyalitySystem/reverse-cashback/filters")
    fun getReverseFilters(): Observable<ResponseWrapper<GetReverseFiltersResponse>>

    /**
     * limit and offset are always sent. filterId is dropped when null, so a null filter asks for
     * purchases with no filterId key.
     */
    @GET("mobile/personal/loyalitySystem/reverse-cashback/purchases")
    fun getReversePurchases(
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int,
        @Query("filterId")
        filterId: String?
    ): Observable<ResponseWrapper<GetReversePurchaseResponse>>

    /**
     * Rules come wrapped in ResponseWrapper as ReverseRulesResponse.
     */
    @GET("mobile/personal/loyalitySystem/reverse-cashback/rules")
    fun getReverseRules(): Observable<ResponseWrapper<ReverseRulesResponse>>

    /**
     * Parsed into ConvertBonusesWrapper instead of the shared ResponseWrapper.
     */
    @POST("online/personal/loyalitySystem/convert")
    fun convertBonuses(
        @Body
        request: ConvertBonusesRequest
    ): Observable<ConvertBonusesWrapper>

    @GET("mobile/personal/loyalitySystem/cards")
    fun getPackagesAndCards(): Observable<ResponseWrapper<GetPackagesAndCardsResponse>>

    /**
     * Posts PayCardCategoryRequest to setTimeDependentAttributes and parses
     * PayCardCategoriesResponse unwrapped.
     */
    @POST("online/personal/loyalitySystem/setTimeDependentAttributes")
    fun payCardCategories(
        @Body
        request: PayCardCategoryRequest
    ): Observable<PayCardCategoriesResponse>

    /**
     * Here offerId travels as a query key, while partner and bank offer details put their offerId
     * in the path.
     */
    @GET("online/brivozo/offer")
    fun getBrivoZoOffer(
        @Query("offerId")
        offerId: Long
    ): Observable<ResponseWrapper<GetBrivoZoOfferResponse>>

    /**
     * ES twin on ecosys/v1 with the same offerId query key.
     */
    @GET("ecosys/v1/brivozo/offer")
    fun getBrivoZoOfferES(
        @Query("offerId")
        offerId: Long
    ): Observable<ResponseWrapper<GetBrivoZoOfferESResponse>>

    /**
     * Calls on brivozo-level read a separate resource family from the plain brivozo calls.
     */
    @GET("online/brivozo-level/subscription-info")
    fun getBrivoZoLevelSubscriptionInfo(): Observable<ResponseWrapper<GetBrivoZoLevelSubscriptionInfoResponse>>

    /**
     * Unlike most plain brivozo calls, service-app uses the mobile/ prefix rather than online/.
     */
    @GET("mobile/brivozo/service-app")
    fun getBrivoZoServiceApp(): Observable<ResponseWrapper<GetBrivoZoServiceAppResponse>>

    @GET("ecosys/v1/brivozo/service-app")
    fun getBrivoZoServiceAppES(): Observable<ResponseWrapper<GetBrivoZoServiceAppESResponse>>

    /**
     * Services are parsed unwrapped, as is the ES version below.
     */
    @GET("online/brivozo/services")
    fun getBrivoZoServices(): Observable<GetBrivoZoServicesResponse>

    @GET("ecosys/v1/brivozo/services")
    fun getBrivoZoServicesES(): Observable<GetBrivoZoServicesESResponse>

    /**
     * User info and subscription are wrapped in ResponseWrapper in both the plain and ES forms.
     */
    @GET("online/brivozo/user-info")
    fun getBrivoZoUserInfo(): Observable<ResponseWrapper<GetBrivoZoUserInfoResponse>>

    @GET("ecosys/v1/brivozo/user-info")
    fun getBrivoZoUserInfoES(): Observable<ResponseWrapper<GetBrivoZoUserInfoESResponse>>

    @GET("online/brivozo/subscription")
    fun getBrivoZoSubscription(): Observable<ResponseWrapper<GetBrivoZoSubscriptionResponse>>

    @GET("ecosys/v1/brivozo/subscription")
    fun getBrivoZoSubscriptionES(): Observable<ResponseWrapper<GetBrivoZoSubscriptionESResponse>>

    @GET("online/brivozo-level/status")
    fun getBrivoZoLevelStatus(): Observable<ResponseWrapper<GetBrivoZoLevelStatusResponse>>

    @GET("online/brivozo-level/categories")
    fun getBrivoZoLevelCategories(): Observable<ResponseWrapper<GetBrivoZoLevelCategoriesResponse>>

    /**
     * Orders a packet by its id as a query key, with no request body.
     */
    @POST("online/brivozo/order")
    fun brivoZoOrder(
        @Query("packetId")
        packetId: String
    ): Observable<ResponseWrapper<BrivoZoOrderResponse>>

    /**
     * ES order uses the same packetId query key on ecosys/v1.
     */
    @POST("ecosys/v1/brivozo/order")
    fun brivoZoOrderES(
        @Query("packetId")
        packetId: String
    ): Observable<ResponseWrapper<BrivoZoOrderESResponse>>

    /**
     * paid is a Byte and is sent as decimal text, so 1 gives paid=1 and 0 gives paid=0. email and
     * phone are non-null query keys, so all three are always sent and there is no body.
     */
    @POST("online/brivozo-level/order")
    fun createBrivoZoLevelOrder(
        @Query("email")
        email: String,
        @Query("phone")
        phone: String,
        @Query("paid")
        paid: Byte
    ): Observable<ResponseWrapper<BrivoZoLevelOrderResponse>>

    /**
     * The onboarding type fills the last path segment under mobile/v1/onboard.
     */
    @GET("mobile/v1/onboard/{type}")
    fun getOnboardingSection(
        @Path("type")
        type: String
    ): Observable<ResponseWrapper<GetOnboardingSectionResponse>>

    /**
     * pageType selects which story previews load. getStorySlides then fetches one story's slides
     * by its id.
     */
    @GET("mobile/stories/previews/{pageType}")
    fun getInfoStories(
        @Path("pageType")
        pageType: String
    ): Observable<ResponseWrapper<GetInfoStoriesResponse>>

    /**
     * ES previews use the same pageType segment under ecosys/v1/stories/previews.
     */
    @GET("ecosys/v1/stories/previews/{pageType}")
    fun getInfoStoriesES(
        @Path("pageType")
        pageType: String
    ): Observable<ResponseWrapper<GetInfoStoriesESResponse>>

    /**
     * The storyId path segment is percent-encoded by Retrofit like every other path value.
     */
    @GET("mobile/stories/{storyId}")
    fun getStorySlides(
        @Path("storyId")
        storyId: String
    ): Observable<ResponseWrapper<GetStorySlidesResponse>>

    /**
     * ES slides use ecosys/v1/stories with the same storyId segment.
     */
    @GET("ecosys/v1/stories/{storyId}")
    fun getStorySlidesES(
        @Path("storyId")
        storyId: String
    ): Observable<ResponseWrapper<GetStorySlidesESResponse>>

    /**
     * The update check has no parameters, and its reply is parsed as UpdateAppResponse.
     */
    @GET("mobile/app/update")
    fun getUpdateState(): Observable<ResponseWrapper<UpdateAppResponse>>

    /**
     * The ES partner details read online/partners/{partnerId}, a different path from
     * getPartnerDetails, which uses online/v1/partner/detail.
     */
    @GET("online/partners/{partnerId}")
    fun getPartnerDetailsES(
        @Path("partnerId")
        partnerId: Long
    ): Observable<ResponseWrapper<GetPartnerDetailsESResponse>>

    @GET("online/v1/partner/detail/{partnerId}")
    fun getPartnerDetails(
        @Path("partnerId")
        partnerId: Long
    ): Observable<ResponseWrapper<GetPartnerDetailsResponse>>

    /**
     * Index sections come as a list inside ResponseListWrapper.
     */
    @GET("online/v1/partner/index")
    fun getOfferAndPartnerSection(): Observable<ResponseListWrapper<List<OffersAndPartnersSectionResponse>>>

    /**
     * Offer details are read from online/v1/partner/offer, while the ES version below uses
     * online/partners/offers.
     */
    @GET("online/v1/partner/offer/{offerId}")
    fun getPartnersOffersDetails(
        @Path("offerId")
        offerId: Long
    ): Observable<ResponseWrapper<GetPartnersOffersDetailResponse>>

    @GET("online/partners/offers/{offerId}")
    fun getPartnersOffersDetailsES(
        @Path("offerId")
        offerId: Long
    ): Observable<ResponseWrapper<GetPartnersOffersDetailESResponse>>

    /**
     * Bank product stock details are parsed into the same GetPartnersOffersDetailResponse as
     * partner offers.
     */
    @GET("mobile/v1/lanbeza/bank-products/stock/{offerId}")
    fun getBankProductDetails(
        @Path("offerId")
        offerId: Long
    ): Observable<ResponseWrapper<GetPartnersOffersDetailResponse>>

    /**
     * The offer list takes no filters, unlike getPartnerList.
     */
    @GET("online/v1/partner/offers")
    fun getOffersList(): Observable<ResponseListWrapper<List<OffersListResponse>>>

    /**
     * Both hasFirst and hasSecond use the key has and are non-null, so two has keys are always
     * sent in that order. For example, hasFirst "offers" and hasSecond "packs" give
     * has=offers&has=packs. Each sectionIds element adds one sectionId[] key.
     */
    @GET("online/v1/partner/list")
    fun getPartnerList(
        @Query("offset")
        offset: Int,
        @Query("limit")
        limit: Int,
        @Query("has")
        hasFirst: String,
        @Query("has")
        hasSecond: String,
        @Query("sectionId[]")
        sectionIds: List<String>
    ): Observable<ResponseListWrapper<List<PartnerListResponse>>>

    /**
     * The ES and plain bonus-pack calls share online/partners/bonuses/packs and differ only in the
     * parsed model.
     */
    @GET("online/partners/bonuses/packs")
    fun getPartnersBonusesPacksES(): Observable<ResponseWrapper<GetCalleTroPacksESResponse>>

    /**
     * Pack details use the packId segment on the same shared path as the plain version.
     */
    @GET("online/partners/bonuses/packs/{packId}")
    fun getPartnersBonusesPacksDetailsES(
        @Path("packId")
        packId: Long
    ): Observable<ResponseWrapper<GetCalleTroPacksDetailsESResponse>>

    @GET("online/partners/bonuses/packs")
    fun getPartnersBonusesPacks(): Observable<ResponseWrapper<GetCalleTroPacksResponse>>

    @GET("online/partners/bonuses/packs/{packId}")
    fun getPartnersBonusesPacksDetails(
        @Path("packId")
        packId: Long
    ): Observable<ResponseWrapper<GetCalleTroPacksDetailsResponse>>

    /**
     * The subscription data travels as query keys on a PUT with no body. The ES version uses the
     * same path and keys but parses an unwrapped ES model.
     */
    @PUT("online/partners/offers/{offerId}/subscribe")
    fun subscribePartnersOffersDetails(
        @Path("offerId")
        offerId: Long,
        @Query("email")
        email: String,
        @Query("birthday")
        birthday: String,
        @Query("phone")
        phone: String
    ): Observable<GetSubscribePartnersOffers>

    @PUT("online/partners/offers/{offerId}/subscribe")
    fun subscribePartnersOffersDetailsES(
        @Path("offerId")
        offerId: Long,
        @Query("email")
        email: String,
        @Query("birthday")
        birthday: String,
        @Query("phone")
        phone: String
    ): Observable<GetSubscribePartnersOffersESResponse>

    /**
     * Same path as getPartnersSectionsList; the choice of model is the only difference.
     */
    @GET("online/partners-section/list")
    fun getPartnersSectionsListES(): Observable<ResponseWrapper<GetPartnersSectionListESResponse>>

    @GET("online/partners-section/list")
    fun getPartnersSectionsList(): Observable<ResponseWrapper<GetPartnersSectionListResponse>>

    /**
     * isConsume and isProduce are sent as Ints, for example 1 and 0. search is dropped when null,
     * and limit and offset are always sent. getPartnersSectionDetails uses the identical request.
     */
    @GET("online/partners-section/{sectionId}")
    fun getPartnersSectionDetailsES(
        @Path("sectionId")
        sectionId: String,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int,
        @Query("isConsume")
        isConsume: Int,
        @Query("isProduce")
        isProduce: Int,
        @Query("search")
        search: String?
    ): Observable<ResponseWrapper<GetPartnersSectionDetailsESResponse>>

    /**
     * Plain twin of getPartnersSectionDetailsES with the same keys and path.
     */
    @GET("online/partners-section/{sectionId}")
    fun getPartnersSectionDetails(
        @Path("sectionId")
        sectionId: String,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int,
        @Query("isConsume")
        isConsume: Int,
        @Query("isProduce")
        isProduce: Int,
        @Query("search")
        search: String?
    ): Observable<ResponseWrapper<GetPartnersSectionDetailsResponse>>

    /**
     * travelApiVersion fills a path segment, so a version string containing a slash is
     * percent-encoded rather than adding a segment. The order number goes under the order query
     * key.
     */
    @GET("mobile/travel/avia/{travelApiVersion}/order/paystatus")
    fun getPaymentStatus(
        @Path("travelApiVersion")
        travelApiVersion: String,
        @Query("order")
        orderNumber: String
    ): Observable<ResponseWrapper<PaymentStatusDto>>

    /**
     * Same repeated-key scheme as getLanbeZaBlocks, but the filter key here is "filter[]", not
     * "filters[]".
     */
    @GET("mobile/v1/certificates")
    fun getGiftCertificates(
        @Query("filter[]")
        filters: List<Int>,
        @Query("order[field]")
        orderFields: List<String>,
        @Query("order[direction]")
        orderDirections: List<String>,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int
    ): Observable<ResponseWrapper<GetGiftCertificatesResponse>>

    /**
     * Certificate details use the id path segment under mobile/v1/certificates.
     */
    @GET("mobile/v1/certificates/{id}")
    fun getGiftCertificateDetail(
        @Path("id")
        id: String
    ): Observable<ResponseWrapper<GetGiftCertificateDetailResponse>>

    /**
     * pageType fills the first segment after mobile, so it decides which tags list is read.
     */
    @GET("mobile/{pageType}/tags")
    fun getSearchSectionsList(
        @Path("pageType")
        pageType: String
    ): Observable<ResponseWrapper<GetSearchFilterListResponse>>

    /**
     * The blocks, categories and category calls share the mobile/events prefix; categoryId fills
     * the path.
     */
    @GET("mobile/events/{categoryId}/blocks")
    fun getImpressionsBlocks(
        @Path("categoryId") categoryId: String
    ): Observable<ResponseWrapper<ImpressionsBlocksResponse>>

    @GET("mobile/events/categories")
    fun getImpressionsCategories(): Observable<ResponseWrapper<ImpressionsCategoriesResponse>>

    /**
     * Unlike the List filters elsewhere, filters here is a single string under the key filters,
     * sent only when non-null, as are dateFrom and dateTo. totalOnly is sent as true or false.
     */
    @GET("mobile/events/category/{categoryId}")
    fun getImpressionsPagedContent(
        @Path("categoryId") categoryId: String,
        @Query("filters") filters: String?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("totalOnly") totalOnly: Boolean
    ): Observable<ResponseWrapper<GetImpressionsContentResponse>>

    /**
     * query is required and goes under the query key.
     */
    @GET("mobile/events/search")
    fun searchImpressions(
        @Query("query") query: String
    ): Observable<ResponseWrapper<SearchImpressionsResponse>>

    @GET("mobile/events/{eventId}")
    fun getDetailedEvent(
        @Path("eventId") eventId: String
    ): Observable<ResponseWrapper<GetDetailedEventResponse>>

    /**
     * Both keys are nullable and dropped when null, so calling with two nulls sends the path with
     * no query at all.
     */
    @GET("mobile/event-venues/dates")
    fun getDatesForEventVenue(
        @Query("eventVenueId") eventVenueId: String?,
        @Query("eventId") eventId: String?
    ): Observable<ResponseWrapper<EventVenueDatesResponse>>

    /**
     * Cinemas and getEventVenues are parsed into the same EventsForVenueListResponse.
     */
    @GET("mobile/event-venues/cinemas")
    fun getCinemas(): Observable<ResponseWrapper<EventsForVenueListResponse>>

    /**
     * The venue id goes in the path and the date in the query; both are required.
     */
    @GET("mobile/event-venues/events/{eventVenueId}")
    fun getEventForVenues(
        @Path("eventVenueId") eventVenueId: String,
        @Query("date") date: String
    ): Observable<ResponseWrapper<EventSeanceEventItemResponse>>

    @GET("mobile/event-venues/{eventId}")
    fun getEventVenues(
        @Path("eventId") eventId: String
    ): Observable<ResponseWrapper<EventsForVenueListResponse>>

    /**
     * Same path as getVenuesForEvent plus isGift, which defaults to true and is non-null, so it is
     * always sent. Passing false sends isGift=false rather than omitting the key, and the reply is
     * parsed as GiftsVariantsResponse.
     */
    @GET("mobile/event-venues/venues/{eventId}")
    fun getGiftVariants(
        @Path("eventId") eventId: String,
        @Query("date") date: String,
        @Query("isGift") isGift: Boolean = true
    ): Observable<ResponseWrapper<GiftsVariantsResponse>>

    /**
     * Sends no isGift key and parses VenuesForEventListResponse from the same path as
     * getGiftVariants.
     */
    @GET("mobile/event-venues/venues/{eventId}")
    fun getVenuesForEvent(
        @Path("eventId") eventId: String,
        @Query("date") date: String
    ): Observable<ResponseWrapper<VenuesForEventListResponse>>

    /**
     * The reserved order is looked up on the order-hash path, distinct from getOrder's order path.
     */
    @GET("online/personal/order-hash/{orderId}")
    fun getReservedOrder(
        @Path("orderId") orderId: String
    ): Observable<ResponseWrapper<ReservedOrderResponse>>

    /**
     * All three keys are non-null and always sent.
     */
    @GET("online/personal/orders-list")
    fun getOrders(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ): Observable<ResponseWrapper<GetOrdersResponse>>

    /**
     * Every field goes in the query of a POST with no body. The two payment keys default to null
     * and are dropped when null. For example, spsBonuses 500 with sberbankEcom left null adds only
     * payments[spsBonuses]=500.
     */
    @POST("online/personal/order/mobilePayment")
    fun placeOrder(
        @Query("type") type: String,
        @Query("item[id]") itemId: String,
        @Query("item[variant]") itemVariant: String,
        @Query("item[qnt]") itemQuantity: Int,
        @Query("additionalParams[phone]") phone: String,
        @Query("additionalParams[email]") email: String,
        @Query("paySystemCode") paySystemCode: String,
        @Query("payments[spsBonuses]") spsBonuses: Int? = null,
        @Query("payments[sberbankEcom]") sberbankEcom: Int? = null
    ): Observable<ResponseWrapper<PlaceOrderResponse>>

    /**
     * RTDM events and push reactions post their own request models and parse EmptyResponse in
     * ResponseWrapper.
     */
    @POST("mobile/rtdm/events")
    fun postRtdmEvent(@Body request: RtdmMessageRequest): Observable<ResponseWrapper<EmptyResponse>>

    /**
     * Smart banners are requested with POST carrying a BannerClaimantRequest body, not with GET.
     */
    @POST("mobile/rtdm/widgets")
    fun getSmartBanners(@Body request: BannerClaimantRequest): Observable<ResponseWrapper<GetSmartBannersResponse>>

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path the base URL carries. The other player calls are relative to the base URL.
     */
    @GET("/api/mobile/personal/v2/player/token")
    fun getGamesAuthToken(
        @Query("gameId") gameId: Int
    ): Observable<ResponseWrapper<GetGameAuthTokenResponse>>

    /**
     * The v2 player games list takes no arguments.
     */
    @GET("mobile/personal/v2/player/games")
    fun getPlayerGames(): Observable<ResponseWrapper<GetPlayerGames>>

    /**
     * Each list element becomes a repeated sectionId[] or has key. Empty lists add nothing, so two
     * empty lists send no query.
     */
    @GET("online/v1/partner/count")
    fun getPartnersCount(
        @Query("sectionId[]") sectionIds: List<String>,
        @Query("has") has: List<String>
    ): Observable<ResponseWrapper<PartnerFilterCountResponse>>

    /**
     * getPlayerMain reads mobile/personal/player/main, while getPlayerMainInfo reads the v2 path
     * and parses a different model.
     */
    @GET("mobile/personal/player/main")
    fun getPlayerMain(): Observable<ResponseWrapper<GetPlayerMain>>

    /**
     * Both lists default to null and are then omitted. A non-null list adds one game[] or
     * partner[] key per element.
     */
    @GET("mobile/personal/v2/player/tasks")
    fun getPlayerTasks(
        @Query("game[]") games: List<Int>? = null,
        @Query("partner[]") partners: List<Int>? = null
    ): Observable<ResponseWrapper<GetPlayerTasks>>

    @GET("mobile/personal/v2/player/main")
    fun getPlayerMainInfo(): Observable<ResponseWrapper<PlayerMainResponse>>

    /**
     * Rewards come from the v2 player rewards path, parsed as RewardsResponse.
     */
    @GET("mobile/personal/v2/player/rewards")
    fun getPrizes(): Observable<ResponseWrapper<RewardsResponse>>

    /**
     * The Kotlin parameter deviceType is sent under the platform query key.
     */
    @GET("mobile/personal/charity")
    fun getCharityFundList(
        @Query("platform") deviceType: String
    ): Observable<ResponseWrapper<GetCharityFundListResponse>>

    @GET("mobile/personal/charity/{id}")
    fun getCharityFundDetails(
        @Path("id") id: String
    ): Observable<ResponseWrapper<GetCharityFundDetailsResponse>>

    /**
     * Charity list and transfer share mobile/personal/charity; the POST returns Unit, so only
     * success or failure reaches the caller.
     */
    @POST("mobile/personal/charity")
    fun postCharityTransfer(
        @Body request: CharityTransferRequest
    ): Observable<Unit>

    /**
     * The ES banner has no plain counterpart in this interface.
     */
    @GET("ecosys/v1/banner")
    fun getBannerES(): Observable<ResponseWrapper<GetBannerESResponse>>

    /**
     * Counters come from mobile/v1/notification, while the notification lists come from
     * online/personal and ecosys/v1/personal.
     */
    @GET("mobile/v1/notification/counters")
    fun getNotificationCounter(): Observable<ResponseWrapper<GetNotificationCounterResponse>>

    @GET("online/personal/notifications")
    fun getNotifications(): Observable<ResponseWrapper<GetNotificationsResponse>>

    @GET("ecosys/v1/personal/notifications")
    fun getNotificationsES(): Observable<ResponseWrapper<GetNotificationsESResponse>>

    /**
     * The config version travels in the ConfigVersion request header as decimal text, not in the
     * query. This is the only method here whose return type is Single rather than Observable.
     */
    @GET("mobile/toggles/all")
    fun getToggles(@Header("ConfigVersion") configVersion: Long): Single<TogglesResponse>

    /**
     * Both chat calls take no arguments and differ only in path prefix and parsed model.
     */
    @GET("mobile/sberchat/settings-html")
    fun getChatUrl(): Observable<ResponseWrapper<GetChatUrlResponse>>

    @GET("ecosys/v1/sberchat/settings-html")
    fun getChatUrlES(): Observable<ResponseWrapper<GetChatUrlESResponse>>

    /**
     * Access-key login posts to mobile/auth/accessKey and parses its own response model, not
     * LoginFullResponse.
     */
    @POST("mobile/auth/accessKey")
    fun loginByAccessKey(@Body request: LoginByAccessKeyRequest): Observable<ResponseWrapper<LoginByAccessKeyResponse>>

    /**
     * Reads the bank-products list. getBankProductDetails reads one stock offer beneath the same
     * prefix.
     */
    @GET("mobile/v1/lanbeza/bank-products")
    fun getTelveMex(): Observable<ResponseWrapper<GetTelveMexResponse>>

    /**
     * The country list is scoped by the travel API version segment.
     */
    @GET("mobile/travel/avia/{travelApiVersion}/country")
    fun getCountries(
        @Path("travelApiVersion") travelApiVersion: String,
    ): Observable<ResponseWrapper<GetCountriesResponse>>

    /**
     * The city search posts its query as a body under the versioned avia path.
     */
    @POST("mobile/travel/avia/{travelApiVersion}/autocomplete")
    fun searchAvailableCities(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: SearchAvailableCitiesRequest
    ): Observable<ResponseWrapper<SearchCitiesListResponse>>

    @POST
    fun searchAvailableFlights(
        @Url url: String,
        @Body request: FlightInfoRequest
    ): Observable<ResponseWrapper<GetFlightsResponse>>

    /**
     * Air prices take their full URL from the caller and post an AirPriceInfoRequest body.
     */
    @POST
    fun searchAirPrices(
        @Url url: String,
        @Body request: AirPriceInfoRequest
    ): Observable<ResponseWrapper<GetAirPricesResponse>>

    /**
     * DormeTor search also takes its URL from the caller and posts a DormeTorInfoRequest body.
     */
    @POST
    fun searchDormeTor(
        @Url url: String,
        @Body request: DormeTorInfoRequest
    ): Observable<ResponseWrapper<GetDormeTorResponse>>

    /**
     * calc returns a parsed CalculateInsuranceResponse, while addInsurance on the sibling load
     * path returns Unit.
     */
    @POST("mobile/travel/insurance/{travelApiVersion}/calc")
    fun calculateInsurance(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: CalculateInsuranceRequest
    ): Observable<ResponseWrapper<CalculateInsuranceResponse>>

    /**
     * The Unit result gives the caller no data; only completion or error shows the outcome.
     */
    @POST("mobile/travel/insurance/{travelApiVersion}/load")
    fun addInsurance(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: AddInsuranceRequest
    ): Observable<Unit>

    /**
     * Creates an avia order under the versioned path and parses FenbeNixAddResponse.
     */
    @POST("mobile/travel/avia/{travelApiVersion}/order/add")
    fun createOrder(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: FenbeNixAddRequest
    ): Observable<ResponseWrapper<FenbeNixAddResponse>>

    /**
     * The bonus balance is requested with POST and a body, not GET. debitBonuses uses the sibling
     * debit path and returns Unit.
     */
    @POST("mobile/travel/avia/{travelApiVersion}/bonuses/balance")
    fun getFlightBonusesBalance(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: FlightBonusesBalanceRequest
    ): Observable<ResponseWrapper<FlightBonusesBalanceResponse>>

    @POST("mobile/travel/avia/{travelApiVersion}/bonuses/debit")
    fun debitBonuses(
        @Path("travelApiVersion") travelApiVersion: String,
        @Body request: DebitBonusesRequest
    ): Observable<Unit>

    /**
     * The Int argument is sent under the providerId query key, whatever the Kotlin parameter is
     * called.
     */
    @GET("mobile/travel/avia/{travelApiVersion}/document")
    fun getFlightDocuments(
        @Path("travelApiVersion") travelApiVersion: String,
        @Query("providerId") reservationId: Int
    ): Observable<ResponseWrapper<FlightDocumentsResponse>>

    /**
     * Uses ListResponseWrapper, a different class from the ResponseListWrapper used elsewhere.
     */
    @GET("mobile/travel/settings")
    fun getTravelSettings(): Observable<ListResponseWrapper<List<TravelParamResponse>>>

    @POST("mobile/v1/rating/create")
    fun ratingProduct(
        @Body
        request: RatingProductRequest
    ): Observable<ResponseWrapper<RatingResponse>>

    /**
     * type and id are both required query keys, and the Long id is sent as decimal text.
     */
    @GET("mobile/v1/rating/info")
    fun getRatingInfoProduct(
        @Query("type")
        type: String,
        @Query("id")
        id: Long
    ): Observable<ResponseWrapper<GetRatingInfoResponse>>

    @GET("mobile/v1/club/config")
    fun getWhiteLabelConfig(): Observable<ResponseWrapper<WhiteLabelConfigResponse>>

    /**
     * Entering a code parses the same WhiteLabelConfigResponse as getWhiteLabelConfig.
     */
    @POST("mobile/v1/club/enter")
    fun enterWhiteLabelActivatingCode(@Body request: EnterCodeRequest): Observable<ResponseWrapper<WhiteLabelConfigResponse>>

    /**
     * limit and offset are Strings here, so they are sent exactly as the caller formats them. Each
     * category or offerType element adds one repeated key under the bracketed names shown.
     */
    @GET("mobile/v1/club/campaign/list")
    fun getWhiteLabelList(
        @Query("code") campaignCode: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("[filter[category]]") category: List<String>,
        @Query("[filter[offer_type]]") offerType: List<String>
    ): Observable<ResponseWrapper<WhiteLabelListResponse>>

    /**
     * The promo code is requested with POST and a PartnerIdRequest body.
     */
    @POST("mobile/v1/club/receive")
    fun getWhiteLabelPromoCode(@Body request: PartnerIdRequest): Observable<ResponseWrapper<WhiteLabelPromoCodeResponse>>

    /**
     * slug fills the last path segment, percent-encoded by Retrofit.
     */
    @GET("mobile/v1/club/campaign/{slug}")
    fun getWhiteLabelDetails(@Path("slug") slug: String): Observable<ResponseWrapper<WhiteLabelDetailResponse>>

    /**
     * Logging out of the club sends a POST with no body and parses EmptyResponse.
     */
    @POST("mobile/v1/club/exit")
    fun whiteLabelLogOut(): Observable<ResponseWrapper<EmptyResponse>>

    /**
     * Push feedback posts an RtdmPushFeedback body to mobile/rtdm/reactions.
     */
    @POST("mobile/rtdm/reactions")
    fun postPushFeedbackToRtdm(@Body request: RtdmPushFeedback): Observable<ResponseWrapper<EmptyResponse>>

    /**
     * Overload of the forgot-password changePassword: a ChangePasswordRequest argument routes here
     * to online/personal/password.
     */
    @POST("online/personal/password")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Observable<ResponseWrapper<VerifyResponse>>

    /**
     * ES password change on ecosys/v1/personal/password, parsed as VerifyESResponse.
     */
    @POST("ecosys/v1/personal/password")
    fun changePasswordES(@Body changePasswordRequest: ChangePasswordESRequest): Observable<ResponseWrapper<VerifyESResponse>>

    /**
     * The two widget constants feed the default limit and offset of getWidget and getWidgetES, so
     * changing them changes every call that omits those arguments.
     */
    companion object {
        // A compile-time constant, so its text is inlined wherever it is referenced.
        const val ACTION_SESSION_EXPIRED = "ru.cynetro.syrovel.actions.ACTION_SESSION_EXPIRED"
        const val GET_WIDGET_DEFAULT_LIMIT = 20
        const val GET_WIDGET_DEFAULT_OFFSET = 0
    }
}
