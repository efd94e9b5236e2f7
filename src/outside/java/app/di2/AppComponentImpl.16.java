package app.di2;

import app.analytics3.ViewModelErrorInjector;
import app.analytics4.Analytics;
import app.di.cities.CitiesAdapter;
import app.di.cities.CitiesFragment;
import app.di.cities.CitiesMembersInjector;
import app.di.download.DownloadMembersInjector;
import app.di.download.ThanksFragment;
import app.di.download.ThanksInvoicesAdapter;
import app.di.screens.BaseFragmentInjector;
import app.di.screens.ViewStateInjector;
import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.CardSubcomponent2;
import app.di3.CitiesFragmentSubcomponent;
import app.di3.EditEmailFragmentSubcomponent;
import app.di3.EditPhoneFragmentSubcomponent;
import app.di3.EditProfileFragmentSubcomponent;
import app.di3.ExchangeSubcomponent;
import app.di3.FlightMisaToBottomSheetSubcomponent;
import app.di3.FlightBookingFragmentSubcomponent;
import app.di3.FlightBookingResultFragmentSubcomponent;
import app.di3.FlightDetailFragmentSubcomponent;
import app.di3.FenbeNixFragmentSubcomponent;
import app.di3.FlightSearchBottomSheetSubcomponent;
import app.di3.GoodDetailsFragmentSubcomponent;
import app.di3.HomeFragmentSubcomponent;
import app.di3.LevelsFragmentSubcomponent;
import app.di3.LevelsSubcomponent;
import app.di3.MainTabsFragmentSubcomponent;
import app.di3.MapCouponFragmentSubcomponent;
import app.di3.PaymentSubcomponent2;
import app.di3.ReviewSubcomponent;
import app.di3.SellersMapCouponFragmentSubcomponent;
import app.di3.SyrovelTransferBottomSheetSubcomponent;
import app.di3.SyrovelTransferFragmentSubcomponent;
import app.di3.ThanksFragmentSubcomponent;
import app.di3.TravelFragmentSubcomponent;
import app.di3.UrlTabsFragmentSubcomponent;
import app.flight.booking.FlightBookingFragment;
import app.injection.errors.AddressListAdapter;
import app.injection.errors.HandlerMembersInjector;
import app.injection.errors.MapCouponFragment;
import app.payment2.MainTabsFragment;
import app.payment2.TransferDetailsMembersInjector;
import app.payment2.TransferMembersInjector;
import app.payment2.UrlTabsFragment;
import app.profile.di.EditProfileFragment;
import app.profile.di.HomeFragment;
import app.sheets.SyrovelTransferBottomSheet;
import app.sheets.SyrovelTransferFragment;
import app.travel2.TelvaRioFragmentMembersInjector;
import app.travel2.TravelFragment;
import misato.FlightMisaToBottomSheet;
import misato.FlightBonusesBottomSheet;
import editemail2.EditEmailFragment;
import flight.booking.result.FlightBookingResultFragment;
import flightbooking.FlightDetailFragment;
import fenbenix.FenbeNixFragment;
import flightsearch.FlightSearchBottomSheetFragment;
import goodsdetails.GoodDetailsFragment;
import partnermap.MapFragment;
import partners.PartnerBannerAdapter;
import partners.PartnersAdapter;
import partners.PartnersAndOffersAdapter;
import partners.PartnersAndOffersFragment;
import partners.PartnersAndOffersMembersInjector;
import partners.PartnersFragment;
import presentation.editphone.EditPhoneFragment;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.levels.LevelsController;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment2;
import ru.cynetro.syrovel.presentation.levels.LevelsFragmentMembersInjector;
import sellers.map.CouponMembersInjector;
import store.ViewStateStore;
import injection2.MapViewModelFactory;

// Members injectors for fragments and bottom sheets, and the factories that create them.
public final class AppComponentImpl implements SyrovelInjector {
  /**
   * Not read by any injector in this class; the fragment injectors below draw only on the
   * providers that follow.
   */
  private if_.a_2<GoodDetailsFragmentSubcomponent.Builder> goodDetailsSubcomponentFactoryProvider;

