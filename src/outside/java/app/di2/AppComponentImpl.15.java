package app.di2;

import app.injection.errors.AddressListAdapter;
import addresses.AddressesInjector;
import addresses.PartnerListAdapter;
import partners.BonusFilterAdapter;
import listings.FilterAdapter;
import dormetor.ui.DormeTorFragment;
import base.BaseFragmentMembersInjector;
import bonuses.BonusCardWithErrorAdapter;
import bonuses.CategoryListAdapter;
import bonuses.PackageListAdapter;
import bonuses.SberCardAdapter;
import app.bonus.di.BonusesFragment;
import bonuses.BonusesFragmentInjector;
import app.bonuses.BonusesHostFragment;
import partners.BonusPackOffersAdapter;
import app.bonuses.BonusesPacksFragment;
import bonuspacks.BonusesPacksFragmentInjector;
import app.bonuses.ExpandedBonusesAdapter;
import app.booking.bonuses.FlightBookingCheckFragment;
import bottomsheet.BaseBottomSheetInjector;
import bottomsheet.StoreBottomSheetInjector;
import config.AppConfig;
import app.map.AddInsuranceFragmentSubcomponent;
import app.map.DormeTorFragmentSubcomponent;
import app.di3.AppModule;
import app.di3.BindingsModule;
import app.map.BonusesFragmentSubcomponent;
import app.map.BonusesHostFragmentSubcomponent;
import app.map.BonusesPacksFragmentSubcomponent;
import app.map.ChangeCategoriesFragmentSubcomponent;
import app.map.FavoritesFragmentSubcomponent;
import app.map.FlightBookingCheckFragmentSubcomponent;
import app.map.FlightPaymentFragmentSubcomponent;
import app.map.FlightSearchFragmentSubcomponent;
import app.map.HomeFragmentSubcomponent;
import app.map.InfoBottomSheetFragmentSubcomponent;
import app.map.NotificationDetailsFragmentSubcomponent;
import app.map.NotificationsFragmentSubcomponent;
import app.map.OfferFragmentSubcomponent;
import app.map.OfferMapFragmentSubcomponent;
import app.map.OffersBottomSheetFragmentSubcomponent;
import app.map.OffersFragmentSubcomponent;
import app.di3.OnboardingSectionVideoActivitySubcomponent;
import app.map.OperationsFragmentSubcomponent;
import app.map.PartnerDetailsFragmentSubcomponent;
import app.map.PartnerRulesFragmentSubcomponent;
import app.map.PasscodeFragmentSubcomponent;
import app.map.PdfViewFragmentSubcomponent;
import app.map.ProfileFragmentSubcomponent;
import app.map.SberbankIdActivitySubcomponent;
import app.di3.SyrovelActivitySubcomponent;
import app.map.TariffsBottomSheetFragmentSubcomponent;
import app.map.WebViewTabFragmentSubcomponent;
import favorites.FavoritesFragment;
import app.flight.payment.FlightPaymentFragment;
import flightsearch.FlightSearchFragment;
import app.notifications.HomeFragment;
import infosheet.InfoBottomSheetFragment;
import app.di.flight.AddInsuranceFragment;
import listings.NotificationAdapter;
import notifications.NotificationDetailsFragment;
import app.notifications.NotificationsFragment;
import notifications.NotificationsFragmentInjector;
import app.di.fields.OfferMapFragment;
import offermap.OfferMapFragmentInjector;
import app.offer.OfferFragment;
import offers.OffersFragment;
import di.ecosystem.OffersBottomSheetFragment;
import app.operations.OperationsFragment;
import app.questlist.di.PartnerDetailsFragment;
import partners.PartnerDetailsFragmentInjector;
import app.questlist.di.PartnerRulesAdapter;
import app.questlist.di.PartnerRulesFragment;
import app.di.converter.PdfViewFragment;
import passcode.PasscodeFragment;
import app.di.profile.ProfileFragment;
import app.di2.ProfileFragmentInjector;
import app.di.profile.GameAdapter;
import app.di.profile.StoryAdapter;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesController;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesFragment;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesMembersInjector;
import session.Session;
import store.StateStore;
import app.tariffs.decor.TariffsBottomSheetFragment;
import travel.webview.WebViewTabFragment;

