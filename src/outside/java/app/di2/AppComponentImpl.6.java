package app.di2;

import app.analytics4.Analytics;
import analytics.Analytics_Factory;
import analytics.AnalyticsConfig;
import analytics.AnalyticsLogger;

import android.content.Context;

import banners.BannerRtdmTracker;
import banners.BannerRtdmTracker_Factory;

import certificatedetail.GiftCertificateDetailViewModel_Factory;

import certificates.CertificatesListViewModel;
import certificates.CertificatesListViewModel_Factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.CommonDependency_Factory;

import coupons.CouponsViewModel_Factory;

import device.DeviceInfo;
import device.DeviceInfo_Factory;

import giftcertificates.GiftCertificatesViewModel_Factory;

import main.MainViewModel;
import main.MainViewModel_Factory;

import modules.AlphaInjector;
import app.di3.AppModule;
import modules.AppModule_ProvideAnalyticsClientFactory;
import modules.AppModule_ProvideAnalyticsConfigFactory;
import modules.AppModule_ProvideAnalyticsLoggerFactory;
import modules.AppModule_ProvideContextFactory;
import modules.AppModule_ProvideCouponsSectionPrefFactory;
import modules.AppModule_ProvideErrorManagerFactory;
import modules.AppModule_ProvideFirebaseAnalyticsFactory;
import modules.AppModule_ProvideInterceptorFactory;
import modules.AppModule_ProvideOnboardingSectionPrefFactory;
import modules.AppModule_ProvidePreferencesFactory;
import modules.AppModule_ProvideSessionHandlerFactory;
import modules.AppModule_ProvideSpasiboApiServiceFactory;
import modules.AppModule_ProvideTogglesStorageFactory;
import modules.AuthDependency_Factory;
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
import modules.ObservablePropsModule;
import modules.ObservablePropsModule_ProvideIsUserLoginObservablePropFactory;
import modules.OmicronInjector;
import modules.OscarInjector;
import modules.PapaInjector;
import modules.QuebecInjector;
import modules.RhoInjector;
import modules.RomeoInjector;
import modules.SierraInjector;
import modules.SigmaInjector;
import modules.TangoInjector;
import modules.TauInjector;
import modules.ThetaInjector;
import modules.UniformInjector;
import modules.UseCaseModule;
import modules.UseCaseModule_ProvideGetBonusesBalanceUseCaseFactory;
import modules.UseCaseModule_ProvideGetCouponsUseCaseFactory;
import modules.UseCaseModule_ProvideGetGiftCertificatesDetailUseCaseFactory;
import modules.UseCaseModule_ProvideGetGiftCertificatesUseCaseFactory;
import modules.UseCaseModule_ProvideGetOrderStatusUseCaseFactory;
import modules.UseCaseModule_ProvideGetProductUseCaseFactory;
import modules.UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory;
import modules.UseCaseModule_ProvideGetSberClubProductUseCaseFactory;
import modules.UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory;
import modules.UseCaseModule_ProvideGuestLoginUseCaseFactory;
import modules.UseCaseModule_ProvidePlaceOrderUseCaseFactory;
import modules.UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory;
import modules.UseCaseModule_ProvideRatingProductUseCaseFactory;
import modules.UseCaseModule_ProvideReactToSmartbannerUseCaseFactory;
import modules.UseCaseModule_ProvideRefreshSessionUseCaseFactory;
import modules.UseCaseModule_ProvideRegisterPushTokenUseCaseFactory;
import modules.UseCaseModule_ProvideSberClubCouponUseCaseFactory;
import modules.UseCaseModule_ProvideSearchUseCaseFactory;
import modules.UseCaseModule_ProvideViewProductRtdmUseCaseFactory;
import modules.VictorInjector;
import modules.WhiskeyInjector;
import modules.XrayInjector;
import modules.YankeeInjector;
import modules.ZetaInjector;
import modules.ZuluInjector;

import product.ProductViewModel;
import product.ProductViewModel_Factory;