  /**
   * None of these provider fields has an initializer, so each must be assigned before the first
   * inject call. Otherwise the get() inside injectInstance throws NullPointerException.
   */
  private if_.a_2<ErrorManager> errorManagerProvider;

  /**
   * Supplies the value passed to injectRouter in every injector below, for both the fragment and
   * the bottom-sheet variants.
   */
  private if_.a_2<Analytics> sessionProvider;

  /**
   * Supplies the event bus for ViewModelErrorInjector fragments and the logger for the bottom
   * sheets that go through BaseFragmentInjector.
   */
  private if_.a_2<MapViewModelFactory> appConfig;

  /**
   * The three navigator holder fields share the type pt.e_2, so passing one where another belongs
   * still compiles. TravelFragment is the only reader of this one.
   */
  private if_.a_2<pt.e_2> navigatorHolderProvider;

  /**
   * Read only by MainTabsFragment, together with paymentRouterProvider. Keep the two from the same
   * pair.
   */
  private if_.a_2<pt.e_2> paymentNavigatorHolderProvider;

  /**
   * Same type as detailsRouterProvider, so a mix-up between them is not caught by the compiler.
   */
  private if_.a_2<pt.f_2> paymentRouterProvider;

  /**
   * Read only by UrlTabsFragment, together with detailsRouterProvider.
   */
  private if_.a_2<pt.e_2> detailsNavigatorHolderProvider;

  private if_.a_2<pt.f_2> detailsRouterProvider;

  /**
   * Read only by the bottom-sheet injectors through ViewStateInjector. The ViewModelErrorInjector
   * fragments never receive it.
   */
  private if_.a_2<ViewStateStore> esComponent;

  private final AppModule appModule;

  private final BindingsModule networkModule;

  private final SyrovelApplication application2;

  /**
   * Injects FlightBookingResultFragment with the shared trio used by most injectors here: event
   * bus, router and error manager.
   */
  private final class FlightBookingResultInjector implements FlightBookingResultFragmentSubcomponent {
    /**
     * Each field is read and each get() is called when inject runs, not when the injector is
     * built. A provider field reassigned later therefore affects fragments injected afterwards.
     */
    private FlightBookingResultFragment injectInstance(FlightBookingResultFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Returns the same instance it was given; inject ignores the result.
      return instance;
    }

    @Override
    public void inject(FlightBookingResultFragment instance) {
      injectInstance(instance);
    }

    /**
     * The argument is dropped, so the injector keeps no reference to the fragment. Being a
     * non-static inner class, it still holds the enclosing component, which the providers are read
     * from.
     */
    private FlightBookingResultInjector(FlightBookingResultFragment fragment) {
    }
  }

  /**
   * The only way to obtain FlightBookingResultInjector outside the class itself. Each create call
   * builds a new injector.
   */
  private final class FlightBookingResultInjectorFactory implements FlightBookingResultFragmentSubcomponent.Builder {
    @Override
    public FlightBookingResultFragmentSubcomponent create(FlightBookingResultFragment fragment) {
      // Called with the fragment before the injector is built, as in every factory below. An
      // exception here means no injector is returned.
      ae.g_2.b(fragment);
      return new FlightBookingResultInjector(fragment);
    }
  }

  /**
   * Bottom sheets get logger, router and view-state store through BaseFragmentInjector and
   * ViewStateInjector, and no error manager.
   */
  private final class FlightSearchBottomSheetInjector implements FlightSearchBottomSheetSubcomponent {
    private FlightSearchBottomSheetFragment injectInstance(FlightSearchBottomSheetFragment instance) {
      BaseFragmentInjector.injectLogger(instance, appConfig.get());
      BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightSearchBottomSheetFragment instance) {
      injectInstance(instance);
    }

    private FlightSearchBottomSheetInjector(FlightSearchBottomSheetFragment bottomSheet) {
    }
  }

