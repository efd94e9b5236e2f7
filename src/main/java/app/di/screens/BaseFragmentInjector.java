/*
 * Static setters that assign an Analytics instance to analyticsHelper and a MapViewModelFactory to
 * viewModelFactory on a BaseViewModelFragment of any view-model type VM.
 */
package app.di.screens;

import app.analytics4.Analytics;
import app.mvvm.BaseViewModel;
import injection2.MapViewModelFactory;

/**
 * Injects members of {@link BaseViewModelFragment}.
 */
public final class BaseFragmentInjector<VM extends BaseViewModel> implements
		xd.a_2<BaseViewModelFragment<VM>> {

  public static <VM extends BaseViewModel> void injectRouter(BaseViewModelFragment<VM> instance,
      Analytics analyticsHelper) {

	instance.analyticsHelper = analyticsHelper;
  }
  public static <VM extends BaseViewModel> void injectLogger(BaseViewModelFragment<VM> instance,
      MapViewModelFactory viewModelFactory) {

	instance.viewModelFactory = viewModelFactory;
  }
}
