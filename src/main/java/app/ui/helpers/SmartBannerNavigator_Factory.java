package app.ui.helpers;

import ae.d_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;

/**
 * Builds a new SmartBannerNavigator on each get(), over the RTDM helper its provider returns.
 */
public final class SmartBannerNavigator_Factory implements d_2<SmartBannerNavigator> {
  private final a_2<RtdmHelper> rtdmHelperProvider;

  public SmartBannerNavigator_Factory(a_2<RtdmHelper> rtdmHelperProvider) {
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static SmartBannerNavigator_Factory create(a_2<RtdmHelper> rtdmHelperProvider) {
    return new SmartBannerNavigator_Factory(rtdmHelperProvider);
  }

  @Override
  public SmartBannerNavigator get() {
    return new SmartBannerNavigator(rtdmHelperProvider.get());
  }
}
