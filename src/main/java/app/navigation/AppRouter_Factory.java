package app.navigation;

import ae.d_2;

/**
 * Builds a new AppRouter on each get(); the component scopes it so that one router backs the main
 * Cicerone.
 */
public final class AppRouter_Factory implements d_2<AppRouter> {
  private static final AppRouter_Factory INSTANCE = new AppRouter_Factory();

  public static AppRouter_Factory create() {
    return INSTANCE;
  }

  @Override
  public AppRouter get() {
    return new AppRouter();
  }
}