  /**
   * Creates a new FlightSearchBottomSheetInjector per call, after passing the sheet to the same
   * check call as the other factories.
   */
  private final class FlightSearchBottomSheetInjectorFactory implements FlightSearchBottomSheetSubcomponent.Builder {
    @Override
    public FlightSearchBottomSheetSubcomponent create(FlightSearchBottomSheetFragment bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new FlightSearchBottomSheetInjector(bottomSheet);
    }
  }

  /**
   * Injects FlightMisaToBottomSheet with the same three bottom-sheet members as the flight
   * search sheet.
   */
  private final class CardRequestInjector implements FlightMisaToBottomSheetSubcomponent {
    private FlightMisaToBottomSheet injectInstance(FlightMisaToBottomSheet instance) {
      BaseFragmentInjector.injectLogger(instance, appConfig.get());
      BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightMisaToBottomSheet instance) {
      injectInstance(instance);
    }

    private CardRequestInjector(FlightMisaToBottomSheet bottomSheet) {
    }
  }

  private final class CardRequestInjectorFactory implements FlightMisaToBottomSheetSubcomponent.Builder {
    @Override
    public FlightMisaToBottomSheetSubcomponent create(FlightMisaToBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new CardRequestInjector(bottomSheet);
    }
  }

  /**
   * Implements ReviewSubcomponent but injects FlightBonusesBottomSheet, with the same three
   * bottom-sheet members.
   */
  private final class CardInfoInjector implements ReviewSubcomponent {
    private FlightBonusesBottomSheet injectInstance(FlightBonusesBottomSheet instance) {
      BaseFragmentInjector.injectLogger(instance, appConfig.get());
      BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
      ViewStateInjector.injectStore(instance, esComponent.get());
      return instance;
    }

    @Override
    public void inject(FlightBonusesBottomSheet instance) {
      injectInstance(instance);
    }

    private CardInfoInjector(FlightBonusesBottomSheet bottomSheet) {
    }
  }

  /**
   * Its create returns ReviewSubcomponent, so callers get an injector for
   * FlightBonusesBottomSheet.
   */
  private final class CardInfoInjectorFactory implements ReviewSubcomponent.Builder {
    @Override
    public ReviewSubcomponent create(FlightBonusesBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new CardInfoInjector(bottomSheet);
    }
  }

  /**
   * Injects FlightBookingFragment with the shared trio only.
   */
  private final class OfferMemberInjector implements FlightBookingFragmentSubcomponent {
    private FlightBookingFragment injectInstance(FlightBookingFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightBookingFragment instance) {
      injectInstance(instance);
    }

    private OfferMemberInjector(FlightBookingFragment fragment) {
    }
  }

  private final class OfferMemberInjectorFactory implements FlightBookingFragmentSubcomponent.Builder {
    @Override
    public FlightBookingFragmentSubcomponent create(FlightBookingFragment fragment) {
      ae.g_2.b(fragment);
      return new OfferMemberInjector(fragment);
    }
  }

  /**
   * Injects MapFragment under PaymentSubcomponent2 with the shared trio only.
   */
  private final class AuthMemberInjector implements PaymentSubcomponent2 {
    private MapFragment injectInstance(MapFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MapFragment instance) {
      injectInstance(instance);
    }

    private AuthMemberInjector(MapFragment fragment) {
    }
  }

  /**
   * Implements PaymentSubcomponentBuilder, not a Builder type, but follows the same create
   * pattern.
   */
  private final class AuthMemberInjectorFactory implements PaymentSubcomponent2.PaymentSubcomponentBuilder {
    @Override
    public PaymentSubcomponent2 create(MapFragment fragment) {
      ae.g_2.b(fragment);
      return new AuthMemberInjector(fragment);
    }
  }

  /**
   * Injects FenbeNixFragment with the shared trio only.
   */
  private final class SettingsMemberInjector implements FenbeNixFragmentSubcomponent {
    private FenbeNixFragment injectInstance(FenbeNixFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FenbeNixFragment instance) {
      injectInstance(instance);
    }

    private SettingsMemberInjector(FenbeNixFragment fragment) {
    }
  }

