package injection;

import dagger.android.AndroidInjector;
import subscriptionservices.ServiceSheet;

/**
 * Dagger AndroidInjector that fills the injected members of a ServiceSheet.
 */
public interface ServiceSheetSubcomponent extends AndroidInjector<ServiceSheet> {

    interface Factory extends AndroidInjector.Factory<ServiceSheet> {
    }
}
