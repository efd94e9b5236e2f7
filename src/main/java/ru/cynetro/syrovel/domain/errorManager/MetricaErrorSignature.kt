/*
 * Maps each error-reporting site to a fixed metricaName string. A caller passes one constant to
 * ErrorManager.sendError as its signature, optionally with a MetricaErrorParamsProvider such as
 * one built by String.toMetricaErrorParams. The enum holds no state beyond metricaName. Kotlin's
 * valueOf resolves the constant's own identifier, not metricaName, and ordinals follow declaration
 * order, so inserting a constant shifts every later ordinal. Many metricaName values read screen,
 * class, then member, separated by dots, and the first segment may contain spaces.
 */
package ru.cynetro.syrovel.domain.errorManager

/**
 * Типы ошибок для отправки в метрику
 * Формат типа: Экран/UseCase/ViewModel.(метод)[токен,ДругоеКлючевоеСлово]
 * @param[metricaName] - имя в метрике
 * [metricaName] не менять
 */
enum class MetricaErrorSignature(val metricaName: String) {
    /**
     * Ошибки SSL/TLS (безопасности соединения) httpClient'а *
     */

    // Если пришло неизвестный сертификат
    unknownCert("HttpClient.HandleSslError.SSLHandshakeException"),

    // Если пришло сертификат, но он не прошёл проверку подлинности
    notPinnedCert("HttpClient.HandleSslError.SSLPeerUnverifiedException"),

    // Если пришла ошибка без сертификата
    unknownSslMetricaError("HttpClient.HandleSslError.SSLException"),

    /**
     * These four share the prefix "Increased bonuses.BonusesFragment." and differ only in the last
     * segment, for example combinedResult against levelResult; the identifiers shorten the member,
     * so combinedResult becomes Combine.
     */
    increasedbonusesCombineResult("Increased bonuses.BonusesFragment.combinedResult"),
    increasedbonusesLevelResult("Increased bonuses.BonusesFragment.levelResult"),
    increasedbonusesPackagesAndCardsResult("Increased bonuses.BonusesFragment.packagesAndCardsResult"),
    increasedbonusesConsumeState("Increased bonuses.BonusesFragment.consumeState"),

    /**
     * Image-loading failures in two adapters; the adapter class name fills both the first and the
     * second segment of metricaName.
     */
    bonusesCategoryAdapterIconLoad("BonusesCategoryAdapter.BonusesCategoryAdapter.imageViewIcon.load"),
    bonusesSberCarCategoriesAdapterIconLoad("BonusesSberCarCategoriesAdapter.BonusesSberCarCategoriesAdapter.imageViewIcon.load"),

    charityListFragmentHandleItemsVisibility("Charity List.CharityListFragment.handleItemsVisibility"),

