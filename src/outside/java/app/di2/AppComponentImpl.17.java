package app.di2;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.inject.orderstatus.AcquiringFragment;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import bankid.BankIdActivityMembersInjector;
import app.analytics3.ViewModelErrorInjector;
import calendar.DateRangePickerMonthAdapter;
import app.checkout.CheckoutFragment;
import app.compilations.CompilationsFragment;
import app.coupon.ChooseCouponAdapter;
import app.coupon.CouponFragment;
import app.coupon.CouponListAdapter;
import app.coupon.ProductFieldInjector;
import app.coupons.ui.CouponsFiltersFragment;
import app.injection.coupons.CouponsFragment;
import app.injection.coupons.WidgetFragment;
import app.giftcertificate.GiftCertificateDetailFragment;
import giftcertificate.ProfileMembersInjector;
import app.home2.GiftCertificatesFragment;
import giftcertificates.GiftCertificatesFragmentMembersInjector;
import giftcertificates.GiftCertificatesPageFragment;
import giftcertificate.ui.GiftFilesAdapter;
import giftcertificate.ui.GiftImagesAdapter;
import giftcertificate.ui.OffersAdapter;
import giftCertificates.filters.GiftCertificatesFiltersFragment;
import giftCertificates.filters.GiftCertificatesMembersInjector;
import giftCertificates.filters.GiftCertificatesSortSheet;
import giftcertificates.list.BannerBlockAdapter;
import giftcertificates.list.OfferBlockAdapter;
import giftcertificates.list.SearchAdapter;
import app.foryou.di.ForYouFragment;
import home.HomeFragment;
import home.ScreenMembersInjector;
import injection.AcquiringFragmentSubcomponent;
import app.di3.AppModule;
import injection.BankIdActivityInjectorBinding;
import app.di3.BindingsModule;
import injection.CheckoutFragmentSubcomponent;
import injection.CompilationsFragmentSubcomponent;
import injection.CouponFragmentSubcomponent;
import injection.CouponsFiltersFragmentSubcomponent;
import injection.CouponsFragmentSubcomponent;
import injection.DialogSubcomponent;
import injection.FeatureSubcomponent;
import injection.ForYouFragmentSubcomponent;
import injection.GiftCertificateDetailFragmentSubcomponent;
import injection.GiftCertificatesFiltersFragmentSubcomponent;
import injection.GiftCertificatesFragmentSubcomponent;
import injection.GiftCertificatesPageFragmentSubcomponent;
import injection.GiftCertificatesSortSheetSubcomponent;
import injection.HomeFragmentSubcomponent;
import injection.MainActivitySubcomponent;
import injection.MainBottomBarFragmentSubcomponent;
import app.di3.OnboardingSectionVideoActivitySubcomponent;
import injection.PartnersMapFragmentSubcomponent;
import injection.RegistrationFragmentSubcomponent;
import injection.RegistrationStepFragmentSubcomponent;
import app.di3.SessionHandlerFactory;
import injection.SignInFragmentSubcomponent;
import injection.SplashFragmentSubcomponent;
import injection.VerificationFragmentSubcomponent;
import app.di3.VideoActivityInjectorBinding;
import injection.WidgetFragmentSubcomponent;
import intents.IntentInjector;
import app.authsource.LoggerImpl;
import main.MainActivityMembersInjector;
import app.core.di.MainBottomBarFragment;
import app.partner.list.PartnerAdapter;
import app.partner.list.PartnersMapFragment;
import app.partner.list.PresenterMembersInjector;
import registration.RegistrationFragment;
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.preferences.SmartBannerPref;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelActivity;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.impressions_eventcard.VideoActivity;
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity;
import ru.cynetro.syrovel.presentation.signin.zaltafen.SberbankIdActivity;
import app.login.SignInFragment;
import signup.RegistrationStepFragment;
import kq.splash.SplashFragment;
import verification.VerificationFragment;
import viewmodel.ViewModelFactory;

/**
 * Application-wide injection component. It holds the shared providers and, as inner classes, one
 * factory and one injector for each injectable screen. The classes are non-static, so every
 * injector reads the providers of its enclosing component through AppComponentImpl.this, and none
 * can be created without a component instance.
 */
