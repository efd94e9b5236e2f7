package contexts;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<FeatureTogglesState> {
  /**
   * The factory holds no state, so all callers share one instance, while each get() builds a fresh
   * state.
   */
  private static final EmptyFactory INSTANCE = new EmptyFactory();

  public static EmptyFactory create() {
    return INSTANCE;
  }

  @Override
  public FeatureTogglesState get() {
    return new FeatureTogglesState();
  }
}