  private final class SettingsMemberInjectorFactory implements FenbeNixFragmentSubcomponent.Builder {
    @Override
    public FenbeNixFragmentSubcomponent create(FenbeNixFragment fragment) {
      ae.g_2.b(fragment);
      return new SettingsMemberInjector(fragment);
    }
  }

  /**
   * UrlTabsFragment takes none of the shared trio. It receives the result of
   * createAndroidInjector() plus the details navigator holder and router.
   */
  private final class PaymentMemberInjector implements UrlTabsFragmentSubcomponent {
    private UrlTabsFragment injectInstance(UrlTabsFragment instance) {
      zd.d_2.a(instance, createAndroidInjector());
      // Both values must come from the details pair. The payment pair has the same types and would
      // compile here unnoticed.
      TransferDetailsMembersInjector.injectDetailsSource(instance, detailsNavigatorHolderProvider.get());
      TransferDetailsMembersInjector.injectDetailsRouter(instance, detailsRouterProvider.get());
      return instance;
    }

    @Override
    public void inject(UrlTabsFragment instance) {
      injectInstance(instance);
    }

    private PaymentMemberInjector(UrlTabsFragment fragment) {
    }
  }

  private final class PaymentMemberInjectorFactory implements UrlTabsFragmentSubcomponent.Builder {
    @Override
    public UrlTabsFragmentSubcomponent create(UrlTabsFragment fragment) {
      ae.g_2.b(fragment);
      return new PaymentMemberInjector(fragment);
    }
  }

  /**
   * MainTabsFragment follows the UrlTabsFragment pattern, but with the payment navigator holder
   * and router.
   */
  private final class PaymentRequestInjector implements MainTabsFragmentSubcomponent {
    private MainTabsFragment injectInstance(MainTabsFragment instance) {
      // createAndroidInjector() is called afresh on each injection.
      zd.d_2.a(instance, createAndroidInjector());
      TransferMembersInjector.injectPaymentDetails(instance, paymentNavigatorHolderProvider.get());
      TransferMembersInjector.injectPaymentRouter(instance, paymentRouterProvider.get());
      return instance;
    }

    @Override
    public void inject(MainTabsFragment instance) {
      injectInstance(instance);
    }

    private PaymentRequestInjector(MainTabsFragment fragment) {
    }
  }

  private final class PaymentRequestInjectorFactory implements MainTabsFragmentSubcomponent.Builder {
    @Override
    public MainTabsFragmentSubcomponent create(MainTabsFragment fragment) {
      ae.g_2.b(fragment);
      return new PaymentRequestInjector(fragment);
    }
  }

  /**
   * Injects TravelFragment with the shared trio plus navigatorHolderProvider. This is the only
   * reader of that field.
   */
  private final class ShopMemberInjector implements TravelFragmentSubcomponent {
    private TravelFragment injectInstance(TravelFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      TelvaRioFragmentMembersInjector.injectMembers(instance, navigatorHolderProvider.get());
      return instance;
    }

    @Override
    public void inject(TravelFragment instance) {
      injectInstance(instance);
    }

    private ShopMemberInjector(TravelFragment fragment) {
    }
  }

  private final class ShopMemberInjectorFactory implements TravelFragmentSubcomponent.Builder {
    @Override
    public TravelFragmentSubcomponent create(TravelFragment fragment) {
      ae.g_2.b(fragment);
      return new ShopMemberInjector(fragment);
    }
  }

  /**
   * Injects SyrovelTransferFragment with the shared trio only.
   */
  private final class FilterMemberInjector implements SyrovelTransferFragmentSubcomponent {
    private SyrovelTransferFragment injectInstance(SyrovelTransferFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SyrovelTransferFragment instance) {
      injectInstance(instance);
    }

    private FilterMemberInjector(SyrovelTransferFragment fragment) {
    }
  }

  private final class FilterMemberInjectorFactory implements SyrovelTransferFragmentSubcomponent.Builder {
    @Override
    public SyrovelTransferFragmentSubcomponent create(SyrovelTransferFragment fragment) {
      ae.g_2.b(fragment);
      return new FilterMemberInjector(fragment);
    }
  }

