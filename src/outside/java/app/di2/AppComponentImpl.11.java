package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.analytics3.ViewModelErrorInjector;
import app.analytics4.Analytics;
import app.base.di.BrivoZoServiceBottomSheet;
import app.di.bonuses.DisconnectionContainerFragment;
import app.di.filters.PartnerListFilterFragment;
import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.TelvaRioCompleteSubcomponent;
import app.di3.TelvaRioInjectorBinding;
import app.di3.TelvaRioMainInjector;
import app.di3.TelvaRioScreenInjector;
import app.di3.TelvaRioStatsInjector;
import app.di3.CardSubcomponent;
import app.di3.CatalogSubcomponent;
import app.di3.CouponsTabInjector;
import app.di3.DisconnectionContainerInjector;
import app.di3.EcoTelvaRioMainInjector;
import app.di3.FirebaseMessagingServiceInjector;
import app.di3.MelvoZoInjector;
import app.di3.HomeInjector;
import app.di3.NotificationFiltersInjector;
import app.di3.NotificationsESFragmentInjector;
import app.di3.NotificationsFragmentInjector;
import app.di3.PartnerListFilterInjector;
import app.di3.BrivoZoEsInjector;
import app.di3.BrivoZoPurchaseInjector;
import app.di3.BrivoZoServiceBottomSheetInjector;
import app.di3.SingleStoryInjector;
import app.di3.SyrovelActivitySubcomponent;
import app.di3.StorySlidesESInjector;
import app.di3.WhiteLabelCardInjector;
import app.di3.WhiteLabelDetailInjector;
import app.di3.WhiteLabelFilterInjector;
import app.di3.WhiteLabelInjector;
import app.display.StorySlidesESFragment;
import app.home.HomeFragment;
import app.home.BrivoZoEsFragment;
import app.home.BrivoZoEsMembersInjector;
import app.lanbeza.WhiteLabelCardFragment;
import app.dalbedex.CouponsTabFragment;
import app.dalbedex.BrivoZoPurchaseFragment;
import app.stories.ErrorHandlerMembersInjector;
import app.stories.SingleStoryFragment;
import app.stories.StorySlidesAdapter;
import app.thanks.ui.PresenterMembersInjector;
import app.thanks.ui.ThanksAdapter;
import app.thanks.ui.ThanksFragment;
import injection2.MapViewModelFactory;

import bonus.disconnection.TelvaRioCompleteESFragment;
import bonus.disconnection.ProfileMembersInjector;

import telvario.TelvaRioScreen;
import telvario.TelvaRioStatsFragment;

import filterlist.WhiteLabelFilterFragment;

import notificationfilters.NotificationFiltersSheet;
import notificationfilters.NotificationFiltersSheetMembersInjector;

import notifications.NotificationsESFragment;
import notifications.NotificationsESMembersInjector;
import notifications.NotificationsFragment;

import presentation.partnersbonuses.MelvoZoFragment;

import registration.RegistrationMethodAdapter;

import searchnotifications.FilterAdapter;
import searchnotifications.FilterCategoryAdapter;
import searchnotifications.NotificationAdapter;

import ui.partners.PartnerAndOfferSearchFragment;
import ui.brivozo.BrivoZoCardsAdapter;
import ui.brivozo.BrivoZoServicesAdapter;

import whitelabel.WhiteLabelFragment;
import whitelabel2.WhiteLabelDetailFragment;

import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioDetailsFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainController;
import ru.cynetro.syrovel.presentation.fcm.SyrovelFirebaseMessagingService;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment;

// Dagger component implementation: subcomponents that inject fragments and services, and their builders.
public final class AppComponentImpl implements SyrovelInjector {
    private final AppModule appModule;

    private final BindingsModule networkModule;

    private final SyrovelApplication application2;

    /**
     * Read through get() on every injection. No subcomponent below caches the value, so each
     * inject call asks the provider again.
     */
    private Provider<ErrorManager> errorManagerProvider;

    /**
     * Supplies the Analytics that most fragments receive through injectRouter. The notification
     * filter sheet receives it through injectAnalytics instead.
     */
    private Provider<Analytics> sessionProvider;

    /**
     * Supplies the MapViewModelFactory handed to injectEventBus for every fragment that takes the
     * shared members.
     */
    private Provider<MapViewModelFactory> appConfig;

