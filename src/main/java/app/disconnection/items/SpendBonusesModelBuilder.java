package app.disconnection.items;

/**
 * A builder interface to set attributes on a
 * {@link SpendBonusesModel}.
 */
public interface SpendBonusesModelBuilder {

    /**
     * Sets the model id from a text key and returns the builder for chaining.
     */
    SpendBonusesModelBuilder setIdentifier(CharSequence key);

    SpendBonusesModelBuilder bonusCount(String bonusCount);

}
