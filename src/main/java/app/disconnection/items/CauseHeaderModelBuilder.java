package app.disconnection.items;

/**
 * A builder interface to set attributes on a
 * {@link CauseHeaderModel}.
 */
public interface CauseHeaderModelBuilder {

    CauseHeaderModelBuilder setIdentifier(CharSequence key);

    /**
     * Takes a resource id for the description and returns the builder for chaining.
     */
    CauseHeaderModelBuilder descriptionRes(int descriptionRes);

    CauseHeaderModelBuilder titleRes(int titleRes);

}