public final class AppComponentImpl implements AppComponent {
    private if_.a_2<DialogSubcomponent.Builder> dialogSubcomponentBuilderProvider;
    private if_.a_2<FeatureSubcomponent.Builder> featureSubcomponentBuilderProvider;
    private if_.a_2<Preferences> preferencesProvider;
    private if_.a_2<ErrorManager> errorManagerProvider;
    private if_.a_2<RtdmHelperImpl> rtdmHelperImplProvider;
    private if_.a_2<pt.f_2> routerProvider;
    private if_.a_2<Analytics> analyticsProvider;
    private if_.a_2<AnalyticsTracker> analyticsTrackerProvider;
    private if_.a_2<ViewModelFactory> viewModelFactoryProvider;
    private if_.a_2<pt.e_2> bundleDeeplinkFeatureProvider;
    private if_.a_2<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
    private if_.a_2<pt.e_2> deeplinkFeatureProvider;
    private if_.a_2<BankIdActivityInjectorBinding.Builder> bankIdBuilderProvider;
    private if_.a_2<SmartBannerPref> smartBannerPrefProvider;
    private if_.a_2<VideoActivityInjectorBinding.Builder> videoActivityBuilderProvider;
    private if_.a_2<LoggerImpl> loggerImplProvider;
    private if_.a_2<OnboardingSectionVideoActivitySubcomponent.Builder> onboardingVideoBuilderProvider;
    private if_.a_2<SplashFragmentSubcomponent.Builder> splashFragmentBuilderProvider;
    private if_.a_2<MainBottomBarFragmentSubcomponent.Builder> mainBottomBarFragmentBuilderProvider;
    private if_.a_2<GiftCertificateDetailFragmentSubcomponent.Builder> giftCertificateDetailFragmentBuilderProvider;
    private final AppModule appModule;
    private final BindingsModule networkModule;
    private final SyrovelApplication application;