import resources.ResourceProvider;
import resources.ResourceProvider_Factory;

import rtdm.RtdmViewModel;
import rtdm.RtdmViewModel_Factory;

import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl_Factory;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.data.remote.error.ErrorParser_Factory;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl;
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.CouponsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GiftCertificateDetailRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificateDetailRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.GiftCertificatesRepositoryImpl;
import ru.cynetro.syrovel.data.repository.GiftCertificatesRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OperationsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OperationsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl;
import ru.cynetro.syrovel.data.repository.OrderRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.PrivilegeLevelsRepositoryImpl;
import ru.cynetro.syrovel.data.repository.PrivilegeLevelsRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProductRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl;
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.RatingProductRepositoryImpl;
import ru.cynetro.syrovel.data.repository.RatingProductRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.LanbeZaCouponRepositoryImpl;
import ru.cynetro.syrovel.data.repository.LanbeZaCouponRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SearchRepositoryImpl;
import ru.cynetro.syrovel.data.repository.SearchRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.repository.SmartBannerRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl;
import ru.cynetro.syrovel.data.toggles.FeatureToggleRepositoryImpl_Factory;
import ru.cynetro.syrovel.data.toggles.TogglesStorage;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.coupons.CouponsViewModel;
import ru.cynetro.syrovel.presentation.giftCertificates.GiftCertificatesViewModel;

import kq.splash.SplashViewModel;
import splash.SplashViewModel_Factory;

/**
 * Component implementation that keeps one provider field per binding. The fields have no
 * initializers, so each stays null until initializeInjectorsAndViewModels assigns it. A factory
 * built from a field that is still null captures that null and keeps it, because Java passes the
 * field's current value.
 */
