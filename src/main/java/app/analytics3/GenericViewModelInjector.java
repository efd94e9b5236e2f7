/*
 * Static setters for a BaseDialogFragment: injectRouter stores an Analytics in analyticsHelper and
 * injectEventBus stores a MapViewModelFactory in viewModelFactory, each writing the field directly
 * with no checks.
 */
package app.analytics3;

import app.analytics4.Analytics;
import app.mvvm.BaseViewModel;
import injection2.MapViewModelFactory;
import xd.a_2;

public final class GenericViewModelInjector<VM extends BaseViewModel> implements a_2<BaseDialogFragment<VM>> {

  public static <VM extends BaseViewModel> void injectRouter(BaseDialogFragment<VM> instance, Analytics router) {
    instance.analyticsHelper = router;
  }

  public static <VM extends BaseViewModel> void injectEventBus(BaseDialogFragment<VM> instance,
          MapViewModelFactory eventBus) {
    instance.viewModelFactory = eventBus;
  }
}