  /**
   * Injects SyrovelTransferBottomSheet through ViewModelErrorInjector, unlike the flight bottom
   * sheets, so it receives an error manager and no store.
   */
  private final class MapMemberInjector implements SyrovelTransferBottomSheetSubcomponent {
    private SyrovelTransferBottomSheet injectInstance(SyrovelTransferBottomSheet instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SyrovelTransferBottomSheet instance) {
      injectInstance(instance);
    }

    private MapMemberInjector(SyrovelTransferBottomSheet bottomSheet) {
    }
  }

  private final class MapMemberInjectorFactory implements SyrovelTransferBottomSheetSubcomponent.Builder {
    @Override
    public SyrovelTransferBottomSheetSubcomponent create(SyrovelTransferBottomSheet bottomSheet) {
      ae.g_2.b(bottomSheet);
      return new MapMemberInjector(bottomSheet);
    }
  }

  /**
   * Injects PartnersFragment under ExchangeSubcomponent with the shared trio only.
   */
  private final class CatalogMemberInjector implements ExchangeSubcomponent {
    private PartnersFragment injectInstance(PartnersFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PartnersFragment instance) {
      injectInstance(instance);
    }

    private CatalogMemberInjector(PartnersFragment fragment) {
    }
  }

  private final class CatalogMemberInjectorFactory implements ExchangeSubcomponent.ExchangeSubcomponentBuilder {
    @Override
    public ExchangeSubcomponent create(PartnersFragment fragment) {
      ae.g_2.b(fragment);
      return new CatalogMemberInjector(fragment);
    }
  }

  /**
   * Injects FlightDetailFragment with the shared trio only.
   */
  private final class ProfileMemberInjector implements FlightDetailFragmentSubcomponent {
    private FlightDetailFragment injectInstance(FlightDetailFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlightDetailFragment instance) {
      injectInstance(instance);
    }

    private ProfileMemberInjector(FlightDetailFragment fragment) {
    }
  }

  private final class ProfileMemberInjectorFactory implements FlightDetailFragmentSubcomponent.Builder {
    @Override
    public FlightDetailFragmentSubcomponent create(FlightDetailFragment fragment) {
      ae.g_2.b(fragment);
      return new ProfileMemberInjector(fragment);
    }
  }

  /**
   * Injects PartnersAndOffersFragment with the shared trio plus three adapters.
   */
  private final class CategoryMemberInjector implements CardSubcomponent2 {
    private PartnersAndOffersFragment injectInstance(PartnersAndOffersFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Each inject call constructs new adapters, so two fragments never share an adapter
      // instance. Injecting the same fragment again passes brand-new adapters.
      PartnersAndOffersMembersInjector.injectPartnersAndOffersAdapter(instance, new PartnersAndOffersAdapter());
      PartnersAndOffersMembersInjector.injectPartnersAdapter(instance, new PartnersAdapter());
      PartnersAndOffersMembersInjector.injectBannerAdapter(instance, new PartnerBannerAdapter());
      return instance;
    }

    @Override
    public void inject(PartnersAndOffersFragment instance) {
      injectInstance(instance);
    }

    private CategoryMemberInjector(PartnersAndOffersFragment fragment) {
    }
  }

  private final class CategoryMemberInjectorFactory implements CardSubcomponent2.CardSubcomponentBuilder {
    @Override
    public CardSubcomponent2 create(PartnersAndOffersFragment fragment) {
      ae.g_2.b(fragment);
      return new CategoryMemberInjector(fragment);
    }
  }

  /**
   * Injects LevelsFragment2, not LevelsFragment, with the shared trio only.
   */
  private final class LevelsMemberInjector implements LevelsFragmentSubcomponent {
    private LevelsFragment2 injectInstance(LevelsFragment2 instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(LevelsFragment2 instance) {
      injectInstance(instance);
    }

    private LevelsMemberInjector(LevelsFragment2 fragment) {
    }
  }