    charityTransferFragmentErrorResId("Charity transfer.CharityTransferFragment.errorResId"),
    chatFragmentScreenState("Chat.ChatFragment.screenState"),
    citiesFragmentCitiesResult("Cities.CitiesFragment.citiesResult"),
    citiesFragmentSetCityResult("Cities.CitiesFragment.setCityResult"),
    compilationsFragmentStateConsumer("Compilation.CompilationsFragment.stateConsumer"),
    couponFragmentStateConsumer("Coupon.CouponFragment.stateConsumer"),
    couponFragmentRatingStateConsumer("Coupon.CouponFragment.ratingStateConsumer"),
    couponFragmentRatingInfoStateConsumer("Coupon.CouponFragment.ratingInfoStateConsumer"),
    chatESFragmentScreenState("ChatEs.ChatESFragment.screenState"),
    /**
     * The ES and plain email-change constants share the segments
     * "EditEmailFragment.changeResultState" and differ only in the first segment, "Edit email ES
     * email" against "Edit email", so only that segment tells them apart.
     */
    editEmailEsFragmentChangeResultState("Edit email ES email.EditEmailFragment.changeResultState"),
    editPhoneEsFragmentErrorDialogView("Edit phone ES.EditPhoneFragment.errorDialogView"),
    landingESFragmentConsumeState("LandingESFragment.LandingESFragment.consumeState"),
    /**
     * This metricaName has two segments, NotificationsESFragment and showError, while
     * notificationsFragmentShowError further down has three.
     */
    notificationsESFragmentShowError("NotificationsESFragment.showError"),
    partnersAndOffersESFragmentShowError("Partners.PartnersAndOffersESFragment.showError"),
    /**
     * Same first segment, "Compilation in partners", as bonusesPacksFragmentLoadingConsumer; the
     * two differ only in the class segment, BonusesPacksESFragment against BonusesPacksFragment.
     */
    bonusesPacksESFragmentLoadingConsumer("Compilation in partners.BonusesPacksESFragment.loadingConsumer"),
    /**
     * List and detail failures of one map screen share the prefix and differ in the last segment,
     * listResult or detailResult.
     */
    partnersMapESFragmentListResult("Partners map ES.PartnersMapESFragment.listResult"),
    partnersMapESFragmentDetailResult("Partners map ES.PartnersMapESFragment.detailResult"),
    brivoZoESFragmentStateConsumer("BrivoZoES.BrivoZoESFragment.stateConsumer"),
    telvaRioMainESFragmentDisconnectionMainResult("TelvaRioMainESFragment.TelvaRioMainESFragment.disconnectionMainResultState"),
    storySlidesESFragmentSlidesMapResult("StorySlides.StorySlidesESFragment.slidesMapResult"),
    editEmailFragmentChangeResultState("Edit email.EditEmailFragment.changeResultState"),
    editPhoneFragmentErrorDialogView("Edit phone.EditPhoneFragment.errorDialogView"),
    fenbeNixFragmentGetFlightResult("FenbeNix.FenbeNixFragment.getFlightResult"),
    setNewPasswordFragmentSetNewPasswordResult("SetNewPasswordFragment.setNewPasswordResult"),
    setNewPasswordFragmentPasswordError("SetNewPasswordFragment.PasswordError"),
    smsCodeFragmentConsumeRemainingTime("Sms code.SmsCodeFragment.consumeRemainingTime"),
    gameFragmentShowError("Game.GameFragment.showError"),
    giftCertificatesFragmentPaginatorErrorData("Gift Certificates.GiftCertificatesFragment.paginatorErrorData"),
    giftCertificatesFiltersFragmentGiftCertificatesBlocksResult("Gift Certificates Filters.GiftCertificatesFiltersFragment.giftCertificatesBlocksResult"),
    giftCertificateDetailFragmentStateConsumer("Gift Certificate Detail.GiftCertificateDetailFragment.stateConsumer"),
    infoPermissionFragmentConsumeState("InfoPermission screen.InfoPermissionFragment.consumeState"),
    landingFragmentConsumeState("LandingFragment.LandingFragment.consumeState"),
    levelsFragmentGetPrivilegeLevelsResult("Levels.LevelsFragment.getPrivilegeLevelsResult"),
    levelsFragmentGetQuestListResult("Levels.LevelsFragment.getQuestListResult"),
    notificationsFragmentShowError("Notifications.NotificationsFragment.showError"),
    acquiringFragmentStateConsumer("Acquiring.AcquiringFragment.stateConsumer"),
    /**
     * The member segment keeps the capital B of BalanceResult, so any case-sensitive match on
     * metricaName must use it as written.
     */
    checkoutFragmentBalanceResult("Checkout.CheckoutFragment.BalanceResult"),
    checkoutFragmentStatusOrderResult("Checkout.CheckoutFragment.statusOrderResult"),
    /**
     * paginatorErrorData is also the member segment for the gift certificates screen, so the first
     * two segments tell the two apart.
     */
    ordersFragmentPaginatorErrorData("Orders.OrdersFragment.paginatorErrorData"),
    bonusesPacksFragmentLoadingConsumer("Compilation in partners.BonusesPacksFragment.loadingConsumer"),
    partnersMapFragmentListResult("Partners map.PartnersMapFragment.listResult"),

    /*   Passcode*/
    PasscodeFragmentPasscodeErrorEvent("PasscodeFragment.passcodeErrorEvent"),
    /**
     * These identifiers start with a capital letter, unlike many entries above; valueOf is
     * case-sensitive, so valueOf("passcodeFragmentWrongPass") throws IllegalArgumentException
     * while valueOf("PasscodeFragmentWrongPass") returns this constant.
     */
    PasscodeFragmentWrongPass("PasscodeFragment.PasscodeViewModel.wrongPass"),
    PasscodeViewModelLoginResult("PasscodeFragment.PasscodeViewModel.loginResult"),
    PasscodeViewModelGetProfile("PasscodeFragment.PasscodeViewModel.getProfile"),
    PasscodeViewModelLogOut("PasscodeFragment.PasscodeViewModel.logOut"),
    PasscodeViewModelGetKey("PasscodeFragment.PasscodeViewModel.getKey"),

    /*   Registration*/
    registrationFragmentConsumePlayerTasksState("Registration.RegistrationFragment.consumePlayerTasksState"),

    /*   RegistrationV2*/
    RegistrationV2ConsumeLocalError("RegistrationV2.RegistrationFragment.consumeLocalError"),
    /**
     * A fourth segment, EmptyAccessKey, marks one outcome of registrationUseCase, as the bracketed
     * keyword in the format allows; RegistrationViewModelV2RegistrationUseCase reports the same
     * use case without it.
     */
    RegistrationV2RegistrationUseCaseEmptyAccessKey("RegistrationV2.RegistrationViewModelV2.registrationUseCase.EmptyAccessKey"),
    RegistrationViewModelV2ConditionsUseCase("RegistrationV2.RegistrationViewModelV2.conditionsUseCase"),
    RegistrationViewModelV2RegistrationUseCase("RegistrationV2.RegistrationViewModelV2.registrationUseCase"),

