package app.bonus.ui;

/**
 * A builder interface to generate {@link TelvaRioCauseHeaderModel}.
 *
 */
public interface TelvaRioCauseHeaderModelBuilder
{

  TelvaRioCauseHeaderModelBuilder id(CharSequence key);

  /**
   * Takes an Android resource id, not text. Each setter returns the builder so calls can be
   * chained.
   */
  TelvaRioCauseHeaderModelBuilder descriptionRes(int descriptionRes);

  TelvaRioCauseHeaderModelBuilder titleRes(int titleRes);
}
