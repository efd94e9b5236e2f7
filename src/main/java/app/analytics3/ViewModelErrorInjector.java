/*
 * Static setters that write each value straight into a field of a BaseVmFragment: an Analytics
 * into analyticsHelper, an ErrorManager into errorManager and a MapViewModelFactory into
 * viewModelFactory.
 */
package app.analytics3;

import app.analytics4.Analytics;
import app.mvvm.BaseViewModel;
import injection2.MapViewModelFactory;
import xd.a_2;

import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class ViewModelErrorInjector<VM extends BaseViewModel> implements a_2<BaseVmFragment<VM>> {

    public static <VM extends BaseViewModel> void injectRouter(BaseVmFragment<VM> instance, Analytics router) {
        instance.analyticsHelper = router;
    }

    public static <VM extends BaseViewModel> void injectErrorManager(BaseVmFragment<VM> instance, ErrorManager errorManager) {
        instance.errorManager = errorManager;
    }

    public static <VM extends BaseViewModel> void injectEventBus(BaseVmFragment<VM> instance, MapViewModelFactory eventBus) {
        // The MapViewModelFactory passed here as eventBus is stored in viewModelFactory.
        instance.viewModelFactory = eventBus;
    }
}
