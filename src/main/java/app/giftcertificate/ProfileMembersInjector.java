/*
 * Static setters that write three adapters into GiftCertificateDetailFragment fields:
 * injectCallbacks sets filesAdapter, injectRouter sets giftsAdapter and injectStateHolder sets
 * offersAdapter. Each call overwrites whatever the field held before.
 */
package app.giftcertificate;

import giftcertificate.ui.GiftFilesAdapter;
import giftcertificate.ui.GiftImagesAdapter;
import giftcertificate.ui.OffersAdapter;

import xd.a_2;

public final class ProfileMembersInjector implements a_2<GiftCertificateDetailFragment> {

    public static void injectCallbacks(GiftCertificateDetailFragment instance, GiftFilesAdapter value) {
        instance.filesAdapter = value;
    }

    public static void injectRouter(GiftCertificateDetailFragment instance, GiftImagesAdapter value) {
        instance.giftsAdapter = value;
    }

    public static void injectStateHolder(GiftCertificateDetailFragment instance, OffersAdapter value) {
        instance.offersAdapter = value;
    }

}
