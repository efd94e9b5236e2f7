/*
 * Sets the offerMapAdapter field of an OfferMapFragment to the given OfferListAdapter through the
 * static injectConfig method.
 */
package app.di.fields;

import app.injection.errors.OfferListAdapter;

/**
 * Injects members of {@link OfferMapFragment}.
 */
public final class FieldSetterInjector implements xd.a_2<OfferMapFragment> {

    public static void injectConfig(OfferMapFragment instance,
            OfferListAdapter offerMapAdapter) {
        instance.offerMapAdapter= offerMapAdapter;
    }
}