    /**
     * Every injector follows the same pattern. The constructor receives the instance but keeps
     * nothing, so the injector has no state and acts only on the argument passed to inject.
     * Providers are read with get() on every call, so whether two fragments share a factory,
     * analytics or error manager is decided by those providers, not here.
     */
    private final class PartnersMapFragmentInjector implements PartnersMapFragmentSubcomponent {
        /**
         * The three members common to the fragments come first, then the screen-specific adapter.
         */
        private PartnersMapFragment injectMembers(PartnersMapFragment partnersMapFragment) {
            ViewModelErrorInjector.setFactory(partnersMapFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(partnersMapFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(partnersMapFragment, AppComponentImpl.this.errorManagerProvider.get());
            // A new PartnerAdapter is created on each injection. Injecting the same fragment twice
            // replaces its adapter with a different object rather than reusing the first.
            PresenterMembersInjector.setIn(partnersMapFragment, new PartnerAdapter());
            return partnersMapFragment;
        }

        @Override
        public void inject(PartnersMapFragment partnersMapFragment) {
            // injectMembers returns its own argument, and that value is dropped here. The caller
            // sees the changes through its own reference.
            injectMembers(partnersMapFragment);
        }

        private PartnersMapFragmentInjector(PartnersMapFragment partnersMapFragment) {
        }
    }

    /**
     * Every factory follows this pattern. Each create call returns a new injector, and the
     * argument is passed to ae.g_2.b before the injector is built. The injector constructor itself
     * never reads the argument.
     */
    private final class PartnersMapFragmentInjectorFactory implements PartnersMapFragmentSubcomponent.Builder {
        @Override
        public PartnersMapFragmentSubcomponent create(PartnersMapFragment partnersMapFragment) {
            ae.g_2.b(partnersMapFragment);
            return new PartnersMapFragmentInjector(partnersMapFragment);
        }
    }

    /**
     * Sets only the three common members: view-model factory, analytics and error manager.
     */
    private final class CompilationsFragmentInjector implements CompilationsFragmentSubcomponent {
        private CompilationsFragment injectMembers(CompilationsFragment compilationsFragment) {
            ViewModelErrorInjector.setFactory(compilationsFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(compilationsFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(compilationsFragment, AppComponentImpl.this.errorManagerProvider.get());
            return compilationsFragment;
        }

        @Override
        public void inject(CompilationsFragment compilationsFragment) {
            injectMembers(compilationsFragment);
        }

        private CompilationsFragmentInjector(CompilationsFragment compilationsFragment) {
        }
    }

    private final class CompilationsFragmentInjectorFactory implements CompilationsFragmentSubcomponent.Builder {
        @Override
        public CompilationsFragmentSubcomponent create(CompilationsFragment compilationsFragment) {
            ae.g_2.b(compilationsFragment);
            return new CompilationsFragmentInjector(compilationsFragment);
        }
    }

    private final class VerificationFragmentInjector implements VerificationFragmentSubcomponent {
        private VerificationFragment injectMembers(VerificationFragment verificationFragment) {
            ViewModelErrorInjector.setFactory(verificationFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(verificationFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(verificationFragment, AppComponentImpl.this.errorManagerProvider.get());
            return verificationFragment;
        }

        @Override
        public void inject(VerificationFragment verificationFragment) {
            injectMembers(verificationFragment);
        }

        private VerificationFragmentInjector(VerificationFragment verificationFragment) {
        }
    }

    private final class VerificationFragmentInjectorFactory implements VerificationFragmentSubcomponent.Builder {
        @Override
        public VerificationFragmentSubcomponent create(VerificationFragment verificationFragment) {
            ae.g_2.b(verificationFragment);
            return new VerificationFragmentInjector(verificationFragment);
        }
    }

    private final class RegistrationFragmentInjector implements RegistrationFragmentSubcomponent {
        private RegistrationFragment injectMembers(RegistrationFragment registrationFragment) {
            ViewModelErrorInjector.setFactory(registrationFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(registrationFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(registrationFragment, AppComponentImpl.this.errorManagerProvider.get());
            return registrationFragment;
        }

        @Override
        public void inject(RegistrationFragment registrationFragment) {
            injectMembers(registrationFragment);
        }

        private RegistrationFragmentInjector(RegistrationFragment registrationFragment) {
        }
    }

    private final class RegistrationFragmentInjectorFactory implements RegistrationFragmentSubcomponent.Builder {
        @Override
        public RegistrationFragmentSubcomponent create(RegistrationFragment registrationFragment) {
            ae.g_2.b(registrationFragment);
            return new RegistrationFragmentInjector(registrationFragment);
        }
    }

    private final class RegistrationStepFragmentInjector implements RegistrationStepFragmentSubcomponent {
        private RegistrationStepFragment injectMembers(RegistrationStepFragment registrationStepFragment) {
            ViewModelErrorInjector.setFactory(registrationStepFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(registrationStepFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(registrationStepFragment, AppComponentImpl.this.errorManagerProvider.get());
            return registrationStepFragment;
        }

        @Override
        public void inject(RegistrationStepFragment registrationStepFragment) {
            injectMembers(registrationStepFragment);
        }

        private RegistrationStepFragmentInjector(RegistrationStepFragment registrationStepFragment) {
        }
    }

    private final class RegistrationStepFragmentInjectorFactory implements RegistrationStepFragmentSubcomponent.Builder {
        @Override
        public RegistrationStepFragmentSubcomponent create(RegistrationStepFragment registrationStepFragment) {
            ae.g_2.b(registrationStepFragment);
            return new RegistrationStepFragmentInjector(registrationStepFragment);
        }
    }

    private final class HomeFragmentInjector implements HomeFragmentSubcomponent {
        private HomeFragment injectMembers(HomeFragment homeFragment) {
            ViewModelErrorInjector.setFactory(homeFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(homeFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(homeFragment, AppComponentImpl.this.errorManagerProvider.get());
            return homeFragment;
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectMembers(homeFragment);
        }

        private HomeFragmentInjector(HomeFragment homeFragment) {
        }
    }

    private final class HomeFragmentInjectorFactory implements HomeFragmentSubcomponent.Builder {
        @Override
        public HomeFragmentSubcomponent create(HomeFragment homeFragment) {
            ae.g_2.b(homeFragment);
            return new HomeFragmentInjector(homeFragment);
        }
    }

    private final class CouponsFiltersFragmentInjector implements CouponsFiltersFragmentSubcomponent {
        private CouponsFiltersFragment injectMembers(CouponsFiltersFragment couponsFiltersFragment) {
            ViewModelErrorInjector.setFactory(couponsFiltersFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(couponsFiltersFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(couponsFiltersFragment, AppComponentImpl.this.errorManagerProvider.get());
            return couponsFiltersFragment;
        }

        @Override
        public void inject(CouponsFiltersFragment couponsFiltersFragment) {
            injectMembers(couponsFiltersFragment);
        }

        private CouponsFiltersFragmentInjector(CouponsFiltersFragment couponsFiltersFragment) {
        }
    }

    private final class CouponsFiltersFragmentInjectorFactory implements CouponsFiltersFragmentSubcomponent.Builder {
        @Override
        public CouponsFiltersFragmentSubcomponent create(CouponsFiltersFragment couponsFiltersFragment) {
            ae.g_2.b(couponsFiltersFragment);
            return new CouponsFiltersFragmentInjector(couponsFiltersFragment);
        }
    }

    /**
     * Besides the common members, this fragment gets two adapters and the component's
     * intentInjector().
     */
    private final class ForYouFragmentInjector implements ForYouFragmentSubcomponent {
        private ForYouFragment injectMembers(ForYouFragment forYouFragment) {
            ViewModelErrorInjector.setFactory(forYouFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(forYouFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(forYouFragment, AppComponentImpl.this.errorManagerProvider.get());
            ScreenMembersInjector.setCard(forYouFragment, new DateRangePickerMonthAdapter());
            // card and calendar each receive their own DateRangePickerMonthAdapter. They are two
            // separate objects, not one shared adapter.
            ScreenMembersInjector.setCalendar(forYouFragment, new DateRangePickerMonthAdapter());
            // intentInjector() on the outer component is called once per injection.
            ScreenMembersInjector.setController(forYouFragment, AppComponentImpl.this.intentInjector());
            return forYouFragment;
        }

        @Override
        public void inject(ForYouFragment forYouFragment) {
            injectMembers(forYouFragment);
        }

        private ForYouFragmentInjector(ForYouFragment forYouFragment) {
        }
    }

    private final class ForYouFragmentInjectorFactory implements ForYouFragmentSubcomponent.Builder {
        @Override
        public ForYouFragmentSubcomponent create(ForYouFragment forYouFragment) {
            ae.g_2.b(forYouFragment);
            return new ForYouFragmentInjector(forYouFragment);
        }
    }

    private final class SignInFragmentInjector implements SignInFragmentSubcomponent {
        private SignInFragment injectMembers(SignInFragment signInFragment) {
            ViewModelErrorInjector.setFactory(signInFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(signInFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(signInFragment, AppComponentImpl.this.errorManagerProvider.get());
            return signInFragment;
        }

        @Override
        public void inject(SignInFragment signInFragment) {
            injectMembers(signInFragment);
        }

        private SignInFragmentInjector(SignInFragment signInFragment) {
        }
    }

    private final class SignInFragmentInjectorFactory implements SignInFragmentSubcomponent.Builder {
        @Override
        public SignInFragmentSubcomponent create(SignInFragment signInFragment) {
            ae.g_2.b(signInFragment);
            return new SignInFragmentInjector(signInFragment);
        }
    }

    private final class AcquiringFragmentInjector implements AcquiringFragmentSubcomponent {
        private AcquiringFragment injectMembers(AcquiringFragment acquiringFragment) {
            ViewModelErrorInjector.setFactory(acquiringFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(acquiringFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(acquiringFragment, AppComponentImpl.this.errorManagerProvider.get());
            return acquiringFragment;
        }

        @Override
        public void inject(AcquiringFragment acquiringFragment) {
            injectMembers(acquiringFragment);
        }

        private AcquiringFragmentInjector(AcquiringFragment acquiringFragment) {
        }
    }

    private final class AcquiringFragmentInjectorFactory implements AcquiringFragmentSubcomponent.Builder {
        @Override
        public AcquiringFragmentSubcomponent create(AcquiringFragment acquiringFragment) {
            ae.g_2.b(acquiringFragment);
            return new AcquiringFragmentInjector(acquiringFragment);
        }
    }

    private final class CheckoutFragmentInjector implements CheckoutFragmentSubcomponent {
        private CheckoutFragment injectMembers(CheckoutFragment checkoutFragment) {
            ViewModelErrorInjector.setFactory(checkoutFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(checkoutFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(checkoutFragment, AppComponentImpl.this.errorManagerProvider.get());
            return checkoutFragment;
        }

        @Override
        public void inject(CheckoutFragment checkoutFragment) {
            injectMembers(checkoutFragment);
        }

        private CheckoutFragmentInjector(CheckoutFragment checkoutFragment) {
        }
    }

    private final class CheckoutFragmentInjectorFactory implements CheckoutFragmentSubcomponent.Builder {
        @Override
        public CheckoutFragmentSubcomponent create(CheckoutFragment checkoutFragment) {
            ae.g_2.b(checkoutFragment);
            return new CheckoutFragmentInjector(checkoutFragment);
        }
    }

    /**
     * Besides the common members, each CouponFragment gets its own pair of coupon adapters.
     */
    private final class CouponFragmentInjector implements CouponFragmentSubcomponent {
        private CouponFragment injectMembers(CouponFragment couponFragment) {
            ViewModelErrorInjector.setFactory(couponFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(couponFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(couponFragment, AppComponentImpl.this.errorManagerProvider.get());
            // Both adapters are created with new on every injection, so no two CouponFragment
            // instances share them.
            ProductFieldInjector.setPreferences(couponFragment, new ChooseCouponAdapter());
            ProductFieldInjector.setLocationAware(couponFragment, new CouponListAdapter());
            return couponFragment;
        }

        @Override
        public void inject(CouponFragment couponFragment) {
            injectMembers(couponFragment);
        }

        private CouponFragmentInjector(CouponFragment couponFragment) {
        }
    }

    private final class CouponFragmentInjectorFactory implements CouponFragmentSubcomponent.Builder {
        @Override
        public CouponFragmentSubcomponent create(CouponFragment couponFragment) {
            ae.g_2.b(couponFragment);
            return new CouponFragmentInjector(couponFragment);
        }
    }

    private final class WidgetFragmentInjector implements WidgetFragmentSubcomponent {
        private WidgetFragment injectMembers(WidgetFragment widgetFragment) {
            ViewModelErrorInjector.setFactory(widgetFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(widgetFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(widgetFragment, AppComponentImpl.this.errorManagerProvider.get());
            return widgetFragment;
        }

        @Override
        public void inject(WidgetFragment widgetFragment) {
            injectMembers(widgetFragment);
        }

        private WidgetFragmentInjector(WidgetFragment widgetFragment) {
        }
    }

    private final class WidgetFragmentInjectorFactory implements WidgetFragmentSubcomponent.Builder {
        @Override
        public WidgetFragmentSubcomponent create(WidgetFragment widgetFragment) {
            ae.g_2.b(widgetFragment);
            return new WidgetFragmentInjector(widgetFragment);
        }
    }

    private final class CouponsFragmentInjector implements CouponsFragmentSubcomponent {
        private CouponsFragment injectMembers(CouponsFragment couponsFragment) {
            ViewModelErrorInjector.setFactory(couponsFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(couponsFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(couponsFragment, AppComponentImpl.this.errorManagerProvider.get());
            return couponsFragment;
        }

        @Override
        public void inject(CouponsFragment couponsFragment) {
            injectMembers(couponsFragment);
        }

        private CouponsFragmentInjector(CouponsFragment couponsFragment) {
        }
    }

    private final class CouponsFragmentInjectorFactory implements CouponsFragmentSubcomponent.Builder {
        @Override
        public CouponsFragmentSubcomponent create(CouponsFragment couponsFragment) {
            ae.g_2.b(couponsFragment);
            return new CouponsFragmentInjector(couponsFragment);
        }
    }

    /**
     * Besides the common members, the detail fragment gets three adapters, all new on each
     * injection.
     */
    private final class GiftCertificateDetailFragmentInjector implements GiftCertificateDetailFragmentSubcomponent {
        private GiftCertificateDetailFragment injectMembers(GiftCertificateDetailFragment giftCertificateDetailFragment) {
            ViewModelErrorInjector.setFactory(giftCertificateDetailFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(giftCertificateDetailFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(giftCertificateDetailFragment, AppComponentImpl.this.errorManagerProvider.get());
            // The images, offers and files adapters are distinct objects per fragment instance.
            ProfileMembersInjector.injectTabAdapterFactory(giftCertificateDetailFragment, new GiftImagesAdapter());
            ProfileMembersInjector.injectBadge(giftCertificateDetailFragment, new OffersAdapter());
            ProfileMembersInjector.injectVisualisatorAdapterFactory(giftCertificateDetailFragment, new GiftFilesAdapter());
            return giftCertificateDetailFragment;
        }

        @Override
        public void inject(GiftCertificateDetailFragment giftCertificateDetailFragment) {
            injectMembers(giftCertificateDetailFragment);
        }

        private GiftCertificateDetailFragmentInjector(GiftCertificateDetailFragment giftCertificateDetailFragment) {
        }
    }

    private final class GiftCertificateDetailFragmentInjectorFactory implements GiftCertificateDetailFragmentSubcomponent.Builder {
        @Override
        public GiftCertificateDetailFragmentSubcomponent create(GiftCertificateDetailFragment giftCertificateDetailFragment) {
            ae.g_2.b(giftCertificateDetailFragment);
            return new GiftCertificateDetailFragmentInjector(giftCertificateDetailFragment);
        }
    }

    /**
     * The sort sheet gets a narrower set than the fragments: only the Analytics instance.
     */
    private final class GiftCertificatesSortSheetInjector implements GiftCertificatesSortSheetSubcomponent {
        private GiftCertificatesSortSheet injectMembers(GiftCertificatesSortSheet giftCertificatesSortSheet) {
            // Only analytics is set, through injectTip. No view-model factory or error manager is
            // given to the sort sheet.
            GiftCertificatesMembersInjector.injectTip(giftCertificatesSortSheet, AppComponentImpl.this.analyticsProvider.get());
            return giftCertificatesSortSheet;
        }

        @Override
        public void inject(GiftCertificatesSortSheet giftCertificatesSortSheet) {
            injectMembers(giftCertificatesSortSheet);
        }

        private GiftCertificatesSortSheetInjector(GiftCertificatesSortSheet giftCertificatesSortSheet) {
        }
    }

    private final class GiftCertificatesSortSheetInjectorFactory implements GiftCertificatesSortSheetSubcomponent.Builder {
        @Override
        public GiftCertificatesSortSheetSubcomponent create(GiftCertificatesSortSheet giftCertificatesSortSheet) {
            ae.g_2.b(giftCertificatesSortSheet);
            return new GiftCertificatesSortSheetInjector(giftCertificatesSortSheet);
        }
    }

    private final class GiftCertificatesFiltersFragmentInjector implements GiftCertificatesFiltersFragmentSubcomponent {
        private GiftCertificatesFiltersFragment injectMembers(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
            ViewModelErrorInjector.setFactory(giftCertificatesFiltersFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(giftCertificatesFiltersFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(giftCertificatesFiltersFragment, AppComponentImpl.this.errorManagerProvider.get());
            return giftCertificatesFiltersFragment;
        }

        @Override
        public void inject(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
            injectMembers(giftCertificatesFiltersFragment);
        }

        private GiftCertificatesFiltersFragmentInjector(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
        }
    }

    private final class GiftCertificatesFiltersFragmentInjectorFactory implements GiftCertificatesFiltersFragmentSubcomponent.Builder {
        @Override
        public GiftCertificatesFiltersFragmentSubcomponent create(GiftCertificatesFiltersFragment giftCertificatesFiltersFragment) {
            ae.g_2.b(giftCertificatesFiltersFragment);
            return new GiftCertificatesFiltersFragmentInjector(giftCertificatesFiltersFragment);
        }
    }

    private final class GiftCertificatesPageFragmentInjector implements GiftCertificatesPageFragmentSubcomponent {
        private GiftCertificatesPageFragment injectMembers(GiftCertificatesPageFragment giftCertificatesPageFragment) {
            ViewModelErrorInjector.setFactory(giftCertificatesPageFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(giftCertificatesPageFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(giftCertificatesPageFragment, AppComponentImpl.this.errorManagerProvider.get());
            return giftCertificatesPageFragment;
        }

        @Override
        public void inject(GiftCertificatesPageFragment giftCertificatesPageFragment) {
            injectMembers(giftCertificatesPageFragment);
        }

        private GiftCertificatesPageFragmentInjector(GiftCertificatesPageFragment giftCertificatesPageFragment) {
        }
    }

    private final class GiftCertificatesPageFragmentInjectorFactory implements GiftCertificatesPageFragmentSubcomponent.Builder {
        @Override
        public GiftCertificatesPageFragmentSubcomponent create(GiftCertificatesPageFragment giftCertificatesPageFragment) {
            ae.g_2.b(giftCertificatesPageFragment);
            return new GiftCertificatesPageFragmentInjector(giftCertificatesPageFragment);
        }
    }

    /**
     * Besides the common members, the gift certificates fragment gets three block adapters, all
     * new on each injection.
     */
    private final class GiftCertificatesFragmentInjector implements GiftCertificatesFragmentSubcomponent {
        private GiftCertificatesFragment injectMembers(GiftCertificatesFragment giftCertificatesFragment) {
            ViewModelErrorInjector.setFactory(giftCertificatesFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(giftCertificatesFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(giftCertificatesFragment, AppComponentImpl.this.errorManagerProvider.get());
            // The banner, offer and search adapters are created here, so re-injection swaps in
            // fresh objects.
            GiftCertificatesFragmentMembersInjector.injectCard(giftCertificatesFragment, new BannerBlockAdapter());
            GiftCertificatesFragmentMembersInjector.injectCalendar(giftCertificatesFragment, new OfferBlockAdapter());
            GiftCertificatesFragmentMembersInjector.injectTooltip(giftCertificatesFragment, new SearchAdapter());
            return giftCertificatesFragment;
        }

        @Override
        public void inject(GiftCertificatesFragment giftCertificatesFragment) {
            injectMembers(giftCertificatesFragment);
        }

        private GiftCertificatesFragmentInjector(GiftCertificatesFragment giftCertificatesFragment) {
        }
    }

    private final class GiftCertificatesFragmentInjectorFactory implements GiftCertificatesFragmentSubcomponent.Builder {
        @Override
        public GiftCertificatesFragmentSubcomponent create(GiftCertificatesFragment giftCertificatesFragment) {
            ae.g_2.b(giftCertificatesFragment);
            return new GiftCertificatesFragmentInjector(giftCertificatesFragment);
        }
    }

    private final class MainBottomBarFragmentInjector implements MainBottomBarFragmentSubcomponent {
        private MainBottomBarFragment injectMembers(MainBottomBarFragment mainBottomBarFragment) {
            ViewModelErrorInjector.setFactory(mainBottomBarFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(mainBottomBarFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(mainBottomBarFragment, AppComponentImpl.this.errorManagerProvider.get());
            return mainBottomBarFragment;
        }

        @Override
        public void inject(MainBottomBarFragment mainBottomBarFragment) {
            injectMembers(mainBottomBarFragment);
        }

        private MainBottomBarFragmentInjector(MainBottomBarFragment mainBottomBarFragment) {
        }
    }

    private final class MainBottomBarFragmentInjectorFactory implements MainBottomBarFragmentSubcomponent.Builder {
        @Override
        public MainBottomBarFragmentSubcomponent create(MainBottomBarFragment mainBottomBarFragment) {
            ae.g_2.b(mainBottomBarFragment);
            return new MainBottomBarFragmentInjector(mainBottomBarFragment);
        }
    }

    private final class SplashFragmentInjector implements SplashFragmentSubcomponent {
        private SplashFragment injectMembers(SplashFragment splashFragment) {
            ViewModelErrorInjector.setFactory(splashFragment, AppComponentImpl.this.viewModelFactoryProvider.get());
            ViewModelErrorInjector.setAnalytics(splashFragment, AppComponentImpl.this.analyticsProvider.get());
            ViewModelErrorInjector.setErrorManager(splashFragment, AppComponentImpl.this.errorManagerProvider.get());
            return splashFragment;
        }

        @Override
        public void inject(SplashFragment splashFragment) {
            injectMembers(splashFragment);
        }

        private SplashFragmentInjector(SplashFragment splashFragment) {
        }
    }

    private final class SplashFragmentInjectorFactory implements SplashFragmentSubcomponent.Builder {
        @Override
        public SplashFragmentSubcomponent create(SplashFragment splashFragment) {
            ae.g_2.b(splashFragment);
            return new SplashFragmentInjector(splashFragment);
        }
    }

    /**
     * Injection is empty for this activity. The constructor keeps nothing and inject sets nothing,
     * so calling it any number of times changes nothing on the activity.
     */
    private final class OnboardingVideoSubcomponent implements OnboardingSectionVideoActivitySubcomponent {
        @Override
        public void inject(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
            // No members to inject.
        }

        private OnboardingVideoSubcomponent(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
        }
    }

    /**
     * Returns a new empty injector per call. The argument is only passed to ae.g_2.b.
     */
    private final class OnboardingVideoSubcomponentFactory implements OnboardingSectionVideoActivitySubcomponent.Builder {
        @Override
        public OnboardingSectionVideoActivitySubcomponent create(OnboardingSectionVideoActivity onboardingSectionVideoActivity) {
            ae.g_2.b(onboardingSectionVideoActivity);
            return new OnboardingVideoSubcomponent(onboardingSectionVideoActivity);
        }
    }

    /**
     * Same as the onboarding video injector: the activity receives no fields, and repeated calls
     * have no effect.
     */
    private final class VideoSubcomponent implements VideoActivityInjectorBinding {
        @Override
        public void inject(VideoActivity videoActivity) {
            // No members to inject.
        }

        private VideoSubcomponent(VideoActivity videoActivity) {
        }
    }

    /**
     * Returns a new empty injector per call. The argument is only passed to ae.g_2.b.
     */
    private final class VideoSubcomponentFactory implements VideoActivityInjectorBinding.Builder {
        @Override
        public VideoActivityInjectorBinding create(VideoActivity videoActivity) {
            ae.g_2.b(videoActivity);
            return new VideoSubcomponent(videoActivity);
        }
    }

    /**
     * Injector for the bank-ID activity. It sets a different set of members from the fragments.
     */
    private final class BankIdSubcomponent implements BankIdActivityInjectorBinding {
        private SberbankIdActivity injectMembers(SberbankIdActivity sberbankIdActivity) {
            // This activity gets a LoggerImpl and an AnalyticsTracker rather than the Analytics
            // and ViewModelFactory that fragments receive. Its error manager comes from the same
            // errorManagerProvider as the fragments' error manager.
            BankIdActivityMembersInjector.injectLogger(sberbankIdActivity, AppComponentImpl.this.loggerImplProvider.get());
            BankIdActivityMembersInjector.injectAnalyticsTracker(sberbankIdActivity, AppComponentImpl.this.analyticsTrackerProvider.get());
            BankIdActivityMembersInjector.injectErrorManager(sberbankIdActivity, AppComponentImpl.this.errorManagerProvider.get());
            return sberbankIdActivity;
        }

        @Override
        public void inject(SberbankIdActivity sberbankIdActivity) {
            injectMembers(sberbankIdActivity);
        }

        private BankIdSubcomponent(SberbankIdActivity sberbankIdActivity) {
        }
    }

    /**
     * Each create call returns a new bank-ID injector. The injector does not read the activity it
     * was created with.
     */
    private final class BankIdSubcomponentFactory implements BankIdActivityInjectorBinding.Builder {
        @Override
        public BankIdActivityInjectorBinding create(SberbankIdActivity sberbankIdActivity) {
            ae.g_2.b(sberbankIdActivity);
            return new BankIdSubcomponent(sberbankIdActivity);
        }
    }

    /**
     * Injector for SyrovelActivity. Only the fragment injector and the session handler are built
     * here; the other seven members come from the component's providers.
     */
    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        /**
         * Builds the fragment injector handed to the activity. Nothing is cached, so each activity
         * injection gets its own dispatcher instance.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // A new dispatcher is built on every call from the factory map that
            // androidInjectorFactories() returns at that moment. DispatchingAndroidInjector picks
            // the factory by the fragment's class, so a fragment class with no entry in that map
            // cannot be injected through it.
            return dagger.android.b_2.a(AppComponentImpl.this.androidInjectorFactories(), f9.t_2.n());
        }

        private SyrovelActivity injectMembers(SyrovelActivity syrovelActivity) {
            // Members are set one by one from providers read at call time, so a provider's state
            // at injection determines what the activity holds.
            MainActivityMembersInjector.setViewModelFactory(syrovelActivity, AppComponentImpl.this.viewModelFactoryProvider.get());
            MainActivityMembersInjector.setFragmentInjector(syrovelActivity, fragmentInjector());
            // bundleDeeplinkFeatureProvider and deeplinkFeatureProvider have the same declared
            // type, pt.e_2. Swapping them between setNavigatorHolder and setNavigator would still
            // compile, so keep each provider paired with its setter.
            MainActivityMembersInjector.setNavigatorHolder(syrovelActivity, AppComponentImpl.this.bundleDeeplinkFeatureProvider.get());
            MainActivityMembersInjector.setRouter(syrovelActivity, AppComponentImpl.this.routerProvider.get());
            MainActivityMembersInjector.setNavigator(syrovelActivity, AppComponentImpl.this.deeplinkFeatureProvider.get());
            MainActivityMembersInjector.setPreferences(syrovelActivity, AppComponentImpl.this.preferencesProvider.get());
            // The session handler comes from a direct call on appModule rather than from a
            // provider field. The call runs again on each injection, and no provider sits between
            // the activity and SessionHandlerFactory.
            MainActivityMembersInjector.setSessionHandler(syrovelActivity, SessionHandlerFactory.provideSessionHandler(AppComponentImpl.this.appModule));
            MainActivityMembersInjector.setRtdmHelper(syrovelActivity, AppComponentImpl.this.rtdmHelperImplProvider.get());
            MainActivityMembersInjector.setSmartBannerPref(syrovelActivity, AppComponentImpl.this.smartBannerPrefProvider.get());
            return syrovelActivity;
        }

        @Override
        public void inject(SyrovelActivity syrovelActivity) {
            injectMembers(syrovelActivity);
        }

        private MainActivitySubcomponentImpl(SyrovelActivity syrovelActivity) {
        }
    }

    /**
     * Each create call returns a new activity injector. That injector builds its own fragment
     * dispatcher when inject runs, not when it is created.
     */
    private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Builder {
        @Override
        public MainActivitySubcomponent create(SyrovelActivity syrovelActivity) {
            ae.g_2.b(syrovelActivity);
            return new MainActivitySubcomponentImpl(syrovelActivity);
        }
    }
}