public final class AppComponentImpl implements AppComponent {
    private if_.a_2<KappaInjector.Factory> kappaInjectorFactoryProvider;
    private if_.a_2<CouponsViewModel> couponsViewModelProvider;
    private if_.a_2<LambdaInjector.Factory> lambdaInjectorFactoryProvider;
    private if_.a_2<LanbeZaCouponRepositoryImpl> lanbeZaCouponRepositoryImplProvider;
    private if_.a_2<SigmaInjector.Factory> sigmaInjectorFactoryProvider;
    private if_.a_2<LanbeZaCouponUseCase> lanbeZaCouponUseCaseProvider;
    private if_.a_2<OmicronInjector.Factory> omicronInjectorFactoryProvider;
    private if_.a_2<ProductRepositoryImpl> productRepositoryImplProvider;
    private if_.a_2<RhoInjector.Factory> rhoInjectorFactoryProvider;
    private if_.a_2<GetProductUseCase> getProductUseCaseProvider;
    private if_.a_2<TauInjector.Factory> tauInjectorFactoryProvider;
    private if_.a_2<GetLanbeZaProductUseCase> getLanbeZaProductUseCaseProvider;
    private if_.a_2<AnalyticsConfig> analyticsConfigProvider;
    private if_.a_2<RatingProductRepositoryImpl> ratingProductRepositoryImplProvider;
    private if_.a_2<SyrovelApplication> applicationProvider;
    private if_.a_2<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider;
    private if_.a_2<AlphaInjector.Factory> alphaInjectorFactoryProvider;
    private if_.a_2<Preferences> preferencesProvider;
    private if_.a_2<RatingProductUseCase> ratingProductUseCaseProvider;
    private if_.a_2<Context> contextProvider;
    private if_.a_2<ViewProductRtdmUseCase> viewProductRtdmUseCaseProvider;
    private if_.a_2<DeviceInfo> deviceInfoProvider;
    private if_.a_2<ProductViewModel> productViewModelProvider;
    private if_.a_2<SessionHandler> sessionHandlerProvider;
    private if_.a_2<OrderRepositoryImpl> orderRepositoryImplProvider;
    private if_.a_2<t2.a_2> interceptorProvider;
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
    private if_.a_2<ResourceProvider> resourceProviderProvider;
    private if_.a_2<BravoInjector.Factory> bravoInjectorFactoryProvider;
    private if_.a_2<ErrorMessageTextFactory> errorMessageTextFactoryProvider;
    private if_.a_2<CharlieInjector.Factory> charlieInjectorFactoryProvider;
    private if_.a_2<ErrorParser> errorParserProvider;
    private if_.a_2<DeltaInjector.Factory> deltaInjectorFactoryProvider;
    private if_.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;
    private if_.a_2<EchoInjector.Factory> echoInjectorFactoryProvider;
    private if_.a_2<e7.k_2> analyticsClientProvider;
    private if_.a_2<FoxtrotInjector.Factory> foxtrotInjectorFactoryProvider;
    private if_.a_2<Analytics> analyticsProvider;
    private if_.a_2<GolfInjector.Factory> golfInjectorFactoryProvider;
    private if_.a_2<AnalyticsLogger> analyticsLoggerProvider;
    private if_.a_2<HotelInjector.Factory> hotelInjectorFactoryProvider;
    private if_.a_2<MainViewModel> mainViewModelProvider;
    private if_.a_2<IndiaInjector.Factory> indiaInjectorFactoryProvider;
    private if_.a_2<GuestLoginUseCase> guestLoginUseCaseProvider;
    private if_.a_2<JuliettInjector.Factory> juliettInjectorFactoryProvider;
    private if_.a_2<SplashViewModel> splashViewModelProvider;
    private if_.a_2<KiloInjector.Factory> kiloInjectorFactoryProvider;
    private if_.a_2<RtdmViewModel> rtdmViewModelProvider;
    private if_.a_2<LimaInjector.Factory> limaInjectorFactoryProvider;
    private if_.a_2<GiftCertificatesRepositoryImpl> giftCertificatesRepositoryImplProvider;
    private if_.a_2<MikeInjector.Factory> mikeInjectorFactoryProvider;
    private if_.a_2<GetGiftCertificatesUseCase> getGiftCertificatesUseCaseProvider;
    private if_.a_2<NovemberInjector.Factory> novemberInjectorFactoryProvider;
    private if_.a_2<OperationsRepositoryImpl> operationsRepositoryImplProvider;
    private if_.a_2<OscarInjector.Factory> oscarInjectorFactoryProvider;
    private if_.a_2<PrivilegeLevelsRepositoryImpl> privilegeLevelsRepositoryImplProvider;
    private if_.a_2<PapaInjector.Factory> papaInjectorFactoryProvider;
    private if_.a_2<ProfileRepositoryImpl> profileRepositoryImplProvider;
    private if_.a_2<QuebecInjector.Factory> quebecInjectorFactoryProvider;
    private if_.a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;
    private if_.a_2<RomeoInjector.Factory> romeoInjectorFactoryProvider;
    private if_.a_2<SearchRepositoryImpl> searchRepositoryImplProvider;
    private if_.a_2<SierraInjector.Factory> sierraInjectorFactoryProvider;
    private if_.a_2<SearchUseCase> searchUseCaseProvider;
    private if_.a_2<TangoInjector.Factory> tangoInjectorFactoryProvider;
    private if_.a_2<OnboardingSectionPref> onboardingSectionPrefProvider;
    private if_.a_2<UniformInjector.Factory> uniformInjectorFactoryProvider;
    private if_.a_2<GiftCertificatesViewModel> giftCertificatesViewModelProvider;
    private if_.a_2<VictorInjector.Factory> victorInjectorFactoryProvider;
    private if_.a_2<CertificatesListViewModel> certificatesListViewModelProvider;
    private if_.a_2<WhiskeyInjector.Factory> whiskeyInjectorFactoryProvider;
    private if_.a_2<GiftCertificateDetailRepositoryImpl> giftCertificateDetailRepositoryImplProvider;
    private if_.a_2<XrayInjector.Factory> xrayInjectorFactoryProvider;
    private if_.a_2<GetGiftCertificatesDetailUseCase> getGiftCertificatesDetailUseCaseProvider;