  private final class LevelsMemberInjectorFactory implements LevelsFragmentSubcomponent.LevelsFragmentSubcomponentBuilder {
    @Override
    public LevelsFragmentSubcomponent create(LevelsFragment2 fragment) {
      ae.g_2.b(fragment);
      return new LevelsMemberInjector(fragment);
    }
  }

  /**
   * Injects LevelsFragment with the shared trio and its own controller.
   */
  private final class LevelsControllerInjector implements LevelsSubcomponent {
    private LevelsFragment injectInstance(LevelsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // A new LevelsController is built on every injection, so no controller state carries over
      // between fragments.
      LevelsFragmentMembersInjector.injectController(instance, new LevelsController());
      return instance;
    }

    @Override
    public void inject(LevelsFragment instance) {
      injectInstance(instance);
    }

    private LevelsControllerInjector(LevelsFragment fragment) {
    }
  }

  private final class LevelsControllerInjectorFactory implements LevelsSubcomponent.Builder {
    @Override
    public LevelsSubcomponent create(LevelsFragment fragment) {
      ae.g_2.b(fragment);
      return new LevelsControllerInjector(fragment);
    }
  }

  /**
   * Injects EditEmailFragment with the shared trio only.
   */
  private final class NotificationMemberInjector implements EditEmailFragmentSubcomponent {
    private EditEmailFragment injectInstance(EditEmailFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EditEmailFragment instance) {
      injectInstance(instance);
    }

    private NotificationMemberInjector(EditEmailFragment fragment) {
    }
  }

  private final class NotificationMemberInjectorFactory implements EditEmailFragmentSubcomponent.Builder {
    @Override
    public EditEmailFragmentSubcomponent create(EditEmailFragment fragment) {
      ae.g_2.b(fragment);
      return new NotificationMemberInjector(fragment);
    }
  }

  /**
   * Injects EditPhoneFragment with the shared trio only.
   */
  private final class SupportMemberInjector implements EditPhoneFragmentSubcomponent {
    private EditPhoneFragment injectInstance(EditPhoneFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EditPhoneFragment instance) {
      injectInstance(instance);
    }

    private SupportMemberInjector(EditPhoneFragment fragment) {
    }
  }

  private final class SupportMemberInjectorFactory implements EditPhoneFragmentSubcomponent.Builder {
    @Override
    public EditPhoneFragmentSubcomponent create(EditPhoneFragment fragment) {
      ae.g_2.b(fragment);
      return new SupportMemberInjector(fragment);
    }
  }

  /**
   * Injects HomeFragment with the shared trio only.
   */
  private final class ChatMemberInjector implements HomeFragmentSubcomponent {
    private HomeFragment injectInstance(HomeFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectInstance(instance);
    }

    private ChatMemberInjector(HomeFragment fragment) {
    }
  }

  private final class ChatMemberInjectorFactory implements HomeFragmentSubcomponent.Builder {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment fragment) {
      ae.g_2.b(fragment);
      return new ChatMemberInjector(fragment);
    }
  }

  /**
   * Injects EditProfileFragment with the shared trio only.
   */
  private final class ReviewMemberInjector implements EditProfileFragmentSubcomponent {
    private EditProfileFragment injectInstance(EditProfileFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EditProfileFragment instance) {
      injectInstance(instance);
    }

    private ReviewMemberInjector(EditProfileFragment fragment) {
    }
  }

  private final class ReviewMemberInjectorFactory implements EditProfileFragmentSubcomponent.Builder {
    @Override
    public EditProfileFragmentSubcomponent create(EditProfileFragment fragment) {
      ae.g_2.b(fragment);
      return new ReviewMemberInjector(fragment);
    }
  }

  /**
   * Injects ThanksFragment with the shared trio and a new ThanksInvoicesAdapter per injection.
   */
  private final class SearchMemberInjector implements ThanksFragmentSubcomponent {
    private ThanksFragment injectInstance(ThanksFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      DownloadMembersInjector.injectAdapter(instance, new ThanksInvoicesAdapter());
      return instance;
    }

    @Override
    public void inject(ThanksFragment instance) {
      injectInstance(instance);
    }

    private SearchMemberInjector(ThanksFragment fragment) {
    }
  }

