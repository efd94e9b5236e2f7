/*
 * Supplies dependencies to the app's screens. Each fragment, dialog or sheet type has a factory
 * that rejects a null target and returns an injector, and that injector's inject method writes
 * services into the target's fields. Injectors that need services read the same enclosing
 * providers for the view-model factory, analytics, error manager and router, and they call get()
 * only when inject runs. Base fragments receive the three base services, sheets receive the
 * view-model factory, analytics and router, and simple dialogs receive analytics alone. Some
 * screens also get adapters created anew on each injection. Callers must call create on a factory
 * before calling inject on the injector it returns.
 */
package di;

import account.AccountFragment;
import app.analytics4.Analytics;
import base.BaseFragment_MembersInjector;
import catalog.CatalogFragment;
import certificates.CertificatesFragment;
import charity.CharityFragment;
import charity.CharityFragment_MembersInjector;
import charityadapters.FundsAdapter;
import charityadapters.ReportsAdapter;
import coupons.CouponDialog;
import coupons.CouponDialog_MembersInjector;
import coupons.CouponsFragment;
import dagger.internal.Preconditions;
import dialogs.ConfirmDialog;
import dialogs.ConfirmDialog_MembersInjector;
import dialogs.InfoDialog;
import dialogs.InfoDialog_MembersInjector;
import dialogs.RateDialog;
import dialogs.RateDialog_MembersInjector;
import fund.FundFragment;
import fund.FundFragment_MembersInjector;
import fund.FundReportFragment;
import gameadapters.GamesAdapter;
import gameadapters.PrizesAdapter;
import gameadapters.QuizAnswersAdapter;
import gameadapters.WinnersAdapter;
import gamerules.GameRulesFragment;
import games.GameFragment;
import games.GamesFragment;
import games.GamesFragment_MembersInjector;

import javax.inject.Provider;

import modules.AccountFragmentInjector;
import app.di3.AppModule;
import modules.CatalogFragmentInjector;
import modules.CertificatesFragmentInjector;
import modules.CharityFragmentInjector;
import modules.ConfirmDialogInjector;
import modules.CouponDialogInjector;
import modules.CouponsFragmentInjector;
import modules.DataModule;
import modules.FundFragmentInjector;
import modules.FundReportFragmentInjector;
import modules.GameFragmentInjector;
import modules.GameRulesFragmentInjector;
import modules.GamesFragmentInjector;
import modules.InfoDialogInjector;
import modules.MainActivityInjector;
import modules.NotificationsFragmentInjector;
import modules.OfferDetailsSheetInjector;
import modules.OnboardingDialogInjector;
import modules.OrderDetailsSheetInjector;
import modules.OrdersFragmentInjector;
import modules.PartnerFragmentInjector;
import modules.PartnersFragmentInjector;
import modules.ProductFragmentInjector;
import modules.QuizFragmentInjector;
import modules.QuizQuestionFragmentInjector;
import modules.QuizResultFragmentInjector;
import modules.RateDialogInjector;
import modules.SearchFragmentInjector;
import modules.SettingsFragmentInjector;
import modules.ShopFragmentInjector;
import modules.SupportFragmentInjector;
import modules.TravelFragmentInjector;

import navigation.Router;
import notifications.NotificationsFragment;
import offers.OfferDetailsSheet;
import onboarding.OnboardingDialog;
import onboarding.OnboardingDialog_MembersInjector;
import orders.OrdersFragment;
import ordersheet.OrderDetailsSheet;
import partners.PartnerFragment;
import partners.PartnersFragment;
import quiz.QuizFragment;
import quiz.QuizFragment_MembersInjector;
import quiz.QuizQuestionFragment;
import quiz.QuizResultFragment;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import search.SearchFragment;
import settings.SettingsFragment;
import sheets.BaseBottomSheet_MembersInjector;
import sheets.BaseFullScreenSheet_MembersInjector;
import shop.ProductFragment;
import shop.ProductFragment_MembersInjector;
import shop.ShopFragment;
import shopadapters.ShopItemsAdapter;
import support.SupportFragment;
import travel.TravelFragment;
import travel.TravelFragment_MembersInjector;
import travel.TravelNavigator;
import viewmodel.ViewModelFactory;

