package app.disconnection.items;

import ic.d_2;

/**
 * A builder interface to set attributes on a {@link SpendVariantModel}.
 */
public interface SpendVariantModelBuilder {

    SpendVariantModelBuilder setSpendVariant(BonusSpendVariant spendVariant);

    /**
     * Sets the callback typed on BonusSpendVariant and returns the builder for chaining.
     */
    SpendVariantModelBuilder setOnItemClick(d_2<BonusSpendVariant> onItemClick);

    SpendVariantModelBuilder setIdentifier(CharSequence key);
}
