/*
 * Supplies the campaign map by calling MainModule.getCampaigns and failing if it returns null. The
 * factory keeps no result, so every get() calls the module again; single creation comes from the
 * DoubleCheck wrapper in the component.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import java.util.Map;

import ru.ixrenia.sdk.api.network.entities.Campaign;

public final class MainModule_GetCampaignsFactory implements Factory<Map<String, Campaign>> {
  private final MainModule module;

  public MainModule_GetCampaignsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Campaign> get() {
    return getCampaigns(module);
  }

  public static MainModule_GetCampaignsFactory create(MainModule module) {
    return new MainModule_GetCampaignsFactory(module);
  }

  public static Map<String, Campaign> getCampaigns(MainModule instance) {
    return Preconditions.checkNotNull(instance.getCampaigns(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