    /*   LanbeZa*/
    lanbeZaFiltersFragmentButtonShowConsumer("LanbeZaFiltersFragment.buttonShowConsumer"),
    lanbeZaFragmentShowError("LanbeZaFragment.showError"),
    brivoZoFragmentUserInfoResult("BrivoZoFragment.userInfoResult"),
    brivoZoFragmentLevelSubInfoResult("BrivoZoFragment.levelSubInfoResult"),
    brivoZoFragmentBonusesBalanceErrors("BrivoZoFragment.bonusesBalanceErrors"),
    telveMexFragmentShowError("TelveMexFragment.showDefaultAdapter"),
    telveMexFragmentSberProductResult("TelveMexFragment.sberProductResult"),

    /*   Sbol*/
    sbolSignInViewModelZaltaFenAuthDataReceived("SbolSignInViewModel.zaltaFenAuthDataReceived"),
    /**
     * EmptyAccessKey is appended as an extra segment here too, setting this case apart from
     * SbolSignInViewModelLoginById.
     */
    SbolSignInViewModelLoginByIdEmptyAccessKey("SbolSignInViewModel.loginById.EmptyAccessKey"),
    SbolSignInViewModelGetConfig("SbolSignInViewModel.getConfig"),
    SbolSignInViewModelLoginById("SbolSignInViewModel.loginById"),

    /*   SignIn*/
    SignInViewModelAuthByPhone("SignInViewModel.authByPhone"),
    signInFragmentConsumeLocalError("SignInFragment.consumeLocalError"),
    signInViewModelLoginResult("SignInViewModel.loginResult"),


    /*  PickBirthdayViewModel*/
    PickBirthdayViewModelLoginWithBirthdayResult("PickBirthdayViewModel.loginWithBirthdayResult"),
    /**
     * This metricaName is one undotted token equal to the identifier, so splitting it on dots
     * yields a single part, unlike the loginWithBirthdayResult entry above.
     */
    PickBirthdayViewModelLoginWithBirthday("PickBirthdayViewModelLoginWithBirthday"),

    /* SberbankIdActivity*/
    SberbankIdActivityLoginWithID("SberbankIdActivityLoginWithID"),
    /**
     * Also a single token; the identifier keeps the lowercase l in loginCustomTabs, and valueOf
     * must be given it exactly.
     */
    SberbankIdActivityloginCustomTabs("SberbankIdActivityloginCustomTabs"),

    /* TelvaRio*/
    TelvaRioMainFragmentDisconnectionMainResult("TelvaRioMainFragment.disconnectionMainResult"),

    /* SyrovelTransfer*/
    SyrovelTransferFragmentTryShowSnackbar("SyrovelTransferFragment.tryShowSnackbar"),
    SyrovelTransferFragmentShowError("SyrovelTransferFragment.showError"),

    /* StorySlides*/
    StorySlidesFragmentSlidesMapResult("StorySlidesFragment.slidesMapResult"),

    /* VenueInfoEmbedded*/
    VenueInfoEmbeddedFragmentScreenEventVenueResult("VenueInfoEmbeddedFragment.eventVenueResult"),

    /* VenuesListEmbedded*/
    VenuesListEmbeddedFragmentScreenEventVenuesListResult("VenuesListEmbeddedFragmentScreen.eventVenuesListResult"),
    VenuesListEmbeddedFragmentScreenEventSeanceVenueListResult("VenuesListEmbeddedFragmentScreen.eventSeanceVenueListResult"),

    /* Verification*/
    VerificationViewModelLoginResult("VerificationViewModel.loginResult"),
    /**
     * Bonus-balance results come in an ES and a plain form that differ only by the ES suffix on
     * the member segment: getBonusBalanceResultES here, getBonusBalanceResult in the last
     * Verification constant.
     */
    VerificationViewModelGetBonusBalanceResultES("VerificationViewModel.getBonusBalanceResultES"),
    VerificationViewModelLoginResultError("VerificationViewModel.loginResultError"),
    VerificationViewModelConfirmDisconnectionResult("VerificationViewModel.confirmDisconnectionResult"),
    VerificationViewModelDisconnectionResult("VerificationViewModel.disconnectionResult"),
    VerificationViewModelLogOutResult("VerificationViewModel.logOutResult"),
    VerificationViewModelGetBonusBalanceResult("VerificationViewModel.getBonusBalanceResult"),

    /* SplashToken*/
    SplashViewModelGuestLogin("SplashViewModel.guestLogin"),

    /*Others*/
    OperationsViewModelGetOperationsError("OperationsViewModel.getOperationsUseCase"),
    /**
     * The identifier drops Fragment while metricaName keeps PartnersAndOffersFragment; valueOf
     * goes by the identifier, and reports carry the string.
     */
    PartnersAndOffersPartnerAndOfferResult("PartnersAndOffersFragment.getPartnerAndOfferResult"),

    /**
     * The semicolon closes the constant list; any property or function added to the enum must come
     * after it.
     */
    PartnersAndOffersBalanceResult("PartnersAndOffersFragment.getBalanceResult");

}
