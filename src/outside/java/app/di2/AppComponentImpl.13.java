package app.di2;

import app.analytics4.Analytics;

import banners.BannerAdapter;
import banners.BannersFragment;

import base.BaseFragment_MembersInjector;

import categories.CategoriesAdapter;
import categories.CategoriesFragment;
import categories.CategoriesFragment_MembersInjector;

import contacts.ContactsFragment;

import coupons.CouponsFragment;

import dagger.internal.Preconditions;

import delivery.DeliveryFragment;

import ecosystem.EcoSystemFragment;

import events.EventsFragment;

import feedback.FeedbackFragment;
import feedback.FeedbackFragment_MembersInjector;
import feedback.FeedbackNavigator;

import format.DistanceFormatter;

import games.GamesFragment;

import help.HelpFragment;

import history.HistoryFragment;

import injectors.AboutSubcomponent;
import app.di3.AppModule;
import injectors.BannersSubcomponent;
import injectors.CategoriesSubcomponent;
import injectors.ContactsSubcomponent;
import injectors.CouponsSubcomponent;
import injectors.DeliverySubcomponent;
import app.di3.EcoSystemSubcomponent;
import injectors.EventsSubcomponent;
import injectors.FeedbackSubcomponent;
import app.di3.GamesSubcomponent;
import injectors.HelpSubcomponent;
import app.di3.HistorySubcomponent;
import app.di3.LevelsSubcomponent;
import injectors.MainSubcomponent;
import injectors.NetworkModule;
import injectors.NewsSubcomponent;
import injectors.NotificationsSubcomponent;
import app.di3.OffersSubcomponent;
import injectors.OrdersSubcomponent;
import injectors.PartnerDetailsSubcomponent;
import injectors.PartnerOffersSubcomponent;
import injectors.PartnersListSubcomponent;
import injectors.PartnersMapSubcomponent;
import app.di3.ProductSubcomponent;
import app.di3.ProfileSubcomponent;
import injectors.PromoSubcomponent;
import injectors.QuizSubcomponent;
import app.di3.SearchSubcomponent;
import injectors.SelectPrivilegesSubcomponent;
import app.di3.TransferSubcomponent;
import app.di3.WalletSubcomponent;

import javax.inject.Provider;

import levels.LevelsFragment;

import listing.CategoryFilterAdapter;
import listing.OfferAdapter;
import listing.PartnerAdapter;

import news.NewsFragment;

import notifications.NotificationsFragment;

import offers.OffersFragment;

import about.AboutFragment;

import orders.OrdersAdapter;
import orders.OrdersFragment;
import orders.OrdersFragment_MembersInjector;

import partners.PartnerDetailsFragment;
import partners.PartnerDetailsFragment_MembersInjector;
import partners.PartnerOffersFragment;
import partners.PartnerOffersFragment_MembersInjector;
import partners.PartnersListFragment;
import partners.PartnersListFragment_MembersInjector;
import app.partners.di.PartnersMapFragment;
import partners.PartnersMapFragment_MembersInjector;

import app.privileges2.SelectPrivilegesFragment;

import product.ProductFragment;

import profile.ProfileFragment;

import promo.PromoFragment;

import quiz.QuizFragment;

import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

import search.SearchFragment;

import transfer.TransferFragment;

import viewmodel.ViewModelFactory;

import wallet.WalletFragment;

