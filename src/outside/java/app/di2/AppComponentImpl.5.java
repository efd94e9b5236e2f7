package app.di2;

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
import app.di3.AndroidSubcomponent11;
import app.di3.AndroidSubcomponent16;
import app.di3.AndroidSubcomponent2;
import app.di3.AndroidSubcomponent4;
import app.di3.AppModule;
import app.di3.BalanceDiffDetailsSubcomponent;
import app.di3.BindingsModule;
import app.di3.CHSubcomponent;
import app.di3.CardDetailSubcomponent;
import app.di3.CardSubcomponent2;
import app.di3.ChatFragmentSubcomponent;
import app.di3.ClOSubcomponent;
import app.di3.ClSubcomponent;
import app.di3.ExchangeSubcomponent;
import app.di3.FlightSubcomponent;
import app.di3.GSubcomponent;
import app.di3.GrSubcomponent;
import app.di3.HSubcomponent2;
import app.di3.ILSubcomponent;
import app.di3.IlScreenInjector;
import app.di3.KlScreenInjector;
import app.di3.KqSubcomponent;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.LevelsSubcomponent;
import app.di3.LoanSubcomponent;
import app.di3.NavigationModule;
import app.di3.OSubcomponent;
import injection.ObservablePropsModule;
import app.di3.OnboardingSectionVideoActivitySubcomponent;
import app.di3.OnboardingSubcomponent;
import app.di3.PaymentSubcomponent2;
import app.di3.PkSubcomponent;
import app.di3.PmScreenInjector;
import app.di3.QSubcomponent;
import app.di3.QqHScreenInjector;
import app.di3.ReviewSubcomponent;
import app.di3.SKSubcomponent;
import app.di3.SberbankIdActivityInjectorBinding;
import app.di3.ScreenElevenInjector;
import app.di3.ScreenFifteenInjector;
import app.di3.ScreenFiveInjector;
import app.di3.ScreenFourteenInjector;
import app.di3.ScreenInjector;
import app.di3.ScreenInjectorB;
import app.di3.ScreenInjectorBinding1;
import app.di3.ScreenInjectorBinding11;
import app.di3.ScreenInjectorBinding15;
import app.di3.ScreenInjectorBinding16;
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
import app.di3.ScreenInjectorEleven;
import app.di3.ScreenInjectorFifteen;
import app.di3.ScreenInjectorFive;
import app.di3.ScreenInjectorFourteen;
import app.di3.ScreenInjectorG;
import app.di3.ScreenInjectorJ;
import app.di3.ScreenInjectorL;
import app.di3.ScreenInjectorO;
import app.di3.ScreenInjectorOne;
import app.di3.ScreenInjectorSeventeen;
import app.di3.ScreenInjectorSix;
import app.di3.ScreenInjectorThree;
import app.di3.ScreenInjectorTwelve;
import app.di3.ScreenInjectorTwentyFive;
import app.di3.ScreenInjectorTwentyOne;
import app.di3.ScreenInjectorTwo;
import app.di3.ScreenSixInjector;
import app.di3.ScreenThreeInjector;
import app.di3.ScreenTwelveInjector;
import app.di3.ScreenTwoInjector;
import app.di3.SyrovelActivitySubcomponent;
import app.di3.StorySubcomponent;
import app.di3.SupportSubcomponent;
import app.di3.TmScreenInjector;
import app.di3.TrScreenInjector;
import app.di3.TravelSubcomponent;
import app.di3.UmSubcomponent;
import app.di3.UseCaseFactory;
import app.di3.VideoActivityInjectorBinding;
import app.di3.WiScreenInjector;
import app.di3.WidgetSubcomponent;
import app.di3.WmSubcomponent;
import app.di3.XiScreenInjector;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Final class holding one javax.inject.Provider per screen or component builder. Every provider is
 * created in bindProviders, and none does any work until its get() is called.
 */
