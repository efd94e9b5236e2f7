package injection;

import dagger.android.AndroidInjector;
import views.BannerView;

/**
 * Dagger AndroidInjector that fills the injected members of a BannerView.
 */
public interface BannerViewSubcomponent extends AndroidInjector<BannerView> {
}
