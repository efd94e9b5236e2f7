/*
 * Holds a single static setter that assigns a NavigationRouter to the travelRouter field of a
 * BaseBottomSheetFragment for any view-model type.
 */
package app.di.screens;

import app.mvvm.BaseViewModel;
import app.travel.navigation.NavigationRouter;

/**
 * Injects members of {@link BaseBottomSheetFragment}.
 */
public final class ViewStateInjector<VM extends BaseViewModel> implements
		xd.a_2<BaseBottomSheetFragment<VM>> {

  public static <VM extends BaseViewModel> void injectStore(BaseBottomSheetFragment<VM> instance,
      NavigationRouter travelRouter) {

	instance.travelRouter = travelRouter;
  }
}