public final class AppComponentImpl implements SyrovelInjector {

    /**
     * Each field stays null until bindProviders assigns it. Calling get() on one of these fields
     * before that throws NullPointerException, so bindProviders must run before any injection uses
     * them. Field names often do not match the type they hold, so always check the generic type
     * before relying on a name.
     */
    private Provider<ScreenInjectorBinding1.Builder> providerA;
    private Provider<AndroidSubcomponent4.Builder> providerA0;
    private Provider<ScreenInjectorBinding11.Builder> providerB;
    private Provider<UmSubcomponent.Builder> providerB0;
    private Provider<ScreenInjectorB.Builder> l1FactoryProvider;
    private Provider<ScreenInjector.Factory> providerC0;
    private Provider<PaymentSubcomponent2.Builder> fragmentInjectorFactory;
    private Provider<ScreenInjectorO.Builder> providerD0;
    private Provider<XiScreenInjector.Builder> loginBuilder;
    private Provider<ScreenFifteenInjector.Builder> providerE0;
    private Provider<HSubcomponent2.Builder> providerF2;
    private Provider<AndroidInjectorSubcomponentN5.Builder> providerF0;
    private Provider<GSubcomponent.Builder> providerG2;
    private Provider<LoanSubcomponent.Builder> providerG0;
    private Provider<ScreenInjectorEleven.Builder> provider15;
    private Provider<ScreenInjectorSeventeen.Builder> providerH0;
    private Provider<AndroidInjectorSubcomponentO1.Builder> providerI2;
    private Provider<AndroidSubcomponent16.Builder> providerI0;
    private Provider<PkSubcomponent.Builder> providerJ2;
    private Provider<ScreenInjectorFourteen.Builder> providerJ0;
    private Provider<ScreenInjectorTwo.Builder> presentationFactory;
    private Provider<ScreenInjectorFive.Builder> providerK0;
    private Provider<LevelsSubcomponent.Builder> providerL2;
    private Provider<CardDetailSubcomponent.Builder> providerL0;
    private Provider<LevelsFragmentSubcomponent.Builder> providerM2;
    private Provider<AndroidInjectorSubcomponentN7.Builder> providerM0;
    private Provider<CardSubcomponent2.Builder> providerN2;
    private Provider<OSubcomponent.Builder> providerN0;
    private Provider<ScreenInjectorD.Builder> factoryOneProvider;
    private Provider<SupportSubcomponent.Builder> factoryTwoProvider;
    private Provider<ExchangeSubcomponent.Builder> factoryFiveProvider;
    private Provider<TmScreenInjector.Builder> factorySixProvider;
    private Provider<ScreenInjectorBinding21.Builder> factoryNineProvider;
    private Provider<AndroidInjectorSubcomponentN1.Builder> factoryTenProvider;
    private Provider<ScreenInjectorTwentyFive.Builder> screenTwentyFiveProvider;
    private Provider<ScreenSixInjector.Builder> factoryFourteenProvider;
    private Provider<QqHScreenInjector.Builder> factorySeventeenProvider;
    private Provider<TravelSubcomponent.Builder> factoryEighteenProvider;
    private Provider<ScreenInjectorTwelve.Builder> factoryTwentyOneProvider;
    private Provider<CHSubcomponent.Builder> factoryTwentyTwoProvider;
    private Provider<AndroidInjectorSubcomponentO8.Builder> factoryTwentyFiveProvider;
    private Provider<BalanceDiffDetailsSubcomponent.Builder> factoryTwentySixProvider;
    private Provider<AndroidInjectorSubcomponentP2.Builder> factoryTwentyNineProvider;
    private Provider<ScreenInjectorBinding2.Builder> factoryThirtyProvider;
    private Provider<ScreenInjectorL.Builder> factoryThirtyThreeProvider;
    private Provider<SKSubcomponent.Builder> factoryThirtyFourProvider;
    private Provider<ScreenTwelveInjector.Builder> factoryThirtySevenProvider;
    private Provider<ChatFragmentSubcomponent.Builder> factoryThirtyEightProvider;
    private Provider<ReviewSubcomponent.Builder> factoryFortyOneProvider;
    private Provider<ScreenInjectorBinding18.Builder> factoryFortyTwoProvider;
    private Provider<AndroidInjectorSubcomponentO0.Builder> factoryFortyFiveProvider;
    private Provider<AndroidSubcomponent11.Builder> factoryFortyNineProvider;
    private Provider<ScreenInjectorC.Builder> dependencyB0;
    private Provider<GrSubcomponent.Builder> dependencyC0;
    private Provider<SyrovelActivitySubcomponent.Builder> viewModelFactoryProvider;
    private Provider<ScreenFourteenInjector.Builder> dependencyD0;
    private Provider<SberbankIdActivityInjectorBinding.Builder> activityBuilderE;
    private Provider<FlightSubcomponent.Builder> dependencyE0;
    private Provider<VideoActivityInjectorBinding.Builder> activityBuilderF;
    private Provider<ScreenInjectorTwentyOne.Builder> dependencyF0;
    private Provider<OnboardingSectionVideoActivitySubcomponent.Builder> activityBuilderG;
    private Provider<AndroidSubcomponent2.Builder> dependencyG0;
    private Provider<KqSubcomponent.Builder> activityBuilderH;
    private Provider<ScreenThreeInjector.Builder> dependencyH0;
    private Provider<AndroidInjectorSubcomponentN3.Builder> activityBuilderI;
    private Provider<OnboardingSubcomponent.OnboardingSubcomponentBuilder> dependencyI0;
    private Provider<IlScreenInjector.Builder> dependencyJ;
    private Provider<TrScreenInjector.Builder> dependencyJ0;
    private Provider<ILSubcomponent.Builder> dependencyK;
    private Provider<StorySubcomponent.Builder> dependencyK0;
    private Provider<ScreenInjectorBinding16.Builder> dependencyL;
    private Provider<ScreenInjectorThree.Builder> dependencyL0;
    /**
     * Unlike its neighbours, this field holds a use case provider, not a builder provider.
     */
    private Provider<GetMelvoZoDetailsUseCase> getMelvoZoDetailsUseCase;
    private Provider<KlScreenInjector.Builder> dependencyM;
    private Provider<ScreenInjectorG.Builder> dependencyM0;
    private Provider<ScreenInjectorBinding3.Builder> activityBuilderN;
    private Provider<ScreenInjectorBinding19.Builder> dependencyN0;
    private Provider<ScreenElevenInjector.Builder> dependencyO;
    private Provider<ScreenInjectorBinding15.Builder> dependencyO0;
    private Provider<WidgetSubcomponent.Builder> providerP;
    private Provider<AndroidInjectorSubcomponentN0.Builder> providerP0;
    private Provider<WiScreenInjector.Builder> providerQ;
    private Provider<ScreenInjectorJ.Builder> providerQ0;
    private Provider<QSubcomponent.Builder> providerR;
    private Provider<ScreenFiveInjector.Builder> providerR0;
    private Provider<WmSubcomponent.Builder> providerS;
    private Provider<PmScreenInjector.Builder> providerS0;
    private Provider<ScreenInjectorEight.Builder> providerT;
    private Provider<ScreenInjectorOne.Builder> providerT0;
    private Provider<ClOSubcomponent.Builder> providerU;