/**
 * Dagger component: member-injection subcomponents and their factories for the app's screens.
 */
public final class AppComponentImpl implements SyrovelInjector {
  /**
   * These holders are read through get() inside every inject call, not when a subcomponent or
   * factory is created. Each one must be assigned before the first inject, or that inject call
   * throws a NullPointerException on the field. The values a fragment receives are whatever get()
   * returns at inject time.
   */
  private if_.a_2<ErrorManager> errorManagerProvider;
  private if_.a_2<Session> sessionProvider;
  private if_.a_2<AppConfig> appConfig;
  private if_.a_2<SyrovelActivitySubcomponent.Factory> syrovelActivitySubcomponentFactoryProvider;
  private if_.a_2<SberbankIdActivitySubcomponent.Factory> sberbankIdActivitySubcomponentFactoryProvider;
  private if_.a_2<OnboardingSectionVideoActivitySubcomponent.Factory> onboardingSectionVideoActivitySubcomponentFactoryProvider;
  private if_.a_2<GetMelvoZoDetailsUseCase> getMelvoZoDetailsUseCaseProvider;
  private if_.a_2<StateStore> stateStoreProvider;
  private final AppModule appModule;
  private final BindingsModule bindingsModule;
  private final SyrovelApplication application;

  /**
   * Factory paired with the OperationsFragment subcomponent. It has the same shape as every other
   * factory in this class.
   */
  private final class OperationsFragmentSubcomponentFactory
      implements OperationsFragmentSubcomponent.Factory {
    @Override
    public OperationsFragmentSubcomponent create(OperationsFragment instance) {
      // Every call builds a new subcomponent and nothing is cached. The built subcomponent keeps
      // no reference to the instance passed in.
      ae.g_2.b(instance);
      return new OperationsFragmentSubcomponentImpl(instance);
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
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Adapters are created with new on every inject call, so no two fragments share an adapter.
      // Injecting the same fragment again replaces its adapters with new instances. The address
      // adapter is set through AddressesInjector and the partner list through
      // OfferMapFragmentInjector.
      AddressesInjector.injectAddressListAdapter(instance, new AddressListAdapter());
      OfferMapFragmentInjector.injectPartnerListAdapter(instance, new PartnerListAdapter());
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
      implements OfferMapFragmentSubcomponent.Factory {
    @Override
    public OfferMapFragmentSubcomponent create(OfferMapFragment instance) {
      ae.g_2.b(instance);
      return new OfferMapFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * This subcomponent injects only the three base members. The same is true for OfferFragment,
   * PartnerRulesFragment, NotificationDetailsFragment, PasscodeFragment, BonusesHostFragment,
   * FavoritesFragment, HomeFragment, FlightSearchFragment, PdfViewFragment, WebViewTabFragment,
   * FlightPaymentFragment, AddInsuranceFragment and FlightBookingCheckFragment.
   */
  private final class OffersFragmentSubcomponentImpl
      implements OffersFragmentSubcomponent {
    private OffersFragment injectMembers(OffersFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(OffersFragment fragment) {
      injectMembers(fragment);
    }

    private OffersFragmentSubcomponentImpl(OffersFragment fragment) {}
  }

  private final class OffersFragmentSubcomponentFactory
      implements OffersFragmentSubcomponent.Factory {
    @Override
    public OffersFragmentSubcomponent create(OffersFragment instance) {
      ae.g_2.b(instance);
      return new OffersFragmentSubcomponentImpl(instance);
    }
  }

  private final class OfferFragmentSubcomponentImpl
      implements OfferFragmentSubcomponent {
    private OfferFragment injectMembers(OfferFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(OfferFragment fragment) {
      injectMembers(fragment);
    }

    private OfferFragmentSubcomponentImpl(OfferFragment fragment) {}
  }

  private final class OfferFragmentSubcomponentFactory
      implements OfferFragmentSubcomponent.Factory {
    @Override
    public OfferFragmentSubcomponent create(OfferFragment instance) {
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
      implements ChangeCategoriesFragmentSubcomponent {
    private ChangeCategoriesFragment injectMembers(ChangeCategoriesFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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
      implements ChangeCategoriesFragmentSubcomponent.Factory {
    @Override
    public ChangeCategoriesFragmentSubcomponent create(ChangeCategoriesFragment instance) {
      ae.g_2.b(instance);
      return new CategoriesMembersInjector(instance);
    }
  }

  private final class PartnerRulesFragmentSubcomponentImpl
      implements PartnerRulesFragmentSubcomponent {
    private PartnerRulesFragment injectMembers(PartnerRulesFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PartnerRulesFragment fragment) {
      injectMembers(fragment);
    }

    private PartnerRulesFragmentSubcomponentImpl(PartnerRulesFragment fragment) {}
  }

  private final class PartnerRulesFragmentSubcomponentFactory
      implements PartnerRulesFragmentSubcomponent.Factory {
    @Override
    public PartnerRulesFragmentSubcomponent create(PartnerRulesFragment instance) {
      ae.g_2.b(instance);
      return new PartnerRulesFragmentSubcomponentImpl(instance);
    }
  }

  private final class PartnerDetailsFragmentSubcomponentImpl
      implements PartnerDetailsFragmentSubcomponent {
    /**
     * A PartnerDetailsFragment gets its own BonusFilterAdapter and PartnerRulesAdapter on each
     * inject. It never holds an adapter belonging to another partner screen.
     */
    private PartnerDetailsFragment injectMembers(PartnerDetailsFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      PartnerDetailsFragmentInjector.injectBonusFilterAdapter(instance, new BonusFilterAdapter());
      PartnerDetailsFragmentInjector.injectRulesAdapter(instance, new PartnerRulesAdapter());
      return instance;
    }

    @Override
    public void inject(PartnerDetailsFragment fragment) {
      injectMembers(fragment);
    }

    private PartnerDetailsFragmentSubcomponentImpl(PartnerDetailsFragment fragment) {}
  }

  private final class PartnerDetailsFragmentSubcomponentFactory
      implements PartnerDetailsFragmentSubcomponent.Factory {
    @Override
    public PartnerDetailsFragmentSubcomponent create(PartnerDetailsFragment instance) {
      ae.g_2.b(instance);
      return new PartnerDetailsFragmentSubcomponentImpl(instance);
    }
  }

  private final class NotificationDetailsFragmentSubcomponentImpl
      implements NotificationDetailsFragmentSubcomponent {
    private NotificationDetailsFragment injectMembers(NotificationDetailsFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationDetailsFragment fragment) {
      injectMembers(fragment);
    }

    private NotificationDetailsFragmentSubcomponentImpl(NotificationDetailsFragment fragment) {}
  }

  private final class NotificationDetailsFragmentSubcomponentFactory
      implements NotificationDetailsFragmentSubcomponent.Factory {
    @Override
    public NotificationDetailsFragmentSubcomponent create(NotificationDetailsFragment instance) {
      ae.g_2.b(instance);
      return new NotificationDetailsFragmentSubcomponentImpl(instance);
    }
  }

  private final class NotificationsFragmentSubcomponentImpl
      implements NotificationsFragmentSubcomponent {
    /**
     * The notification list and its filter each get a new adapter per inject, so two
     * NotificationsFragment instances never share either one.
     */
    private NotificationsFragment injectMembers(NotificationsFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      NotificationsFragmentInjector.injectNotificationAdapter(instance, new NotificationAdapter());
      NotificationsFragmentInjector.injectFilterAdapter(instance, new FilterAdapter());
      return instance;
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectMembers(fragment);
    }

    private NotificationsFragmentSubcomponentImpl(NotificationsFragment fragment) {}
  }

  private final class NotificationsFragmentSubcomponentFactory
      implements NotificationsFragmentSubcomponent.Factory {
    @Override
    public NotificationsFragmentSubcomponent create(NotificationsFragment instance) {
      ae.g_2.b(instance);
      return new NotificationsFragmentSubcomponentImpl(instance);
    }
  }

  private final class PasscodeFragmentSubcomponentImpl
      implements PasscodeFragmentSubcomponent {
    private PasscodeFragment injectMembers(PasscodeFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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
      implements ProfileFragmentSubcomponent {
    /**
     * StoryAdapter and GameAdapter are created fresh on every inject, like the other no-argument
     * screen adapters.
     */
    private ProfileFragment injectMembers(ProfileFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      ProfileFragmentInjector.injectStoryAdapter(instance, new StoryAdapter());
      ProfileFragmentInjector.injectGameAdapter(instance, new GameAdapter());
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectMembers(fragment);
    }

    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}
  }

  private final class ProfileFragmentSubcomponentFactory
      implements ProfileFragmentSubcomponent.Factory {
    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment instance) {
      ae.g_2.b(instance);
      return new ProfileFragmentSubcomponentImpl(instance);
    }
  }

  private final class BonusesHostFragmentSubcomponentImpl
      implements BonusesHostFragmentSubcomponent {
    private BonusesHostFragment injectMembers(BonusesHostFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      BonusesFragmentInjector.injectPackageListAdapter(instance, packageListAdapter());
      BonusesFragmentInjector.injectBonusCardAdapter(instance, bonusCardWithErrorAdapter());
      BonusesFragmentInjector.injectSberCardAdapter(instance, sberCardAdapter());
      BonusesFragmentInjector.injectCategoryListAdapter(instance, categoryListAdapter());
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
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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

  private final class HomeFragmentSubcomponentImpl
      implements HomeFragmentSubcomponent {
    private HomeFragment injectMembers(HomeFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectMembers(fragment);
    }

    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}
  }

  private final class HomeFragmentSubcomponentFactory
      implements HomeFragmentSubcomponent.Factory {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment instance) {
      ae.g_2.b(instance);
      return new HomeFragmentSubcomponentImpl(instance);
    }
  }

  private final class BonusesPacksFragmentSubcomponentImpl
      implements BonusesPacksFragmentSubcomponent {
    /**
     * Both adapters take no arguments, so nothing from the holders reaches them. Only the
     * fragment's base members depend on the holders.
     */
    private BonusesPacksFragment injectMembers(BonusesPacksFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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

  private final class BonusesPacksFragmentSubcomponentFactory
      implements BonusesPacksFragmentSubcomponent.Factory {
    @Override
    public BonusesPacksFragmentSubcomponent create(BonusesPacksFragment instance) {
      ae.g_2.b(instance);
      return new BonusesPacksFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightSearchFragmentSubcomponentImpl
      implements FlightSearchFragmentSubcomponent {
    private FlightSearchFragment injectMembers(FlightSearchFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightSearchFragment fragment) {
      injectMembers(fragment);
    }

    private FlightSearchFragmentSubcomponentImpl(FlightSearchFragment fragment) {}
  }

  private final class FlightSearchFragmentSubcomponentFactory
      implements FlightSearchFragmentSubcomponent.Factory {
    @Override
    public FlightSearchFragmentSubcomponent create(FlightSearchFragment instance) {
      ae.g_2.b(instance);
      return new FlightSearchFragmentSubcomponentImpl(instance);
    }
  }

  private final class PdfViewFragmentSubcomponentImpl
      implements PdfViewFragmentSubcomponent {
    private PdfViewFragment injectMembers(PdfViewFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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
      implements WebViewTabFragmentSubcomponent {
    private WebViewTabFragment injectMembers(WebViewTabFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WebViewTabFragment fragment) {
      injectMembers(fragment);
    }

    private WebViewTabFragmentSubcomponentImpl(WebViewTabFragment fragment) {}
  }

  private final class WebViewTabFragmentSubcomponentFactory
      implements WebViewTabFragmentSubcomponent.Factory {
    @Override
    public WebViewTabFragmentSubcomponent create(WebViewTabFragment instance) {
      ae.g_2.b(instance);
      return new WebViewTabFragmentSubcomponentImpl(instance);
    }
  }

  private final class FlightPaymentFragmentSubcomponentImpl
      implements FlightPaymentFragmentSubcomponent {
    private FlightPaymentFragment injectMembers(FlightPaymentFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightPaymentFragment fragment) {
      injectMembers(fragment);
    }

    private FlightPaymentFragmentSubcomponentImpl(FlightPaymentFragment fragment) {}
  }

  private final class FlightPaymentFragmentSubcomponentFactory
      implements FlightPaymentFragmentSubcomponent.Factory {
    @Override
    public FlightPaymentFragmentSubcomponent create(FlightPaymentFragment instance) {
      ae.g_2.b(instance);
      return new FlightPaymentFragmentSubcomponentImpl(instance);
    }
  }

  private final class AddInsuranceFragmentSubcomponentImpl
      implements AddInsuranceFragmentSubcomponent {
    private AddInsuranceFragment injectMembers(AddInsuranceFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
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
      implements FlightBookingCheckFragmentSubcomponent {
    private FlightBookingCheckFragment injectMembers(FlightBookingCheckFragment instance) {
      BaseFragmentMembersInjector.injectAppConfig(instance, appConfig.get());
      BaseFragmentMembersInjector.injectSession(instance, sessionProvider.get());
      BaseFragmentMembersInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightBookingCheckFragment fragment) {
      injectMembers(fragment);
    }

    private FlightBookingCheckFragmentSubcomponentImpl(FlightBookingCheckFragment fragment) {}
  }

  private final class FlightBookingCheckFragmentSubcomponentFactory
      implements FlightBookingCheckFragmentSubcomponent.Factory {
    @Override
    public FlightBookingCheckFragmentSubcomponent create(FlightBookingCheckFragment instance) {
      ae.g_2.b(instance);
      return new FlightBookingCheckFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Bottom-sheet subcomponents start here. All four inject AppConfig, Session and StateStore in
   * that order, through the bottom-sheet injectors.
   */
  private final class InfoBottomSheetFragmentSubcomponentImpl
      implements InfoBottomSheetFragmentSubcomponent {
    private InfoBottomSheetFragment injectMembers(InfoBottomSheetFragment instance) {
      // Bottom sheets go through BaseBottomSheetInjector, not BaseFragmentMembersInjector. They
      // receive AppConfig and Session plus a StateStore, and no ErrorManager is injected into
      // them.
      BaseBottomSheetInjector.injectAppConfig(instance, appConfig.get());
      BaseBottomSheetInjector.injectSession(instance, sessionProvider.get());
      // stateStoreProvider is read only by the four bottom-sheet subcomponents in this class. No
      // screen fragment here receives a StateStore.
      StoreBottomSheetInjector.injectStore(instance, stateStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(InfoBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    private InfoBottomSheetFragmentSubcomponentImpl(InfoBottomSheetFragment fragment) {}
  }

  private final class InfoBottomSheetFragmentSubcomponentFactory
      implements InfoBottomSheetFragmentSubcomponent.Factory {
    @Override
    public InfoBottomSheetFragmentSubcomponent create(InfoBottomSheetFragment instance) {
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
      BaseBottomSheetInjector.injectAppConfig(instance, appConfig.get());
      BaseBottomSheetInjector.injectSession(instance, sessionProvider.get());
      StoreBottomSheetInjector.injectStore(instance, stateStoreProvider.get());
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
      implements OffersBottomSheetFragmentSubcomponent {
    private OffersBottomSheetFragment injectMembers(OffersBottomSheetFragment instance) {
      BaseBottomSheetInjector.injectAppConfig(instance, appConfig.get());
      BaseBottomSheetInjector.injectSession(instance, sessionProvider.get());
      StoreBottomSheetInjector.injectStore(instance, stateStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(OffersBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    private OffersBottomSheetFragmentSubcomponentImpl(OffersBottomSheetFragment fragment) {}
  }

  private final class OffersBottomSheetFragmentSubcomponentFactory
      implements OffersBottomSheetFragmentSubcomponent.Factory {
    @Override
    public OffersBottomSheetFragmentSubcomponent create(OffersBottomSheetFragment instance) {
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
      BaseBottomSheetInjector.injectAppConfig(instance, appConfig.get());
      BaseBottomSheetInjector.injectSession(instance, sessionProvider.get());
      StoreBottomSheetInjector.injectStore(instance, stateStoreProvider.get());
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
}
