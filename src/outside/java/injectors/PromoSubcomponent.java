package injectors;

import dagger.android.AndroidInjector;
import promo.PromoFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PromoFragment.
 */
public interface PromoSubcomponent extends AndroidInjector<PromoFragment> {

    interface Factory extends AndroidInjector.Factory<PromoFragment> {
    }
}