    /**
     * Assigns every builder provider field. Each assignment only stores a new anonymous Provider
     * and reads no other field, so these steps can run in any order. Running the method again
     * replaces every provider with a fresh instance; builders already handed out keep working
     * because they never refer back to the provider that made them. The six parameters are not
     * read by any statement in this method.
     */
    private void bindProviders(
            AppModule appModule,
            UseCaseFactory useCaseFactory,
            NavigationModule navigationModule,
            BindingsModule bindingsModule,
            ObservablePropsModule observablePropsModule,
            SyrovelApplication application
    ) {
        // Each anonymous Provider below is a non-static inner class, so it holds a reference to
        // this AppComponentImpl for as long as the provider is reachable. Despite its name, this
        // field holds the provider for SyrovelActivitySubcomponent.Builder, not a view model
        // factory.
        this.viewModelFactoryProvider = new Provider<SyrovelActivitySubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public SyrovelActivitySubcomponent.Builder get() {
                // A new factory object is built on every get() call, never cached. Two callers
                // asking for this builder therefore never share one, and state set on one builder
                // cannot leak into another injection. The same rule holds for every provider in
                // this method.
                return new SyrovelSubcomponentFactory();
            }
        };
        // Stored in activityBuilderE, one of a run of fields whose letter suffixes (E, F, G, H, I,
        // then J to O under other prefixes) follow assignment order rather than the types they
        // hold.
        this.activityBuilderE = new Provider<SberbankIdActivityInjectorBinding.Builder>() {
            @Override // javax.inject.Provider
            public SberbankIdActivityInjectorBinding.Builder get() {
                return new SberbankIdSubcomponentFactory();
            }
        };
        this.activityBuilderF = new Provider<VideoActivityInjectorBinding.Builder>() {
            @Override // javax.inject.Provider
            public VideoActivityInjectorBinding.Builder get() {
                return new VideoSubcomponentFactory();
            }
        };
        this.activityBuilderG = new Provider<OnboardingSectionVideoActivitySubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public OnboardingSectionVideoActivitySubcomponent.Builder get() {
                return new OnboardingVideoSubcomponentFactory();
            }
        };
        this.activityBuilderH = new Provider<KqSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public KqSubcomponent.Builder get() {
                return new KqInjectorFactory();
            }
        };
        this.activityBuilderI = new Provider<AndroidInjectorSubcomponentN3.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN3.Builder get() {
                return new NlInjectorFactory();
            }
        };
        // From here the field prefix switches to dependency and then provider, but the pattern
        // does not change: a provider that returns a new factory on each get().
        this.dependencyJ = new Provider<IlScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public IlScreenInjector.Builder get() {
                return new IlOInjectorFactory();
            }
        };
        this.dependencyK = new Provider<ILSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ILSubcomponent.Builder get() {
                return new IlAInjectorFactory();
            }
        };
        this.dependencyL = new Provider<ScreenInjectorBinding16.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding16.Builder get() {
                return new KlHInjectorFactory();
            }
        };
        this.dependencyM = new Provider<KlScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public KlScreenInjector.Builder get() {
                return new KlQInjectorFactory();
            }
        };
        this.activityBuilderN = new Provider<ScreenInjectorBinding3.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding3.Builder get() {
                return new LlInjectorFactory();
            }
        };
        this.dependencyO = new Provider<ScreenElevenInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenElevenInjector.Builder get() {
                return new SiPInjectorFactory();
            }
        };
        this.providerP = new Provider<WidgetSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public WidgetSubcomponent.Builder get() {
                return new SiAInjectorFactory();
            }
        };
        this.providerQ = new Provider<WiScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public WiScreenInjector.Builder get() {
                return new WiInjectorFactory();
            }
        };
        this.providerR = new Provider<QSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public QSubcomponent.Builder get() {
                return new XmInjectorFactory();
            }
        };
        this.providerS = new Provider<WmSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public WmSubcomponent.Builder get() {
                return new WmInjectorFactory();
            }
        };
        this.providerT = new Provider<ScreenInjectorEight.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorEight.Builder get() {
                return new JpInjectorFactory();
            }
        };
        this.providerU = new Provider<ClOSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ClOSubcomponent.Builder get() {
                return new ClOInjectorFactory();
            }
        };
        // Fields providerV through providerZ are assigned here and used the same way as the other
        // builder providers.
        this.providerV = new Provider<ScreenTwoInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenTwoInjector.Builder get() {
                return new ZiInjectorFactory();
            }
        };
        this.providerW = new Provider<ClSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ClSubcomponent.Builder get() {
                return new ClInjectorFactory();
            }
        };
        this.providerX = new Provider<AndroidInjectorSubcomponentN6.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN6.Builder get() {
                return new OoInjectorFactory();
            }
        };
        this.providerY = new Provider<AndroidInjectorSubcomponentO6.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentO6.Builder get() {
                return new QoInjectorFactory();
            }
        };
        this.providerZ = new Provider<AndroidInjectorSubcomponentN8.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN8.Builder get() {
                return new CsInjectorFactory();
            }
        };
        // providerA and providerB belong to the A0 and B0 series declared at the top of the class,
        // but they are assigned here, after the single-letter series, rather than next to
        // providerA0 and providerB0.
        this.providerA = new Provider<ScreenInjectorBinding1.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding1.Builder get() {
                return new ViInjectorFactory();
            }
        };
        this.providerB = new Provider<ScreenInjectorBinding11.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding11.Builder get() {
                return new AoInjectorFactory();
            }
        };
        // l1FactoryProvider holds the ScreenInjectorB builder provider, whatever its name
        // suggests.
        this.l1FactoryProvider = new Provider<ScreenInjectorB.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorB.Builder get() {
                return new WebMemberInjectorFactory();
            }
        };
        // fragmentInjectorFactory is a Provider of PaymentSubcomponent2.Builder. Its name does not
        // describe its contents, so go by the declared type when wiring it.
        this.fragmentInjectorFactory = new Provider<PaymentSubcomponent2.Builder>() {
            @Override // javax.inject.Provider
            public PaymentSubcomponent2.Builder get() {
                return new AuthMemberInjectorFactory();
            }
        };
        // loginBuilder is a Provider of XiScreenInjector.Builder, not a builder itself. Each get()
        // call yields a separate builder.
        this.loginBuilder = new Provider<XiScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public XiScreenInjector.Builder get() {
                return new MapMarkerMemberInjectorFactory();
            }
        };
        this.providerF2 = new Provider<HSubcomponent2.Builder>() {
            @Override // javax.inject.Provider
            public HSubcomponent2.Builder get() {
                return new BannerMemberInjectorFactory();
            }
        };
        this.providerG2 = new Provider<GSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public GSubcomponent.Builder get() {
                return new SearchMemberInjectorFactory();
            }
        };
        // provider15 holds the ScreenInjectorEleven builder provider. The number in its name does
        // not match the type.
        this.provider15 = new Provider<ScreenInjectorEleven.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorEleven.Builder get() {
                return new ReviewMemberInjectorFactory();
            }
        };
        this.providerI2 = new Provider<AndroidInjectorSubcomponentO1.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentO1.Builder get() {
                return new ChatMemberInjectorFactory();
            }
        };
        this.providerJ2 = new Provider<PkSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public PkSubcomponent.Builder get() {
                return new SupportMemberInjectorFactory();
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
        this.providerM2 = new Provider<LevelsFragmentSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public LevelsFragmentSubcomponent.Builder get() {
                return new LevelsMemberInjectorFactory();
            }
        };
        this.providerN2 = new Provider<CardSubcomponent2.Builder>() {
            @Override // javax.inject.Provider
            public CardSubcomponent2.Builder get() {
                return new CategoryMemberInjectorFactory();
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
        this.factoryFiveProvider = new Provider<ExchangeSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ExchangeSubcomponent.Builder get() {
                return new CatalogMemberInjectorFactory();
            }
        };
        this.factoryNineProvider = new Provider<ScreenInjectorBinding21.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding21.Builder get() {
                return new FilterMemberInjectorFactory();
            }
        };
        this.screenTwentyFiveProvider = new Provider<ScreenInjectorTwentyFive.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorTwentyFive.Builder get() {
                return new MapMemberInjectorFactory();
            }
        };
        this.factorySeventeenProvider = new Provider<QqHScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public QqHScreenInjector.Builder get() {
                return new ShopMemberInjectorFactory();
            }
        };
        this.factoryTwentyOneProvider = new Provider<ScreenInjectorTwelve.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorTwelve.Builder get() {
                return new PaymentRequestInjectorFactory();
            }
        };
        this.factoryTwentyFiveProvider = new Provider<AndroidInjectorSubcomponentO8.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentO8.Builder get() {
                return new PaymentMemberInjectorFactory();
            }
        };
        this.factoryTwentyNineProvider = new Provider<AndroidInjectorSubcomponentP2.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentP2.Builder get() {
                return new SettingsMemberInjectorFactory();
            }
        };
        this.factoryThirtyThreeProvider = new Provider<ScreenInjectorL.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorL.Builder get() {
                return new ProfileMemberInjectorFactory();
            }
        };
        this.factoryThirtySevenProvider = new Provider<ScreenTwelveInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenTwelveInjector.Builder get() {
                return new OfferMemberInjectorFactory();
            }
        };
        this.factoryFortyOneProvider = new Provider<ReviewSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ReviewSubcomponent.Builder get() {
                return new CardInfoInjectorFactory();
            }
        };
        this.factoryFortyFiveProvider = new Provider<AndroidInjectorSubcomponentO0.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentO0.Builder get() {
                return new CardRequestInjectorFactory();
            }
        };
        this.factoryFortyNineProvider = new Provider<AndroidSubcomponent11.Builder>() {
            @Override // javax.inject.Provider
            public AndroidSubcomponent11.Builder get() {
                return new HrRequestInjectorFactory();
            }
        };
        // dependencyB0 through dependencyO0 continue the pattern, each returning a new factory per
        // get().
        this.dependencyB0 = new Provider<ScreenInjectorC.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorC.Builder get() {
                return new HrMemberInjectorFactory();
            }
        };
        this.dependencyC0 = new Provider<GrSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public GrSubcomponent.Builder get() {
                return new SupportMembersInjectorFactory();
            }
        };
        this.dependencyD0 = new Provider<ScreenFourteenInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenFourteenInjector.Builder get() {
                return new ReceiptMembersInjectorFactory();
            }
        };
        this.dependencyE0 = new Provider<FlightSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public FlightSubcomponent.Builder get() {
                return new ShareMembersInjectorFactory();
            }
        };
        this.dependencyF0 = new Provider<ScreenInjectorTwentyOne.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorTwentyOne.Builder get() {
                return new TransactionMembersInjectorFactory();
            }
        };
        this.dependencyG0 = new Provider<AndroidSubcomponent2.Builder>() {
            @Override // javax.inject.Provider
            public AndroidSubcomponent2.Builder get() {
                return new HistoryMembersInjectorFactory();
            }
        };
        this.dependencyH0 = new Provider<ScreenThreeInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenThreeInjector.Builder get() {
                return new BonusMembersInjectorFactory();
            }
        };
        // This is the only builder type here whose nested name is not Builder. A caller must
        // request OnboardingSubcomponent.OnboardingSubcomponentBuilder; asking for a Builder type
        // on this subcomponent will not match this field.
        this.dependencyI0 = new Provider<OnboardingSubcomponent.OnboardingSubcomponentBuilder>() {
            @Override // javax.inject.Provider
            public OnboardingSubcomponent.OnboardingSubcomponentBuilder get() {
                return new ProfileCardMembersInjectorFactory();
            }
        };
        this.dependencyJ0 = new Provider<TrScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public TrScreenInjector.Builder get() {
                return new BannerMembersInjectorFactory();
            }
        };
        this.dependencyK0 = new Provider<StorySubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public StorySubcomponent.Builder get() {
                return new PromoMembersInjectorFactory();
            }
        };
        this.dependencyL0 = new Provider<ScreenInjectorThree.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorThree.Builder get() {
                return new NotificationMembersInjectorFactory();
            }
        };
        this.dependencyM0 = new Provider<ScreenInjectorG.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorG.Builder get() {
                return new OfferMembersInjectorFactory();
            }
        };
        this.dependencyN0 = new Provider<ScreenInjectorBinding19.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding19.Builder get() {
                return new ReviewMembersInjectorFactory();
            }
        };
        this.dependencyO0 = new Provider<ScreenInjectorBinding15.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding15.Builder get() {
                return new FeedMembersInjectorFactory();
            }
        };
        // From here the provider-prefixed fields with a 0 suffix are assigned. Those from U0 to Z0
        // hold the remaining subcomponent builder providers.
        this.providerP0 = new Provider<AndroidInjectorSubcomponentN0.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN0.Builder get() {
                return new DetailsMembersInjectorFactory();
            }
        };
        this.providerQ0 = new Provider<ScreenInjectorJ.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorJ.Builder get() {
                return new ScreenMembersInjectorFactory();
            }
        };
        this.providerR0 = new Provider<ScreenFiveInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenFiveInjector.Builder get() {
                return new MapFilterMembersInjectorFactory();
            }
        };
        this.providerS0 = new Provider<PmScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public PmScreenInjector.Builder get() {
                return new MapMembersInjectorFactory();
            }
        };
        this.providerT0 = new Provider<ScreenInjectorOne.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorOne.Builder get() {
                return new CartMembersInjectorFactory();
            }
        };
        this.providerU0 = new Provider<AndroidInjectorSubcomponentP0.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentP0.Builder get() {
                return new OrderMembersInjectorFactory();
            }
        };
        this.providerV0 = new Provider<ScreenInjectorFifteen.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorFifteen.Builder get() {
                return new CatalogMembersInjectorFactory();
            }
        };
        this.providerW0 = new Provider<ScreenInjectorSix.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorSix.Builder get() {
                return new ProductMembersInjectorFactory();
            }
        };
        this.providerX0 = new Provider<ScreenInjectorEighteen.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorEighteen.Builder get() {
                return new CategoriesMembersInjectorFactory();
            }
        };
        this.providerY0 = new Provider<AndroidInjectorSubcomponentO4.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentO4.Builder get() {
                return new SettingsMembersInjectorFactory();
            }
        };
        this.providerZ0 = new Provider<ScreenInjectorE.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorE.Builder get() {
                return new CoreMembersInjectorFactory();
            }
        };
        // providerA0 and providerB0 are assigned after the P0 to Z0 run, although they are
        // declared at the top of the class.
        this.providerA0 = new Provider<AndroidSubcomponent4.Builder>() {
            @Override // javax.inject.Provider
            public AndroidSubcomponent4.Builder get() {
                return new ProfileMembersInjectorFactory();
            }
        };
        this.providerB0 = new Provider<UmSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public UmSubcomponent.Builder get() {
                return new UmLoaderFactory();
            }
        };
        // This is the only provider here whose element type is a Factory, not a Builder. Code that
        // expects ScreenInjector.Builder will not find it; it must ask for ScreenInjector.Factory.
        this.providerC0 = new Provider<ScreenInjector.Factory>() {
            @Override // javax.inject.Provider
            public ScreenInjector.Factory get() {
                return new WalletInjectorFactory();
            }
        };
        this.providerD0 = new Provider<ScreenInjectorO.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorO.Builder get() {
                return new HistoryInjectorFactory2();
            }
        };
        this.providerE0 = new Provider<ScreenFifteenInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenFifteenInjector.Builder get() {
                return new EmptyInjectorFactory();
            }
        };
        this.providerF0 = new Provider<AndroidInjectorSubcomponentN5.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN5.Builder get() {
                return new SharedInjectorFactory();
            }
        };
        this.providerG0 = new Provider<LoanSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public LoanSubcomponent.Builder get() {
                return new ShopInjectorFactory();
            }
        };
        this.providerH0 = new Provider<ScreenInjectorSeventeen.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorSeventeen.Builder get() {
                return new StoriesInjectorFactory();
            }
        };
        this.providerI0 = new Provider<AndroidSubcomponent16.Builder>() {
            @Override // javax.inject.Provider
            public AndroidSubcomponent16.Builder get() {
                return new MapInjectorFactory();
            }
        };
        this.providerJ0 = new Provider<ScreenInjectorFourteen.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorFourteen.Builder get() {
                return new SupportInjectorFactory();
            }
        };
        this.providerK0 = new Provider<ScreenInjectorFive.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorFive.Builder get() {
                return new NotificationInjectorFactory();
            }
        };
        this.providerL0 = new Provider<CardDetailSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public CardDetailSubcomponent.Builder get() {
                return new ReceiptInjectorFactory();
            }
        };
        this.providerM0 = new Provider<AndroidInjectorSubcomponentN7.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN7.Builder get() {
                return new PartnerInjectorFactory();
            }
        };
        this.providerN0 = new Provider<OSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public OSubcomponent.Builder get() {
                return new OfferInjectorFactory();
            }
        };
        // factoryTwoProvider holds the SupportSubcomponent builder provider, and
        // factorySixProvider holds the TmScreenInjector one. Name order and type order differ
        // throughout this group.
        this.factoryTwoProvider = new Provider<SupportSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public SupportSubcomponent.Builder get() {
                return new BannerInjectorFactory();
            }
        };
        this.factorySixProvider = new Provider<TmScreenInjector.Builder>() {
            @Override // javax.inject.Provider
            public TmScreenInjector.Builder get() {
                return new CatalogInjectorFactory();
            }
        };
        this.factoryTenProvider = new Provider<AndroidInjectorSubcomponentN1.Builder>() {
            @Override // javax.inject.Provider
            public AndroidInjectorSubcomponentN1.Builder get() {
                return new PaymentInjectorFactory();
            }
        };
        this.factoryFourteenProvider = new Provider<ScreenSixInjector.Builder>() {
            @Override // javax.inject.Provider
            public ScreenSixInjector.Builder get() {
                return new AccountDetailInjectorFactory();
            }
        };
        this.factoryEighteenProvider = new Provider<TravelSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public TravelSubcomponent.Builder get() {
                return new AccountInjectorFactory();
            }
        };
        this.factoryTwentyTwoProvider = new Provider<CHSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public CHSubcomponent.Builder get() {
                return new CardInjectorFactory2();
            }
        };
        this.factoryTwentySixProvider = new Provider<BalanceDiffDetailsSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public BalanceDiffDetailsSubcomponent.Builder get() {
                return new BalanceDiffDetailInjectorFactory2();
            }
        };
        this.factoryThirtyProvider = new Provider<ScreenInjectorBinding2.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding2.Builder get() {
                return new OperationsDetailInjectorFactory();
            }
        };
        this.factoryThirtyFourProvider = new Provider<SKSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public SKSubcomponent.Builder get() {
                return new OperationsInjectorFactory();
            }
        };
        this.factoryThirtyEightProvider = new Provider<ChatFragmentSubcomponent.Builder>() {
            @Override // javax.inject.Provider
            public ChatFragmentSubcomponent.Builder get() {
                return new ChatFragmentInjectorFactory();
            }
        };
        // This is the last assignment. Once it returns, every builder provider field set in this
        // method is non-null.
        this.factoryFortyTwoProvider = new Provider<ScreenInjectorBinding18.Builder>() {
            @Override // javax.inject.Provider
            public ScreenInjectorBinding18.Builder get() {
                return new SettingsInjectorFactory();
            }
        };
    }
}