    private Provider<SyrovelActivitySubcomponent.Builder> viewModelFactoryProvider;

    /**
     * A null service fails the check with a NullPointerException before any subcomponent is built.
     */
    private final class FirebaseServiceSubcomponentBuilder implements FirebaseMessagingServiceInjector.Builder {
        @Override
        public FirebaseMessagingServiceInjector create(SyrovelFirebaseMessagingService service) {
            Preconditions.checkNotNull(service);
            return new FirebaseServiceSubcomponentImpl(service);
        }
    }

    /**
     * Does no member injection: the service passed in is neither stored nor modified.
     */
    private final class FirebaseServiceSubcomponentImpl implements FirebaseMessagingServiceInjector {
        private FirebaseServiceSubcomponentImpl(SyrovelFirebaseMessagingService service) {
        }
    }

    /**
     * Every builder in this class follows the same rule. Create rejects a null fragment with a
     * NullPointerException from the check, then wraps the fragment in a new subcomponent. A fresh
     * subcomponent is returned on each call.
     */
    private final class RequestInjectorBuilder implements MelvoZoInjector.Builder {
        @Override
        public MelvoZoInjector create(MelvoZoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RequestInjectorImpl(fragment);
        }
    }

    /**
     * Most subcomponents here keep no state. The fragment given to the constructor is dropped, and
     * inject works only on the instance passed to it.
     */
    private final class RequestInjectorImpl implements MelvoZoInjector {
        private RequestInjectorImpl(MelvoZoFragment fragment) {
        }

        /**
         * This is the shared three-step injection used by almost every subcomponent in this class.
         * The view model factory goes in first, then the Analytics through injectRouter, then the
         * error manager. Each value is fetched from its provider at this moment, not when the
         * subcomponent was created. The method returns the same instance it was given.
         */
        private MelvoZoFragment injectMembers(MelvoZoFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(MelvoZoFragment fragment) {
            // The returned instance is ignored because the members are set on the fragment in
            // place.
            injectMembers(fragment);
        }
    }

    private final class ResponseInjectorBuilder implements PartnerListFilterInjector.Builder {
        @Override
        public PartnerListFilterInjector create(PartnerListFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ResponseInjectorImpl(fragment);
        }
    }

    private final class ResponseInjectorImpl implements PartnerListFilterInjector {
        private ResponseInjectorImpl(PartnerListFilterFragment fragment) {
        }

