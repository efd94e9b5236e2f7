package app.bonus.ui;

/**
 * A builder interface to generate {@link TelvaRioHeaderModel}.
 *
 */
public interface TelvaRioHeaderModelBuilder
{

  TelvaRioHeaderModelBuilder id(CharSequence key);

  /**
   * Expects an Android resource id. The setters return the builder for chaining.
   */
  TelvaRioHeaderModelBuilder descriptionRes(int descriptionRes);

  TelvaRioHeaderModelBuilder titleRes(int titleRes);
}