    // Creates the injector factories and the providers of the data, domain and view model layers.
    private void initializeInjectorsAndViewModels(AppModule appModule, UseCaseModule useCaseModule, DataModule dataModule,
            ErrorModule errorModule, ObservablePropsModule observablePropsModule, SyrovelApplication application) {
        // Each injector provider builds a new factory on every get(), so two callers never share a
        // factory instance. These providers read no other field, and nothing later in this method
        // reads them, so their order here does not matter.
        bravoInjectorFactoryProvider = new if_.a_2<BravoInjector.Factory>() {
            @Override
            public BravoInjector.Factory get() {
                return new BravoInjectorFactory();
            }
        };
        charlieInjectorFactoryProvider = new if_.a_2<CharlieInjector.Factory>() {
            @Override
            public CharlieInjector.Factory get() {
                return new CharlieInjectorFactory();
            }
        };
        deltaInjectorFactoryProvider = new if_.a_2<DeltaInjector.Factory>() {
            @Override
            public DeltaInjector.Factory get() {
                return new DeltaInjectorFactory();
            }
        };
        echoInjectorFactoryProvider = new if_.a_2<EchoInjector.Factory>() {
            @Override
            public EchoInjector.Factory get() {
                return new EchoInjectorFactory();
            }
        };
        foxtrotInjectorFactoryProvider = new if_.a_2<FoxtrotInjector.Factory>() {
            @Override
            public FoxtrotInjector.Factory get() {
                return new FoxtrotInjectorFactory();
            }
        };
        golfInjectorFactoryProvider = new if_.a_2<GolfInjector.Factory>() {
            @Override
            public GolfInjector.Factory get() {
                return new GolfInjectorFactory();
            }
        };
        hotelInjectorFactoryProvider = new if_.a_2<HotelInjector.Factory>() {
            @Override
            public HotelInjector.Factory get() {
                return new HotelInjectorFactory();
            }
        };
        indiaInjectorFactoryProvider = new if_.a_2<IndiaInjector.Factory>() {
            @Override
            public IndiaInjector.Factory get() {
                return new IndiaInjectorFactory();
            }
        };
        juliettInjectorFactoryProvider = new if_.a_2<JuliettInjector.Factory>() {
            @Override
            public JuliettInjector.Factory get() {
                return new JuliettInjectorFactory();
            }
        };
        kiloInjectorFactoryProvider = new if_.a_2<KiloInjector.Factory>() {
            @Override
            public KiloInjector.Factory get() {
                return new KiloInjectorFactory();
            }
        };
        limaInjectorFactoryProvider = new if_.a_2<LimaInjector.Factory>() {
            @Override
            public LimaInjector.Factory get() {
                return new LimaInjectorFactory();
            }
        };
        mikeInjectorFactoryProvider = new if_.a_2<MikeInjector.Factory>() {
            @Override
            public MikeInjector.Factory get() {
                return new MikeInjectorFactory();
            }
        };
        novemberInjectorFactoryProvider = new if_.a_2<NovemberInjector.Factory>() {
            @Override
            public NovemberInjector.Factory get() {
                return new NovemberInjectorFactory();
            }
        };
        oscarInjectorFactoryProvider = new if_.a_2<OscarInjector.Factory>() {
            @Override
            public OscarInjector.Factory get() {
                return new OscarInjectorFactory();
            }
        };
        papaInjectorFactoryProvider = new if_.a_2<PapaInjector.Factory>() {
            @Override
            public PapaInjector.Factory get() {
                return new PapaInjectorFactory();
            }
        };
        quebecInjectorFactoryProvider = new if_.a_2<QuebecInjector.Factory>() {
            @Override
            public QuebecInjector.Factory get() {
                return new QuebecInjectorFactory();
            }
        };
        romeoInjectorFactoryProvider = new if_.a_2<RomeoInjector.Factory>() {
            @Override
            public RomeoInjector.Factory get() {
                return new RomeoInjectorFactory();
            }
        };
        sierraInjectorFactoryProvider = new if_.a_2<SierraInjector.Factory>() {
            @Override
            public SierraInjector.Factory get() {
                return new SierraInjectorFactory();
            }
        };
        tangoInjectorFactoryProvider = new if_.a_2<TangoInjector.Factory>() {
            @Override
            public TangoInjector.Factory get() {
                return new TangoInjectorFactory();
            }
        };
        uniformInjectorFactoryProvider = new if_.a_2<UniformInjector.Factory>() {
            @Override
            public UniformInjector.Factory get() {
                return new UniformInjectorFactory();
            }
        };
        victorInjectorFactoryProvider = new if_.a_2<VictorInjector.Factory>() {
            @Override
            public VictorInjector.Factory get() {
                return new VictorInjectorFactory();
            }
        };
        whiskeyInjectorFactoryProvider = new if_.a_2<WhiskeyInjector.Factory>() {
            @Override
            public WhiskeyInjector.Factory get() {
                return new WhiskeyInjectorFactory();
            }
        };
        xrayInjectorFactoryProvider = new if_.a_2<XrayInjector.Factory>() {
            @Override
            public XrayInjector.Factory get() {
                return new XrayInjectorFactory();
            }
        };
        yankeeInjectorFactoryProvider = new if_.a_2<YankeeInjector.Factory>() {
            @Override
            public YankeeInjector.Factory get() {
                return new YankeeInjectorFactory();
            }
        };
        zuluInjectorFactoryProvider = new if_.a_2<ZuluInjector.Factory>() {
            @Override
            public ZuluInjector.Factory get() {
                return new ZuluInjectorFactory();
            }
        };
        betaInjectorFactoryProvider = new if_.a_2<BetaInjector.Factory>() {
            @Override
            public BetaInjector.Factory get() {
                return new BetaInjectorFactory();
            }
        };
        gammaInjectorFactoryProvider = new if_.a_2<GammaInjector.Factory>() {
            @Override
            public GammaInjector.Factory get() {
                return new GammaInjectorFactory();
            }
        };
        epsilonInjectorFactoryProvider = new if_.a_2<EpsilonInjector.Factory>() {
            @Override
            public EpsilonInjector.Factory get() {
                return new EpsilonInjectorFactory();
            }
        };
        zetaInjectorFactoryProvider = new if_.a_2<ZetaInjector.Factory>() {
            @Override
            public ZetaInjector.Factory get() {
                return new ZetaInjectorFactory();
            }
        };
        thetaInjectorFactoryProvider = new if_.a_2<ThetaInjector.Factory>() {
            @Override
            public ThetaInjector.Factory get() {
                return new ThetaInjectorFactory();
            }
        };
        iotaInjectorFactoryProvider = new if_.a_2<IotaInjector.Factory>() {
            @Override
            public IotaInjector.Factory get() {
                return new IotaInjectorFactory();
            }
        };
        kappaInjectorFactoryProvider = new if_.a_2<KappaInjector.Factory>() {
            @Override
            public KappaInjector.Factory get() {
                return new KappaInjectorFactory();
            }
        };
        lambdaInjectorFactoryProvider = new if_.a_2<LambdaInjector.Factory>() {
            @Override
            public LambdaInjector.Factory get() {
                return new LambdaInjectorFactory();
            }
        };
        sigmaInjectorFactoryProvider = new if_.a_2<SigmaInjector.Factory>() {
            @Override
            public SigmaInjector.Factory get() {
                return new SigmaInjectorFactory();
            }
        };
        omicronInjectorFactoryProvider = new if_.a_2<OmicronInjector.Factory>() {
            @Override
            public OmicronInjector.Factory get() {
                return new OmicronInjectorFactory();
            }
        };
        rhoInjectorFactoryProvider = new if_.a_2<RhoInjector.Factory>() {
            @Override
            public RhoInjector.Factory get() {
                return new RhoInjectorFactory();
            }
        };
        tauInjectorFactoryProvider = new if_.a_2<TauInjector.Factory>() {
            @Override
            public TauInjector.Factory get() {
                return new TauInjectorFactory();
            }
        };
        // Must be assigned before the analytics logger at 521, which receives this field's value
        // when its factory is created.
        analyticsConfigProvider = ae.c_2.a(AppModule_ProvideAnalyticsConfigFactory.create(appModule));
        preferencesProvider = ae.c_2.a(AppModule_ProvidePreferencesFactory.create(appModule,
                applicationProvider = ae.e_2.a(application)));
        // contextProvider is assigned here, inline, and later bindings rely on it: the interceptor
        // at 500, the resource provider at 516 and the RTDM view model at 530. Moving this
        // statement below any of them would hand those factories a null context provider.
        deviceInfoProvider = ae.c_2.a(DeviceInfo_Factory.create(
                contextProvider = AppModule_ProvideContextFactory.create(appModule, applicationProvider), preferencesProvider));
        // Not wrapped like the bindings around it. The same field value is passed to the API
        // service, the auth repository and the RTDM helper.
        sessionHandlerProvider = AppModule_ProvideSessionHandlerFactory.create(appModule);
        // Needs contextProvider from 498, so it must stay after the device info binding.
        interceptorProvider = ae.c_2.a(AppModule_ProvideInterceptorFactory.create(appModule, contextProvider));
        // The local errorManager and the field refer to the same provider object. Passing either
        // one to the API service gives the same result, and the view models below use the field.
        if_.a_2 errorManager = errorManagerProvider = ae.c_2.a(AppModule_ProvideErrorManagerFactory.create(appModule));
        // Almost every repository below takes this provider, so it has to come before all of them.
        // The raw (if_.a_2) casts only change the static type. Java performs no generic check at
        // run time, so a provider of the wrong type would fail only when its value is used.
        syrovelApiServiceProvider = AppModule_ProvideSpasiboApiServiceFactory.create(appModule, preferencesProvider,
                (if_.a_2) deviceInfoProvider, sessionHandlerProvider, interceptorProvider, errorManager,
                (if_.a_2) CommonDependency_Factory.create());
        // Depends on preferencesProvider. It must come before the auth repository at 508 and the
        // profile repository at 538, which both take it.
        isUserLoginObservablePropProvider = ae.c_2.a(
                ObservablePropsModule_ProvideIsUserLoginObservablePropFactory.create(observablePropsModule, preferencesProvider));
        // authRepositoryImplProvider is assigned inside this call. The push token use case at 510
        // and the guest login use case at 527 reuse that same field, so all three use cases are
        // built on one auth repository provider.
        refreshSessionUseCaseProvider = UseCaseModule_ProvideRefreshSessionUseCaseFactory.create(useCaseModule,
                authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider,
                        sessionHandlerProvider, AuthDependency_Factory.create(), isUserLoginObservablePropProvider));
        // Must follow 507. Until then authRepositoryImplProvider is still null. This use case is
        // also passed to the main view model and to the profile repository at 538.
        registerPushTokenUseCaseProvider = UseCaseModule_ProvideRegisterPushTokenUseCaseFactory.create(useCaseModule,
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
                        resourceProviderProvider = ResourceProvider_Factory.create(contextProvider)));
        // Both analytics sources take applicationProvider. analyticsProvider at 520 must come
        // after both fields it combines.
        firebaseAnalyticsProvider = AppModule_ProvideFirebaseAnalyticsFactory.create(appModule, applicationProvider);
        if_.a_2 analyticsClient = analyticsClientProvider = ae.c_2.a(
                AppModule_ProvideAnalyticsClientFactory.create(appModule, applicationProvider));
        analyticsProvider = ae.c_2.a(Analytics_Factory.create(firebaseAnalyticsProvider, analyticsClient));
        // Needs preferences and analyticsConfigProvider, so it must stay after 495 and 494. The
        // local and the field hold the same provider; the main view model receives the local and
        // later view models receive the field.
        if_.a_2 analyticsLogger = analyticsLoggerProvider = ae.c_2.a(
                AppModule_ProvideAnalyticsLoggerFactory.create(appModule, preferencesProvider, analyticsConfigProvider));
        // Every argument is a field assigned earlier in this method: refresh session, push token,
        // RTDM helper, preferences, error parser, analytics, logger and error manager. Moving this
        // above any of them would capture a null.
        mainViewModelProvider = MainViewModel_Factory.create(refreshSessionUseCaseProvider, registerPushTokenUseCaseProvider,
                (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsLogger,
                errorManagerProvider);
        // The guest login use case is created only here, from the auth repository set at 508. No
        // other binding in this method reads guestLoginUseCaseProvider.
        splashViewModelProvider = SplashViewModel_Factory.create(
                guestLoginUseCaseProvider = UseCaseModule_ProvideGuestLoginUseCaseFactory.create(useCaseModule,
                        (if_.a_2) authRepositoryImplProvider),
                preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
        rtdmViewModelProvider = RtdmViewModel_Factory.create(contextProvider, (if_.a_2) rtdmHelperImplProvider,
                preferencesProvider, errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
        // The gift certificates use case is reused by the certificates list view model at 549, so
        // both view models get the same use case provider.
        getGiftCertificatesUseCaseProvider = UseCaseModule_ProvideGetGiftCertificatesUseCaseFactory.create(useCaseModule,
                giftCertificatesRepositoryImplProvider = GiftCertificatesRepositoryImpl_Factory.create(syrovelApiServiceProvider));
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
        getBonusesBalanceUseCaseProvider = UseCaseModule_ProvideGetBonusesBalanceUseCaseFactory.create(useCaseModule,
                profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(syrovelApiServiceProvider,
                        (if_.a_2) operationsRepositoryImplProvider, (if_.a_2) factory, preferencesProvider,
                        (if_.a_2) rtdmHelperImplProvider, isUserLoginObservablePropProvider, registerPushTokenUseCaseProvider,
                        (if_.a_2) CommonDependency_Factory.create()));
        // Shared by the gift certificates view model at 546 and the coupons view model at 569.
        searchUseCaseProvider = UseCaseModule_ProvideSearchUseCaseFactory.create(useCaseModule,
                searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(syrovelApiServiceProvider));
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
        giftCertificateDetailViewModelProvider = GiftCertificateDetailViewModel_Factory.create(
                getGiftCertificatesDetailUseCaseProvider = UseCaseModule_ProvideGetGiftCertificatesDetailUseCaseFactory.create(
                        useCaseModule,
                        giftCertificateDetailRepositoryImplProvider = GiftCertificateDetailRepositoryImpl_Factory.create(
                                syrovelApiServiceProvider)),
                getBonusesBalanceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider,
                analyticsLoggerProvider, errorManagerProvider);
        // The coupons repository is created inline and read only by this use case.
        getCouponsUseCaseProvider = UseCaseModule_ProvideGetCouponsUseCaseFactory.create(useCaseModule,
                couponsRepositoryImplProvider = CouponsRepositoryImpl_Factory.create(syrovelApiServiceProvider));
        // The smart banner repository is assigned inline here and reused at 564. Both smart banner
        // use cases are therefore built on the same repository provider.
        getScreenSmartbannersUseCaseProvider = UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory.create(useCaseModule,
                smartBannerRepositoryImplProvider = SmartBannerRepositoryImpl_Factory.create(syrovelApiServiceProvider,
                        (if_.a_2) rtdmHelperImplProvider, preferencesProvider));
        reactToSmartbannerUseCaseProvider = UseCaseModule_ProvideReactToSmartbannerUseCaseFactory.create(useCaseModule,
                (if_.a_2) smartBannerRepositoryImplProvider);
        // Depends only on the RTDM helper from 512. It must come before the coupons view model,
        // its only consumer in this method.
        bannerRtdmTrackerProvider = ae.c_2.a(BannerRtdmTracker_Factory.create((if_.a_2) rtdmHelperImplProvider));
        // The local and the field refer to the same provider, passed only to the coupons view
        // model.
        if_.a_2 couponsSectionPref = couponsSectionPrefProvider = ae.c_2.a(
                AppModule_ProvideCouponsSectionPrefFactory.create(appModule, applicationProvider));
        // Takes thirteen providers. The coupon, banner and section preference bindings from
        // 559–568 must all be assigned before this line.
        couponsViewModelProvider = CouponsViewModel_Factory.create(getCouponsUseCaseProvider, getBonusesBalanceUseCaseProvider,
                searchUseCaseProvider, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider,
                bannerRtdmTrackerProvider, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, couponsSectionPref,
                errorParserProvider, analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
        // The LanbeZa coupon repository takes preferences in addition to the API service, unlike
        // the product and rating repositories below.
        lanbeZaCouponUseCaseProvider = UseCaseModule_ProvideSberClubCouponUseCaseFactory.create(useCaseModule,
                lanbeZaCouponRepositoryImplProvider = LanbeZaCouponRepositoryImpl_Factory.create(syrovelApiServiceProvider,
                        preferencesProvider));
        // productRepositoryImplProvider is assigned inline and reused at 578, so the product and
        // LanbeZa product use cases share one repository provider.
        getProductUseCaseProvider = UseCaseModule_ProvideGetProductUseCaseFactory.create(useCaseModule,
                productRepositoryImplProvider = ProductRepositoryImpl_Factory.create(syrovelApiServiceProvider));
        getLanbeZaProductUseCaseProvider = UseCaseModule_ProvideGetSberClubProductUseCaseFactory.create(useCaseModule,
                (if_.a_2) productRepositoryImplProvider);
        // ratingProductRepositoryImplProvider is assigned inline and reused at 582 for the rating
        // use case.
        getRatingInfoProductUseCaseProvider = UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory.create(useCaseModule,
                ratingProductRepositoryImplProvider = RatingProductRepositoryImpl_Factory.create(syrovelApiServiceProvider));
        ratingProductUseCaseProvider = UseCaseModule_ProvideRatingProductUseCaseFactory.create(useCaseModule,
                (if_.a_2) ratingProductRepositoryImplProvider);
        // The cast requires create to return exactly this factory class, otherwise
        // ClassCastException is thrown here. The local passed to the product view model and the
        // field hold the same object.
        UseCaseModule_ProvideViewProductRtdmUseCaseFactory viewProductRtdmUseCaseFactory =
                (UseCaseModule_ProvideViewProductRtdmUseCaseFactory) (viewProductRtdmUseCaseProvider =
                        UseCaseModule_ProvideViewProductRtdmUseCaseFactory.create(useCaseModule, (if_.a_2) rtdmHelperImplProvider));
        // Needs the six product and coupon bindings from 573–586 plus the shared helpers, so it
        // must stay below them.
        productViewModelProvider = ProductViewModel_Factory.create(lanbeZaCouponUseCaseProvider, getProductUseCaseProvider,
                getLanbeZaProductUseCaseProvider, getRatingInfoProductUseCaseProvider, ratingProductUseCaseProvider,
                viewProductRtdmUseCaseFactory, (if_.a_2) rtdmHelperImplProvider, preferencesProvider, errorParserProvider,
                analyticsProvider, analyticsLoggerProvider, errorManagerProvider);
        // orderRepositoryImplProvider is assigned inline and reused at 593. Placing and tracking
        // orders therefore go through the same repository provider.
        placeOrderUseCaseProvider = UseCaseModule_ProvidePlaceOrderUseCaseFactory.create(useCaseModule,
                orderRepositoryImplProvider = OrderRepositoryImpl_Factory.create(syrovelApiServiceProvider, preferencesProvider));
        getOrderStatusUseCaseProvider = UseCaseModule_ProvideGetOrderStatusUseCaseFactory.create(useCaseModule,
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
                togglesStorage, (if_.a_2) CommonDependency_Factory.create()));
    }
}