  private final class SearchMemberInjectorFactory implements ThanksFragmentSubcomponent.Builder {
    @Override
    public ThanksFragmentSubcomponent create(ThanksFragment fragment) {
      ae.g_2.b(fragment);
      return new SearchMemberInjector(fragment);
    }
  }

  /**
   * Injects CitiesFragment with the shared trio. The CitiesAdapter is passed through
   * injectDelegate and is created anew per injection.
   */
  private final class BannerMemberInjector implements CitiesFragmentSubcomponent {
    private CitiesFragment injectInstance(CitiesFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      CitiesMembersInjector.injectDelegate(instance, new CitiesAdapter());
      return instance;
    }

    @Override
    public void inject(CitiesFragment instance) {
      injectInstance(instance);
    }

    private BannerMemberInjector(CitiesFragment fragment) {
    }
  }

  private final class BannerMemberInjectorFactory implements CitiesFragmentSubcomponent.Builder {
    @Override
    public CitiesFragmentSubcomponent create(CitiesFragment fragment) {
      ae.g_2.b(fragment);
      return new BannerMemberInjector(fragment);
    }
  }

  /**
   * Injects app.injection.errors.MapCouponFragment with the shared trio. Its AddressListAdapter
   * goes through HandlerMembersInjector.injectHandler.
   */
  private final class MapMarkerMemberInjector implements MapCouponFragmentSubcomponent {
    private MapCouponFragment injectInstance(MapCouponFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // This adapter is separate from the one given to the sellers map coupon fragment below; each
      // injection builds its own.
      HandlerMembersInjector.injectHandler(instance, new AddressListAdapter());
      return instance;
    }

    @Override
    public void inject(MapCouponFragment instance) {
      injectInstance(instance);
    }

    private MapMarkerMemberInjector(MapCouponFragment fragment) {
    }
  }

  private final class MapMarkerMemberInjectorFactory implements MapCouponFragmentSubcomponent.Builder {
    @Override
    public MapCouponFragmentSubcomponent create(MapCouponFragment fragment) {
      ae.g_2.b(fragment);
      return new MapMarkerMemberInjector(fragment);
    }
  }

  /**
   * Injects GoodDetailsFragment with the shared trio only.
   */
  private final class ProductMemberInjector implements GoodDetailsFragmentSubcomponent {
    private GoodDetailsFragment injectInstance(GoodDetailsFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GoodDetailsFragment instance) {
      injectInstance(instance);
    }

    private ProductMemberInjector(GoodDetailsFragment fragment) {
    }
  }

  private final class ProductMemberInjectorFactory implements GoodDetailsFragmentSubcomponent.Builder {
    @Override
    public GoodDetailsFragmentSubcomponent create(GoodDetailsFragment fragment) {
      ae.g_2.b(fragment);
      return new ProductMemberInjector(fragment);
    }
  }

  /**
   * Targets sellers.map.MapCouponFragment. The imported simple name MapCouponFragment refers to
   * the other class, so this one is fully qualified wherever it appears.
   */
  private final class WebMemberInjector implements SellersMapCouponFragmentSubcomponent {
    private sellers.map.MapCouponFragment injectInstance(
        sellers.map.MapCouponFragment instance) {
      ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
      ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
      // Goes through CouponMembersInjector.injectAdapter with a new AddressListAdapter per
      // injection.
      CouponMembersInjector.injectAdapter(instance, new AddressListAdapter());
      return instance;
    }

    @Override
    public void inject(sellers.map.MapCouponFragment instance) {
      injectInstance(instance);
    }

    private WebMemberInjector(sellers.map.MapCouponFragment fragment) {
    }
  }

  /**
   * The fully qualified parameter type must stay; the simple name would bind the factory to the
   * other MapCouponFragment.
   */
  private final class WebMemberInjectorFactory implements SellersMapCouponFragmentSubcomponent.Builder {
    @Override
    public SellersMapCouponFragmentSubcomponent create(sellers.map.MapCouponFragment fragment) {
      ae.g_2.b(fragment);
      return new WebMemberInjector(fragment);
    }
  }
}
