package app.di2;

import analytics.Tracker;

import base.BaseBottomSheetInjector;
import base.BaseFragmentInjector;

import catalog.CatalogController;
import catalog.CatalogFragment;
import catalog.CatalogFragmentInjector;
import catalog.CatalogInteractor;

import categories.CategoriesFragment;
import categories.CategoryStore;

import checkout.OrderCheckoutFragment;

import config.AppConfig;

import coupons.CouponsController;
import app.nornevex.CouponsFragment;
import coupons.CouponsFragmentInjector;

import dagger.internal.Preconditions;

import dialogs.InfoBottomSheet;

import app.events.EventCardFragment;

import filters.FilterStore;

import games.GameFragment;

import app.impressions.ui.ImpressionsFragment;

import injection.ActivitySubcomponent;
import app.di3.AppModule;
import injection.BannerViewSubcomponent;
import app.di3.BindingsModule;
import injection.TelvaRioCompleteSubcomponent;
import app.di3.TelvaRioMainSubcomponent;
import app.di3.CatalogSubcomponent;
import injection.CategoriesSubcomponent;
import injection.CouponsSubcomponent;
import injection.EventCardSubcomponent;
import injection.GameSubcomponent;
import injection.ImpressionsSubcomponent;
import injection.InfoBottomSheetSubcomponent;
import injection.MainSubcomponent;
import injection.NotificationsSubcomponent;
import app.di3.OffersSubcomponent;
import app.di3.OnboardingSubcomponent;
import injection.OrderCheckoutSubcomponent;
import app.di3.OrderSubcomponent;
import injection.PartnersSubcomponent;
import injection.PrizesSubcomponent;
import injection.ProductDetailsSubcomponent;
import injection.ProductsSubcomponent;
import injection.PurchaseOptionsSubcomponent;
import injection.PurchaseSubcomponent;
import injection.ReceiverSubcomponent;
import app.di3.SearchSubcomponent;
import injection.ServiceSheetSubcomponent;
import app.di3.ServiceSubcomponent;
import injection.SubscriptionDetailsSubcomponent;
import injection.SubscriptionSubcomponent;

import javax.inject.Provider;

import main.MainFragment;

import notifications.NotificationsFragment;

import offers.BannersController;
import offers.OffersController;
import offers.OffersFragment;
import offers.OffersFragmentInjector;

import onboarding.OnboardingFragment;
import onboarding.OnboardingFragmentInjector;

import onboardingui.OnboardingPagesAdapter;

import orders.OrderFragment;

import partners.PartnerCategoriesController;
import partners.PartnersController;
import partners.PartnersFragment;
import partners.PartnersFragmentInjector;
import partners.PartnersMapController;

import app.di.viewmodels.PrizesFragment;

import products.ProductDetailsFragment;
import products.ProductFiltersController;
import products.ProductsController;
import products.ProductsFragment;
import products.ProductsFragmentInjector;

import purchase.PurchaseFragment;
import purchase.PurchaseOptionsFragment;
import purchase.PurchaseOptionsFragmentInjector;

import app.bonus.disconnection.TelvaRioCompleteFragment;

import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainController;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainControllerInjector;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment2;

import search.SearchFragment;

import session.Session;

import sorting.SortingController;

import subscription.SubscriptionDetailsFragment;
import subscription.SubscriptionFragment;

import subscriptionservices.ServiceSheet;
import subscriptionservices.ServiceSheetInjector;

import subscriptionui.BenefitsController;
import subscriptionui.PlansController;
import subscriptionui.ServicesController;

import viewinjection.BaseViewInjector;
import viewinjection.TrackerInjector;

import views.BannerView;

