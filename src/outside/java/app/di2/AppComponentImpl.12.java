package app.di2;

import app.di3.AppModule;
import app.di3.BindingsModule;
import app.di3.TelvaRioCompleteSubcomponent;
import app.di3.BonusesPacksEsSubcomponent;
import app.di3.BonusesPacksSubcomponent;
import app.di3.DepositSubcomponent;
import app.di3.DialogInjector;
import app.di3.ESSubcomponent;
import app.di3.EcoBalanceDiffDetailsSubcomponent;
import app.di3.EditEmailEsSubcomponent;
import app.di3.EditPhoneEsSubcomponent;
import app.di3.EditProfileEsSubcomponent;
import app.di3.HomeSubcomponent;
import app.di3.LandingEsSubcomponent;
import app.di3.OfferEsSubcomponent;
import app.di3.OfferMapSubcomponent;
import app.di3.OfferSubcomponent;
import app.di3.OperationsEsSubcomponent;
import app.di3.OrderSubcomponent;
import app.di3.ParticipateSubcomponent;
import app.di3.PartnerDetailsSubcomponent;
import app.di3.PartnerInfoSubcomponent;
import app.di3.RalviRexSubcomponent;
import app.di3.PartnersAndOffersEsSubcomponent;
import app.di3.PartnersMapEsSubcomponent;
import app.di3.PartnersSubcomponent;
import app.di3.PrivilegesSpecialSubcomponent;
import app.di3.SberbankIdActivityInjectorBinding;
import app.di3.SelectPrivilegesSubcomponent;
import app.di3.SettingsSubcomponent;
import app.di3.SyrovelActivitySubcomponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import injection2.MapViewModelFactory;

import app.analytics3.AndroidDeviceMetaInfo;
import app.analytics3.ViewModelErrorInjector;

import app.analytics4.Analytics;

import app.ui.operations.OperationsESFragment;
import app.ui.operations.OperationsRootFragment;
import app.ui.operations.OperationDetailsBottomSheet;
import app.ui.operations.OperationDetailsMembersInjector;
import app.ui.operations.OperationsEsMembersInjector;

import app.operations.adapter.OperationsAdapter;

import app.cache.rules.ChatEsFragment;
import app.cache.rules.ChatEsMembersInjector;

import app.injection.base.OfferMapFragment;
import app.injection.base.MainFragmentMembersInjector;

import app.injection.errors.HandlerMembersInjector;
import app.injection.errors.AddressListAdapter;
import app.injection.errors.OfferListAdapter;

import app.velvizo.RalviRexFragment;

import partnerdetails.PartnerDetailsFragment;
import partnerdetails.PartnerDetailsMembersInjector;
import partnerdetails.PartnerInfoFragment;

import app.bonuses.ui.BonusesRulesFilterAdapter;
import app.bonuses.ui.OfferFilterAdapter;
import app.bonuses.ui.BonusesAdapter;
import app.bonuses.ui.OfferAdapter;
import app.bonuses.ui.BonusPackOfferAdapter;
import app.bonuses.ui.BonusSearchAdapter;
import app.bonuses.ui.PartnersSectionAdapter;

import app.calletro.ui.RuleListAdapter;
import app.calletro.ui.LimitedProsAdapter;
import app.calletro.ui.PartnerOfferListAdapter;

import app.di.partners.ParticipateFragment;

import app.di.offers.OfferEsFragment;
import app.di.offers.OfferFragment;
import app.di.offers.OffersMembersInjector;

import offers.list.AdvantageAdapter;
import offers.list.GiftAdapter;
import offers.list.ParagraphAdapter;

import bonuses2.BonusesPacksESFragment;
import bonuses2.BonusesPacksFragment;
import bonuses2.ViewModelMembersInjector;

import app.bonus.BonusAdapter;

import app.partners2.PartnersAndOffersEsFragment;
import app.partners2.PartnersFragment;
import app.partners2.ScreenMembersInjector;

import app.injection.partners.PartnersMapESFragment;
import app.injection.partners.PresenterMembersInjector;

import app.partners4.PartnerAdapter;

import editemail.EditEmailEsFragment;

import app.editphone.EditPhoneEsFragment;

import app.editprofile.HomeFragment;
import app.editprofile.EditProfileEsFragment;

import app.ui.dialog.LandingESFragment;

