/*
 * Supplies UxSdkSettings from MainModule.getUxSdkSettings and fails on null. The factory takes no
 * other provider, yet the LogEvent factory reads from it.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import ru.ixrenia.sdk.utils.UxSdkSettings;

public final class MainModule_GetUxSdkSettingsFactory implements Factory<UxSdkSettings> {
  private final MainModule module;

  public MainModule_GetUxSdkSettingsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public UxSdkSettings get() {
    return getUxSdkSettings(module);
  }

  public static MainModule_GetUxSdkSettingsFactory create(MainModule module) {
    return new MainModule_GetUxSdkSettingsFactory(module);
  }

  public static UxSdkSettings getUxSdkSettings(MainModule instance) {
    return Preconditions.checkNotNull(instance.getUxSdkSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