public final class AppComponentImpl implements AppComponent {
    /**
     * These provider fields are not final, so each must be assigned before the first inject call.
     * A subcomponent that calls get() on one that is still unset throws NullPointerException at
     * injection time, not when its factory's create runs.
     */
    private Provider<ErrorManager> errorManagerProvider;
    private Provider<Session> sessionProvider;
    private Provider<AppConfig> appConfig;
    private Provider<ActivitySubcomponent.Factory> activitySubcomponentFactoryProvider;
    private Provider<ServiceSubcomponent.Factory> serviceSubcomponentFactoryProvider;
    private Provider<ReceiverSubcomponent.Factory> receiverSubcomponentFactoryProvider;
    private Provider<CatalogInteractor> catalogInteractorProvider;
    private Provider<FilterStore> filterStoreProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<CategoryStore> categoryStoreProvider;
    private final AppModule appModule;
    private final BindingsModule networkModule;
    private final SyrovelApplication application2;

    /**
     * This subcomponent defines no injection helper of its own. It hands the fragment to the
     * enclosing component's injectMainFragment, so MainFragment's members are set there rather
     * than in this class.
     */
    private final class MainSubcomponentImpl implements MainSubcomponent {

        @Override
        public void inject(MainFragment varg0) {
            injectMainFragment(varg0);
        }

        /**
         * The fragment passed in is not stored. It matters only for the factory's null check, and
         * inject() must still be called with the target instance. Every constructor of this shape
         * below behaves the same way.
         */
        private MainSubcomponentImpl(MainFragment arg0) {}
    }

    private final class MainSubcomponentFactory implements MainSubcomponent.Factory {
        @Override
        public MainSubcomponent create(MainFragment arg0) {
            // A null fragment fails here with NullPointerException, so null never reaches a
            // subcomponent constructor. Every factory below applies the same check before
            // constructing.
            Preconditions.checkNotNull(arg0);
            return new MainSubcomponentImpl(arg0);
        }
    }

    /**
     * Each fragment subcomponent sets the three base members from the shared providers first, then
     * its screen-specific members. Controllers are built with new on every inject call, so each
     * fragment instance gets fresh controllers. Injecting the same fragment again replaces them
     * rather than reusing the old ones.
     */
    private final class OffersSubcomponentImpl implements OffersSubcomponent {
        private OffersFragment injectOffersFragment(OffersFragment instance) {
            // The same three providers feed the base members of every BaseFragmentInjector call in
            // this class. Changing the source here alone would make this screen's base members
            // differ from every other screen's.
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            // Offers gets its own OffersController and BannersController. Neither is shared with
            // other screens, because both come from new calls on each injection.
            OffersFragmentInjector.injectOffersController(instance, new OffersController());
            OffersFragmentInjector.injectBannersController(instance, new BannersController());
            return instance;
        }

        /**
         * inject discards the helper's return value. The members are set on the passed object
         * itself, so callers keep using their own reference.
         */
        @Override
        public void inject(OffersFragment varg0) {
            injectOffersFragment(varg0);
        }

        private OffersSubcomponentImpl(OffersFragment arg0) {}
    }

    private final class OffersSubcomponentFactory implements OffersSubcomponent.Factory {
        @Override
        public OffersSubcomponent create(OffersFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OffersSubcomponentImpl(arg0);
        }
    }

    private final class PartnersSubcomponentImpl implements PartnersSubcomponent {
        private PartnersFragment injectPartnersFragment(PartnersFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            // Three separate controller objects are created per injection, and none is shared with
            // another fragment or subcomponent.
            PartnersFragmentInjector.injectPartnersController(instance, new PartnersController());
            PartnersFragmentInjector.injectCategoriesController(instance, new PartnerCategoriesController());
            PartnersFragmentInjector.injectMapController(instance, new PartnersMapController());
            return instance;
        }

        @Override
        public void inject(PartnersFragment varg0) {
            injectPartnersFragment(varg0);
        }

        private PartnersSubcomponentImpl(PartnersFragment arg0) {}
    }

    private final class PartnersSubcomponentFactory implements PartnersSubcomponent.Factory {
        @Override
        public PartnersSubcomponent create(PartnersFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PartnersSubcomponentImpl(arg0);
        }
    }

    /**
     * Categories receives only the base members. categoryStoreProvider is not used here, even
     * though CatalogFragment receives it.
     */
    private final class CategoriesSubcomponentImpl implements CategoriesSubcomponent {
        private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CategoriesFragment varg0) {
            injectCategoriesFragment(varg0);
        }

