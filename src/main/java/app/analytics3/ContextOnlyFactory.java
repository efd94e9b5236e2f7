/*
 * Builds a new AndroidNetworkMonitor on each get() from the Context that the stored provider
 * yields at call time; create and the constructor only keep that provider.
 */
package app.analytics3;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextOnlyFactory implements ae.d_2<AndroidNetworkMonitor> {
  private final Provider<Context> contextProvider1;

  public ContextOnlyFactory(Provider<Context> contextProvider1) {
    this.contextProvider1 = contextProvider1;
  }

  public static ContextOnlyFactory create(Provider<Context> contextProvider1) {
    return new ContextOnlyFactory(contextProvider1);
  }

  @Override
  public AndroidNetworkMonitor get() {
    return new AndroidNetworkMonitor(contextProvider1.get());
  }
}
