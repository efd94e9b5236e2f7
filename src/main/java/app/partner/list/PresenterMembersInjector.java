/*
 * Static setter that stores a PartnerAdapter into a PartnersMapFragment's partnersMapAdapter
 * field.
 */
package app.partner.list;

public final class PresenterMembersInjector implements xd.a_2<PartnersMapFragment> {
	public static void injectPresenter(PartnersMapFragment instance, PartnerAdapter presenter) {
		instance.partnersMapAdapter = presenter;
	}
}