        private CategoriesSubcomponentImpl(CategoriesFragment arg0) {}
    }

    private final class CategoriesSubcomponentFactory implements CategoriesSubcomponent.Factory {
        @Override
        public CategoriesSubcomponent create(CategoriesFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CategoriesSubcomponentImpl(arg0);
        }
    }

    private final class CouponsSubcomponentImpl implements CouponsSubcomponent {
        private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            CouponsFragmentInjector.injectCouponsController(instance, new CouponsController());
            return instance;
        }

        @Override
        public void inject(CouponsFragment varg0) {
            injectCouponsFragment(varg0);
        }

        private CouponsSubcomponentImpl(CouponsFragment arg0) {}
    }

    private final class CouponsSubcomponentFactory implements CouponsSubcomponent.Factory {
        @Override
        public CouponsSubcomponent create(CouponsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CouponsSubcomponentImpl(arg0);
        }
    }

    /**
     * Catalog combines a fresh controller with an interactor and a category store taken from
     * providers. Whether those two objects are shared with other screens depends on how their
     * providers are bound, not on this class.
     */
    private final class CatalogSubcomponentImpl implements CatalogSubcomponent {
        private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            CatalogFragmentInjector.injectCatalogController(instance, new CatalogController());
            CatalogFragmentInjector.injectCatalogInteractor(instance, catalogInteractorProvider.get());
            CatalogFragmentInjector.injectCategoryStore(instance, categoryStoreProvider.get());
            return instance;
        }

        @Override
        public void inject(CatalogFragment varg0) {
            injectCatalogFragment(varg0);
        }

        private CatalogSubcomponentImpl(CatalogFragment arg0) {}
    }

    private final class CatalogSubcomponentFactory implements CatalogSubcomponent.Factory {
        @Override
        public CatalogSubcomponent create(CatalogFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CatalogSubcomponentImpl(arg0);
        }
    }

    private final class ProductsSubcomponentImpl implements ProductsSubcomponent {
        private ProductsFragment injectProductsFragment(ProductsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            // List and grid get two distinct ProductsController objects from separate new calls,
            // so they do not share state. Merging them into one instance would make both slots
            // point at the same controller.
            ProductsFragmentInjector.injectListController(instance, new ProductsController());
            ProductsFragmentInjector.injectGridController(instance, new ProductsController());
            ProductsFragmentInjector.injectFiltersController(instance, new ProductFiltersController());
            ProductsFragmentInjector.injectSortingController(instance, new SortingController());
            // This draws on the same catalogInteractorProvider as CatalogFragment.
            // filterStoreProvider is read only here.
            ProductsFragmentInjector.injectCatalogInteractor(instance, catalogInteractorProvider.get());
            ProductsFragmentInjector.injectFilterStore(instance, filterStoreProvider.get());
            return instance;
        }

        @Override
        public void inject(ProductsFragment varg0) {
            injectProductsFragment(varg0);
        }

        private ProductsSubcomponentImpl(ProductsFragment arg0) {}
    }

    private final class ProductsSubcomponentFactory implements ProductsSubcomponent.Factory {
        @Override
        public ProductsSubcomponent create(ProductsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ProductsSubcomponentImpl(arg0);
        }
    }

    /**
     * Details, subscription, subscription details, purchase, game, notifications, prizes, search,
     * order, event card, checkout, impressions and bonus-complete all receive only the three base
     * members. A screen that needs a controller or store needs an extra injector call in its
     * helper.
     */
    private final class ProductDetailsSubcomponentImpl implements ProductDetailsSubcomponent {
        private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(ProductDetailsFragment varg0) {
            injectProductDetailsFragment(varg0);
        }

        private ProductDetailsSubcomponentImpl(ProductDetailsFragment arg0) {}
    }

    private final class ProductDetailsSubcomponentFactory implements ProductDetailsSubcomponent.Factory {
        @Override
        public ProductDetailsSubcomponent create(ProductDetailsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ProductDetailsSubcomponentImpl(arg0);
        }
    }

    private final class SubscriptionSubcomponentImpl implements SubscriptionSubcomponent {
        private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SubscriptionFragment varg0) {
            injectSubscriptionFragment(varg0);
        }

        private SubscriptionSubcomponentImpl(SubscriptionFragment arg0) {}
    }

    private final class SubscriptionSubcomponentFactory implements SubscriptionSubcomponent.Factory {
        @Override
        public SubscriptionSubcomponent create(SubscriptionFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SubscriptionSubcomponentImpl(arg0);
        }
    }

    private final class SubscriptionDetailsSubcomponentImpl implements SubscriptionDetailsSubcomponent {
        private SubscriptionDetailsFragment injectSubscriptionDetailsFragment(SubscriptionDetailsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SubscriptionDetailsFragment varg0) {
            injectSubscriptionDetailsFragment(varg0);
        }

        private SubscriptionDetailsSubcomponentImpl(SubscriptionDetailsFragment arg0) {}
    }

    private final class SubscriptionDetailsSubcomponentFactory implements SubscriptionDetailsSubcomponent.Factory {
        @Override
        public SubscriptionDetailsSubcomponent create(SubscriptionDetailsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SubscriptionDetailsSubcomponentImpl(arg0);
        }
    }

    /**
     * ServiceSheet is injected through ServiceSheetInjector, not a base injector. It receives only
     * a router and a fresh ServicesController, with no event bus and no error manager.
     */
    private final class ServiceSheetSubcomponentImpl implements ServiceSheetSubcomponent {
        private ServiceSheet injectServiceSheet(ServiceSheet instance) {
            ServiceSheetInjector.injectRouter(instance, sessionProvider.get());
            ServiceSheetInjector.injectServicesController(instance, new ServicesController());
            return instance;
        }

        @Override
        public void inject(ServiceSheet varg0) {
            injectServiceSheet(varg0);
        }

        private ServiceSheetSubcomponentImpl(ServiceSheet arg0) {}
    }

    private final class ServiceSheetSubcomponentFactory implements ServiceSheetSubcomponent.Factory {
        @Override
        public ServiceSheetSubcomponent create(ServiceSheet arg0) {
            Preconditions.checkNotNull(arg0);
            return new ServiceSheetSubcomponentImpl(arg0);
        }
    }

    private final class PurchaseSubcomponentImpl implements PurchaseSubcomponent {
        private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PurchaseFragment varg0) {
            injectPurchaseFragment(varg0);
        }

        private PurchaseSubcomponentImpl(PurchaseFragment arg0) {}
    }

    private final class PurchaseSubcomponentFactory implements PurchaseSubcomponent.Factory {
        @Override
        public PurchaseSubcomponent create(PurchaseFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PurchaseSubcomponentImpl(arg0);
        }
    }

    private final class PurchaseOptionsSubcomponentImpl implements PurchaseOptionsSubcomponent {
        private PurchaseOptionsFragment injectPurchaseOptionsFragment(PurchaseOptionsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            // Plans and benefits controllers are created fresh per injection, alongside the three
            // base members.
            PurchaseOptionsFragmentInjector.injectPlansController(instance, new PlansController());
            PurchaseOptionsFragmentInjector.injectBenefitsController(instance, new BenefitsController());
            return instance;
        }

        @Override
        public void inject(PurchaseOptionsFragment varg0) {
            injectPurchaseOptionsFragment(varg0);
        }

        private PurchaseOptionsSubcomponentImpl(PurchaseOptionsFragment arg0) {}
    }

    private final class PurchaseOptionsSubcomponentFactory implements PurchaseOptionsSubcomponent.Factory {
        @Override
        public PurchaseOptionsSubcomponent create(PurchaseOptionsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PurchaseOptionsSubcomponentImpl(arg0);
        }
    }

    /**
     * Bottom sheets go through BaseBottomSheetInjector, which here sets only the event bus and
     * router. No error manager is passed, unlike the fragment subcomponents.
     */
    private final class InfoBottomSheetSubcomponentImpl implements InfoBottomSheetSubcomponent {
        private InfoBottomSheet injectInfoBottomSheet(InfoBottomSheet instance) {
            BaseBottomSheetInjector.injectEventBus(instance, appConfig.get());
            BaseBottomSheetInjector.injectRouter(instance, sessionProvider.get());
            return instance;
        }

        @Override
        public void inject(InfoBottomSheet varg0) {
            injectInfoBottomSheet(varg0);
        }

        private InfoBottomSheetSubcomponentImpl(InfoBottomSheet arg0) {}
    }

    private final class InfoBottomSheetSubcomponentFactory implements InfoBottomSheetSubcomponent.Factory {
        @Override
        public InfoBottomSheetSubcomponent create(InfoBottomSheet arg0) {
            Preconditions.checkNotNull(arg0);
            return new InfoBottomSheetSubcomponentImpl(arg0);
        }
    }

    private final class GameSubcomponentImpl implements GameSubcomponent {
        private GameFragment injectGameFragment(GameFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameFragment varg0) {
            injectGameFragment(varg0);
        }

        private GameSubcomponentImpl(GameFragment arg0) {}
    }

    private final class GameSubcomponentFactory implements GameSubcomponent.Factory {
        @Override
        public GameSubcomponent create(GameFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new GameSubcomponentImpl(arg0);
        }
    }

    private final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationsFragment varg0) {
            injectNotificationsFragment(varg0);
        }

        private NotificationsSubcomponentImpl(NotificationsFragment arg0) {}
    }

    private final class NotificationsSubcomponentFactory implements NotificationsSubcomponent.Factory {
        @Override
        public NotificationsSubcomponent create(NotificationsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new NotificationsSubcomponentImpl(arg0);
        }
    }

    private final class PrizesSubcomponentImpl implements PrizesSubcomponent {
        private PrizesFragment injectPrizesFragment(PrizesFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PrizesFragment varg0) {
            injectPrizesFragment(varg0);
        }

        private PrizesSubcomponentImpl(PrizesFragment arg0) {}
    }

    private final class PrizesSubcomponentFactory implements PrizesSubcomponent.Factory {
        @Override
        public PrizesSubcomponent create(PrizesFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PrizesSubcomponentImpl(arg0);
        }
    }

    private final class SearchSubcomponentImpl implements SearchSubcomponent {
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SearchFragment varg0) {
            injectSearchFragment(varg0);
        }

        private SearchSubcomponentImpl(SearchFragment arg0) {}
    }

    private final class SearchSubcomponentFactory implements SearchSubcomponent.Factory {
        @Override
        public SearchSubcomponent create(SearchFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SearchSubcomponentImpl(arg0);
        }
    }

    private final class OnboardingSubcomponentImpl implements OnboardingSubcomponent {
        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            // A new pages adapter is created per injection, so each OnboardingFragment starts with
            // its own adapter instance.
            OnboardingFragmentInjector.injectPagesAdapter(instance, new OnboardingPagesAdapter());
            return instance;
        }

        @Override
        public void inject(OnboardingFragment varg0) {
            injectOnboardingFragment(varg0);
        }

        private OnboardingSubcomponentImpl(OnboardingFragment arg0) {}
    }

    private final class OnboardingSubcomponentFactory implements OnboardingSubcomponent.Factory {
        @Override
        public OnboardingSubcomponent create(OnboardingFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OnboardingSubcomponentImpl(arg0);
        }
    }

    /**
     * The injected type is TelvaRioMainFragment2. Its controller goes through
     * TelvaRioMainControllerInjector, so a change to that fragment's controller member
     * must be matched in that injector.
     */
    private final class TelvaRioMainSubcomponentImpl implements TelvaRioMainSubcomponent {
        private TelvaRioMainFragment2 injectTelvaRioMainFragment(TelvaRioMainFragment2 instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            TelvaRioMainControllerInjector.injectController(instance,
                    new TelvaRioMainController());
            return instance;
        }

        @Override
        public void inject(TelvaRioMainFragment2 varg0) {
            injectTelvaRioMainFragment(varg0);
        }

        private TelvaRioMainSubcomponentImpl(TelvaRioMainFragment2 arg0) {}
    }

    private final class TelvaRioMainSubcomponentFactory implements TelvaRioMainSubcomponent.Factory {
        @Override
        public TelvaRioMainSubcomponent create(TelvaRioMainFragment2 arg0) {
            Preconditions.checkNotNull(arg0);
            return new TelvaRioMainSubcomponentImpl(arg0);
        }
    }

    private final class TelvaRioCompleteSubcomponentImpl implements TelvaRioCompleteSubcomponent {
        private TelvaRioCompleteFragment injectTelvaRioCompleteFragment(TelvaRioCompleteFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TelvaRioCompleteFragment varg0) {
            injectTelvaRioCompleteFragment(varg0);
        }

        private TelvaRioCompleteSubcomponentImpl(TelvaRioCompleteFragment arg0) {}
    }

    private final class TelvaRioCompleteSubcomponentFactory implements TelvaRioCompleteSubcomponent.Factory {
        @Override
        public TelvaRioCompleteSubcomponent create(TelvaRioCompleteFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TelvaRioCompleteSubcomponentImpl(arg0);
        }
    }

    private final class OrderSubcomponentImpl implements OrderSubcomponent {
        private OrderFragment injectOrderFragment(OrderFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(OrderFragment varg0) {
            injectOrderFragment(varg0);
        }

        private OrderSubcomponentImpl(OrderFragment arg0) {}
    }

    private final class OrderSubcomponentFactory implements OrderSubcomponent.Factory {
        @Override
        public OrderSubcomponent create(OrderFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderSubcomponentImpl(arg0);
        }
    }

    private final class EventCardSubcomponentImpl implements EventCardSubcomponent {
        private EventCardFragment injectEventCardFragment(EventCardFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(EventCardFragment varg0) {
            injectEventCardFragment(varg0);
        }

        private EventCardSubcomponentImpl(EventCardFragment arg0) {}
    }

    private final class EventCardSubcomponentFactory implements EventCardSubcomponent.Factory {
        @Override
        public EventCardSubcomponent create(EventCardFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new EventCardSubcomponentImpl(arg0);
        }
    }

    private final class OrderCheckoutSubcomponentImpl implements OrderCheckoutSubcomponent {
        private OrderCheckoutFragment injectOrderCheckoutFragment(OrderCheckoutFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(OrderCheckoutFragment varg0) {
            injectOrderCheckoutFragment(varg0);
        }

        private OrderCheckoutSubcomponentImpl(OrderCheckoutFragment arg0) {}
    }

    private final class OrderCheckoutSubcomponentFactory implements OrderCheckoutSubcomponent.Factory {
        @Override
        public OrderCheckoutSubcomponent create(OrderCheckoutFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderCheckoutSubcomponentImpl(arg0);
        }
    }

    private final class ImpressionsSubcomponentImpl implements ImpressionsSubcomponent {
        private ImpressionsFragment injectImpressionsFragment(ImpressionsFragment instance) {
            BaseFragmentInjector.injectEventBus(instance, appConfig.get());
            BaseFragmentInjector.injectRouter(instance, sessionProvider.get());
            BaseFragmentInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(ImpressionsFragment varg0) {
            injectImpressionsFragment(varg0);
        }

        private ImpressionsSubcomponentImpl(ImpressionsFragment arg0) {}
    }

    private final class ImpressionsSubcomponentFactory implements ImpressionsSubcomponent.Factory {
        @Override
        public ImpressionsSubcomponent create(ImpressionsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ImpressionsSubcomponentImpl(arg0);
        }
    }

    /**
     * Views use BaseViewInjector plus TrackerInjector rather than the fragment injectors.
     * BannerView is the only target here that receives the Tracker, and it gets no error manager.
     * This class declares no constructor, so unlike the fragment subcomponents it takes no target
     * at creation.
     */
    private final class BannerViewSubcomponentImpl implements BannerViewSubcomponent {
        private BannerView injectBannerView(BannerView instance) {
            BaseViewInjector.injectEventBus(instance, appConfig.get());
            BaseViewInjector.injectRouter(instance, sessionProvider.get());
            // The tracker is the only member here taken from trackerProvider, and it is set after
            // the event bus and router.
            TrackerInjector.injectTracker(instance, trackerProvider.get());
            return instance;
        }

        @Override
        public void inject(BannerView varg0) {
            injectBannerView(varg0);
        }
    }
}
