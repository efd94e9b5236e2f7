package app.disconnection.items;

import com.jakewharton.rxrelay2.Relay;

/**
 * A builder interface to set attributes on a {@link SpendVariantModel}.
 */
public interface SpendVariantModelBuilder {

    SpendVariantModelBuilder setSpendVariant(BonusSpendVariant spendVariant);

    /**
     * Sets the callback typed on BonusSpendVariant and returns the builder for chaining.
     */
    SpendVariantModelBuilder setOnItemClick(Relay<BonusSpendVariant> onItemClick);

    SpendVariantModelBuilder setIdentifier(CharSequence key);
}