import app.games2.GamesFragment;

import ui.privileges.special.PrivilegesSpecialFragment;

import app.privileges2.SelectPrivilegesFragment;

import bonus.disconnection.TelvaRioCompleteESFragment;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.presentation.SyrovelApplication;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailController;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailFragment;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailControllerInjector;

/**
 * Implements SyrovelInjector by pairing each screen type with its own injector class and factory.
 * Every injector is an inner class and reads the provider fields of this instance when `inject`
 * runs, not when the injector is created.
 */
public final class AppComponentImpl implements SyrovelInjector {

  private final AppModule appModule;
  private final BindingsModule networkModule;
  private final SyrovelApplication application2;

  /**
   * These provider fields are not final and are read with `get()` on every `inject` call. Each one
   * must be set before the first injection. A field that is still null fails with a
   * NullPointerException inside `inject`, not inside the factory's `create`.
   */
  private Provider<Preferences> preferences;
  private Provider<AndroidDeviceMetaInfo> deviceMetaInfoProvider;
  private Provider<ErrorManager> errorManagerProvider;
  private Provider<Analytics> sessionProvider;
  private Provider<MapViewModelFactory> appConfig;
  private Provider<SyrovelActivitySubcomponent.Builder> viewModelFactoryProvider;
  private Provider<SberbankIdActivityInjectorBinding.Builder> sberbankIdBuilderProvider;

  /**
   * Injector for TelvaRioCompleteESFragment. It keeps no state.
   */
  private final class ScreenSubcomponentImpl implements TelvaRioCompleteSubcomponent {

    /**
     * The fragment argument is not stored. Only the factory's null check looks at it.
     */
    private ScreenSubcomponentImpl(TelvaRioCompleteESFragment $screen) {
    }
  }

  private final class ScreenSubcomponentFactory
      implements TelvaRioCompleteSubcomponent.Builder {

    /**
     * `create(null)` throws NullPointerException from `Preconditions.checkNotNull` before any
     * injector is built. Every factory in this class follows the same rule.
     */
    @Override
    public TelvaRioCompleteSubcomponent create(final TelvaRioCompleteESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ScreenSubcomponentImpl($screen);
    }
  }

