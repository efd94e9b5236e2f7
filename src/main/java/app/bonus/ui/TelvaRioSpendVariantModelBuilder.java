/*
 * Builder view of TelvaRioSpendVariantModel, offering chained setters for the id, the spend
 * variant and the relay that takes its values.
 */
package app.bonus.ui;

import com.jakewharton.rxrelay2.Relay;

/**
 * A builder interface to generate {@link TelvaRioSpendVariantModel}.
 *
 */
public interface TelvaRioSpendVariantModelBuilder
{

  TelvaRioSpendVariantModelBuilder id(CharSequence key);

  TelvaRioSpendVariantModelBuilder bonusSpendVariant(BonusSpendVariant bonusSpendVariant);

  TelvaRioSpendVariantModelBuilder itemClicks(Relay<BonusSpendVariant> itemClicks);
}