/**
 * Implements AppComponent and owns the shared providers. Every nested injector is a non-static
 * inner class, so each one holds a reference to this component and reads its provider fields
 * through DaggerAppComponent.this. Because of that, an injector sees the provider values present
 * when inject runs, not the ones present when it was created.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The provider fields below are not final. Injectors read them lazily, so each one must hold a
     * non-null provider before any inject call that uses it; otherwise the get() call on it throws
     * a NullPointerException.
     */
    private Provider<ErrorManager> errorManagerProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<MainActivityInjector.Factory> mainActivityInjectorFactoryProvider;
    /**
     * Only the two sheet injectors read the router provider. Fragments and dialogs never receive a
     * Router from this component.
     */
    private Provider<Router> routerProvider;
    /**
     * The two modules and the application object are fixed at construction and cannot be
     * reassigned afterwards.
     */
    private final AppModule appModule;
    private final DataModule dataModule;
    private final SyrovelApplication application;

    /**
     * The constructor is private, so only code inside this class can create a component. It stores
     * the three arguments as given and does not check them for null.
     */
    private DaggerAppComponent(AppModule appModuleParam, DataModule dataModuleParam, SyrovelApplication applicationParam) {
        appModule = appModuleParam;
        dataModule = dataModuleParam;
        application = applicationParam;
    }

    /**
     * Serves as the injector for the account screen and sets the pattern most fragment injectors
     * here repeat. It keeps no per-instance state, and inject fills the three base-fragment fields
     * from the component's providers.
     */
    private final class AccountFragmentInjectorImpl implements AccountFragmentInjector {
        /**
         * Gets the view-model factory, analytics and error manager, one get() call each, and
         * passes them to the base-fragment members injector. It returns the same instance it was
         * given, so the caller receives the object it passed in, now populated.
         */
        private AccountFragment injectAccountFragment(AccountFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(AccountFragment instance) {
            // The populated instance returned by the helper is discarded, because the caller
            // already holds the same reference.
            injectAccountFragment(instance);
        }

        /**
         * The constructor ignores its argument, so one injector built here can populate any
         * AccountFragment passed to inject, not just the one given to the factory.
         */
        private AccountFragmentInjectorImpl(AccountFragment instance) {}
    }

    /**
     * Creates account injectors. It builds a new injector on every call rather than caching one,
     * so two create calls yield two distinct objects.
     */
    private final class AccountFragmentInjectorFactory implements AccountFragmentInjector.Factory {
        @Override
        public AccountFragmentInjector create(AccountFragment instance) {
            // Dagger's Preconditions.checkNotNull throws a NullPointerException on a null
            // fragment, so create(null) fails here before any injector exists. The inject method
            // itself does no such check.
            Preconditions.checkNotNull(instance);
            return new AccountFragmentInjectorImpl(instance);
        }
    }

    /**
     * Handles the orders list with the same three base services as the account injector:
     * view-model factory, analytics and error manager. It adds no extra members.
     */
    private final class OrdersFragmentInjectorImpl implements OrdersFragmentInjector {
        private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(OrdersFragment instance) {
            injectOrdersFragment(instance);
        }

        private OrdersFragmentInjectorImpl(OrdersFragment instance) {}
    }

    /**
     * Rejects a null orders fragment, then returns a fresh stateless injector.
     */
    private final class OrdersFragmentInjectorFactory implements OrdersFragmentInjector.Factory {
        @Override
        public OrdersFragmentInjector create(OrdersFragment instance) {
            Preconditions.checkNotNull(instance);
            return new OrdersFragmentInjectorImpl(instance);
        }
    }

    /**
     * Covers the order details sheet, which receives a different set than fragments do. It gets no
     * error manager, but it does get the router.
     */
    private final class OrderDetailsSheetInjectorImpl implements OrderDetailsSheetInjector {
        private OrderDetailsSheet injectOrderDetailsSheet(OrderDetailsSheet instance) {
            // The same sheet instance passes through two members injectors: the bottom-sheet one
            // sets the view-model factory and analytics, and the full-screen-sheet one sets the
            // router. So the sheet must be acceptable to both injectors' parameter types. Each of
            // the three providers is called once per injection.
            BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseBottomSheet_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFullScreenSheet_MembersInjector.injectRouter(instance, DaggerAppComponent.this.routerProvider.get());
            return instance;
        }

        @Override
        public void inject(OrderDetailsSheet instance) {
            injectOrderDetailsSheet(instance);
        }

        private OrderDetailsSheetInjectorImpl(OrderDetailsSheet instance) {}
    }

    private final class OrderDetailsSheetInjectorFactory implements OrderDetailsSheetInjector.Factory {
        @Override
        public OrderDetailsSheetInjector create(OrderDetailsSheet instance) {
            Preconditions.checkNotNull(instance);
            return new OrderDetailsSheetInjectorImpl(instance);
        }
    }

    /**
     * Mirrors the order details injector exactly: view-model factory and analytics through the
     * bottom-sheet injector, then the router through the full-screen-sheet injector. A change to
     * one sheet's wiring would need the matching change here to keep the two sheets alike.
     */
    private final class OfferDetailsSheetInjectorImpl implements OfferDetailsSheetInjector {
        private OfferDetailsSheet injectOfferDetailsSheet(OfferDetailsSheet instance) {
            BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseBottomSheet_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFullScreenSheet_MembersInjector.injectRouter(instance, DaggerAppComponent.this.routerProvider.get());
            return instance;
        }

        @Override
        public void inject(OfferDetailsSheet instance) {
            injectOfferDetailsSheet(instance);
        }

        private OfferDetailsSheetInjectorImpl(OfferDetailsSheet instance) {}
    }

    /**
     * Builds offer sheet injectors. A null sheet is refused by the precondition before
     * construction.
     */
    private final class OfferDetailsSheetInjectorFactory implements OfferDetailsSheetInjector.Factory {
        @Override
        public OfferDetailsSheetInjector create(OfferDetailsSheet instance) {
            Preconditions.checkNotNull(instance);
            return new OfferDetailsSheetInjectorImpl(instance);
        }
    }

    /**
     * Catalog screen: only the three base-fragment services are injected, with no adapters or
     * navigator.
     */
    private final class CatalogFragmentInjectorImpl implements CatalogFragmentInjector {
        private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CatalogFragment instance) {
            injectCatalogFragment(instance);
        }

        private CatalogFragmentInjectorImpl(CatalogFragment instance) {}
    }

    private final class CatalogFragmentInjectorFactory implements CatalogFragmentInjector.Factory {
        @Override
        public CatalogFragmentInjector create(CatalogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CatalogFragmentInjectorImpl(instance);
        }
    }

    /**
     * Populates the partners list with the standard base-fragment trio and nothing more.
     */
    private final class PartnersFragmentInjectorImpl implements PartnersFragmentInjector {
        private PartnersFragment injectPartnersFragment(PartnersFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PartnersFragment instance) {
            injectPartnersFragment(instance);
        }

        private PartnersFragmentInjectorImpl(PartnersFragment instance) {}
    }

    private final class PartnersFragmentInjectorFactory implements PartnersFragmentInjector.Factory {
        @Override
        public PartnersFragmentInjector create(PartnersFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PartnersFragmentInjectorImpl(instance);
        }
    }

    /**
     * The single-partner screen is wired the same way as the partners list, with the same three
     * base-fragment services.
     */
    private final class PartnerFragmentInjectorImpl implements PartnerFragmentInjector {
        private PartnerFragment injectPartnerFragment(PartnerFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PartnerFragment instance) {
            injectPartnerFragment(instance);
        }

        private PartnerFragmentInjectorImpl(PartnerFragment instance) {}
    }

    private final class PartnerFragmentInjectorFactory implements PartnerFragmentInjector.Factory {
        @Override
        public PartnerFragmentInjector create(PartnerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PartnerFragmentInjectorImpl(instance);
        }
    }

    /**
     * For the coupon dialog, only analytics is supplied, through the dialog's own members injector
     * rather than the base-fragment one. The view-model factory, error manager and router are not
     * supplied.
     */
    private final class CouponDialogInjectorImpl implements CouponDialogInjector {
        private CouponDialog injectCouponDialog(CouponDialog instance) {
            // A single provider call per injection. Injecting the same dialog twice calls
            // analyticsProvider.get() twice and sets whatever each call returns.
            CouponDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(CouponDialog instance) {
            injectCouponDialog(instance);
        }

        private CouponDialogInjectorImpl(CouponDialog instance) {}
    }

    private final class CouponDialogInjectorFactory implements CouponDialogInjector.Factory {
        @Override
        public CouponDialogInjector create(CouponDialog instance) {
            Preconditions.checkNotNull(instance);
            return new CouponDialogInjectorImpl(instance);
        }
    }

    /**
     * The coupons list gets the base-fragment trio, unlike the coupon dialog, which gets analytics
     * only.
     */
    private final class CouponsFragmentInjectorImpl implements CouponsFragmentInjector {
        private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CouponsFragment instance) {
            injectCouponsFragment(instance);
        }

        private CouponsFragmentInjectorImpl(CouponsFragment instance) {}
    }

    private final class CouponsFragmentInjectorFactory implements CouponsFragmentInjector.Factory {
        @Override
        public CouponsFragmentInjector create(CouponsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CouponsFragmentInjectorImpl(instance);
        }
    }

    /**
     * The shop screen receives the three base-fragment services and no adapters, even though the
     * product screen next to it does get adapters.
     */
    private final class ShopFragmentInjectorImpl implements ShopFragmentInjector {
        private ShopFragment injectShopFragment(ShopFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(ShopFragment instance) {
            injectShopFragment(instance);
        }

        private ShopFragmentInjectorImpl(ShopFragment instance) {}
    }

    private final class ShopFragmentInjectorFactory implements ShopFragmentInjector.Factory {
        @Override
        public ShopFragmentInjector create(ShopFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ShopFragmentInjectorImpl(instance);
        }
    }

    /**
     * Injects the base-fragment services and then two shop item adapters into the product screen.
     */
    private final class ProductFragmentInjectorImpl implements ProductFragmentInjector {
        private ProductFragment injectProductFragment(ProductFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            // Two separate new ShopItemsAdapter objects are made, so the recommended and similar
            // lists never share one adapter. Every inject call builds a new pair. For example,
            // injecting one fragment twice constructs four adapters in total and leaves the
            // fragment holding the second pair.
            ProductFragment_MembersInjector.injectRecommendedAdapter(instance, new ShopItemsAdapter());
            ProductFragment_MembersInjector.injectSimilarAdapter(instance, new ShopItemsAdapter());
            return instance;
        }

        @Override
        public void inject(ProductFragment instance) {
            injectProductFragment(instance);
        }

        private ProductFragmentInjectorImpl(ProductFragment instance) {}
    }

    private final class ProductFragmentInjectorFactory implements ProductFragmentInjector.Factory {
        @Override
        public ProductFragmentInjector create(ProductFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ProductFragmentInjectorImpl(instance);
        }
    }

    /**
     * The certificates screen receives the standard base-fragment trio only.
     */
    private final class CertificatesFragmentInjectorImpl implements CertificatesFragmentInjector {
        private CertificatesFragment injectCertificatesFragment(CertificatesFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CertificatesFragment instance) {
            injectCertificatesFragment(instance);
        }

        private CertificatesFragmentInjectorImpl(CertificatesFragment instance) {}
    }

    private final class CertificatesFragmentInjectorFactory implements CertificatesFragmentInjector.Factory {
        @Override
        public CertificatesFragmentInjector create(CertificatesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CertificatesFragmentInjectorImpl(instance);
        }
    }

    /**
     * This is the only injector here that keeps per-target state: it remembers the fragment handed
     * to the factory so that it can build a navigator for it.
     */
    private final class TravelFragmentInjectorImpl implements TravelFragmentInjector {
        /**
         * Set once in the constructor from the factory's argument. It is never the instance later
         * passed to inject, unless the caller passes the same object both times.
         */
        private final TravelFragment fragment;

        /**
         * Returns a new TravelNavigator on every call, wrapping the remembered fragment. Nothing
         * is cached, so each injection gets a distinct navigator.
         */
        private TravelNavigator travelNavigator() {
            return new TravelNavigator(fragment);
        }

        private TravelFragment injectTravelFragment(TravelFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            // The navigator is built from the fragment given at create time, not from the instance
            // argument. If inject is called with a different TravelFragment, that fragment
            // receives a navigator that refers to the create-time fragment. Keep the two arguments
            // the same object.
            TravelFragment_MembersInjector.injectNavigator(instance, travelNavigator());
            return instance;
        }

        @Override
        public void inject(TravelFragment instance) {
            injectTravelFragment(instance);
        }

        /**
         * Unlike the other injector constructors, this one keeps its argument, because
         * travelNavigator needs it later.
         */
        private TravelFragmentInjectorImpl(TravelFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * The null check here also guarantees that the stored fragment field is non-null when
     * travelNavigator runs.
     */
    private final class TravelFragmentInjectorFactory implements TravelFragmentInjector.Factory {
        @Override
        public TravelFragmentInjector create(TravelFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TravelFragmentInjectorImpl(instance);
        }
    }

    /**
     * Search screen: the base-fragment view-model factory, analytics and error manager only.
     */
    private final class SearchFragmentInjectorImpl implements SearchFragmentInjector {
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SearchFragment instance) {
            injectSearchFragment(instance);
        }

        private SearchFragmentInjectorImpl(SearchFragment instance) {}
    }

    private final class SearchFragmentInjectorFactory implements SearchFragmentInjector.Factory {
        @Override
        public SearchFragmentInjector create(SearchFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchFragmentInjectorImpl(instance);
        }
    }

    /**
     * Wires the settings screen with the same three base-fragment services and nothing else.
     */
    private final class SettingsFragmentInjectorImpl implements SettingsFragmentInjector {
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SettingsFragment instance) {
            injectSettingsFragment(instance);
        }

        private SettingsFragmentInjectorImpl(SettingsFragment instance) {}
    }

    private final class SettingsFragmentInjectorFactory implements SettingsFragmentInjector.Factory {
        @Override
        public SettingsFragmentInjector create(SettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SettingsFragmentInjectorImpl(instance);
        }
    }

    private final class GameFragmentInjectorImpl implements GameFragmentInjector {
        /**
         * Does nothing: the game fragment receives no fields from this component, so after inject
         * it holds only what it sets up itself.
         */
        @Override
        public void inject(GameFragment instance) {}

        private GameFragmentInjectorImpl(GameFragment instance) {}
    }

    /**
     * The null check still applies even though injection is a no-op, so create(null) throws while
     * inject(anything) has no effect.
     */
    private final class GameFragmentInjectorFactory implements GameFragmentInjector.Factory {
        @Override
        public GameFragmentInjector create(GameFragment instance) {
            Preconditions.checkNotNull(instance);
            return new GameFragmentInjectorImpl(instance);
        }
    }

    private final class QuizResultFragmentInjectorImpl implements QuizResultFragmentInjector {
        /**
         * Like the game injector, this one leaves the quiz result fragment untouched.
         */
        @Override
        public void inject(QuizResultFragment instance) {}

        private QuizResultFragmentInjectorImpl(QuizResultFragment instance) {}
    }

    private final class QuizResultFragmentInjectorFactory implements QuizResultFragmentInjector.Factory {
        @Override
        public QuizResultFragmentInjector create(QuizResultFragment instance) {
            Preconditions.checkNotNull(instance);
            return new QuizResultFragmentInjectorImpl(instance);
        }
    }

    private final class QuizQuestionFragmentInjectorImpl implements QuizQuestionFragmentInjector {
        /**
         * The quiz question fragment also receives nothing; inject returns at once.
         */
        @Override
        public void inject(QuizQuestionFragment instance) {}

        private QuizQuestionFragmentInjectorImpl(QuizQuestionFragment instance) {}
    }

    private final class QuizQuestionFragmentInjectorFactory implements QuizQuestionFragmentInjector.Factory {
        @Override
        public QuizQuestionFragmentInjector create(QuizQuestionFragment instance) {
            Preconditions.checkNotNull(instance);
            return new QuizQuestionFragmentInjectorImpl(instance);
        }
    }

    /**
     * Gives the quiz screen only an answers adapter. It gets no view-model factory, analytics or
     * error manager, so this injector touches none of the component's providers.
     */
    private final class QuizFragmentInjectorImpl implements QuizFragmentInjector {
        private QuizFragment injectQuizFragment(QuizFragment instance) {
            // A new QuizAnswersAdapter is built on every inject call. No provider is involved, so
            // this path works whatever state the component's provider fields are in.
            QuizFragment_MembersInjector.injectAnswersAdapter(instance, new QuizAnswersAdapter());
            return instance;
        }

        @Override
        public void inject(QuizFragment instance) {
            injectQuizFragment(instance);
        }

        private QuizFragmentInjectorImpl(QuizFragment instance) {}
    }

    private final class QuizFragmentInjectorFactory implements QuizFragmentInjector.Factory {
        @Override
        public QuizFragmentInjector create(QuizFragment instance) {
            Preconditions.checkNotNull(instance);
            return new QuizFragmentInjectorImpl(instance);
        }
    }

    /**
     * Injects the base-fragment trio plus three list adapters into the games screen.
     */
    private final class GamesFragmentInjectorImpl implements GamesFragmentInjector {
        private GamesFragment injectGamesFragment(GamesFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            // Each of the three adapters is a separate new object made per injection: one each for
            // games, prizes and winners. A single injection therefore constructs exactly three
            // adapters, and none of them is shared with another fragment.
            GamesFragment_MembersInjector.injectGamesAdapter(instance, new GamesAdapter());
            GamesFragment_MembersInjector.injectPrizesAdapter(instance, new PrizesAdapter());
            GamesFragment_MembersInjector.injectWinnersAdapter(instance, new WinnersAdapter());
            return instance;
        }

        @Override
        public void inject(GamesFragment instance) {
            injectGamesFragment(instance);
        }

        private GamesFragmentInjectorImpl(GamesFragment instance) {}
    }

    private final class GamesFragmentInjectorFactory implements GamesFragmentInjector.Factory {
        @Override
        public GamesFragmentInjector create(GamesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new GamesFragmentInjectorImpl(instance);
        }
    }

    /**
     * The game rules screen gets only the base-fragment services, unlike the plain game fragment,
     * which gets none.
     */
    private final class GameRulesFragmentInjectorImpl implements GameRulesFragmentInjector {
        private GameRulesFragment injectGameRulesFragment(GameRulesFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameRulesFragment instance) {
            injectGameRulesFragment(instance);
        }

        private GameRulesFragmentInjectorImpl(GameRulesFragment instance) {}
    }

    private final class GameRulesFragmentInjectorFactory implements GameRulesFragmentInjector.Factory {
        @Override
        public GameRulesFragmentInjector create(GameRulesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new GameRulesFragmentInjectorImpl(instance);
        }
    }

    /**
     * The charity screen receives the base-fragment services, then a funds adapter and a reports
     * adapter.
     */
    private final class CharityFragmentInjectorImpl implements CharityFragmentInjector {
        private CharityFragment injectCharityFragment(CharityFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            // The FundsAdapter made here is distinct from the one the fund screen receives,
            // because each injector constructs its own. The two screens never share adapter state
            // through this component.
            CharityFragment_MembersInjector.injectFundsAdapter(instance, new FundsAdapter());
            CharityFragment_MembersInjector.injectReportsAdapter(instance, new ReportsAdapter());
            return instance;
        }

        @Override
        public void inject(CharityFragment instance) {
            injectCharityFragment(instance);
        }

        private CharityFragmentInjectorImpl(CharityFragment instance) {}
    }

    private final class CharityFragmentInjectorFactory implements CharityFragmentInjector.Factory {
        @Override
        public CharityFragmentInjector create(CharityFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CharityFragmentInjectorImpl(instance);
        }
    }

    /**
     * Fills the fund report screen with the base-fragment trio and no adapters.
     */
    private final class FundReportFragmentInjectorImpl implements FundReportFragmentInjector {
        private FundReportFragment injectFundReportFragment(FundReportFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(FundReportFragment instance) {
            injectFundReportFragment(instance);
        }

        private FundReportFragmentInjectorImpl(FundReportFragment instance) {}
    }

    private final class FundReportFragmentInjectorFactory implements FundReportFragmentInjector.Factory {
        @Override
        public FundReportFragmentInjector create(FundReportFragment instance) {
            Preconditions.checkNotNull(instance);
            return new FundReportFragmentInjectorImpl(instance);
        }
    }

    /**
     * Injects the base-fragment services and one new FundsAdapter into the fund screen.
     */
    private final class FundFragmentInjectorImpl implements FundFragmentInjector {
        private FundFragment injectFundFragment(FundFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            // A fresh adapter is made on each call, so re-injecting the same fragment replaces it
            // with a new, empty-state adapter instance.
            FundFragment_MembersInjector.injectFundsAdapter(instance, new FundsAdapter());
            return instance;
        }

        @Override
        public void inject(FundFragment instance) {
            injectFundFragment(instance);
        }

        private FundFragmentInjectorImpl(FundFragment instance) {}
    }

    private final class FundFragmentInjectorFactory implements FundFragmentInjector.Factory {
        @Override
        public FundFragmentInjector create(FundFragment instance) {
            Preconditions.checkNotNull(instance);
            return new FundFragmentInjectorImpl(instance);
        }
    }

    /**
     * The support screen takes the standard view-model factory, analytics and error manager.
     */
    private final class SupportFragmentInjectorImpl implements SupportFragmentInjector {
        private SupportFragment injectSupportFragment(SupportFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SupportFragment instance) {
            injectSupportFragment(instance);
        }

        private SupportFragmentInjectorImpl(SupportFragment instance) {}
    }

    private final class SupportFragmentInjectorFactory implements SupportFragmentInjector.Factory {
        @Override
        public SupportFragmentInjector create(SupportFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SupportFragmentInjectorImpl(instance);
        }
    }

    /**
     * The info dialog receives analytics only, through its own members injector.
     */
    private final class InfoDialogInjectorImpl implements InfoDialogInjector {
        private InfoDialog injectInfoDialog(InfoDialog instance) {
            InfoDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(InfoDialog instance) {
            injectInfoDialog(instance);
        }

        private InfoDialogInjectorImpl(InfoDialog instance) {}
    }

    private final class InfoDialogInjectorFactory implements InfoDialogInjector.Factory {
        @Override
        public InfoDialogInjector create(InfoDialog instance) {
            Preconditions.checkNotNull(instance);
            return new InfoDialogInjectorImpl(instance);
        }
    }

    /**
     * The confirm dialog is wired the same way as the info dialog, with just one analytics get()
     * call per injection.
     */
    private final class ConfirmDialogInjectorImpl implements ConfirmDialogInjector {
        private ConfirmDialog injectConfirmDialog(ConfirmDialog instance) {
            ConfirmDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(ConfirmDialog instance) {
            injectConfirmDialog(instance);
        }

        private ConfirmDialogInjectorImpl(ConfirmDialog instance) {}
    }

    private final class ConfirmDialogInjectorFactory implements ConfirmDialogInjector.Factory {
        @Override
        public ConfirmDialogInjector create(ConfirmDialog instance) {
            Preconditions.checkNotNull(instance);
            return new ConfirmDialogInjectorImpl(instance);
        }
    }

    /**
     * Supplies the rate dialog with analytics and nothing else.
     */
    private final class RateDialogInjectorImpl implements RateDialogInjector {
        private RateDialog injectRateDialog(RateDialog instance) {
            RateDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(RateDialog instance) {
            injectRateDialog(instance);
        }

        private RateDialogInjectorImpl(RateDialog instance) {}
    }

    private final class RateDialogInjectorFactory implements RateDialogInjector.Factory {
        @Override
        public RateDialogInjector create(RateDialog instance) {
            Preconditions.checkNotNull(instance);
            return new RateDialogInjectorImpl(instance);
        }
    }

    /**
     * The notifications screen receives the three base-fragment services.
     */
    private final class NotificationsFragmentInjectorImpl implements NotificationsFragmentInjector {
        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            BaseFragment_MembersInjector.injectErrorManager(instance, DaggerAppComponent.this.errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationsFragment instance) {
            injectNotificationsFragment(instance);
        }

        private NotificationsFragmentInjectorImpl(NotificationsFragment instance) {}
    }

    private final class NotificationsFragmentInjectorFactory implements NotificationsFragmentInjector.Factory {
        @Override
        public NotificationsFragmentInjector create(NotificationsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationsFragmentInjectorImpl(instance);
        }
    }

    /**
     * Like the other simple dialogs, the onboarding dialog receives only analytics.
     */
    private final class OnboardingDialogInjectorImpl implements OnboardingDialogInjector {
        private OnboardingDialog injectOnboardingDialog(OnboardingDialog instance) {
            OnboardingDialog_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(OnboardingDialog instance) {
            injectOnboardingDialog(instance);
        }

        private OnboardingDialogInjectorImpl(OnboardingDialog instance) {}
    }

    /**
     * This is the last factory, and it follows the same contract as the others: a null dialog
     * throws a NullPointerException, and otherwise a fresh stateless injector comes back.
     */
    private final class OnboardingDialogInjectorFactory implements OnboardingDialogInjector.Factory {
        @Override
        public OnboardingDialogInjector create(OnboardingDialog instance) {
            Preconditions.checkNotNull(instance);
            return new OnboardingDialogInjectorImpl(instance);
        }
    }
}