        private PartnerListFilterFragment injectMembers(PartnerListFilterFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PartnerListFilterFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class ProfileInjectorBuilder implements WhiteLabelCardInjector.Builder {
        @Override
        public WhiteLabelCardInjector create(WhiteLabelCardFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProfileInjectorImpl(fragment);
        }
    }

    private final class ProfileInjectorImpl implements WhiteLabelCardInjector {
        private ProfileInjectorImpl(WhiteLabelCardFragment fragment) {
        }

        private WhiteLabelCardFragment injectMembers(WhiteLabelCardFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(WhiteLabelCardFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class CardInjectorBuilder implements WhiteLabelFilterInjector.Builder {
        @Override
        public WhiteLabelFilterInjector create(WhiteLabelFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CardInjectorImpl2(fragment);
        }
    }

    private final class CardInjectorImpl2 implements WhiteLabelFilterInjector {
        private CardInjectorImpl2(WhiteLabelFilterFragment fragment) {
        }

        private WhiteLabelFilterFragment injectMembers(WhiteLabelFilterFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(WhiteLabelFilterFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class OfferInjectorBuilder implements WhiteLabelDetailInjector.Builder {
        @Override
        public WhiteLabelDetailInjector create(WhiteLabelDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OfferInjectorImpl2(fragment);
        }
    }

    private final class OfferInjectorImpl2 implements WhiteLabelDetailInjector {
        private OfferInjectorImpl2(WhiteLabelDetailFragment fragment) {
        }

        private WhiteLabelDetailFragment injectMembers(WhiteLabelDetailFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(WhiteLabelDetailFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class TransferInjectorBuilder implements WhiteLabelInjector.Builder {
        @Override
        public WhiteLabelInjector create(WhiteLabelFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TransferInjectorImpl(fragment);
        }
    }

    private final class TransferInjectorImpl implements WhiteLabelInjector {
        private TransferInjectorImpl(WhiteLabelFragment fragment) {
        }

        private WhiteLabelFragment injectMembers(WhiteLabelFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(WhiteLabelFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class ScreenInjectorBuilder implements TelvaRioScreenInjector.Builder {
        @Override
        public TelvaRioScreenInjector create(TelvaRioScreen fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScreenInjectorImpl(fragment);
        }
    }

    private final class ScreenInjectorImpl implements TelvaRioScreenInjector {
        private ScreenInjectorImpl(TelvaRioScreen fragment) {
        }

        private TelvaRioScreen injectMembers(TelvaRioScreen instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TelvaRioScreen fragment) {
            injectMembers(fragment);
        }
    }

    private final class SessionInjectorBuilder implements DisconnectionContainerInjector.Builder {
        @Override
        public DisconnectionContainerInjector create(DisconnectionContainerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SessionInjectorImpl(fragment);
        }
    }

    private final class SessionInjectorImpl implements DisconnectionContainerInjector {
        private SessionInjectorImpl(DisconnectionContainerFragment fragment) {
        }

        private DisconnectionContainerFragment injectMembers(DisconnectionContainerFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(DisconnectionContainerFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class TelvaRioFragmentBuilder implements TelvaRioMainInjector.Builder {
        @Override
        public TelvaRioMainInjector create(TelvaRioDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TelvaRioFragmentImpl(fragment);
        }
    }

    private final class TelvaRioFragmentImpl implements TelvaRioMainInjector {
        private TelvaRioFragmentImpl(TelvaRioDetailsFragment fragment) {
        }

        private TelvaRioDetailsFragment injectMembers(TelvaRioDetailsFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TelvaRioDetailsFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Takes the imported TelvaRioMainFragment, not the ecoSystem type handled by
     * TelvaRioMainBuilder.
     */
    private final class TelvaRioDialogBuilder implements TelvaRioInjectorBinding.Builder {
        @Override
        public TelvaRioInjectorBinding create(TelvaRioMainFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TelvaRioDialogImpl(fragment);
        }
    }

    private final class TelvaRioDialogImpl implements TelvaRioInjectorBinding {
        private TelvaRioDialogImpl(TelvaRioMainFragment fragment) {
        }

        private TelvaRioMainFragment injectMembers(TelvaRioMainFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TelvaRioMainFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class TermsInjectorBuilder implements BrivoZoServiceBottomSheetInjector.Builder {
        @Override
        public BrivoZoServiceBottomSheetInjector create(BrivoZoServiceBottomSheet fragment) {
            Preconditions.checkNotNull(fragment);
            return new TermsInjectorImpl(fragment);
        }
    }

    private final class TermsInjectorImpl implements BrivoZoServiceBottomSheetInjector {
        private TermsInjectorImpl(BrivoZoServiceBottomSheet fragment) {
        }

        private BrivoZoServiceBottomSheet injectMembers(BrivoZoServiceBottomSheet instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(BrivoZoServiceBottomSheet fragment) {
            injectMembers(fragment);
        }
    }

    private final class ContactsInjectorBuilder implements CardSubcomponent.Builder {
        @Override
        public CardSubcomponent create(PartnerAndOfferSearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ContactsInjectorImpl(fragment);
        }
    }

    private final class ContactsInjectorImpl implements CardSubcomponent {
        private ContactsInjectorImpl(PartnerAndOfferSearchFragment fragment) {
        }

        private PartnerAndOfferSearchFragment injectMembers(PartnerAndOfferSearchFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PartnerAndOfferSearchFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class AccountInjectorBuilder implements CatalogSubcomponent.Builder {
        @Override
        public CatalogSubcomponent create(ThanksFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AccountInjectorImpl2(fragment);
        }
    }

    private final class AccountInjectorImpl2 implements CatalogSubcomponent {
        private AccountInjectorImpl2(ThanksFragment fragment) {
        }

        private ThanksFragment injectMembers(ThanksFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // A ThanksAdapter is added after the shared members. A new one is built on every
            // inject call, so two fragments never share an adapter.
            PresenterMembersInjector.injectValue(instance, new ThanksAdapter());
            return instance;
        }

        @Override
        public void inject(ThanksFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class NotificationsInjectorBuilder implements NotificationsFragmentInjector.Builder {
        @Override
        public NotificationsFragmentInjector create(NotificationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotificationsInjectorImpl(fragment);
        }
    }

    private final class NotificationsInjectorImpl implements NotificationsFragmentInjector {
        private NotificationsInjectorImpl(NotificationsFragment fragment) {
        }

        private NotificationsFragment injectMembers(NotificationsFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationsFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class MapInjectorBuilder implements NotificationsESFragmentInjector.Builder {
        @Override
        public NotificationsESFragmentInjector create(NotificationsESFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MapInjectorImpl2(fragment);
        }
    }

    private final class MapInjectorImpl2 implements NotificationsESFragmentInjector {
        private MapInjectorImpl2(NotificationsESFragment fragment) {
        }

        private NotificationsESFragment injectMembers(NotificationsESFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // Two new adapters are built on each injection, one for filters and one for
            // notifications. Both are set after the shared members.
            NotificationsESMembersInjector.injectFilterAdapter(instance, new FilterAdapter());
            NotificationsESMembersInjector.injectNotificationAdapter(instance, new NotificationAdapter());
            return instance;
        }

        @Override
        public void inject(NotificationsESFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class LoginInjectorBuilder implements CouponsTabInjector.Builder {
        @Override
        public CouponsTabInjector create(CouponsTabFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoginInjectorImpl(fragment);
        }
    }

    private final class LoginInjectorImpl implements CouponsTabInjector {
        private LoginInjectorImpl(CouponsTabFragment fragment) {
        }

        private CouponsTabFragment injectMembers(CouponsTabFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CouponsTabFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class RegistrationInjectorBuilder implements BrivoZoPurchaseInjector.Builder {
        @Override
        public BrivoZoPurchaseInjector create(BrivoZoPurchaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RegistrationInjectorImpl(fragment);
        }
    }

    private final class RegistrationInjectorImpl implements BrivoZoPurchaseInjector {
        private RegistrationInjectorImpl(BrivoZoPurchaseFragment fragment) {
        }

        private BrivoZoPurchaseFragment injectMembers(BrivoZoPurchaseFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(BrivoZoPurchaseFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class PasswordInjectorBuilder implements NotificationFiltersInjector.Builder {
        @Override
        public NotificationFiltersInjector create(NotificationFiltersSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new PasswordInjectorImpl(sheet);
        }
    }

    // This sheet gets only analytics and its adapter, not the view model and error members.
    private final class PasswordInjectorImpl implements NotificationFiltersInjector {
        /**
         * The sheet passed here is not stored; only the instance given to inject is modified.
         */
        private PasswordInjectorImpl(NotificationFiltersSheet sheet) {
        }

        private NotificationFiltersSheet injectMembers(NotificationFiltersSheet instance) {
            // Uses the same Analytics provider that the other subcomponents pass to injectRouter.
            NotificationFiltersSheetMembersInjector.injectAnalytics(instance, sessionProvider.get());
            // A new FilterCategoryAdapter is built on every injection, so each sheet gets its own.
            NotificationFiltersSheetMembersInjector.injectAdapter(instance, new FilterCategoryAdapter());
            return instance;
        }

        @Override
        public void inject(NotificationFiltersSheet sheet) {
            injectMembers(sheet);
        }
    }

    private final class BrivoZoInjectorBuilder implements BrivoZoEsInjector.Builder {
        @Override
        public BrivoZoEsInjector create(BrivoZoEsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BrivoZoInjectorImpl(fragment);
        }
    }

    private final class BrivoZoInjectorImpl implements BrivoZoEsInjector {
        private BrivoZoInjectorImpl(BrivoZoEsFragment fragment) {
        }

        private BrivoZoEsFragment injectMembers(BrivoZoEsFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // The cards and services adapters are separate new objects on every injection and are
            // not shared between fragments.
            BrivoZoEsMembersInjector.injectCardsAdapter(instance, new BrivoZoCardsAdapter());
            BrivoZoEsMembersInjector.injectServicesAdapter(instance, new BrivoZoServicesAdapter());
            return instance;
        }

        @Override
        public void inject(BrivoZoEsFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class SettingsInjectorBuilder implements HomeInjector.Builder {
        @Override
        public HomeInjector create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingsInjectorImpl3(fragment);
        }
    }

    private final class SettingsInjectorImpl3 implements HomeInjector {
        private SettingsInjectorImpl3(HomeFragment fragment) {
        }

        private HomeFragment injectMembers(HomeFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class HistoryInjectorBuilder implements StorySlidesESInjector.Builder {
        @Override
        public StorySlidesESInjector create(StorySlidesESFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HistoryInjectorImpl2(fragment);
        }
    }

    private final class HistoryInjectorImpl2 implements StorySlidesESInjector {
        private HistoryInjectorImpl2(StorySlidesESFragment fragment) {
        }

        private StorySlidesESFragment injectMembers(StorySlidesESFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(StorySlidesESFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class ModuleInjectorBuilder implements SingleStoryInjector.Builder {
        @Override
        public SingleStoryInjector create(SingleStoryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ModuleInjectorImpl(fragment);
        }
    }

    /**
     * This is the only subcomponent here that keeps its fragment. The fragment given to create is
     * stored so the story adapter can be built from it later.
     */
    private final class ModuleInjectorImpl implements SingleStoryInjector {
        private final SingleStoryFragment holder;

        /**
         * Keeps the reference for the lifetime of this subcomponent, so the adapter built later
         * always wraps this fragment.
         */
        private ModuleInjectorImpl(SingleStoryFragment holder) {
            this.holder = holder;
        }

        /**
         * Builds a new adapter around the fragment stored at creation, not around the instance
         * passed to inject. If inject receives a different fragment than create did, the adapter
         * stays tied to the first one. So both calls should get the same fragment.
         */
        private StorySlidesAdapter createHolder() {
            return new StorySlidesAdapter(holder);
        }

        private SingleStoryFragment injectMembers(SingleStoryFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // The story adapter goes into the router member of ErrorHandlerMembersInjector. This
            // happens after the three shared members are set.
            ErrorHandlerMembersInjector.injectRouter(instance, createHolder());
            return instance;
        }

        @Override
        public void inject(SingleStoryFragment fragment) {
            injectMembers(fragment);
        }
    }

    private final class CheckoutInjectorBuilder implements TelvaRioStatsInjector.Builder {
        @Override
        public TelvaRioStatsInjector create(TelvaRioStatsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CheckoutInjectorImpl(fragment);
        }
    }

    private final class CheckoutInjectorImpl implements TelvaRioStatsInjector {
        private CheckoutInjectorImpl(TelvaRioStatsFragment fragment) {
        }

        private TelvaRioStatsFragment injectMembers(TelvaRioStatsFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TelvaRioStatsFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * This builder takes the TelvaRioMainFragment from the ecoSystem package. The name
     * is written out in full because the imported TelvaRioMainFragment is a different
     * type from another package. The two builders are not interchangeable.
     */
    private final class TelvaRioMainBuilder implements EcoTelvaRioMainInjector.Builder {
        @Override
        public EcoTelvaRioMainInjector create(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TelvaRioMainImpl(fragment);
        }
    }

    private final class TelvaRioMainImpl implements EcoTelvaRioMainInjector {
        private TelvaRioMainImpl(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
        }

        private ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment injectMembers(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // A new TelvaRioMainController is built on every injection and set after the
            // shared members.
            ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainControllerInjector.injectController(instance, new TelvaRioMainController());
            return instance;
        }

        @Override
        public void inject(ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Unlike the other subcomponents, this one takes no argument when constructed and has no
     * builder in this class. The fragment is seen only when inject is called.
     */
    private final class ScreenSubcomponentImpl implements TelvaRioCompleteSubcomponent {
        private TelvaRioCompleteESFragment injectMembers(TelvaRioCompleteESFragment instance) {
            ViewModelErrorInjector.injectEventBus(instance, appConfig.get());
            ViewModelErrorInjector.injectRouter(instance, sessionProvider.get());
            ViewModelErrorInjector.injectErrorManager(instance, errorManagerProvider.get());
            // A new RegistrationMethodAdapter goes in through injectHelper on every injection,
            // after the shared members.
            ProfileMembersInjector.injectHelper(instance, new RegistrationMethodAdapter());
            return instance;
        }

        @Override
        public void inject(TelvaRioCompleteESFragment fragment) {
            injectMembers(fragment);
        }
    }
}
