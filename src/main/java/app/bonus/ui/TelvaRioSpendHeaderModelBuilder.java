package app.bonus.ui;

/**
 * A builder interface to generate {@link TelvaRioSpendHeaderModel}.
 *
 */
public interface TelvaRioSpendHeaderModelBuilder
{

  TelvaRioSpendHeaderModelBuilder id(CharSequence key);

  /**
   * Expects an Android resource id and returns the builder for chaining.
   */
  TelvaRioSpendHeaderModelBuilder titleRes(int titleRes);
}
