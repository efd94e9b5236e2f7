package contexts;

import dagger.internal.Factory;

import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;

public final class EmptyFactory implements ae.d_2<LoggerWrapper> {
  /**
   * The factory holds no state, so all callers share one instance, while each get() builds a fresh
   * logger.
   */
  private static final EmptyFactory INSTANCE = new EmptyFactory();

  public static EmptyFactory create() {
    return INSTANCE;
  }

  @Override
  public LoggerWrapper get() {
    return new LoggerWrapper();
  }
}
