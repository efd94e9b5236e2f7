/*
 * Supplies a JWTHelper taken from JwtHelperHolder, with no module or provider input.
 */
package app.di3;

import ae.d_2;
import ae.g_2;
import ru.cynetro.syrovel.domain.helpers.JWTHelper;

public final class JWTHelperFactory implements d_2<JWTHelper> {
  /**
   * The class holds no state, so create() can hand out this one shared instance every time.
   */
  private static final JWTHelperFactory INSTANCE = new JWTHelperFactory();

  @Override
  public JWTHelper get() {
    return provideJWTHelper();
  }

  public static JWTHelperFactory create() {
    return INSTANCE;
  }

  public static JWTHelper provideJWTHelper() {
    return g_2.c(JwtHelperHolder.getJwtHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
