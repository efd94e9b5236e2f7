/*
 * Static setter that stores the given PartnerAdapter in the PartnersMapESFragment's
 * partnersMapAdapter field, without any check.
 */
package app.injection.partners;

import app.partners4.PartnerAdapter;

import members.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<PartnersMapESFragment> {

    public static void injectPresenter(PartnersMapESFragment view, PartnerAdapter presenter) {
        view.partnersMapAdapter = presenter;
    }

}