  /**
   * Injector for OperationsESFragment. It adds one screen-specific member after the three shared
   * ones.
   */
  private final class ProfileFragmentInjector
      implements OperationsEsSubcomponent {

    /**
     * The fragment is not kept. All work happens in `inject`, so one injector could serve any
     * instance of this type.
     */
    private ProfileFragmentInjector(OperationsESFragment $screen) {

    }

    /**
     * All the ES screen injectors share the first three steps. The slot named for the event bus
     * receives the MapViewModelFactory from `appConfig`, and the slot named for the router
     * receives the Analytics from `sessionProvider`. Go by the provider types, not the setter
     * names, when changing these lines. Screen-specific members are set only after those three.
     */
    private OperationsESFragment injectMembers(OperationsESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // A new OperationsAdapter is built on each call. Injecting the same fragment twice replaces
      // its adapter with a different instance, and no adapter is shared between fragments.
      OperationsEsMembersInjector.injectNavigator($screen, new OperationsAdapter());
      return $screen;
    }

    /**
     * The fragment is filled in place. The instance returned by `injectMembers` is the same object
     * and is dropped here.
     */
    @Override
    public void inject(final OperationsESFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ProfileFragmentInjectorFactory
      implements OperationsEsSubcomponent.Builder {

    @Override
    public OperationsEsSubcomponent create(final OperationsESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProfileFragmentInjector($screen);
    }
  }

  /**
   * Injector for OperationsRootFragment. It sets only the three shared members.
   */
  private final class BaseFragmentInjector
      implements ESSubcomponent {

    private BaseFragmentInjector(OperationsRootFragment $screen) {

    }

    private OperationsRootFragment injectMembers(OperationsRootFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final OperationsRootFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class BaseFragmentInjectorFactory
      implements ESSubcomponent.Builder {

    @Override
    public ESSubcomponent create(final OperationsRootFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new BaseFragmentInjector($screen);
    }
  }

  /**
   * Injector for OperationDetailsBottomSheet. Unlike the ES screens, it sets only the tracker and
   * receives no event bus, router or error manager.
   */
  private final class ActivityInjector
      implements DepositSubcomponent {

    private ActivityInjector(OperationDetailsBottomSheet $screen) {

    }

    private OperationDetailsBottomSheet injectMembers(OperationDetailsBottomSheet $screen) {
      // The tracker is the Analytics instance from `sessionProvider`. This is the same provider
      // the ES screens receive through their router slot.
      OperationDetailsMembersInjector.injectTracker($screen, AppComponentImpl.this.sessionProvider.get());
      return $screen;
    }

    @Override
    public void inject(final OperationDetailsBottomSheet $screen) {
      injectMembers($screen);
    }
  }

  private final class ActivityInjectorFactory
      implements DepositSubcomponent.Builder {

    @Override
    public DepositSubcomponent create(final OperationDetailsBottomSheet $screen) {
      Preconditions.checkNotNull($screen);
      return new ActivityInjector($screen);
    }
  }

  /**
   * Injector for BalanceDiffDetailFragment. After the shared members it attaches a controller.
   */
  private final class BalanceDiffDetailInjector
      implements EcoBalanceDiffDetailsSubcomponent {

    private BalanceDiffDetailInjector(BalanceDiffDetailFragment $screen) {

    }

    private BalanceDiffDetailFragment injectMembers(BalanceDiffDetailFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // Each injection builds its own BalanceDiffDetailController, so controller state does not
      // carry over between fragment instances.
      BalanceDiffDetailControllerInjector.injectController($screen, new BalanceDiffDetailController());
      return $screen;
    }

    @Override
    public void inject(final BalanceDiffDetailFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class BalanceDiffDetailInjectorFactory
      implements EcoBalanceDiffDetailsSubcomponent.Builder {

    @Override
    public EcoBalanceDiffDetailsSubcomponent create(final BalanceDiffDetailFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new BalanceDiffDetailInjector($screen);
    }
  }

  /**
   * Injector for ChatEsFragment. This is the only screen here that receives Preferences and
   * AndroidDeviceMetaInfo.
   */
  private final class PreferencesInjector
      implements OrderSubcomponent {

    private PreferencesInjector(ChatEsFragment $screen) {

    }

    private ChatEsFragment injectMembers(ChatEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // Both values come from providers, so whether they are shared between chat screens depends
      // on how those providers were bound.
      ChatEsMembersInjector.injectPreferences(
          $screen, AppComponentImpl.this.preferences.get());
      ChatEsMembersInjector.injectDeviceMetaInfo(
          $screen, AppComponentImpl.this.deviceMetaInfoProvider.get());
      return $screen;
    }

    @Override
    public void inject(final ChatEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class PreferencesInjectorFactory
      implements OrderSubcomponent.Builder {

    @Override
    public OrderSubcomponent create(final ChatEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new PreferencesInjector($screen);
    }
  }

  /**
   * Injector for OfferMapFragment.
   */
  private final class CardInjector
      implements OfferMapSubcomponent {

    private CardInjector(OfferMapFragment $screen) {

    }

    private OfferMapFragment injectMembers(OfferMapFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The handler slot takes an AddressListAdapter and the presenter slot takes an
      // OfferListAdapter. Both are new per call, and the presenter is set through `setPresenter`,
      // not an `inject*` method.
      HandlerMembersInjector.injectHandler($screen, new AddressListAdapter());
      MainFragmentMembersInjector.setPresenter($screen, new OfferListAdapter());
      return $screen;
    }

    @Override
    public void inject(final OfferMapFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CardInjectorFactory3
      implements OfferMapSubcomponent.Builder {

    @Override
    public OfferMapSubcomponent create(final OfferMapFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CardInjector($screen);
    }
  }

  /**
   * Injector for RalviRexFragment. It sets only the three shared members.
   */
  private final class OfferInjector
      implements RalviRexSubcomponent {

    private OfferInjector(RalviRexFragment $screen) {

    }

    private RalviRexFragment injectMembers(RalviRexFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final RalviRexFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class OfferInjectorFactory2
      implements RalviRexSubcomponent.Builder {

    @Override
    public RalviRexSubcomponent create(final RalviRexFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new OfferInjector($screen);
    }
  }

  /**
   * Injector for PartnerDetailsFragment. It fills two filter/list adapter pairs, one for rules and
   * one for offers.
   */
  private final class CatalogInjector
      implements PartnerDetailsSubcomponent {

    private CatalogInjector(PartnerDetailsFragment $screen) {

    }

    private PartnerDetailsFragment injectMembers(PartnerDetailsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The four adapters are independent new instances. The rules pair and the offers pair share
      // no objects.
      PartnerDetailsMembersInjector.injectRulesFilterAdapter($screen, new BonusesRulesFilterAdapter());
      PartnerDetailsMembersInjector.injectRuleListAdapter($screen, new RuleListAdapter());
      PartnerDetailsMembersInjector.injectOfferFilterAdapter($screen, new OfferFilterAdapter());
      PartnerDetailsMembersInjector.injectOfferListAdapter(
          $screen, new PartnerOfferListAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnerDetailsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CatalogInjectorFactory2
      implements PartnerDetailsSubcomponent.Builder {

    @Override
    public PartnerDetailsSubcomponent create(final PartnerDetailsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CatalogInjector($screen);
    }
  }

  /**
   * Injector for PartnerInfoFragment. It sets only the three shared members.
   */
  private final class DetailsInjector
      implements PartnerInfoSubcomponent {

    private DetailsInjector(PartnerInfoFragment $screen) {

    }

    private PartnerInfoFragment injectMembers(PartnerInfoFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final PartnerInfoFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class DetailsInjectorFactory
      implements PartnerInfoSubcomponent.Builder {

    @Override
    public PartnerInfoSubcomponent create(final PartnerInfoFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new DetailsInjector($screen);
    }
  }

  /**
   * Injector for ParticipateFragment. It sets only the three shared members.
   */
  private final class ProductInjector
      implements ParticipateSubcomponent {

    private ProductInjector(ParticipateFragment $screen) {

    }

    private ParticipateFragment injectMembers(ParticipateFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final ParticipateFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ProductInjectorFactory
      implements ParticipateSubcomponent.Builder {

    @Override
    public ParticipateSubcomponent create(final ParticipateFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProductInjector($screen);
    }
  }

  /**
   * Injector for OfferEsFragment. It sets five adapter members after the shared ones.
   */
  private final class RouteInjector
      implements OfferEsSubcomponent {

    private RouteInjector(OfferEsFragment $screen) {

    }

    private OfferEsFragment injectMembers(OfferEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The setter names do not match the values: coordinator, presenter, flow router, router and
      // view model each receive an adapter. Each call creates all five again.
      OffersMembersInjector.injectCoordinator($screen, new LimitedProsAdapter());
      OffersMembersInjector.injectPresenter($screen, new ParagraphAdapter());
      OffersMembersInjector.injectFlowRouter($screen, new GiftAdapter());
      OffersMembersInjector.injectRouter($screen, new AdvantageAdapter());
      // This BonusesAdapter is a separate instance from the one given to
      // PartnersAndOffersEsFragment. The two screens never share it.
      OffersMembersInjector.injectViewModel($screen, new BonusesAdapter());
      return $screen;
    }

    @Override
    public void inject(final OfferEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class RouteInjectorFactory
      implements OfferEsSubcomponent.Builder {

    @Override
    public OfferEsSubcomponent create(final OfferEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new RouteInjector($screen);
    }
  }

  /**
   * Injector for OfferFragment. It sets only the three shared members.
   */
  private final class MapInjector
      implements OfferSubcomponent {

    private MapInjector(OfferFragment $screen) {

    }

    private OfferFragment injectMembers(OfferFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final OfferFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class MapInjectorFactory2
      implements OfferSubcomponent.Builder {

    @Override
    public OfferSubcomponent create(final OfferFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new MapInjector($screen);
    }
  }

  /**
   * Injector for BonusesPacksESFragment.
   */
  private final class SettingsInjector
      implements BonusesPacksEsSubcomponent {

    private SettingsInjector(BonusesPacksESFragment $screen) {
    }

    private BonusesPacksESFragment injectMembers(BonusesPacksESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The first and second dependency slots take a BonusAdapter and a BonusPackOfferAdapter, in
      // that order, both new per call.
      ViewModelMembersInjector.injectFirstDependency($screen, new BonusAdapter());
      ViewModelMembersInjector.injectSecondDependency($screen, new BonusPackOfferAdapter());
      return $screen;
    }

    /**
     * The parameter is named `instance` here but plays the same role as `$screen` elsewhere.
     */
    @Override
    public void inject(final BonusesPacksESFragment instance) {
      injectMembers(instance);
    }
  }

  private final class SettingsInjectorFactory2
      implements BonusesPacksEsSubcomponent.Builder {

    @Override
    public BonusesPacksEsSubcomponent create(final BonusesPacksESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new SettingsInjector($screen);
    }
  }

  /**
   * Injector for BonusesPacksFragment. It sets only the three shared members.
   */
  private final class ShopInjector
      implements BonusesPacksSubcomponent {

    private ShopInjector(BonusesPacksFragment $screen) {
    }

    private BonusesPacksFragment injectMembers(BonusesPacksFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final BonusesPacksFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ShopInjectorFactory2
      implements BonusesPacksSubcomponent.Builder {

    @Override
    public BonusesPacksSubcomponent create(final BonusesPacksFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ShopInjector($screen);
    }
  }

  /**
   * Injector for PartnersAndOffersEsFragment. It sets four adapters after the shared members.
   */
  private final class ReceiptInjector2
      implements PartnersAndOffersEsSubcomponent {

    private ReceiptInjector2(PartnersAndOffersEsFragment $screen) {

    }

    private PartnersAndOffersEsFragment injectMembers(PartnersAndOffersEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      ScreenMembersInjector.injectPartnersSectionAdapter($screen, new PartnersSectionAdapter());
      // This BonusesAdapter is built here and is not the instance passed to OfferEsFragment.
      ScreenMembersInjector.injectBonusesAdapter($screen, new BonusesAdapter());
      ScreenMembersInjector.injectBonusSearchAdapter($screen, new BonusSearchAdapter());
      ScreenMembersInjector.injectOfferAdapter($screen, new OfferAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnersAndOffersEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class ReceiptInjectorFactory2
      implements PartnersAndOffersEsSubcomponent.Builder {

    @Override
    public PartnersAndOffersEsSubcomponent create(final PartnersAndOffersEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ReceiptInjector2($screen);
    }
  }

  /**
   * Injector for PartnersFragment. It sets only the three shared members.
   */
  private final class HistoryInjector
      implements PartnersSubcomponent {

    private HistoryInjector(PartnersFragment $screen) {
    }

    private PartnersFragment injectMembers(PartnersFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final PartnersFragment $screen) {
      injectMembers($screen);
    }
  }

  /**
   * This factory implements `PartnersSubcomponent.Factory`, not a `Builder` like the others. Code
   * that looks up factories by the Builder type will not find this one.
   */
  private final class HistoryInjectorFactory
      implements PartnersSubcomponent.Factory {

    @Override
    public PartnersSubcomponent create(final PartnersFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new HistoryInjector($screen);
    }
  }

  /**
   * Injector for PartnersMapESFragment.
   */
  private final class ScanInjector
      implements PartnersMapEsSubcomponent {

    private ScanInjector(PartnersMapESFragment $screen) {

    }

    private PartnersMapESFragment injectMembers(PartnersMapESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      // The presenter slot receives a new PartnerAdapter on every injection.
      PresenterMembersInjector.injectPresenter($screen, new PartnerAdapter());
      return $screen;
    }

    @Override
    public void inject(final PartnersMapESFragment instance) {
      injectMembers(instance);
    }
  }

  private final class ScanInjectorFactory
      implements PartnersMapEsSubcomponent.Builder {

    @Override
    public PartnersMapEsSubcomponent create(final PartnersMapESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ScanInjector($screen);
    }
  }

  /**
   * Injector for EditEmailEsFragment. It sets only the three shared members.
   */
  private final class GiftInjector
      implements EditEmailEsSubcomponent {

    private GiftInjector(EditEmailEsFragment $screen) {
    }

    private EditEmailEsFragment injectMembers(EditEmailEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditEmailEsFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class GiftInjectorFactory
      implements EditEmailEsSubcomponent.Builder {

    @Override
    public EditEmailEsSubcomponent create(final EditEmailEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new GiftInjector($screen);
    }
  }

  /**
   * Injector for EditPhoneEsFragment. It sets only the three shared members.
   */
  private final class PromoInjector
      implements EditPhoneEsSubcomponent {

    private PromoInjector(EditPhoneEsFragment $screen) {
    }

    private EditPhoneEsFragment injectMembers(EditPhoneEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditPhoneEsFragment instance) {
      injectMembers(instance);
    }
  }

  private final class PromoInjectorFactory
      implements EditPhoneEsSubcomponent.Builder {

    @Override
    public EditPhoneEsSubcomponent create(final EditPhoneEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new PromoInjector($screen);
    }
  }

  /**
   * Injector for HomeFragment, bound through HomeSubcomponent. It sets only the three shared
   * members.
   */
  private final class CouponInjector
      implements HomeSubcomponent {

    private CouponInjector(HomeFragment $screen) {

    }

    private HomeFragment injectMembers(HomeFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
              $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final HomeFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class CouponInjectorFactory
      implements HomeSubcomponent.Builder {

    @Override
    public HomeSubcomponent create(final HomeFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new CouponInjector($screen);
    }
  }

  /**
   * Injector for EditProfileEsFragment. It sets only the three shared members.
   */
  private final class VoucherInjector
      implements EditProfileEsSubcomponent {

    private VoucherInjector(EditProfileEsFragment $screen) {
    }

    private EditProfileEsFragment injectMembers(EditProfileEsFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
              $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final EditProfileEsFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * This factory builds a VoucherInjector for EditProfileEsSubcomponent, whatever its own name
   * says.
   */
  private final class CardRequestInjectorFactory
      implements EditProfileEsSubcomponent.Builder {

    @Override
    public EditProfileEsSubcomponent create(final EditProfileEsFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new VoucherInjector($screen);
    }
  }

  /**
   * Injector for LandingESFragment. It sets only the three shared members.
   */
  private final class NotificationInjector
      implements LandingEsSubcomponent {

    private NotificationInjector(LandingESFragment $screen) {
    }

    private LandingESFragment injectMembers(LandingESFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final LandingESFragment $screen) {
      injectMembers($screen);
    }
  }

  private final class NotificationInjectorFactory2
      implements LandingEsSubcomponent.Builder {

    @Override
    public LandingEsSubcomponent create(final LandingESFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new NotificationInjector($screen);
    }
  }

  /**
   * Injector for GamesFragment, bound through SettingsSubcomponent. It sets only the three shared
   * members.
   */
  private final class ProfileEditInjector
      implements SettingsSubcomponent {

    private ProfileEditInjector(GamesFragment $screen) {
    }

    private GamesFragment injectMembers(GamesFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final GamesFragment $screen) {
      injectMembers($screen);
    }
  }

  /**
   * `create` takes a GamesFragment even though it implements `SettingsSubcomponent.Builder`.
   */
  private final class ProfileEditInjectorFactory
      implements SettingsSubcomponent.Builder {

    @Override
    public SettingsSubcomponent create(final GamesFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new ProfileEditInjector($screen);
    }
  }

  /**
   * Injector for PrivilegesSpecialFragment. It sets only the three shared members.
   */
  private final class AuthInjector
      implements PrivilegesSpecialSubcomponent {

    private AuthInjector(PrivilegesSpecialFragment $screen) {
    }

    private PrivilegesSpecialFragment injectMembers(PrivilegesSpecialFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final PrivilegesSpecialFragment instance) {
      injectMembers(instance);
    }
  }

  private final class AuthInjectorFactory
      implements PrivilegesSpecialSubcomponent.Builder {

    @Override
    public PrivilegesSpecialSubcomponent create(final PrivilegesSpecialFragment $screen) {
      Preconditions.checkNotNull($screen);
      return new AuthInjector($screen);
    }
  }

  /**
   * Injector for SelectPrivilegesFragment. It sets only the three shared members.
   */
  private final class PaymentInjector
      implements SelectPrivilegesSubcomponent {

    private PaymentInjector(SelectPrivilegesFragment $screen) {
    }

    private SelectPrivilegesFragment injectMembers(SelectPrivilegesFragment $screen) {
      ViewModelErrorInjector.injectEventBus($screen, AppComponentImpl.this.appConfig.get());
      ViewModelErrorInjector.injectRouter($screen, AppComponentImpl.this.sessionProvider.get());
      ViewModelErrorInjector.injectErrorManager(
          $screen, AppComponentImpl.this.errorManagerProvider.get());
      return $screen;
    }

    @Override
    public void inject(final SelectPrivilegesFragment instance) {
      injectMembers(instance);
    }
  }
}
