/*
 * Wraps the Context from its provider in a new ContextHolder on each get() call; the constructor
 * and create only keep the provider, so the Context is looked up only inside get().
 */
package contexts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements ae.d_2<ContextHolder> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  @Override
  public ContextHolder get() {
    return new ContextHolder(contextProvider.get());
  }
}