/*
 * Dagger component implementation. The nested classes are the subcomponents and their
 * factories that inject the screens' members.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * These providers are not final and are read through get() each time a fragment is injected,
   * never when a subcomponent is created. A fragment therefore receives whatever its provider
   * hands out at the moment of injection. Whether two fragments share one instance depends on how
   * the provider is bound, not on anything in the subcomponents.
   */
  private Provider<MainSubcomponent.Factory> mainSubcomponentFactoryProvider;
  private Provider<ErrorManager> errorManagerProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  private Provider<FeedbackNavigator> feedbackNavigatorProvider;
  /**
   * The modules and the application are final and fixed for the component's lifetime. Every
   * subcomponent created here sees the same three objects.
   */
  private final AppModule appModule;
  private final NetworkModule networkModule;
  private final SyrovelApplication application;

  /**
   * Factory for SelectPrivilegesSubcomponent. Unlike the others in this class, its name and the
   * type it builds do not follow the screen name, but it applies the same null check before
   * construction.
   */
  private final class PaymentInjectorFactory implements SelectPrivilegesSubcomponent.Factory {
    @Override
    public SelectPrivilegesSubcomponent create(SelectPrivilegesFragment instance) {
      // Rejects a null fragment with a NullPointerException before a subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PaymentInjector(instance);
    }
  }

  /**
   * Subcomponent for the offers screen. It is a non-static inner class, so it reaches the parent's
   * providers through AppComponentImpl.this and keeps the whole app component reachable while it
   * is held.
   */
  private final class OffersSubcomponentImpl implements OffersSubcomponent {
    private OffersFragment injectOffersFragment(OffersFragment instance) {
      // Every screen starts with the same three base members in the same order: view model
      // factory, analytics, error manager. Dagger injects supertype members before subtype
      // members, so these base fields are set before any fragment-specific field below them.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    /**
     * Public entry point a fragment calls with itself. It delegates to the private method, which
     * returns the same instance so calls can be chained; this one returns nothing.
     */
    @Override
    public void inject(OffersFragment instance) {
      injectOffersFragment(instance);
    }

    /**
     * The constructor takes the fragment only to match the factory signature and keeps no
     * reference to it. A subcomponent holds no per-screen state, so create() and inject() must
     * each be handed the fragment.
     */
    private OffersSubcomponentImpl(OffersFragment instance) {}
  }

  /**
   * Builds one offers subcomponent per call; nothing is cached, so each create() yields a new
   * object.
   */
  private final class OffersSubcomponentFactory implements OffersSubcomponent.Factory {
    @Override
    public OffersSubcomponent create(OffersFragment instance) {
      // A null fragment fails here with a NullPointerException when the subcomponent is created,
      // rather than later inside inject(). Every factory in this class applies the same check.
      Preconditions.checkNotNull(instance);
      return new OffersSubcomponentImpl(instance);
    }
  }

  /**
   * Coupons screen: only the three base members, from the parent's providers.
   */
  private final class CouponsSubcomponentImpl implements CouponsSubcomponent {
    private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CouponsFragment instance) {
      injectCouponsFragment(instance);
    }

    private CouponsSubcomponentImpl(CouponsFragment instance) {}
  }

  /**
   * One new coupons subcomponent per create() call; a null fragment is rejected first.
   */
  private final class CouponsSubcomponentFactory implements CouponsSubcomponent.Factory {
    @Override
    public CouponsSubcomponent create(CouponsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CouponsSubcomponentImpl(instance);
    }
  }

  /**
   * News screen: base members only.
   */
  private final class NewsSubcomponentImpl implements NewsSubcomponent {
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(NewsFragment instance) {
      injectNewsFragment(instance);
    }

    private NewsSubcomponentImpl(NewsFragment instance) {}
  }

  private final class NewsSubcomponentFactory implements NewsSubcomponent.Factory {
    @Override
    public NewsSubcomponent create(NewsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewsSubcomponentImpl(instance);
    }
  }

  /**
   * Help screen: base members only.
   */
  private final class HelpSubcomponentImpl implements HelpSubcomponent {
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpFragment instance) {
      injectHelpFragment(instance);
    }

    private HelpSubcomponentImpl(HelpFragment instance) {}
  }

  private final class HelpSubcomponentFactory implements HelpSubcomponent.Factory {
    @Override
    public HelpSubcomponent create(HelpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HelpSubcomponentImpl(instance);
    }
  }

  /**
   * Contacts screen: base members only.
   */
  private final class ContactsSubcomponentImpl implements ContactsSubcomponent {
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ContactsFragment instance) {
      injectContactsFragment(instance);
    }

    private ContactsSubcomponentImpl(ContactsFragment instance) {}
  }

  private final class ContactsSubcomponentFactory implements ContactsSubcomponent.Factory {
    @Override
    public ContactsSubcomponent create(ContactsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ContactsSubcomponentImpl(instance);
    }
  }

  /**
   * Promo screen: base members only.
   */
  private final class PromoSubcomponentImpl implements PromoSubcomponent {
    private PromoFragment injectPromoFragment(PromoFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PromoFragment instance) {
      injectPromoFragment(instance);
    }

    private PromoSubcomponentImpl(PromoFragment instance) {}
  }

  private final class PromoSubcomponentFactory implements PromoSubcomponent.Factory {
    @Override
    public PromoSubcomponent create(PromoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PromoSubcomponentImpl(instance);
    }
  }

  /**
   * Levels screen: base members only.
   */
  private final class LevelsSubcomponentImpl implements LevelsSubcomponent {
    private LevelsFragment injectLevelsFragment(LevelsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(LevelsFragment instance) {
      injectLevelsFragment(instance);
    }

    private LevelsSubcomponentImpl(LevelsFragment instance) {}
  }

  private final class LevelsSubcomponentFactory implements LevelsSubcomponent.Factory {
    @Override
    public LevelsSubcomponent create(LevelsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LevelsSubcomponentImpl(instance);
    }
  }

  /**
   * Games screen: base members only.
   */
  private final class GamesSubcomponentImpl implements GamesSubcomponent {
    private GamesFragment injectGamesFragment(GamesFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GamesFragment instance) {
      injectGamesFragment(instance);
    }

    private GamesSubcomponentImpl(GamesFragment instance) {}
  }

  private final class GamesSubcomponentFactory implements GamesSubcomponent.Factory {
    @Override
    public GamesSubcomponent create(GamesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GamesSubcomponentImpl(instance);
    }
  }

  /**
   * History screen: base members only.
   */
  private final class HistorySubcomponentImpl implements HistorySubcomponent {
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HistoryFragment instance) {
      injectHistoryFragment(instance);
    }

    private HistorySubcomponentImpl(HistoryFragment instance) {}
  }

  private final class HistorySubcomponentFactory implements HistorySubcomponent.Factory {
    @Override
    public HistorySubcomponent create(HistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HistorySubcomponentImpl(instance);
    }
  }

  /**
   * About screen: base members only.
   */
  private final class AboutSubcomponentImpl implements AboutSubcomponent {
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(AboutFragment instance) {
      injectAboutFragment(instance);
    }

    private AboutSubcomponentImpl(AboutFragment instance) {}
  }

  private final class AboutSubcomponentFactory implements AboutSubcomponent.Factory {
    @Override
    public AboutSubcomponent create(AboutFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AboutSubcomponentImpl(instance);
    }
  }

  /**
   * Wallet screen: base members only.
   */
  private final class WalletSubcomponentImpl implements WalletSubcomponent {
    private WalletFragment injectWalletFragment(WalletFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WalletFragment instance) {
      injectWalletFragment(instance);
    }

    private WalletSubcomponentImpl(WalletFragment instance) {}
  }

  private final class WalletSubcomponentFactory implements WalletSubcomponent.Factory {
    @Override
    public WalletSubcomponent create(WalletFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WalletSubcomponentImpl(instance);
    }
  }

  private final class ProductSubcomponentImpl implements ProductSubcomponent {
    @Override
    public void inject(ProductFragment instance) {}

    private ProductSubcomponentImpl(ProductFragment instance) {}
  }

  private final class ProductSubcomponentFactory implements ProductSubcomponent.Factory {
    @Override
    public ProductSubcomponent create(ProductFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProductSubcomponentImpl(instance);
    }
  }

  /**
   * Feedback screen: base members plus the feedback navigator.
   */
  private final class FeedbackSubcomponentImpl implements FeedbackSubcomponent {
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // The feedback screen is the only one here that also takes a FeedbackNavigator. It comes
      // from a provider on the parent component, read at injection time like the base members, and
      // is set after them.
      FeedbackFragment_MembersInjector.injectFeedbackNavigator(instance, AppComponentImpl.this.feedbackNavigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackFragment instance) {
      injectFeedbackFragment(instance);
    }

    private FeedbackSubcomponentImpl(FeedbackFragment instance) {}
  }

  private final class FeedbackSubcomponentFactory implements FeedbackSubcomponent.Factory {
    @Override
    public FeedbackSubcomponent create(FeedbackFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackSubcomponentImpl(instance);
    }
  }

  /**
   * Transfer screen: base members only.
   */
  private final class TransferSubcomponentImpl implements TransferSubcomponent {
    private TransferFragment injectTransferFragment(TransferFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TransferFragment instance) {
      injectTransferFragment(instance);
    }

    private TransferSubcomponentImpl(TransferFragment instance) {}
  }

  private final class TransferSubcomponentFactory implements TransferSubcomponent.Factory {
    @Override
    public TransferSubcomponent create(TransferFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TransferSubcomponentImpl(instance);
    }
  }

  /**
   * Profile screen: base members only.
   */
  private final class ProfileSubcomponentImpl implements ProfileSubcomponent {
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

    private ProfileSubcomponentImpl(ProfileFragment instance) {}
  }

  private final class ProfileSubcomponentFactory implements ProfileSubcomponent.Factory {
    @Override
    public ProfileSubcomponent create(ProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileSubcomponentImpl(instance);
    }
  }

  /**
   * Notifications screen: base members only.
   */
  private final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationsFragment instance) {
      injectNotificationsFragment(instance);
    }

    private NotificationsSubcomponentImpl(NotificationsFragment instance) {}
  }

  private final class NotificationsSubcomponentFactory implements NotificationsSubcomponent.Factory {
    @Override
    public NotificationsSubcomponent create(NotificationsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationsSubcomponentImpl(instance);
    }
  }

  /**
   * Search screen: base members only.
   */
  private final class SearchSubcomponentImpl implements SearchSubcomponent {
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    private SearchSubcomponentImpl(SearchFragment instance) {}
  }

  private final class SearchSubcomponentFactory implements SearchSubcomponent.Factory {
    @Override
    public SearchSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchSubcomponentImpl(instance);
    }
  }

  /**
   * Categories screen: base members plus an adapter owned by this fragment alone.
   */
  private final class CategoriesSubcomponentImpl implements CategoriesSubcomponent {
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // A new CategoriesAdapter is built on every injection, so adapters are never shared between
      // fragment instances. Injecting the same fragment twice replaces its adapter with a fresh,
      // empty one.
      CategoriesFragment_MembersInjector.injectCategoriesAdapter(instance, new CategoriesAdapter());
      return instance;
    }

    @Override
    public void inject(CategoriesFragment instance) {
      injectCategoriesFragment(instance);
    }

    private CategoriesSubcomponentImpl(CategoriesFragment instance) {}
  }

  private final class CategoriesSubcomponentFactory implements CategoriesSubcomponent.Factory {
    @Override
    public CategoriesSubcomponent create(CategoriesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoriesSubcomponentImpl(instance);
    }
  }

  /**
   * Eco system screen: base members only.
   */
  private final class EcoSystemSubcomponentImpl implements EcoSystemSubcomponent {
    private EcoSystemFragment injectEcoSystemFragment(EcoSystemFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EcoSystemFragment instance) {
      injectEcoSystemFragment(instance);
    }

    private EcoSystemSubcomponentImpl(EcoSystemFragment instance) {}
  }

  private final class EcoSystemSubcomponentFactory implements EcoSystemSubcomponent.Factory {
    @Override
    public EcoSystemSubcomponent create(EcoSystemFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EcoSystemSubcomponentImpl(instance);
    }
  }

  /**
   * Quiz screen: base members only.
   */
  private final class QuizSubcomponentImpl implements QuizSubcomponent {
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(QuizFragment instance) {
      injectQuizFragment(instance);
    }

    private QuizSubcomponentImpl(QuizFragment instance) {}
  }

  private final class QuizSubcomponentFactory implements QuizSubcomponent.Factory {
    @Override
    public QuizSubcomponent create(QuizFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuizSubcomponentImpl(instance);
    }
  }

  /**
   * Events screen: base members only.
   */
  private final class EventsSubcomponentImpl implements EventsSubcomponent {
    private EventsFragment injectEventsFragment(EventsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EventsFragment instance) {
      injectEventsFragment(instance);
    }

    private EventsSubcomponentImpl(EventsFragment instance) {}
  }

  private final class EventsSubcomponentFactory implements EventsSubcomponent.Factory {
    @Override
    public EventsSubcomponent create(EventsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EventsSubcomponentImpl(instance);
    }
  }

  /**
   * Orders screen: base members plus its own orders adapter.
   */
  private final class OrdersSubcomponentImpl implements OrdersSubcomponent {
    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // As with categories, each injection builds its own OrdersAdapter; two orders screens never
      // share list state through this adapter.
      OrdersFragment_MembersInjector.injectOrdersAdapter(instance, new OrdersAdapter());
      return instance;
    }

    @Override
    public void inject(OrdersFragment instance) {
      injectOrdersFragment(instance);
    }

    private OrdersSubcomponentImpl(OrdersFragment instance) {}
  }

  private final class OrdersSubcomponentFactory implements OrdersSubcomponent.Factory {
    @Override
    public OrdersSubcomponent create(OrdersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrdersSubcomponentImpl(instance);
    }
  }

  /**
   * Delivery screen: base members only.
   */
  private final class DeliverySubcomponentImpl implements DeliverySubcomponent {
    private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(DeliveryFragment instance) {
      injectDeliveryFragment(instance);
    }

    private DeliverySubcomponentImpl(DeliveryFragment instance) {}
  }

  private final class DeliverySubcomponentFactory implements DeliverySubcomponent.Factory {
    @Override
    public DeliverySubcomponent create(DeliveryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DeliverySubcomponentImpl(instance);
    }
  }

  /**
   * Banners screen: base members only. The banner adapter is injected into the partners list, not
   * here.
   */
  private final class BannersSubcomponentImpl implements BannersSubcomponent {
    private BannersFragment injectBannersFragment(BannersFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(BannersFragment instance) {
      injectBannersFragment(instance);
    }

    private BannersSubcomponentImpl(BannersFragment instance) {}
  }

  private final class BannersSubcomponentFactory implements BannersSubcomponent.Factory {
    @Override
    public BannersSubcomponent create(BannersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BannersSubcomponentImpl(instance);
    }
  }

  /**
   * Partner details screen: base members plus its own partner adapter.
   */
  private final class PartnerDetailsSubcomponentImpl implements PartnerDetailsSubcomponent {
    private PartnerDetailsFragment injectPartnerDetailsFragment(PartnerDetailsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // A fresh PartnerAdapter per injection, set only after the three base members.
      PartnerDetailsFragment_MembersInjector.injectPartnerAdapter(instance, new PartnerAdapter());
      return instance;
    }

    @Override
    public void inject(PartnerDetailsFragment instance) {
      injectPartnerDetailsFragment(instance);
    }

    private PartnerDetailsSubcomponentImpl(PartnerDetailsFragment instance) {}
  }

  private final class PartnerDetailsSubcomponentFactory implements PartnerDetailsSubcomponent.Factory {
    @Override
    public PartnerDetailsSubcomponent create(PartnerDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PartnerDetailsSubcomponentImpl(instance);
    }
  }

  /**
   * Partners list screen: the base members, then the filter, banner and offer adapters in that
   * order.
   */
  private final class PartnersListSubcomponentImpl implements PartnersListSubcomponent {
    private PartnersListFragment injectPartnersListFragment(PartnersListFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // The partners list gets three separate adapters, each new on every injection: category
      // filter, banner and offer. They are independent objects, so state in one never shows up in
      // another.
      PartnersListFragment_MembersInjector.injectCategoryFilterAdapter(instance, new CategoryFilterAdapter());
      PartnersListFragment_MembersInjector.injectBannerAdapter(instance, new BannerAdapter());
      PartnersListFragment_MembersInjector.injectOfferAdapter(instance, new OfferAdapter());
      return instance;
    }

    @Override
    public void inject(PartnersListFragment instance) {
      injectPartnersListFragment(instance);
    }

    private PartnersListSubcomponentImpl(PartnersListFragment instance) {}
  }

  private final class PartnersListSubcomponentFactory implements PartnersListSubcomponent.Factory {
    @Override
    public PartnersListSubcomponent create(PartnersListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PartnersListSubcomponentImpl(instance);
    }
  }

  /**
   * Partner offers screen: base members plus its own distance formatter.
   */
  private final class PartnerOffersSubcomponentImpl implements PartnerOffersSubcomponent {
    private PartnerOffersFragment injectPartnerOffersFragment(PartnerOffersFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      // Each partner offers screen gets its own DistanceFormatter instance rather than a shared
      // one.
      PartnerOffersFragment_MembersInjector.injectDistanceFormatter(instance, new DistanceFormatter());
      return instance;
    }

    @Override
    public void inject(PartnerOffersFragment instance) {
      injectPartnerOffersFragment(instance);
    }

    private PartnerOffersSubcomponentImpl(PartnerOffersFragment instance) {}
  }

  private final class PartnerOffersSubcomponentFactory implements PartnerOffersSubcomponent.Factory {
    @Override
    public PartnerOffersSubcomponent create(PartnerOffersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PartnerOffersSubcomponentImpl(instance);
    }
  }

  private final class PartnersMapSubcomponentImpl implements PartnersMapSubcomponent {
    /**
     * Sets the three base members first and then the map fragment's own member, which is taken
     * from the enclosing component rather than created per injection.
     */
    private PartnersMapFragment injectPartnersMapFragment(PartnersMapFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsProvider.get());
      BaseFragment_MembersInjector.injectErrorManager(instance, AppComponentImpl.this.errorManagerProvider.get());
      PartnersMapFragment_MembersInjector.injectDgisContext(instance, AppComponentImpl.this.dgisContext());
      return instance;
    }
  }
}
