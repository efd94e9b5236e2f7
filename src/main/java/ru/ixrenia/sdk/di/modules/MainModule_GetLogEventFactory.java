/*
 * Supplies a LogEvent built by MainModule.getLogEvent from the current UxSdkSettings and fails on
 * null. Settings are read from the provider on every get(), so the LogEvent is tied to whatever
 * settings object that provider returns; in the component this is the single cached instance.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import javax.inject.Provider;

import ru.ixrenia.sdk.api.logEvent.LogEvent;
import ru.ixrenia.sdk.utils.UxSdkSettings;

public final class MainModule_GetLogEventFactory implements Factory<LogEvent> {
  private final MainModule module;

  private final Provider<UxSdkSettings> settingsProvider;

  public MainModule_GetLogEventFactory(MainModule module, Provider<UxSdkSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LogEvent get() {
    return getLogEvent(module, settingsProvider.get());
  }

  public static MainModule_GetLogEventFactory create(MainModule module, Provider<UxSdkSettings> settingsProvider) {
    return new MainModule_GetLogEventFactory(module, settingsProvider);
  }

  public static LogEvent getLogEvent(MainModule instance, UxSdkSettings settings) {
    return Preconditions.checkNotNull(instance.getLogEvent(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
