package resources;

import android.content.Context;
import app.ui.helpers.StringResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a StringResolver over the Context given by the provider. Each get() builds a new one.
 */
public final class StringResolverFactory implements ae.d_2<StringResolver> {
  private final Provider<Context> contextProvider;

  public StringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StringResolverFactory create(Provider<Context> contextProvider) {
    return new StringResolverFactory(contextProvider);
  }

  public static StringResolver newInstance(Context context) {
    return new StringResolver(context);
  }

  @Override
  public StringResolver get() {
    return newInstance(contextProvider.get());
  }
}
