package app.bonus.ui;

/**
 * A builder interface to generate {@link TelvaRioSpendBonusesModel}.
 *
 */
public interface TelvaRioSpendBonusesModelBuilder
{

  TelvaRioSpendBonusesModelBuilder id(CharSequence key);

  /**
   * Takes the count as a String. It may be null, and the model compares it by text.
   */
  TelvaRioSpendBonusesModelBuilder bonusCount(String bonusCount);
}
